/*
 * Carries one user's account data in three nested groups, each read only through getters. The
 * first is the person: id, name, email, phone number with a separate country code, username and
 * photo. The second is an organization: id, area id and business type. The third, under orgUser,
 * is a role id and role name. Every id is kept as a string and nothing is parsed or checked here,
 * so callers compare and pass the values exactly as received.
 */
package com.draradex.solarmanpro.okhttp.retBean;

public class UserInfoRetBean extends BaseRetBean {
    private UserInfoBean userInfo;
    private OrganizationBean organization;
    private OrgUserBean orgUser;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public OrganizationBean getOrganization() {
        return organization;
    }

    public OrgUserBean getOrgUser() {
        return orgUser;
    }

    public static class UserInfoBean {
        private String id;
        private String name;
        private String email;
        private String phoneNumber;
        private String countryCode;
        private String username;
        private String photo;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getUsername() {
            return username;
        }

        public String getPhoto() {
            return photo;
        }
    }

    public static class OrganizationBean {
        private String id;
        private String areaId;
        private String businessType;

        public String getId() {
            return id;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getBusinessType() {
            return businessType;
        }
    }

    public static class OrgUserBean {
        private String roleId;
        private String roleName;

        public String getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }
    }
}
