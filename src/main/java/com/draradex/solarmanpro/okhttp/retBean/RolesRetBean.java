/*
 * Holds the reply to LoginService.getRoles: a list of roles, each read through getters as a string
 * id and a string name.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

public class RolesRetBean extends BaseRetBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
