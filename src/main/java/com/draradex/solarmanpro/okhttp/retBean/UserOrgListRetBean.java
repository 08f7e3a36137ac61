/*
 * Holds a list of organizations under the key common. Each entry pairs an org record with a
 * nameList of language and name pairs; the org record has string ids, name, logo, timezone,
 * business type, area id and an int type. The getters return the stored lists themselves, so
 * changes made through them change the bean.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

public class UserOrgListRetBean extends BaseRetBean {
    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public static class CommonBean {
        private OrgBean org;
        /**
         * Gives the organization's name per language. A caller wanting a localized name picks the
         * entry whose language matches.
         */
        private List<NameListBean> nameList;

        public OrgBean getOrg() {
            return org;
        }

        public List<NameListBean> getNameList() {
            return nameList;
        }

        public static class OrgBean {
            private String id;
            private String name;
            private String logo;
            /**
             * The only numeric field; its values are not defined in this bean.
             */
            private int type;
            private String timezone;
            private String businessType;
            private String areaId;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public int getType() {
                return type;
            }

            public String getTimezone() {
                return timezone;
            }

            public String getBusinessType() {
                return businessType;
            }

            public String getAreaId() {
                return areaId;
            }
        }

        public static class NameListBean {
            private String language;
            private String name;

            public String getLanguage() {
                return language;
            }

            public String getName() {
                return name;
            }
        }
    }
}
