/*
 * Converts message keys or numeric type codes into MessageType, and turns a MessageType into a
 * display label and icon resource. The key and type lookups test REG, RESET_PWD, BIND and ALERT in
 * turn and fall back to ALL. The String and int overloads of the label and icon methods chain such
 * a lookup into the MessageType version. Only ALERT has a label and icon; every other type gives
 * "--" or -1.
 */
package com.draradex.solarmanpro.help;

import android.content.Context;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.constant.MessageType;

public class MessageHelper {

    public static MessageType parseMessageTypeByKey(String key) {

        MessageType type = MessageType.ALL;
        // A null key, like an unknown one, maps to ALL.
        if (key == null) return type;

        if (key.equals(MessageType.REG.getKey())) {
            type = MessageType.REG;
        } else if (key.equals(MessageType.RESET_PWD.getKey())) {
            type = MessageType.RESET_PWD;
        } else if (key.equals(MessageType.BIND.getKey())) {
            type = MessageType.BIND;
        } else if (key.equals(MessageType.ALERT.getKey())) {
            type = MessageType.ALERT;
        }
        return type;
    }

    public static MessageType parseMessageTypeByType(int type_) {

        MessageType type = MessageType.ALL;

        // An int matching none of the four types yields ALL.
        if (type_ == MessageType.REG.getType()) {
            type = MessageType.REG;
        } else if (type_ == MessageType.RESET_PWD.getType()) {
            type = MessageType.RESET_PWD;
        } else if (type_ == MessageType.BIND.getType()) {
            type = MessageType.BIND;
        } else if (type_ == MessageType.ALERT.getType()) {
            type = MessageType.ALERT;
        }

        return type;
    }

    public static String parseMessageTypeStr(Context context, MessageType messageType) {
        // A null context falls back to the application context, so the ALERT label can still be
        // read.
        if (context == null) {
            context = MyApplication.getAppContext();
        }

        // This default label is returned for null and for every type other than ALERT.
        String typeStr = "--";
        if (messageType == null) return typeStr;

        switch (messageType) {
            case ALL:
                break;
            case REG:
                break;
            case RESET_PWD:
                break;
            case BIND:
                break;
            case ALERT:
                typeStr = context.getResources().getString(R.string.message_type_1);
                break;
            default:
        }

        return typeStr;
    }

    public static String parseMessageTypeStr(Context context, String key) {
        MessageType messageType = parseMessageTypeByKey(key);
        return parseMessageTypeStr(context, messageType);
    }

    public static String parseMessageTypeStr(Context context, int type_) {
        MessageType messageType = parseMessageTypeByType(type_);
        return parseMessageTypeStr(context, messageType);
    }

    public static int parseMessageTypeDrawableRes(MessageType messageType) {
        // -1 is returned for null and for every type but ALERT; callers must check for it before
        // using the value as a resource id.
        int drawableRes = -1;

        if (messageType == null) return drawableRes;

        switch (messageType) {
            case ALL:
                break;
            case REG:
                break;
            case RESET_PWD:
                break;
            case BIND:
                break;
            case ALERT:
                drawableRes = R.mipmap.btn_home_plant_alert;
                break;
            default:
        }
        return drawableRes;
    }

    public static int parseMessageTypeDrawableRes(String key) {
        MessageType messageType = parseMessageTypeByKey(key);
        return parseMessageTypeDrawableRes(messageType);
    }

    /**
     * Example: ALERT's type number maps to ALERT and then to btn_home_plant_alert; any other
     * number maps to ALL and then to -1.
     */
    public static int parseMessageTypeDrawableRes(int type_) {
        MessageType messageType = parseMessageTypeByType(type_);
        return parseMessageTypeDrawableRes(messageType);
    }
}
