/*
 * Builds the body of a sign-up request: a credential plus a nested UserInfoBean of contact and
 * naming details, each set once through a constructor and never changed afterwards, since neither
 * class has setters.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

/**
 * A new user: credential is the SHA-256 of the password.
 */
public class RegisterUserReqBean extends BaseReqBean {
    private String credential;
    private UserInfoBean userInfo;

    public RegisterUserReqBean(String credential, UserInfoBean userInfo) {
        this.credential = credential;
        this.userInfo = userInfo;
    }

    /**
     * Constructor argument order matters: all five parameters are strings, so swapping email and
     * phone number still compiles without any warning.
     */
    public static class UserInfoBean {
        private String email;
        private String phoneNumber;
        private String name;
        private String username;
        private String countryCode;

        public UserInfoBean(String email, String phoneNumber, String name, String username, String countryCode) {
            this.email = email;
            this.phoneNumber = phoneNumber;
            this.name = name;
            this.username = username;
            this.countryCode = countryCode;
        }
    }
}
