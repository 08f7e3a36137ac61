/*
 * Holds the signed-in user's record as stored by UserDao. One constructor sets all ten fields.
 * Every field except userId has a setter, so userId stays as it was built.
 */
package com.draradex.solarmanpro.bean;

import java.util.Date;

/**
 * The signed-in user as stored by UserDao: account, password and tokens, and the identity used
 * (mobile, email or user name).
 */
public class UserBean {
    /**
     * The account as entered at login; mobile, email and userName hold the separate identity
     * fields.
     */
    private String account;
    private String password;
    /**
     * The token type stored next to the access and refresh tokens.
     */
    private String tokenType;
    private String accessToken;
    private String refreshToken;
    private String mobile;
    private String email;
    /**
     * Boxed, so it can be null; it has no setter.
     */
    private Long userId;
    private String userName;
    /**
     * The Date passed in is kept as it is, so a later change to that object also changes this
     * field.
     */
    private Date lastLoginDate;

    /**
     * The parameter order matches the field order; two String parameters next to each other can be
     * swapped without a compile error.
     */
    public UserBean(String account, String password, String tokenType, String accessToken, String refreshToken,
                    String mobile, String email, Long userId, String userName, Date lastLoginDate) {
        this.account = account;
        this.password = password;
        this.tokenType = tokenType;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.mobile = mobile;
        this.email = email;
        this.userId = userId;
        this.userName = userName;
        this.lastLoginDate = lastLoginDate;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Date getLastLoginDate() {
        return lastLoginDate;
    }

    public void setLastLoginDate(Date lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }
}
