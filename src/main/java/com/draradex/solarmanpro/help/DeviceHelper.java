package com.draradex.solarmanpro.help;

import android.content.Context;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.util.StringUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Device types: the server's type value and its number (place in TYPE_VALUES from 1), and the
 * name shown (string-array device_types, same order).
 */
public class DeviceHelper {
    private static final List<String> TYPE_VALUES = Arrays.asList(
            "INVERTER", "COLLECTOR", "GATEWAY", "METER", "BATTERY", "WEATHER_STATION");

    /** The type values in number order (number = place + 1). */
    public static List<String> getDeviceTypeValues() {
        return TYPE_VALUES;
    }

    public static int parseDeviceTypeByTypeValue(String typeValue) {
        int index = TYPE_VALUES.indexOf(typeValue);
        return index < 0 ? -1 : index + 1;
    }

    /** The type value of a type number; null for an unknown number (such as -1, all types). */
    public static String parseDeviceTypeValueByType(Integer type) {
        return type == null || type < 1 || type > TYPE_VALUES.size() ? null : TYPE_VALUES.get(type - 1);
    }

    public static String getDeviceTypeNameByType(Context context, Integer type) {
        return type == null ? "" : StringUtil.textOf(context, R.array.device_types, type);
    }

    public static String getDeviceTypeNameByTypeValue(Context context, String typeValue) {
        return getDeviceTypeNameByType(context, parseDeviceTypeByTypeValue(typeValue));
    }

    /** The type value of a gateway by its serial: an all-digit serial is a collector (data logger). */
    public static String formatGatewayDeviceTypeBySn(String sn) {
        return sn != null && sn.matches("[0-9]+") ? "COLLECTOR" : "GATEWAY";
    }
}
