package com.draradex.solarmanpro.okhttp.retBean;

/**
 * The signed-in organisation's group tree; its members are listed by the root's id.
 */
public class GroupStructureRetBean extends BaseRetBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
