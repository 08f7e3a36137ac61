/*
 * Lists LanguageHelper's supported languages with the current one ticked, using
 * SingleCheckedListActivity.initList for the title bar and rows. Tapping the current language only
 * closes the screen. Any other choice is stored and applied through applyLanguage, every screen on
 * the activity stack is closed, and a new task starts at the screen picked by the stored request
 * code.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.constant.SupportedLanguageType;
import com.draradex.solarmanpro.help.LanguageHelper;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Chooses the app language among LanguageHelper's six. The choice is stored under
 * SharedPreKey.LAN (AppUtil.getLan reads it), applied to the resources, and the screen it was
 * opened from starts again in a fresh task: the login screen (53) or the main screen (54), which
 * sends the language to the server as it starts.
 */
public class SupportedLanguageListActivity extends AbstractActivity {
    /**
     * Decides which screen restarts after a change; a missing extra counts as coming from login.
     */
    private int requestCode;

    public static void startFromLogin(Activity activity) {
        start(activity, RequestCode.REQUEST_CODE_SWITCH_LANG_FROM_LOGIN);
    }

    public static void startFromMine(Activity activity) {
        start(activity, RequestCode.REQUEST_CODE_SWITCH_LANG_FROM_MIME);
    }

    private static void start(Activity activity, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", requestCode);
        // The request code is passed both as an extra and as the result code, so the same value
        // reaches onCreate.
        AppUtil.startActivityForResult_(activity, SupportedLanguageListActivity.class, bundle, requestCode);
    }

    /**
     * Sets the stored language, if one was chosen, as the locale of the app's resources.
     */
    public static void applyLanguage(Context context) {
        String lan = SharedPrefUtil.getString(context, SharedPreKey.LAN, "");
        // With no stored choice, the resources keep the locale they already have.
        if (!StringUtil.isStringValueValid(lan)) {
            return;
        }
        // The locale is built from the stored code alone, with no country part.
        Locale locale = new Locale(lan);
        // The process default is set too, so code that formats with Locale.getDefault follows the
        // same language as the resources.
        Locale.setDefault(locale);
        // The application context's resources are updated, so screens created after this point are
        // built in the new language.
        Resources resources = context.getApplicationContext().getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supported_language_list_activity);
        ActivityManager.getStackManager().pushActivity(this);
        requestCode = getIntent().getIntExtra("requestCode", RequestCode.REQUEST_CODE_SWITCH_LANG_FROM_LOGIN);


        // Kept final because the click handler indexes into it; rows are built in the same order,
        // so position n in the list is types.get(n).
        final List<SupportedLanguageType> types = LanguageHelper.getSupportedLanguageTypes();
        SupportedLanguageType current = LanguageHelper.getCurrentLanguageType(mPActivity);
        List<SingleListEntity> list = new ArrayList<>();
        for (SupportedLanguageType type : types) {
            // The row shows the language code, carries the type value, and is ticked when it is
            // the current language.
            list.add(new SingleListEntity(type.getTypeValue(), type.getCode(), type == current));
        }
        SingleCheckedListActivity.initList(this, getResources().getString(R.string.supported_language_list_title), list,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        onChoose(types.get(position));
                    }
                });
    }

    private void onChoose(SupportedLanguageType type) {
        // Picking the current language stores nothing and starts nothing.
        if (type == LanguageHelper.getCurrentLanguageType(mPActivity)) {
            AppUtil.finish_(mPActivity);
            return;
        }
        SharedPrefUtil.putString(mAppContext, SharedPreKey.LAN, type.getCode());
        // The language is applied before any screen is recreated, so the restarted screen inflates
        // in the new language.
        applyLanguage(mAppContext);

        // Every screen on the activity stack is closed first; the new task flags then give the
        // restarted screen a task of its own.
        ActivityManager.getStackManager().popAllActivitys();
        // Only the request code for the main screen restarts MainActivity; any other value returns
        // to LoginActivity.
        Intent intent = new Intent(mPActivity, requestCode == RequestCode.REQUEST_CODE_SWITCH_LANG_FROM_MIME ? MainActivity.class : LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        AppUtil.finish_(mPActivity);
    }
}
