package com.draradex.solarmanpro.help;

import android.content.Context;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.util.StringUtil;

/**
 * Texts and colours of alert fields. Levels: 1 info, 2 warning, 3 fault. Types: 1 device,
 * 2 communication, 3 performance. Influence: 1 none, 2 generation, 3 safety. Time ranges: 1 today,
 * 2 last 3 days, 3 last 7 days, 4 this month.
 */
public class AlertHelper {

    public static String parseAlertLevelStr(Context context, int level) {
        return StringUtil.textOf(context, R.array.alert_levels, level);
    }

    public static int parseAlertLevelTextColorRes(int level) {
        return level == 3 ? R.color.alert_level_fault : level == 2 ? R.color.alert_level_warning : R.color.alert_level_info;
    }

    public static CharSequence parseAlertTypeStr(Context context, int type) {
        return StringUtil.formatStr(StringUtil.textOf(context, R.array.alert_types, type));
    }

    public static String parseAlertEffectScopeStr(Context context, int influence) {
        return StringUtil.textOf(context, R.array.alert_influences, influence);
    }

    public static String parseAlertTimeRangeStr(Context context, int range) {
        return StringUtil.textOf(context, R.array.alert_time_ranges, range);
    }
}
