/*
 * Drives a four-step sign-up screen: step ONE verifies an email address or phone number with a
 * one-time code; step TWO sets a nickname, name and password; step THREE collects business type,
 * country, category and names; step FOUR shows success and leads to the login screen.
 * curRegisterStep selects which layout group updateView shows and which request onNext sends. Each
 * successful server response moves the step forward through step2Two, step2Three or step2Four.
 * After code verification, the returned tokens are saved through UserDao, and the fetched user
 * info decides whether step TWO is skipped. Picker screens report choices back through
 * onActivityResult, and a Handler-driven countdown limits how often a code can be resent.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.BusinessHelper;
import com.draradex.solarmanpro.help.LocationInfoHelper;
import com.draradex.solarmanpro.listener.LocationDetailInfoReceiveListener;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.RegisterOrgReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.RegisterUserReqBean;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoByLatLonRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.retBean.LoginRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserOrgListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.LoginServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.EncryptUtils;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.MyTextClickSpan;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册摄入
 */

public class RegisterActivity extends AbstractActivity {
    /**
     * Selects how step ONE identifies the user, which changes the input hint and keyboard, the
     * verification login type, and whether the phone area code is prefixed.
     */
    public enum RegisterType {
        EMAIL, PHONE
    }

    /**
     * Wizard stages in the order they are normally reached; an already set-up account jumps from
     * ONE straight to THREE.
     */
    private enum RegisterStep {
        ONE, TWO, THREE, FOUR,
    }

    /**
     * Read by updateView, enableNextButton and onNext, which all treat a null value as ONE.
     */
    private RegisterStep curRegisterStep = RegisterStep.ONE;

    /**
     * Several handlers reset a null value to EMAIL before branching, so step ONE always shows one
     * of the two modes.
     */
    private RegisterType curRegisterType = RegisterType.EMAIL;

    /**
     * Digits only, with no leading plus sign; the plus is added only when the code is displayed.
     * It is prepended to the phone number for code sending and verification, but it is sent as a
     * separate field when the user is registered.
     */
    private String curPhoneAreaCode = "86";
    /**
     * Starts at 1 so that the step THREE check, which requires a value above 0, already passes
     * before the user opens the type picker.
     */
    private int curBusinessType = 1;
    private int curBusinessCategory = 1;

    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvSwitch)
    SubTextView tvSwitch;
    @BindView(R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvDesc)
    SubTextView tvDesc;
    @BindView(R.id.tvTips)
    SubTextView tvTips;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.lyPhoneEmail)
    LinearLayout lyPhoneEmail;
    @BindView(R.id.etName)
    SubEditText etName;
    @BindView(R.id.tvPhone)
    SubTextView tvPhone;
    @BindView(R.id.etCode)
    SubEditText etCode;
    @BindView(R.id.btnSend)
    SubTextView btnSend;
    @BindView(R.id.tvStatement)
    SubTextView tvStatement;
    @BindView(R.id.tvStatementTips)
    SubTextView tvStatementTips;
    @BindView(R.id.lyAccount)
    LinearLayout lyAccount;
    @BindView(R.id.etNickName)
    SubEditText etNickName;
    @BindView(R.id.etUserName)
    SubEditText etUserName;
    @BindView(R.id.etPsw)
    SubEditText etPsw;
    @BindView(R.id.lyBusiness)
    LinearLayout lyBusiness;
    @BindView(R.id.tvSuccess)
    SubTextView tvSuccess;
    @BindView(R.id.lyBusinessType)
    LinearLayout lyBusinessType;
    @BindView(R.id.tvBusinessType)
    SubTextView tvBusinessType;
    @BindView(R.id.lyBusinessName)
    LinearLayout lyBusinessName;
    @BindView(R.id.tvBusinessNamePre)
    SubTextView tvBusinessNamePre;
    @BindView(R.id.tvBusinessName)
    SubTextView tvBusinessName;
    @BindView(R.id.lyBusinessArea)
    LinearLayout lyBusinessArea;
    @BindView(R.id.tvBusinessArea)
    SubTextView tvBusinessArea;
    @BindView(R.id.lyBusinessCategory)
    LinearLayout lyBusinessCategory;
    @BindView(R.id.tvBusinessCategory)
    SubTextView tvBusinessCategory;
    @BindView(R.id.btnNext)
    SubButton btnNext;
    @BindView(R.id.cbStatement)
    CheckBox cbStatement;

    /**
     * Created in initView, but every caller also creates it lazily if it is null, so requests
     * never go through a null service.
     */
    private UserServiceImpl userService;
    private LoginServiceImpl loginService;

    /**
     * Must run after ButterKnife.bind, because every statement here touches bound views. It wires
     * the text watchers so the buttons re-evaluate on each keystroke, creates the location helper
     * used in step THREE, and finally renders step ONE and sets the initial button states.
     */
    private void initView() {
        userService = new UserServiceImpl(mPActivity);
        loginService = new LoginServiceImpl(mPActivity);

        // The account field drives both buttons: Next needs it together with the code, and Send
        // needs it to be non-empty.
        etName.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int length, String text) {
                enableNextButton();
                enableSendButton();
            }
        });
        // The remaining watchers only affect Next; the user name field has no watcher, because
        // enableNextButton does not check it.
        etCode.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int length, String text) {
                enableNextButton();
            }
        });
        etNickName.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int length, String text) {
                enableNextButton();
            }
        });
        etPsw.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int length, String text) {
                enableNextButton();
            }
        });
        // Only a change to checked matters here: it hides the warning that startVerifyCode shows
        // when Next is pressed without agreement. Unchecking does nothing until Next is pressed
        // again.
        cbStatement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tvStatementTips.setVisibility(View.INVISIBLE);

                    if (curRegisterType == null) {
                        curRegisterType = RegisterType.EMAIL;
                    }

                    if (curRegisterType == RegisterType.EMAIL) {
                        TCAgent.onEvent(mAppContext, "A02-注册第一步邮箱注册", "A0203-点击我已阅读并同意服务协议");
                    } else if (curRegisterType == RegisterType.PHONE) {
                        TCAgent.onEvent(mAppContext, "A03-注册第一步手机号注册", "A0304-点击我已阅读并同意服务协议");
                    }
                }
            }
        });

        // Only onReceiveRegion is used. It fills the country id, name and default time zone, the
        // same three values a manual country pick stores in onActivityResult.
        locationInfoHelper = new LocationInfoHelper(this, new LocationDetailInfoReceiveListener() {
            @Override
            public void onReceiveLatLon(double clat, double clon) {

            }

            @Override
            public void onReceiveRegion(AreaInfoByLatLonRetBean.CommonBean commonBean) {
                // A null region leaves any earlier choice untouched, so a failed lookup cannot
                // clear a country the user picked by hand.
                if (commonBean != null) {
                    curCountryCode = commonBean.getId();
                    curCountryCodeName = commonBean.getName();
                    timezoneStr = commonBean.getDefaultTimezone();
                    tvBusinessArea.setText(StringUtil.formatStr(curCountryCodeName));
                }
            }

            @Override
            public void onReceiveRegionList(List<AreaInfoByLatLonRetBean.CommonBean> list) {

            }

            @Override
            public void onReceiveRegion(int level, AreaInfoByLatLonRetBean.CommonBean commonBean) {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {

            }
        });

        // updateView calls updateRegisterOneView again for step ONE, so the step ONE mode view is
        // applied twice during start-up.
        updateRegisterOneView();
        updateView();
        enableNextButton();
    }

    /**
     * Shows exactly one of the four content groups and sets the header for the current step.
     * Callers then run enableNextButton, because this method does not change the button.
     */
    private void updateView() {
        if (curRegisterStep == null) {
            curRegisterStep = RegisterStep.ONE;
        }

        switch (curRegisterStep) {
            case ONE: {
                btnBack.setVisibility(View.VISIBLE);
                tvSwitch.setVisibility(View.VISIBLE);
                tvDesc.setText(getResources().getString(R.string.register_activity_text2));
                tvTitle.setVisibility(View.VISIBLE);
                tvDesc.setVisibility(View.VISIBLE);
                tvTips.setVisibility(View.INVISIBLE);

                lyPhoneEmail.setVisibility(View.VISIBLE);
                lyAccount.setVisibility(View.GONE);
                lyBusiness.setVisibility(View.GONE);
                tvSuccess.setVisibility(View.GONE);

                // Refreshes the email or phone specific hint, input type and switch label, which
                // the shared header code above does not cover.
                updateRegisterOneView();
            }
            break;
            case TWO: {
                // Cancels a running send-code countdown once step ONE is left, so it stops posting
                // updates to the hidden send button.
                if(mHandler != null){
                    mHandler.removeCallbacksAndMessages(null);
                }
                btnBack.setVisibility(View.VISIBLE);
                tvSwitch.setVisibility(View.GONE);
                tvDesc.setText(getResources().getString(R.string.register_activity_text3));
                tvTitle.setVisibility(View.VISIBLE);
                tvDesc.setVisibility(View.VISIBLE);
                tvTips.setVisibility(View.INVISIBLE);

                lyPhoneEmail.setVisibility(View.GONE);
                lyAccount.setVisibility(View.VISIBLE);
                lyBusiness.setVisibility(View.GONE);
                tvSuccess.setVisibility(View.GONE);
            }
            break;
            case THREE: {
                if(mHandler != null){
                    mHandler.removeCallbacksAndMessages(null);
                }
                btnBack.setVisibility(View.VISIBLE);
                tvSwitch.setVisibility(View.GONE);
                tvDesc.setText(getResources().getString(R.string.register_activity_text4));
                tvTitle.setVisibility(View.VISIBLE);
                tvDesc.setVisibility(View.VISIBLE);
                // The tip line appears only for an already set-up account; its text is filled
                // later by updateTipsView, once the organisation list request finishes.
                tvTips.setVisibility(isAccountActivated ? View.VISIBLE : View.INVISIBLE);

                lyPhoneEmail.setVisibility(View.GONE);
                lyAccount.setVisibility(View.GONE);
                lyBusiness.setVisibility(View.VISIBLE);
                tvSuccess.setVisibility(View.GONE);

                tvBusinessType.setText(BusinessHelper.parseBusinessTypeTitleStr(mPActivity, curBusinessType));
                tvBusinessCategory.setText(BusinessHelper.parseBusinessCategoryTitleStr(mPActivity, curBusinessCategory));
                // A stored country is kept, for example after returning from a picker or from step
                // TWO. Otherwise a lookup of the current country is started, and its answer
                // arrives through onReceiveRegion in initView.
                if (StringUtil.isStringValueValid(curCountryCode) && StringUtil.isStringValueValid(curCountryCodeName)) {
                    tvBusinessArea.setText(StringUtil.formatStr(curCountryCodeName));
                } else {
                    if(locationInfoHelper != null){
                        locationInfoHelper.getCurrentCountry(true);
                    }
                }

                // Business names are entered on a separate screen, so the summary row is rebuilt
                // from nameListBeanList every time this step is shown.
                formatNameListStrs();
            }
            break;
            case FOUR: {
                // The back button is hidden on the success page, so leaving goes through Next,
                // which opens the login screen.
                btnBack.setVisibility(View.INVISIBLE);
                tvSwitch.setVisibility(View.GONE);
                tvDesc.setText(getResources().getString(R.string.register_activity_text9));
                tvTitle.setVisibility(View.INVISIBLE);
                tvDesc.setVisibility(View.INVISIBLE);
                tvTips.setVisibility(View.INVISIBLE);

                lyPhoneEmail.setVisibility(View.GONE);
                lyAccount.setVisibility(View.GONE);
                lyBusiness.setVisibility(View.GONE);
                tvSuccess.setVisibility(View.VISIBLE);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Summarises the entered business names in two text views. A null or empty list shows a
     * placeholder prompt. Otherwise the first entry's name is shown, followed by the count, so a
     * list of three names shows the first name and a string formatted with 3.
     */
    private void formatNameListStrs() {
        if (nameListBeanList == null || nameListBeanList.isEmpty()) {
            tvBusinessNamePre.setText("");
            tvBusinessName.setText(getResources().getString(R.string.register_activity_step3_text5));
        } else {
            // A null first element leaves both views with their previous text, even when the list
            // has other entries.
            if (nameListBeanList.get(0) != null) {
                String nameZh = nameListBeanList.get(0).getName();

                tvBusinessNamePre.setText(StringUtil.formatStr(nameZh));
                tvBusinessName.setText(String.format(getResources().getString(R.string.register_activity_step3_text9), nameListBeanList.size()));
            }
        }
    }

    /**
     * Recomputes the label and enabled state of the next button for the current step. It is called
     * after every field change, picker result and step change, so these rules are the only gate
     * before onNext runs.
     */
    private void enableNextButton() {
        // Starts from disabled so that a step not matched by the switch leaves the button off.
        btnNext.setEnabled(false);

        if (curRegisterStep == null) {
            curRegisterStep = RegisterStep.ONE;
        }

        switch (curRegisterStep) {
            case ONE: {
                btnNext.setText(getResources().getString(R.string.register_activity_text5));
                // Only checks that both fields are non-empty; the email or phone format is checked
                // later, in startVerifyCode.
                if (etName.getText().length() > 0 && etCode.getText().length() > 0) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
            }
            break;
            case TWO: {
                btnNext.setText(getResources().getString(R.string.register_activity_text5));
                // The length is taken from the untrimmed text, which is also what registerUser
                // hashes, so spaces count towards the six characters; the nickname is only checked
                // for being non-empty here and is trimmed later.
                if (etNickName.getText().length() > 0 && etPsw.getText().length() >= 6) {// 密码至少是6位数
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
            }
            break;
            case THREE: {
                btnNext.setText(getResources().getString(R.string.register_activity_text5));
                // Mirrors the guards in registerOrg, except that registerOrg also needs the
                // country code to parse as a number.
                if (curBusinessType > 0 && StringUtil.isStringValueValid(curCountryCodeName)
                        && StringUtil.isStringValueValid(curCountryCode) && nameListBeanList != null && !nameListBeanList.isEmpty()
                        && curBusinessCategory > 0) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
            }
            break;
            case FOUR: {
                // The final step always allows Next, which now acts as a finish-and-login action
                // with its own label.
                btnNext.setText(getResources().getString(R.string.register_activity_text8));
                btnNext.setEnabled(true);
            }
            break;
            default:
                break;
        }
    }

    /**
     * The send button is enabled only when the account field has text and no countdown is running.
     * A null register type leaves it disabled.
     */
    private void enableSendButton() {
        btnSend.setEnabled(false);

        if (curRegisterType == null) {
            return;
        }

        String name = etName.getText().toString().trim();
        if (curRegisterType == RegisterType.EMAIL) {
            // During a countdown isCanSendCode is false, so typing cannot re-enable the button.
            // CountDownRunnable turns it back on when the countdown ends.
            if (name.length() > 0 && isCanSendCode) {
                btnSend.setEnabled(true);
            } else {
                btnSend.setEnabled(false);
            }
        } else if (curRegisterType == RegisterType.PHONE) {
            if (name.length() > 0 && isCanSendCode) {
                btnSend.setEnabled(true);
            } else {
                btnSend.setEnabled(false);
            }
        }
    }

    /**
     * Returns true only for a non-null string made entirely of digits. Area code 86 requires 11
     * digits starting with 1, for example 13 followed by nine digits. Any other area code accepts
     * six or more digits, so "12345" fails.
     */
    private boolean checkPhoneFormat(String phone) {
        String patternStr = "^[0-9]{6,}$";
        if (TextUtils.equals(curPhoneAreaCode, "86")) {
            patternStr = "^1[0-9]{10}$";
        }
        return !(phone == null || !phone.matches(patternStr));
    }

    @OnClick(R.id.btnNext)
    void toNext() {
        onNext();
    }

    /**
     * Sends a code by email or SMS, depending on the mode. If the mode was null, it is only reset
     * to EMAIL and the view is refreshed; no code is sent on that tap.
     */
    @OnClick(R.id.btnSend)
    void onSend() {
        if (curRegisterType == null) {
            curRegisterType = RegisterType.EMAIL;
            updateRegisterOneView();

            enableSendButton();

            return;
        }

        if (curRegisterType == RegisterType.EMAIL) {
            sendEmailCode();
            TCAgent.onEvent(mAppContext, "A02-注册第一步邮箱注册", "A0202-点击发送验证码");
        } else if (curRegisterType == RegisterType.PHONE) {
            sendPhoneCode();
            TCAgent.onEvent(mAppContext, "A03-注册第一步手机号注册", "A0303-点击发送验证码");
        }
    }

    /**
     * Logs a mode-specific analytics event, then opens the agreement page in WebViewActivity,
     * passing the language-specific URL and title in the bundle keys "url" and "title".
     */
    @OnClick(R.id.tvStatement)
    void showStatement() {
        if (curRegisterType == null) {
            curRegisterType = RegisterType.EMAIL;
        }

        if (curRegisterType == RegisterType.EMAIL) {
            TCAgent.onEvent(mAppContext, "A02-注册第一步邮箱注册", "A0204-点击服务协议");
        } else if (curRegisterType == RegisterType.PHONE) {
            TCAgent.onEvent(mAppContext, "A03-注册第一步手机号注册", "A0305-点击服务协议");
        }

        Bundle bundle = new Bundle();
        bundle.putString("url", AppUtil.getRegisterStatementUrlByLan(mPActivity));
        bundle.putString("title", getResources().getString(R.string.register_activity_step1_text6));
        AppUtil.startActivity_(this, WebViewActivity.class, bundle);
    }

    /**
     * Only works on step ONE, where the switch link is visible. It flips between email and phone
     * mode without clearing the text already typed in the account field.
     */
    @OnClick(R.id.tvSwitch)
    void toSwitch() {
        if (curRegisterStep == null || curRegisterStep != RegisterStep.ONE) {
            return;
        }

        if (curRegisterType == null) {
            curRegisterType = RegisterType.EMAIL;
        }

        if (curRegisterType == RegisterType.EMAIL) {
            curRegisterType = RegisterType.PHONE;
            TCAgent.onEvent(mAppContext, "A02-注册第一步邮箱注册", "A03-点击切换为手机号注册");
        } else {
            curRegisterType = RegisterType.EMAIL;
            TCAgent.onEvent(mAppContext, "A03-注册第一步手机号注册", "A02-点击切换为邮箱注册");
        }
        updateRegisterOneView();
    }

    /**
     * Opens the area-code picker with the current code preselected; the choice returns through
     * onActivityResult under REQUEST_CODE_MODIFY_PHONE_AREA_CODE.
     */
    @OnClick(R.id.tvPhone)
    public void onPhone() {
        TCAgent.onEvent(mAppContext, "A03-注册第一步手机号注册", "A0302-点击国家代码");
        SingleCheckedListActivity.startFromPhoneCode(mPActivity, getResources().getString(R.string.login_activity_12), curPhoneAreaCode);
    }

    /**
     * Each business row opens a picker seeded with the current value; the result is handled by the
     * matching request code branch in onActivityResult.
     */
    @OnClick(R.id.lyBusinessType)
    public void onBusinessType() {
        // 商家类型
        SingleCheckedListActivity.startFromBusinessType(mPActivity, getResources().getString(R.string.register_activity_step3_text7),
                curBusinessType);
    }

    /**
     * Passes the current list, which may be null after an earlier result; the edited list comes
     * back as the parcelable "nameListBeanList".
     */
    @OnClick(R.id.lyBusinessName)
    public void onBusinessName() {
        // 商家名称 语言列表
        BusinessNameListActivity.startFrom(mPActivity, nameListBeanList);
    }

    @OnClick(R.id.lyBusinessArea)
    public void onBusinessArea() {
        // 商家地区
        SingleCheckedListActivity.startFromBusinessCountry(mPActivity, getResources().getString(R.string.register_activity_step3_text8), curCountryCode);
    }

    @OnClick(R.id.lyBusinessCategory)
    public void onBusinessCategory() {
        // 商家类别
        SingleCheckedListActivity.startFromBusinessCategory(mPActivity, getResources().getString(R.string.register_activity_step3_text10),
                curBusinessCategory);
    }

    /**
     * Set by getUserInfo when the verified account already has a name, email or phone. It makes
     * step THREE fetch the organisation list and show the tip with the login link.
     */
    private boolean isAccountActivated = false;
    /**
     * Country id kept as a string; registerOrg parses it to a long before sending. It is filled
     * either by the location lookup or by the country picker.
     */
    private String curCountryCode = "";
    private String curCountryCodeName = "";
    /**
     * Default time zone of the chosen country, taken from the lookup result or from the picker's
     * "otherInfo" extra, and sent with the organisation.
     */
    private String timezoneStr = "";
    private String checkedPlateStrs = "";

    /**
     * Starts empty and may become null when a result bundle lacks the list; every reader treats
     * null as empty.
     */
    private List<RegisterOrgReqBean.NameListBean> nameListBeanList = new ArrayList<>();
    private LocationInfoHelper locationInfoHelper;
    private List<UserOrgListRetBean.CommonBean> userOrgListBeans;

    /**
     * Cleared and set only by CountDownRunnable, and read by enableSendButton.
     */
    private boolean isCanSendCode = true;

    /**
     * Applies the email or phone variant of step ONE: hint, keyboard type, area code label and
     * switch text. It then reruns both button checks, because the mode changes what the fields
     * mean. It does nothing on any other step.
     */
    private void updateRegisterOneView() {
        if (curRegisterStep == null || curRegisterStep != RegisterStep.ONE) {
            return;
        }
        if (curRegisterType == null) {
            curRegisterType = RegisterType.EMAIL;
        }

        if (curRegisterType == RegisterType.EMAIL) {
            etName.setHint(getResources().getString(R.string.register_activity_step1_text1));
            etName.setInputType(InputType.TYPE_CLASS_TEXT);
            tvPhone.setVisibility(View.GONE);
            tvSwitch.setText(getResources().getString(R.string.register_activity_text6));
            TCAgent.onEvent(mAppContext, "A02-注册第一步邮箱注册", "A0201-显示邮箱注册界面");
        } else {
            etName.setHint(getResources().getString(R.string.register_activity_step1_text2));
            // A numeric keyboard matches the digits-only checks in sendPhoneCode and
            // startVerifyCode.
            etName.setInputType(InputType.TYPE_CLASS_NUMBER);
            tvPhone.setVisibility(View.VISIBLE);
            // Falls back to showing +86 when the stored area code is empty.
            tvPhone.setText("+" + StringUtil.formatStr(curPhoneAreaCode, "86"));
            tvSwitch.setText(getResources().getString(R.string.register_activity_text7));
            TCAgent.onEvent(mAppContext, "A03-注册第一步手机号注册", "A0301-显示手机号注册界面");
        }

        enableSendButton();
        enableNextButton();
    }

    /**
     * Logs in with the account and one-time code, which also proves the code is valid. On success
     * it stores the tokens and continues to getUserInfo to choose the next step.
     */
    private void verifyCode4Reg() {
        String name = etName.getText().toString().trim();
        String pageCode = etCode.getText().toString();

        // Login type 2 is used for email and 1 for phone. The phone account gets the area code
        // prepended with no separator, so area code 44 and number 1234567 become 441234567.
        int loginType = 2;

        if (curRegisterType == RegisterType.PHONE) {
            name = curPhoneAreaCode + name;

            loginType = 1;
        }

        if (loginService == null) {
            loginService = new LoginServiceImpl(mPActivity);
        }
        loginService.login4Verify(name, pageCode, loginType, true).subscribe(new CommonSubscriber<LoginRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(LoginRetBean retBean) {
                // Without a token type and access token nothing is saved and the wizard stays on
                // step ONE; the refresh token is allowed to be null.
                if (retBean == null || retBean.getToken_type() == null || retBean.getAccess_token() == null) {
                    return;
                }

                // At most one stored user is read here. It is either built fresh or overwritten,
                // so it always ends up holding the newly verified account's tokens.
                UserBean userBean = UserDao.getInStance().getUserBean();
                if (userBean == null) {
                    // The three constructor calls differ only in the contact fields: email mode
                    // passes the trimmed input, phone mode passes the area-code-prefixed number,
                    // and any other mode passes neither.
                    if (curRegisterType == RegisterType.EMAIL) {
                        userBean = new UserBean(etName.getText().toString().trim(), "", retBean.getToken_type(), retBean.getAccess_token(), retBean
                                .getRefresh_token(), null, etName.getText().toString().trim(), null, null, DateTimeUtil.getCurrentDate());
                    } else if (curRegisterType == RegisterType.PHONE) {
                        userBean = new UserBean(etName.getText().toString().trim(), "", retBean.getToken_type(), retBean.getAccess_token(), retBean
                                .getRefresh_token(), curPhoneAreaCode + etName.getText().toString().trim(), null, null, null,
                                DateTimeUtil.getCurrentDate());
                    } else {
                        userBean = new UserBean(etName.getText().toString().trim(), "", retBean.getToken_type(), retBean.getAccess_token(), retBean
                                .getRefresh_token(), null, null, null, null, DateTimeUtil.getCurrentDate());
                    }
                } else {
                    // Reuses the existing record but clears the stored password and the contact
                    // field of the other mode, so nothing from a previous account stays alongside
                    // the new tokens.
                    userBean.setAccount(etName.getText().toString().trim());
                    userBean.setPassword("");// 清空密码 保证安全
                    userBean.setTokenType(retBean.getToken_type());
                    userBean.setAccessToken(retBean.getAccess_token());
                    userBean.setRefreshToken(retBean.getRefresh_token());
                    userBean.setLastLoginDate(DateTimeUtil.getCurrentDate());

                    if (curRegisterType == RegisterType.EMAIL) {
                        userBean.setEmail(etName.getText().toString().trim());
                        userBean.setMobile(null);
                        userBean.setUserName(null);
                    } else if (curRegisterType == RegisterType.PHONE) {
                        userBean.setMobile(curPhoneAreaCode + etName.getText().toString().trim());
                        userBean.setEmail(null);
                        userBean.setUserName(null);
                    }
                }

                // Must be saved before getUserInfo, because the user info request relies on the
                // stored tokens.
                UserDao.getInStance().createOrUpdate(userBean);

                // Chosen only after the save, so the next step is decided with the new credentials
                // in place.
                getUserInfo();
            }
        });
    }

    /**
     * Decides between step TWO and step THREE. An account that already has a name, email or phone
     * counts as set up and skips the account form. If the response carries no user info, the
     * wizard stays on step ONE.
     */
    private void getUserInfo() {
        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        userService.getUserInfo(AppUtil.getLan(mPActivity), true).subscribe(new CommonSubscriber<UserInfoRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(UserInfoRetBean retBean) {
                if (retBean != null && retBean.getUserInfo() != null) {
                    UserInfoRetBean.UserInfoBean userInfoBean = retBean.getUserInfo();

                    if ((userInfoBean.getName() != null && !userInfoBean.getName().equals("")) || (userInfoBean.getEmail() != null && !userInfoBean
                            .getEmail().equals("")) || (userInfoBean.getPhoneNumber() != null && !userInfoBean.getPhoneNumber().equals(""))) {
                        isAccountActivated = true;

                        // 激活
                        step2Three();
                    } else {
                        isAccountActivated = false;
                        step2Two();
                    }
                }
            }
        });
    }

    /**
     * Each step2 method sets the step first, because both updateView and enableNextButton read
     * curRegisterStep.
     */
    private void step2Two() {
        curRegisterStep = RegisterStep.TWO;
        updateView();
        enableNextButton();

        TCAgent.onEvent(mAppContext, "A04-注册第二步完善账号信息", "A0401-显示完善账号信息界面");
    }

    /**
     * Reached either after registering a new user or directly for an already set-up account; only
     * the second case loads existing organisations for the tip line.
     */
    private void step2Three() {
        curRegisterStep = RegisterStep.THREE;
        updateView();
        enableNextButton();

        if (isAccountActivated) {
            getUserOrgList();
        }

        TCAgent.onEvent(mAppContext, "A05-注册第三步完善商家信息", "A0501-显示完善商家信息界面");
    }

    /**
     * Reached only after registerOrg succeeds.
     */
    private void step2Four() {
        curRegisterStep = RegisterStep.FOUR;
        updateView();
        enableNextButton();

        TCAgent.onEvent(mAppContext, "A06-注册第四步注册成功", "A0601-显示注册成功界面");
    }

    /**
     * Clears all screens tracked by the activity stack manager, including this one, which onCreate
     * registered. It then starts the login screen as the root of a fresh task.
     */
    private void step2Login() {
        ActivityManager.getStackManager().popAllActivitys();

        Intent intent = new Intent(mPActivity, LoginActivity.class);
        // Together, CLEAR_TASK and NEW_TASK remove any remaining activities in the task, so back
        // from the login screen cannot return to the wizard.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        AppUtil.finish_(mPActivity);
    }

    /**
     * 注册
     */
    private void registerUser() {
        // Account and names are trimmed, but the password is taken as typed. Only its SHA-256
        // digest goes into the request, so the plain password never leaves this method.
        String account = etName.getText().toString().trim();
        String nickname = etNickName.getText().toString().trim();
        String name = etUserName.getText().toString().trim();
        String password = etPsw.getText().toString();
        // sha256加密
        String pswSHA256 = EncryptUtils.getSHA256Digest(password);
        // These guards repeat the checks that already enable the next button, so a failing case
        // returns silently without a message.
        if (nickname.equals("")) {
            return;
        }
        if (password.length() < 6) {
            return;
        }
        // Phone mode sends the bare number, with the area code as a separate field, unlike
        // verifyCode4Reg, which joins them.
        if (curRegisterType == RegisterType.PHONE && curPhoneAreaCode.equals("")) {
            return;
        }

        RegisterUserReqBean registerUserReqBean;
        if (curRegisterType == RegisterType.PHONE) {
            registerUserReqBean = new RegisterUserReqBean(pswSHA256, new RegisterUserReqBean.UserInfoBean(null, account, nickname, name, curPhoneAreaCode));
        } else {
            registerUserReqBean = new RegisterUserReqBean(pswSHA256, new RegisterUserReqBean.UserInfoBean(account, null, nickname, name, null));
        }

        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        userService.registerUser(registerUserReqBean, true).subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(CommonStringRetBean retBean) {
                // After a successful registration, the stored record keeps an empty password and
                // gains the entered name; it is changed only if a user was saved during
                // verification.
                UserBean userBean = UserDao.getInStance().getUserBean();
                if (userBean != null) {
                    userBean.setPassword("");// 清空密码 保证安全
                    userBean.setUserName(name);
                    UserDao.getInStance().createOrUpdate(userBean);
                }

                // isAccountActivated stays false on this path, so step THREE neither fetches
                // organisations nor shows the login tip.
                step2Three();
            }

            @Override
            protected void onErrorReturn(int error_code, CommonStringRetBean retBean) {
                super.onErrorReturn(error_code, retBean);
            }
        });
    }

    /**
     * Loads the organisations already linked to the account for the step THREE tip. updateTipsView
     * runs from onFinish and reads whatever list onRightReturn stored; if none was stored, the
     * empty-list tip is shown.
     */
    private void getUserOrgList() {
        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        userService.getUserOrgList(AppUtil.getLan(mPActivity), false).subscribe(new CommonSubscriber<UserOrgListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(UserOrgListRetBean retBean) {
                if (retBean != null) {
                    userOrgListBeans = retBean.getCommon();
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                updateTipsView();
            }
        });
    }

    /**
     * Builds the tip for an already set-up account. An empty organisation list gives a fixed
     * message. Otherwise the first organisation's name is used, preferring its name entry whose
     * language equals the app language over the default org name.
     */
    private void updateTipsView() {
        if (!isAccountActivated) {
            return;
        }
        tvTips.setVisibility(View.VISIBLE);
        if (userOrgListBeans == null || userOrgListBeans.isEmpty()) {
            tvTips.setText(getResources().getString(R.string.register_activity_tips1));
        } else {
            int size = userOrgListBeans.size();
            String nameStr = "";
            // Only the first organisation is named; the total count is passed on so initTips can
            // choose between the one-organisation and several-organisation wording.
            UserOrgListRetBean.CommonBean firstCommonBean = userOrgListBeans.get(0);
            if (firstCommonBean != null && firstCommonBean.getOrg() != null) {
                nameStr = firstCommonBean.getOrg().getName();
            }
            String lan = AppUtil.getLan(mPActivity);
            // The loop stops at the first entry in the app language even when that entry's name is
            // empty, in which case the default org name is kept.
            if (firstCommonBean != null && firstCommonBean.getNameList() != null && !firstCommonBean.getNameList().isEmpty()) {
                for (UserOrgListRetBean.CommonBean.NameListBean nameListBean : firstCommonBean.getNameList()) {
                    if (nameListBean != null && nameListBean.getLanguage() != null && nameListBean.getLanguage().equals(lan)) {
                        if (nameListBean.getName() != null && !nameListBean.getName().equals("")) {
                            nameStr = nameListBean.getName();
                        }

                        break;
                    }
                }
            }

            initTips(nameStr, size);
        }
    }

    /**
     * Composes the tip as three spans: a formatted sentence, a link-coloured clickable phrase that
     * leads to login, and a closing sentence, separated by white spaces of the same size.
     */
    private void initTips(String nameStr, int size) {
        if (nameStr == null) {
            nameStr = "";
        }

        String first;
        // The tips3 string is used when there is no name or at most one organisation, and tips2
        // when a name exists and there are two or more; for example, a size of 3 with a name "X"
        // formats tips2 with "X".
        if (nameStr.equals("") || size <= 1) {
            first = String.format(getResources().getString(R.string.register_activity_tips3), nameStr);
        } else {
            first = String.format(getResources().getString(R.string.register_activity_tips2), nameStr);
        }

        // All three parts use a 13 font size with the true flag passed to setFontSize and a 20 dp
        // line height converted to pixels, so the wrapped lines stay evenly spaced.
        SpanUtils spanUtils = new SpanUtils(mPActivity);
        spanUtils.append(first)
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.title_text_black))
                .setFontSize(13, true)
                .setLineHeight(MeasureUtil.dip2px(mAppContext, 20))
                .appendSpace(13, ContextCompat.getColor(mAppContext, R.color.white))
                .append(getResources().getString(R.string.register_activity_tips4))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.title_bg_color))
                .setFontSize(13, true)
                .setLineHeight(MeasureUtil.dip2px(mAppContext, 20))
                .setClickSpan(new MyTextClickSpan(ContextCompat.getColor(mAppContext, R.color.title_bg_color), false, new View.OnClickListener() {
                    // Tapping the link leaves the wizard entirely, the same way the final step's
                    // button does.
                    @Override
                    public void onClick(View v) {
                        step2Login();
                    }
                }))
                .appendSpace(13, ContextCompat.getColor(mAppContext, R.color.white))
                .append(getResources().getString(R.string.register_activity_tips5))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.title_text_black))
                .setFontSize(13, true)
                .setLineHeight(MeasureUtil.dip2px(mAppContext, 20));

        // LinkMovementMethod is needed for the click span to receive taps; the transparent
        // highlight hides the press highlight on the link text.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvTips.setHighlightColor(Color.TRANSPARENT);
        tvTips.setText(spanUtils.create());
    }

    /**
     * Sends the business details to create the organisation and moves to the success step. Each
     * guard returns silently, matching the conditions that keep the next button disabled on step
     * THREE.
     */
    private void registerOrg() {
        if (curBusinessType <= 0) {
            return;
        }
        if (nameListBeanList == null || nameListBeanList.isEmpty()) {
            return;
        }
        if (curCountryCode == null || curCountryCode.equals("")) {
            return;
        }
        // The country id must parse as a number; a result of -1, the fallback passed in, stops the
        // request.
        long countryId = StringUtil.getLongValue(curCountryCode, -1L);
        if (countryId == -1L) {
            return;
        }
        if (curBusinessCategory <= 0) {
            return;
        }
        // The names list is sent as it is, with one entry per language as filled in on the name
        // list screen.
        RegisterOrgReqBean registerOrgReqBean = new RegisterOrgReqBean(new RegisterOrgReqBean.OrgBean(curBusinessType, countryId, curBusinessCategory,
                timezoneStr), nameListBeanList);

        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        userService.registerOrg(registerOrgReqBean, true).subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(CommonStringRetBean retBean) {
                step2Four();
            }
        });
    }

    /**
     * Number of seconds counted down before the send button becomes usable again.
     */
    private static final int COUNT_DOWN_TIME = 60;

    /**
     * Created on the first send and reused afterwards. Step changes and onDestroy remove all its
     * pending callbacks to stop a countdown.
     */
    private Handler mHandler;

    /**
     * Each run shows the remaining seconds and reposts itself one second later until the count
     * reaches zero. Started 1 second after a send succeeds, it shows 60 down to 1 over 60 runs;
     * the 61st run re-enables sending, about 61 seconds after the request.
     */
    private class CountDownRunnable implements Runnable {
        private int count = COUNT_DOWN_TIME;

        @Override
        public void run() {
            // Sets the plain send label first; on the counting branch it is replaced straight away
            // by the seconds text, so only the last run keeps it.
            btnSend.setText(getResources().getString(R.string.register_activity_step1_text4));
            // Both the flag and the enabled state are set, because enableSendButton can run from
            // the text watcher while the countdown is running.
            if (count > 0) {
                isCanSendCode = false;
                btnSend.setEnabled(false);
                btnSend.setText(String.format(getResources().getString(R.string.register_activity_step1_text8), count, getResources().getString(R
                        .string.unit_second_1)));
                count--;

                // Reposting the same instance keeps its count, so each run continues from where
                // the previous one stopped.
                mHandler.postDelayed(this, 1000);
            } else {
                isCanSendCode = true;
                btnSend.setEnabled(true);
                btnSend.setText(getResources().getString(R.string.register_activity_step1_text4));
            }
        }
    }

    /**
     * 邮箱获取验证码
     */
    private void sendEmailCode() {
        // The email is checked locally before the network call, and an address that fails the
        // check only shows a toast.
        String email = etName.getText().toString().trim();
        // Word characters with optional dot or hyphen groups, then an @, then a domain containing
        // a dot; "a.b@c-d.com" matches, while "a.b" without an @ does not.
        String pattern = "^\\w+([-.]\\w+)*@\\w+([-.]\\w+)*\\.\\w*$";
        if (!email.matches(pattern)) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.login_activity_13));
            return;
        }

        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }

        // The handler must exist before the request, because the success callback posts the
        // countdown on it.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        userService.sendEmailCode4Reg(email, AppUtil.getLan(mPActivity), true).subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(CommonStringRetBean retBean) {
                // Removing pending posts first keeps at most one countdown running if a second
                // send succeeds while one is still active.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(new CountDownRunnable(), 1000);
            }
        });
    }

    /**
     * 手机号码获取验证码
     */
    private void sendPhoneCode() {
        // Unlike checkPhoneFormat, only digits are required here, with no length rule, so any
        // non-empty digit string is sent.
        String phone = etName.getText().toString().trim();

        if (curPhoneAreaCode == null || curPhoneAreaCode.equals("") || phone.equals("") || !phone.matches("^[0-9]*$")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.login_activity_14));
            return;
        }

        // The number goes to the server with the area code prepended and no plus sign or
        // separator.
        final String phoneNumber = curPhoneAreaCode + phone;

        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        if (mHandler == null) {
            mHandler = new Handler();
        }
        userService.sendPhoneCode4Reg(phoneNumber, AppUtil.getLan(mPActivity), true).subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(CommonStringRetBean retBean) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(new CountDownRunnable(), 1000);
            }
        });
    }

    /**
     * Requires agreement to the service terms; without it, only the warning appears. With
     * agreement, it checks the input format for the current mode and then starts verification.
     * Format errors show a toast and stay on step ONE.
     */
    private void startVerifyCode() {
        if (cbStatement.isChecked()) {
            String name = etName.getText().toString().trim();

            if (curRegisterType == null) {
                curRegisterType = RegisterType.EMAIL;

                updateRegisterOneView();
            }

            if (curRegisterType == RegisterType.EMAIL) {
                String pattern = "^\\w+([-.]\\w+)*@\\w+([-.]\\w+)*\\.\\w*$";

                if (!name.matches(pattern)) {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.login_activity_13));
                    return;
                }
            } else if (curRegisterType == RegisterType.PHONE) {
                // name comes from a trim and cannot be null; an empty or non-digit phone input is
                // rejected before any request.
                if (name == null || name.equals("") || !name.matches("^[0-9]*$")) {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.login_activity_14));
                    return;
                }
            }

            verifyCode4Reg();
        } else {
            tvStatementTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Main action of the wizard. It hides the keyboard and then runs the request for the current
     * step; the step itself only changes once the server call succeeds.
     */
    private void onNext() {
        if (curRegisterStep == null) {
            curRegisterStep = RegisterStep.ONE;
        }
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());

        switch (curRegisterStep) {
            case ONE: {
                // The analytics event below is logged on every tap, even when validation stops the
                // request.
                startVerifyCode();

                if (curRegisterType == RegisterType.EMAIL) {
                    TCAgent.onEvent(mAppContext, "A02-注册第一步邮箱注册", "A0205-点击下一步");
                } else if (curRegisterType == RegisterType.PHONE) {
                    TCAgent.onEvent(mAppContext, "A03-注册第一步手机号注册", "A0306-点击下一步");
                }
            }
            break;
            case TWO: {
                registerUser();
                TCAgent.onEvent(mAppContext, "A04-注册第二步完善账号信息", "A0402-点击下一步");
            }
            break;
            case THREE: {
                registerOrg();
                TCAgent.onEvent(mAppContext, "A05-注册第三步完善商家信息", "A0505-点击下一步");
            }
            break;
            case FOUR: {
                step2Login();
                TCAgent.onEvent(mAppContext, "A06-注册第四步注册成功", "A0602-点击完成并登录商家版");
            }
            break;
            default:
                break;
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    /**
     * Leaving step ONE needs no confirmation; on later steps the user has already verified or
     * registered, so a dialog asks first and OK closes the wizard.
     */
    @Override
    public void onBackKey() {
        if (curRegisterStep == RegisterStep.ONE) {
            super.onBackKey();
        } else {
            showCancelDialog();
        }

    }

    /**
     * The negative button handler is empty, so cancelling keeps the user on the current step.
     */
    private void showCancelDialog() {
        new CustomAlertDialog.Builder(mPActivity).setTitle(
                getResources().getString(R.string.register_activity_cancel_tips1)).setMessage(
                getResources().getString(R.string.register_activity_cancel_tips2)).setPositiveButton(getResources()
                .getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppUtil.finish_(mPActivity);
            }
        }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().show();
    }

    /**
     * Applies a picker's choice according to the request code, and only when the result is
     * RESULT_OK. Each branch ignores missing data, a missing bundle, or an empty or -1 value, so a
     * cancelled or incomplete pick keeps the previous choice. Changes that affect step THREE rerun
     * enableNextButton.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RequestCode.REQUEST_CODE_MODIFY_PHONE_AREA_CODE) {// 手机号注册：获取国家代码
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String displayName = bundle.getString("displayName", "");
                        String code = bundle.getString("code", "");
                        // The new area code only relabels the prefix; the send and next buttons do
                        // not depend on it, so they are not rechecked.
                        if (code != null && !code.equals("")) {
                            curPhoneAreaCode = code;
                            tvPhone.setText("+" + StringUtil.formatStr(curPhoneAreaCode, "86"));
                        }
                    }
                }
            } else if (requestCode == RequestCode.REQUEST_CODE_MODIFY_BUSINESS_TYPE_CODE) {// 商家类型
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String displayName = bundle.getString("displayName", "");
                        // -1 is the default returned when "type" is absent; a real pick replaces
                        // the preselected value of 1.
                        int type = bundle.getInt("type", -1);
                        if (type != -1) {
                            curBusinessType = type;
                            tvBusinessType.setText(BusinessHelper.parseBusinessTypeTitleStr(mPActivity, curBusinessType));
                            enableNextButton();
                        }
                    }
                }
            } else if (requestCode == RequestCode.REQUEST_CODE_MODIFY_BUSINESS_COUNTRY_CODE) {// 商家所在国家或区域
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String displayName = bundle.getString("displayName", "");
                        String code = bundle.getString("code", "");
                        String otherInfo = bundle.getString("otherInfo", "");
                        // The country id, display name and time zone are replaced together, so a
                        // partial result cannot mix values from two countries.
                        if (code != null && !code.equals("")) {
                            curCountryCode = code;// Region code
                            curCountryCodeName = displayName;// Region name
                            timezoneStr = otherInfo;// 时区
                            tvBusinessArea.setText(StringUtil.formatStr(curCountryCodeName));

                            enableNextButton();
                        }
                    }
                }
            } else if (requestCode == RequestCode.REQUEST_CODE_MODIFY_BUSINESS_CATEGORY_CODE) {// 商家行业
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String displayName = bundle.getString("displayName", "");
                        int type = bundle.getInt("type", -1);
                        if (type != -1) {
                            curBusinessCategory = type;
                            tvBusinessCategory.setText(BusinessHelper.parseBusinessCategoryTitleStr(mPActivity, curBusinessCategory));
                            enableNextButton();
                        }
                    }
                }
            } else if (requestCode == RequestCode.REQUEST_CODE_MODIFY_BUSINESS_NAME_LIST) {// 商家名称
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // Replaces the whole list, which may become null if the bundle lacks the
                        // key; formatNameListStrs and enableNextButton both handle that.
                        nameListBeanList = bundle.getParcelableArrayList("nameListBeanList");
                        formatNameListStrs();

                        enableNextButton();
                    }
                }
            } else if (requestCode == RequestCode.REQUEST_CODE_MODIFY_BUSINESS_PLATE_LIST_REGISTER) {// 多选界面
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // The plate selection is stored but not used by the next-button check or
                        // any request built here.
                        checkedPlateStrs = bundle.getString("checkedPlateStrs", "");

                        enableNextButton();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops a running countdown so it cannot post further updates to the send button after the
        // activity is destroyed.
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Entry point for other screens; the wizard needs no extras and always starts at step ONE in
     * email mode.
     */
    public static void startFrom(Activity activity) {
        Bundle bundle = new Bundle();
        AppUtil.startActivity_(activity, RegisterActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.register_activity);
        // Binding must come before initView, which uses the bound views immediately.
        ButterKnife.bind(this);
        // Registering with the stack manager is what lets step2Login's popAllActivitys close this
        // screen together with the others.
        ActivityManager.getStackManager().pushActivity(RegisterActivity.this);

        initView();
    }
}
