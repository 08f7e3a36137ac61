package com.draradex.solarmanpro.okhttp.requestBean;

/**
 * Role query: roleType 1 = roles for users, 2 = roles for businesses; scope 2 = outer roles.
 */
public class RolesReqBean extends BaseReqBean {
    private int roleType;
    private int page;
    private int size;
    private int scope;

    public RolesReqBean(int roleType, int page, int size, int scope) {
        this.roleType = roleType;
        this.page = page;
        this.size = size;
        this.scope = scope;
    }
}
