package com.draradex.solarmanpro.okhttp.requestBean;

/**
 * A relation from the signed-in org to a target: type 1 = business (org), 2 = person (user).
 */
public class BuildRelationshipReqBean extends BaseReqBean {
    private long roleId;
    private long targetId;
    private int type;

    public BuildRelationshipReqBean(long roleId, long targetId, int type) {
        this.roleId = roleId;
        this.targetId = targetId;
        this.type = type;
    }
}
