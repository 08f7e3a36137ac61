/*
 * Holds the tokens a sign-in returns: access, refresh and type; the getters keep the fields'
 * underscore names.
 */
package com.draradex.solarmanpro.okhttp.retBean;

public class LoginRetBean extends BaseRetBean {
    private String access_token;
    private String refresh_token;
    private String token_type;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getToken_type() {
        return token_type;
    }
}
