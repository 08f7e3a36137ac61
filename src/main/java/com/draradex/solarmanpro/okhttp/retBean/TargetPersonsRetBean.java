/*
 * Holds the reply to PlantService.getPlantRelationUserList: each entry pairs a person, reached
 * through getUserInfoDto().getUserInfo(), with a relation record.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

public class TargetPersonsRetBean extends BaseRetBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private UserInfoDtoEntity userInfoDto;
        private EntityRelEntity entityRel;

        public UserInfoDtoEntity getUserInfoDto() {
            return userInfoDto;
        }

        public EntityRelEntity getEntityRel() {
            return entityRel;
        }

        public static class UserInfoDtoEntity {
            private PersonBean userInfo;

            public PersonBean getUserInfo() {
                return userInfo;
            }
        }

        /**
         * Adds no members. It reuses the relation fields of
         * BindedBusinessListRetBean.DataBean.EntityRelBean, so person and business relations share
         * one shape.
         */
        public static class EntityRelEntity extends BindedBusinessListRetBean.DataBean.EntityRelBean {
        }
    }
}
