package com.draradex.solarmanpro.constant;

/**
 * Message kinds: the key is the server's msgType text, the type its number.
 */
public enum MessageType {
    ALL("ALL", 0),
    REG("REG", 1),
    RESET_PWD("RESET_PWD", 2),
    BIND("BIND", 3),
    ALERT("ALERT", 4);

    private final String key;
    private final int type;

    MessageType(String key, int type) {
        this.key = key;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }
}
