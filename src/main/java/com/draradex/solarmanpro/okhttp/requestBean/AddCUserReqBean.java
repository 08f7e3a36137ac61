/*
 * Request body for adding a user: a credential plus a nested userInfo object with the user's name,
 * contacts, username, system and role, each sent under its field name.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

public class AddCUserReqBean extends BaseReqBean {
    private String credential;
    /**
     * Sent as a nested JSON object under the key userInfo.
     */
    private UserInfoEntity userInfo;

    public void setCredential(String credential) {
        this.credential = credential;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Static, so it can be built without an outer request.
     */
    public static class UserInfoEntity {
        private String name;
        private String email;
        private String countryCode;
        private String phoneNumber;
        private String username;
        private String system;
        /**
         * Sent under the key roleID exactly, capital letters included, since the JSON names are
         * the field names.
         */
        private String roleID;

        public void setName(String name) {
            this.name = name;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setSystem(String system) {
            this.system = system;
        }

        public String getRoleID() {
            return roleID;
        }

        public void setRoleID(String roleID) {
            this.roleID = roleID;
        }
    }
}
