/*
 * Reply listing users under data, each entry combining a PersonBean with a relation record of the
 * same EntityRelBean type that bound businesses use, so both lists read roleId the same way.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

public class CUsersRetBean extends BaseRetBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private PersonBean userInfo;
        private BindedBusinessListRetBean.DataBean.EntityRelBean entityRel;

        public PersonBean getUserInfo() {
            return userInfo;
        }

        public BindedBusinessListRetBean.DataBean.EntityRelBean getEntityRel() {
            return entityRel;
        }
    }
}
