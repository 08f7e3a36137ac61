package com.draradex.solarmanpro.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.constant.SupportedLanguageType;
import com.draradex.solarmanpro.help.LanguageHelper;

import java.util.Locale;

import cn.jpush.android.api.JPushInterface;

/**
 * App-wide helpers: the current language, screen starts and finishes, the push id and the app
 * version.
 */
public class AppUtil {

    /**
     * The language code sent to the server and used for texts: the one chosen and stored under
     * SharedPreKey.LAN, else the device language when supported, else English.
     */
    public static String getLan(Context context) {
        String lan = SharedPrefUtil.getString(context, SharedPreKey.LAN, "");
        if (!StringUtil.isStringValueValid(lan)) {
            lan = Locale.getDefault().getLanguage();
        }
        return LanguageHelper.getLanguageTypeByCode(lan).getCode();
    }

    /** The language as a number: its place in LanguageHelper's list from 1, so Chinese is 1. */
    public static int getLanInt(Context context) {
        SupportedLanguageType type = LanguageHelper.getLanguageTypeByCode(getLan(context));
        return LanguageHelper.getSupportedLanguageTypes().indexOf(type) + 1;
    }

    /** The map page knows Chinese and English only. */
    public static String getLanByMap(Context context) {
        return getLanInt(context) == 1 ? SupportedLanguageType.ZH.getCode() : SupportedLanguageType.EN.getCode();
    }

    public static String getRegisterStatementUrlByLan(Context context) {
        return String.format(context.getString(R.string.statement_url), getLan(context));
    }

    public static String getPushSn(Context context) {
        return JPushInterface.getRegistrationID(context);
    }

    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void startActivity_(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void startActivityForResult_(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult_(activity, cls, new Intent().putExtras(bundle), requestCode);
    }

    public static void startActivityForResult_(Activity activity, Class<?> cls, Intent intent, int requestCode) {
        intent.setClass(activity, cls);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void finish_(Activity activity) {
        activity.finish();
    }

    /**
     * The page at the position that a FragmentPagerAdapter on the activity's fragment manager kept
     * over a restart of the activity, as the adapter shows it; else the fresh one.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T pagerFragment(FragmentActivity activity, ViewPager pager, int position, T fresh) {
        Fragment kept = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
        return kept != null && kept.getClass() == fresh.getClass() ? (T) kept : fresh;
    }
}
