/*
 * Holds compile-time constants for network use: login and captcha type strings, sort keywords,
 * timeouts in milliseconds, a default page size and fixed endpoint addresses. Every field is
 * static final and set from a constant expression, so Java inlines each value into the classes
 * that read it. Changing a value therefore takes effect only after those classes are recompiled.
 */
package com.draradex.solarmanpro.constant;

public class NetConstant {

    public static final boolean IS_NEED_UPDATE_NOTICE = true;
    public static final boolean IS_SOLARMAN = true;

    public static final String API_CLIENT = "test";
    public static final String API_VERSION = "v00001";
    public static final String API_CUST = "";

    public static final String API_LOGIN_CAPTCHA = "captcha";
    public static final String API_LOGIN_PASSWORD = "password";

    public static final String API_CAPTCHA_TYPE_EMAIL = "mail";
    public static final String API_CAPTCHA_TYPE_PHONE = "sms";

    public static final String API_CAPTCHA_PURPOSE_BIND = "bind";
    public static final String API_CAPTCHA_PURPOSE_REG = "reg";
    public static final String API_CAPTCHA_PURPOSE_RESET = "reset_pwd";

    public static final String ASC = "ASC";
    public static final String DESC = "DESC";

    public static final int DEFAULT_RETRY_INVERTER = 1000;

    /**
     * Timeouts here are in milliseconds: 10 * 1000 gives 10000, which is ten seconds.
     */
    public static final int DEFAULT_TCP_CONNECT_TIMEOUT = 10 * 1000;
    public static final int DEFAULT_TCP_SOCKET_TIMEOUT = 10 * 1000;

    public static final int DEFAULT_UDP_SOCKET_ITEMOUT = 5 * 1000;

    public static final int DEFAULT_HTTP_SOCKET_TIMEOUT = 45000;
    public static final int DEFAULT_HTTP_CONNECTION_TIMEOUT = 15000;

    public static final int DEFAULT_LIST_PAGE_SIZE = 20;

    public static final int DEFAULT_IMAGELOADER_SOCKET_TIMEOUT = 15 * 1000;
    /**
     * Set from the socket timeout, so both image loader timeouts are 15000 ms, and changing the
     * socket value moves this one with it.
     */
    public static final int DEFAULT_IMAGELOADER_CONNECTION_TIMEOUT = DEFAULT_IMAGELOADER_SOCKET_TIMEOUT;

    public final static String URL_GET_REAL_IP = "https://jsonip.com";

    public static final String WEI_XIN_PAY_REFERER_FORMAL = "https://pay.paygate.example";
    public static final String WEI_XIN_PAY_REFERER_TEST = "https://paytest.paygate.example";
}
