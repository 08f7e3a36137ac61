package com.draradex.solarmanpro.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draradex.solarmanpro.activity.AlertMainNewActivity;
import com.draradex.solarmanpro.util.StringUtil;

import java.util.TimeZone;

import cn.jpush.android.api.JPushInterface;

/**
 * Opens the alert of a tapped push notification; its extras carry the alert as an alert message
 * does: alertId, deviceId, showName, alertTime (seconds) and timeZone.
 */
public class JpushAlertReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        JSONObject extras = JSON.parseObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
        if (extras == null || !StringUtil.isStringValueValid(extras.getString("alertId"))) {
            return;
        }
        String timeZone = extras.getString("timeZone");
        AlertMainNewActivity.startFromAlertNotification(context, extras.getString("deviceId"), extras.getString("alertId"),
                extras.getString("showName"), StringUtil.getLongValue(extras.getString("alertTime")),
                StringUtil.isStringValueValid(timeZone) ? TimeZone.getTimeZone(timeZone) : null);
    }
}
