/*
 * Plain user record with id, name, photo, phone, country code and email as strings; it does not
 * extend BaseRetBean, so it carries no code or msg, and it is nested in CUsersRetBean and
 * GroupMemberListRetBean entries.
 */
package com.draradex.solarmanpro.okhttp.retBean;

/**
 * A user as the user and relation lists return it.
 */
public class PersonBean {
    private String id;
    private String name;
    private String photo;
    private String phoneNumber;
    private String countryCode;
    private String email;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmail() {
        return email;
    }
}
