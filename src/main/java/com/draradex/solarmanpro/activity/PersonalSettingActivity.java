/*
 * A settings screen whose only action row opens PersonalInformationActivity, plus a back button.
 * onCreate sets the layout, binds views, and registers the activity with the shared activity
 * stack.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.widget.SubTextView;

public class PersonalSettingActivity extends AbstractActivity {
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.lyInformation)
    LinearLayout lyInformation;

    /**
     * Starts the screen with an empty Bundle, because it needs no extras.
     */
    public static void startFrom(Activity activity) {
        AppUtil.startActivity_(activity, PersonalSettingActivity.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.personal_setting_activity);
        // Binding must follow setContentView so that the ids can be found.
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        initView();
    }

    private void initView() {
    }

    @OnClick(R.id.lyInformation)
    void toModifyInformation() {
        // Opens the personal information screen with the activity reference kept by the base
        // class.
        PersonalInformationActivity.startFrom(mPActivity);
    }

    @OnClick({R.id.btnBack})
    void onBack() {
        // Delegates to the base class's back handling.
        onBackKey();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
