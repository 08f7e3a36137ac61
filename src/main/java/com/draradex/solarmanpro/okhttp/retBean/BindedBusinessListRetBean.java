/*
 * Reply listing businesses under data, where each entry pairs a relation record (entityRel, with
 * its own id and a roleId) with the business itself, reached two levels down as orgDto.getOrg().
 * Its nested classes are reused: CUsersRetBean holds EntityRelBean and
 * PlantRelationBusinessesRetBean extends DataBean.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

public class BindedBusinessListRetBean extends BaseRetBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private EntityRelBean entityRel;
        private OrgDtoBean orgDto;

        public EntityRelBean getEntityRel() {
            return entityRel;
        }

        public OrgDtoBean getOrgDto() {
            return orgDto;
        }

        public static class EntityRelBean {
            private String id;
            private String roleId;

            public String getId() {
                return id;
            }

            public String getRoleId() {
                return roleId;
            }
        }

        /**
         * Only wraps one OrgBean, so reading a business name takes getOrgDto().getOrg().getName(),
         * and either step may return null.
         */
        public static class OrgDtoBean {
            private OrgBean org;

            public OrgBean getOrg() {
                return org;
            }
        }

        public static class OrgBean {
            private String id;
            private String name;
            private String logo;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }
        }
    }
}
