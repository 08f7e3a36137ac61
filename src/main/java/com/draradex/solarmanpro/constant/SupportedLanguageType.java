package com.draradex.solarmanpro.constant;

/**
 * The app's languages: the code sent to the server, and the name shown, in that language.
 */
public enum SupportedLanguageType {
    ZH("zh", "中文"),
    EN("en", "English"),
    PT("pt", "Português"),
    ES("es", "Español"),
    NL("nl", "Nederlands"),
    PL("pl", "Polski");

    private final String code;
    private final String typeValue;

    SupportedLanguageType(String code, String typeValue) {
        this.code = code;
        this.typeValue = typeValue;
    }

    public String getCode() {
        return code;
    }

    public String getTypeValue() {
        return typeValue;
    }
}
