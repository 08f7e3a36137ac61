/*
 * Runs the sign-in screen, where the user chooses one of three account kinds (email, phone number
 * or user name) and enters credentials. A tap on the login button is debounced through a subject,
 * then the account is checked against the chosen kind and sent with a SHA-256 digest of the
 * password. A successful login stores the user record and fetches the user's businesses. With
 * exactly one business the code logs in to it directly and loads permissions before opening the
 * main screen; otherwise a business chooser opens. `curLoginType` and `curPhoneAreaCode` are
 * shared by every step, from prefilling the form to building the request account string.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.MeasureUtils;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.Dialog.ProgressFragDialog;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.constant.SupportedLanguageType;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.help.LanguageHelper;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.LoginRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserOrgListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserPermissionListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.LoginServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.EncryptUtils;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.ProgressUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * Reacts to layout changes of the root view so it can tell when the soft keyboard appears or
 * disappears, and adjusts the bottom links and scroll position to match.
 */
public class LoginActivity extends AbstractActivity implements View.OnLayoutChangeListener {


    /**
     * Opens this screen with an empty bundle through AppUtil, so callers pass no extras.
     */
    public static void startFrom(Activity activity) {
        Bundle bundle = new Bundle();
        AppUtil.startActivity_(activity, LoginActivity.class, bundle);
    }

    /**
     * Progress dialog configured in onCreate so the back key can close it.
     */
    private ProgressFragDialog dialog = new ProgressFragDialog();


    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    @BindView(R.id.tvApp)
    SubTextView tvApp;
    @BindView(R.id.tvVersion)
    SubTextView tvVersion;

    @BindView(R.id.rgLogin)
    RadioGroupLinear rgLogin;


    @BindView(R.id.rBtnEmail)
    RadioButton rBtnEmail;
    @BindView(R.id.rBtnPhone)
    RadioButton rBtnPhone;
    @BindView(R.id.rBtnUserName)
    RadioButton rBtnUserName;

    @BindView(R.id.tvPhone)
    SubTextView tvPhone;
    @BindView(R.id.etName)
    SubEditText mEtAccount;
    @BindView(R.id.etPsw)
    SubEditText mEtPwd;

    @BindView(R.id.btnLogin)
    SubButton mBtnLogin;


    @BindView(R.id.iv_1)
    ImageView mIv1;

    @BindView(com.hiflying.R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.lyCheck)
    LinearLayout lyCheck;

    @BindView(R.id.rgCheck)
    RadioGroup rgCheck;


    @BindView(R.id.rBtn1)
    RadioButton rBtn1;

    @BindView(R.id.rBtn2)
    RadioButton rBtn2;


    @BindView(R.id.rBtn3)
    RadioButton rBtn3;


    @BindView(R.id.rBtn4)
    RadioButton rBtn4;

    @BindView(R.id.lyBottom)
    LinearLayout lyBottom;

    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值


    @BindView(R.id.tvLoginProblem)
    SubTextView tvLoginProblem;


    @BindView(R.id.tvRegister)
    SubTextView tvRegister;

    @BindView(R.id.tvLanguage)
    SubTextView tvLanguage;


    /**
     * Selected account kind. Besides driving the form layout, it picks the validation rule, the
     * numeric type code sent to the server and the UserBean field that receives the account.
     */
    private LoginType curLoginType = LoginType.EMAIL;

    /**
     * Dialling prefix, stored without the plus sign. It is prepended to the typed number for phone
     * logins and replaced by the picker result or by the prefix recovered from a saved mobile.
     */
    private String curPhoneAreaCode = "86";

    private LoginServiceImpl loginService;

    /**
     * Business list from the last doGetBusinessList response, read by checkIsHasSomeBusiness.
     */
    private List<UserOrgListRetBean.CommonBean> userOrgListBeans;

    /**
     * Set only when the user has exactly one business. toLoginOrg's success handler reads it for
     * the business type and area id.
     */
    private UserOrgListRetBean.CommonBean.OrgBean userOrgBean;

    private UserServiceImpl userService;


    /**
     * Account kinds offered on the login tabs. Their name() strings are persisted under LOGIN_TYPE
     * and compared on later launches.
     */
    public static enum LoginType {
        EMAIL,
        PHONE,
        USERNAME
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch that only brought an existing task to the front ends here, so no second copy of
        // the screen is built.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // The screen stays open only as the root of its task. When other activities sit below it,
        // it closes at once.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        // Registers with the shared stack manager so that toMain can later clear every tracked
        // activity, this one included.
        ActivityManager.getStackManager().pushActivity(this);


        setContentView(R.layout.login_activity);


        // Views must be bound before any of the setup calls below touch them.
        ButterKnife.bind(this);

        dialog.setCanCancelByBackKey(true);


        screenHeight = MeasureUtils.getScreenHeight(mPActivity);
        keyHeight = screenHeight / 4;//弹起高度为屏幕高度的1/4
        // keyHeight must be known before this listener fires, because onLayoutChange compares
        // layout shifts against it.
        lyRoot.addOnLayoutChangeListener(this);

        // Picks the initial tab from saved data before initView attaches the tab listener and
        // fills the form.
        initLoginView();

        initView();


        // Services are created here and re-created lazily in the request methods if they are
        // missing.
        loginService = new LoginServiceImpl(mPActivity);
        userService = new UserServiceImpl(mPActivity);

        setPublishListener();

    }

    /**
     * Each login tap emits into this subject, and setPublishListener turns the stream into at most
     * one login attempt per burst of taps.
     */
    private PublishSubject<Object> loginAction = PublishSubject.create();

    /**
     * Debounce of 500 ms: taps at 0 ms and 300 ms produce one toLoginPre call about 500 ms after
     * the second tap. Results are delivered on the main thread because toLoginPre touches views,
     * and the subscription ends when the activity is destroyed.
     */
    private void setPublishListener() {
        loginAction.debounce(500, TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                compose(bindUntilEvent(ActivityEvent.DESTROY)).
                subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object e) {
                        toLoginPre();
                    }
                });
    }

    private void initView() {

        initLan();


        // Fills the version label from a format string with the app version.
        tvVersion.setText(String.format(getResources().getString(R.string.login_version_name), AppUtil.getVersion(mAppContext)));


        // Each tab change records the new kind, logs an analytics event for the phone and
        // user-name tabs, and rebuilds the form for that kind.
        rgLogin.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear radioGroupLinear, int checkedId) {
                switch (checkedId) {
                    case R.id.rBtnEmail:
                        curLoginType = LoginType.EMAIL;
                        break;
                    case R.id.rBtnPhone:
                        curLoginType = LoginType.PHONE;

                        TCAgent.onEvent(mAppContext, "A01-登录", "A0102-点击手机号登录");

                        break;
                    case R.id.rBtnUserName:
                        curLoginType = LoginType.USERNAME;

                        TCAgent.onEvent(mAppContext, "A01-登录", "A0103-点击用户名登录");
                        break;
                    default:
                        break;

                }

                updateLoginView();
            }
        });


        // The drawable on mIv1 must be Animatable or this cast fails. It is started only if it is
        // not already running.
        Animatable smsAnim = (Animatable) mIv1.getDrawable();

        if (!smsAnim.isRunning()) {
            smsAnim.start();
        }


        // Either field changing re-evaluates whether the login button may be enabled.
        mEtAccount.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int mode, String text) {
                enableLoginBtn();
            }
        });

        mEtPwd.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int mode, String text) {
                enableLoginBtn();
            }
        });

        // The row holding rgCheck is hidden on this screen.
        lyCheck.setVisibility(View.GONE);

        // Builds the form once for the kind chosen in initLoginView, since that choice was made
        // before the tab listener existed.
        updateLoginView();

    }


    /**
     * Shows the current language's type value, passed through StringUtil.formatStr, on the
     * language link. Nothing is set when no language type is returned.
     */
    private void initLan() {
        SupportedLanguageType supportedLanguageType = LanguageHelper.getCurrentLanguageType(mPActivity);

        if (supportedLanguageType != null) {
            String value = supportedLanguageType.getTypeValue();
            value = StringUtil.formatStr(value);
            tvLanguage.setText(value);
        }
    }


    /**
     * Preselects a tab only when a stored user with an account exists. A saved LOGIN_TYPE name
     * wins; without one, the first non-null of email, mobile or user name decides.
     */
    private void initLoginView() {
        UserBean userBean = UserDao.getInStance().getUserBean();

        if (userBean != null && userBean.getAccount() != null) {


            // An unknown non-empty name matches no branch, so the default EMAIL kind stays.
            String login_type = SharedPrefUtil.getString(mAppContext, SharedPreKey.LOGIN_TYPE, "");

            if (login_type != null && !login_type.equals("")) {
                if (login_type.equals(LoginType.EMAIL.name())) {
                    curLoginType = LoginType.EMAIL;
                    rgLogin.checkBySet(R.id.rBtnEmail);
                } else if (login_type.equals(LoginType.PHONE.name())) {
                    curLoginType = LoginType.PHONE;
                    rgLogin.checkBySet(R.id.rBtnPhone);

                } else if (login_type.equals(LoginType.USERNAME.name())) {
                    curLoginType = LoginType.USERNAME;
                    rgLogin.checkBySet(R.id.rBtnUserName);

                }
            } else {
                if (userBean.getEmail() != null) {
                    curLoginType = LoginType.EMAIL;
                    rgLogin.checkBySet(R.id.rBtnEmail);
                } else if (userBean.getMobile() != null) {
                    curLoginType = LoginType.PHONE;
                    rgLogin.checkBySet(R.id.rBtnPhone);
                } else if (userBean.getUserName() != null) {
                    curLoginType = LoginType.USERNAME;
                    rgLogin.checkBySet(R.id.rBtnUserName);
                }
            }


        }


        // Guarantees a kind even if the branches above left none.
        if (curLoginType == null) {
            curLoginType = LoginType.EMAIL;
            rgLogin.checkBySet(R.id.rBtnEmail);

        }

    }


    /**
     * Restyles the three tabs (the active one in the larger text size), sets the account hint and
     * input type, and refills both fields. Saved credentials are shown only when the stored user
     * has the matching identifier and the saved LOGIN_TYPE equals the current kind. Any other case
     * clears both fields, so switching tabs empties the form.
     */
    private void updateLoginView() {

        UserBean user = UserDao.getInStance().getUserBean();


        if (curLoginType == null) {
            curLoginType = LoginType.EMAIL;

        }



        // Read once here because all three cases compare it with the current kind.
        String login_type=SharedPrefUtil.getString(mAppContext, SharedPreKey.LOGIN_TYPE, "");

        // Saved values longer than this limit are cut to it. With a limit of 30, a 40-character
        // account shows only its first 30 characters.
        int inputTextLength = getResources().getInteger(R.integer.edit_text_input_max_length);

        switch (curLoginType) {
            case EMAIL:
                rBtnEmail.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.login_type_text_size_max));
                rBtnPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.login_type_text_size_min));
                rBtnUserName.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.login_type_text_size_min));



                mEtAccount.setHint(getResources().getString(R.string.login_activity_4));
                mEtAccount.setInputType(InputType.TYPE_CLASS_TEXT);
                tvPhone.setVisibility(View.GONE);


                // Email prefill needs the account, the email and a saved EMAIL login type all
                // present.
                if (user != null && user.getAccount() != null && user.getEmail() != null && LoginType.EMAIL.name().equals(login_type)) {

                    mEtAccount.setTextToggleWatcher(user.getAccount().length() > inputTextLength ? user.getAccount().substring(0, inputTextLength) : user.getAccount());

                    if (user.getPassword() != null) {
                        mEtPwd.setTextToggleWatcher(user.getPassword().length() > inputTextLength ? user.getPassword().substring(0, inputTextLength) : user.getPassword());
                    } else {
                        mEtPwd.setTextToggleWatcher("");
                    }

                } else {
                    mEtAccount.setTextToggleWatcher("");
                    mEtPwd.setTextToggleWatcher("");
                }
                break;

            case PHONE:
                rBtnEmail.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.login_type_text_size_min));
                rBtnPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.login_type_text_size_max));
                rBtnUserName.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.login_type_text_size_min));

                mEtAccount.setHint(getResources().getString(R.string.login_activity_5));
                mEtAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
                tvPhone.setVisibility(View.VISIBLE);
                // StringUtil.formatStr is given "86" as its fallback argument for the area code
                // label.
                tvPhone.setText("+" + StringUtil.formatStr(curPhoneAreaCode, "86"));


                if (user != null && user.getAccount() != null && user.getMobile() != null && LoginType.PHONE.name().equals(login_type)) {

                    String account = user.getAccount();
                    String mobile = user.getMobile();


                    mEtAccount.setTextToggleWatcher(account.length() > inputTextLength ? account.substring(0, inputTextLength) : account);


                    if (user.getPassword() != null) {
                        mEtPwd.setTextToggleWatcher(user.getPassword().length() > inputTextLength ? user.getPassword().substring(0, inputTextLength) : user.getPassword());
                    } else {
                        mEtPwd.setTextToggleWatcher("");
                    }

                    // The stored mobile is the area code plus the account. With mobile "861234567"
                    // and account "1234567", removing the account leaves "86", which becomes the
                    // current area code.
                    if (mobile != null && mobile.contains(account)) {
                        String areaCode = mobile.replace(account, "");

                        if (areaCode != null && !areaCode.equals("")) {
                            curPhoneAreaCode=areaCode;
                            tvPhone.setText("+" + StringUtil.formatStr(curPhoneAreaCode, "86"));
                        }
                    }

                } else {
                    mEtAccount.setTextToggleWatcher("");
                    mEtPwd.setTextToggleWatcher("");
                }
                break;

            case USERNAME:
                rBtnEmail.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.login_type_text_size_min));
                rBtnPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.login_type_text_size_min));
                rBtnUserName.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.login_type_text_size_max));


                mEtAccount.setHint(getResources().getString(R.string.login_activity_6));
                mEtAccount.setInputType(InputType.TYPE_CLASS_TEXT);
                tvPhone.setVisibility(View.GONE);


                if (user != null && user.getAccount() != null && user.getUserName() != null && LoginType.USERNAME.name().equals(login_type)) {

                    mEtAccount.setTextToggleWatcher(user.getAccount().length() > inputTextLength ? user.getAccount().substring(0, inputTextLength) : user.getAccount());
                    if (user.getPassword() != null) {
                        mEtPwd.setTextToggleWatcher(user.getPassword().length() > inputTextLength ? user.getPassword().substring(0, inputTextLength) : user.getPassword());
                    } else {
                        mEtPwd.setTextToggleWatcher("");
                    }

                } else {
                    mEtAccount.setTextToggleWatcher("");
                    mEtPwd.setTextToggleWatcher("");
                }
                break;

            default:
                break;

        }

        // Field contents were replaced above, so the button state is recomputed.
        enableLoginBtn();

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Analytics event logged each time the screen comes to the foreground.
        TCAgent.onEvent(mAppContext, "A01-登录", "A0101-显示登录界面");
    }

    /**
     * Treats a change of the root's bottom edge larger than a quarter of the screen as the
     * keyboard. With a 1920 px screen, keyHeight is 480; bottom moving from 1920 to 1200 (a 720
     * drop) counts as the keyboard opening. Layouts where either bottom is 0 are ignored, as are
     * smaller shifts.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
        //现在认为只要控件将Activity向上推的高度超过了1/4屏幕高，就认为软键盘弹起

        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            // Keyboard up: hides the bottom links and scrolls so the lower fields stay visible.
            lyBottom.setVisibility(View.GONE);

            scrollView.smoothScrollTo(0, bottom);

        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            // Keyboard down: restores the bottom links and scrolls back toward the top.
            lyBottom.setVisibility(View.VISIBLE);
            scrollView.smoothScrollTo(0, top);
        }
    }

    /**
     * The button is enabled only when the account is non-empty and the password has at least 6
     * characters. For example, "abc12" (5 characters) keeps it disabled.
     */
    private void enableLoginBtn() {
        if (mEtAccount.getText().length() > 0 && mEtPwd.getText().length() >= 6) {
            mBtnLogin.setEnabled(true);
        } else {
            mBtnLogin.setEnabled(false);
        }
    }

    /**
     * Logs the tap with the chosen account kind, hides the keyboard and emits into loginAction.
     * The login itself runs later, from the debounced subscriber.
     */
    @OnClick(R.id.btnLogin)
    public void onLogin() {



        // Label sent with the analytics event. It stays empty when no kind is set.
        String type = "";

        if (curLoginType == null) {
            type = "";
        } else {
            if (curLoginType == LoginType.EMAIL) {
                type = "2.邮箱登录";
            } else if (curLoginType == LoginType.PHONE) {
                type = "1.手机号登录";
            } else if (curLoginType == LoginType.USERNAME) {
                type = "3.用户名登录";
            }
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("login_type", type);

        TCAgent.onEvent(mAppContext, "A01-登录", "A0104-点击登录", map);


        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());

        if (loginAction != null) {
            loginAction.onNext(null);
        }

    }

    /**
     * Checks the trimmed account against the current kind and shows a toast on failure, returning
     * without any network request. toLogin is reached only on success.
     */
    private void toLoginPre() {


        if (curLoginType == null) {
            curLoginType = LoginType.EMAIL;
            updateLoginView();
        }



        String account = mEtAccount.getText().toString().trim();

        switch (curLoginType) {
            case EMAIL:


                // For example, "a.b@c-d.com" passes and "a@b" fails, because a dot must follow the
                // domain part.
                if (!account.matches("^\\w+([-.]\\w+)*@\\w+([-.]\\w+)*\\.\\w*$")) {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.login_activity_13));
                    return;
                }
                break;


            case PHONE:
                // Digits only, and the empty string is rejected separately because the pattern
                // alone would accept it.
                if (account == null || account.equals("") || !account.matches("^[0-9]*$")) {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.login_activity_14));
                    return;
                }
                break;
            case USERNAME:
                // User names only need to be non-empty.
                if (account == null || account.equals("")) {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.login_activity_18));
                    return;
                }
                break;
        }

        toLogin();

    }

    /**
     * First login call, made without a business. It shows progress on the button, clears saved
     * permission and business time zone values, and sends the account with both the SHA-256 digest
     * and the raw password. For phone logins the area code is prepended, so "86" and "1234567" are
     * sent as "861234567".
     */
    private void toLogin() {


        // Progress is turned off again in this request's onFinish.
        ProgressUtil.enableProgress(mBtnLogin, mIv1);

        if (loginService == null) {
            loginService = new LoginServiceImpl(mPActivity);
        }

        // Stale per-user values are cleared before the new account logs in.
        SharedPrefUtil.putString(mAppContext, SharedPreKey.USER_PERMISSION_LIST, "");

        SharedPrefUtil.putString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");


        String account = mEtAccount.getText().toString().trim();

        String pwd = mEtPwd.getText().toString();

        String encodePwd = EncryptUtils.getSHA256Digest(pwd);

        // login type sent to the server: 1 phone, 2 email, 3 user name
        int type = 1;

        if (curLoginType == LoginType.PHONE) {
            account = curPhoneAreaCode + account;
            type = 1;
        } else if (curLoginType == LoginType.EMAIL) {
            type = 2;
        } else if (curLoginType == LoginType.USERNAME) {
            type = 3;
        }


        // The final false argument is passed as given. Results arrive through CommonSubscriber's
        // callbacks.
        loginService.login(account, encodePwd, pwd, type, false).subscribe(new CommonSubscriber<LoginRetBean>(mPActivity) {

            @Override
            protected void onRightReturn(LoginRetBean loginRetBean) {
                // Success requires both a token type and an access token. Without them nothing is
                // stored and the flow stops here.
                if (loginRetBean != null && loginRetBean.getToken_type() != null && loginRetBean.getAccess_token() != null) {


                    //数据入库
                    UserBean userBean = UserDao.getInStance().getUserBean();


                    // With no stored user, a new record is built with the account in the
                    // identifier slot that matches the kind. Phone records store area code plus
                    // number as the mobile.
                    if (userBean == null) {

                        if (curLoginType == LoginType.EMAIL) {
                            userBean = new UserBean(mEtAccount.getText().toString().trim(), mEtPwd.getText().toString(), loginRetBean.getToken_type(), loginRetBean.getAccess_token(), loginRetBean.getRefresh_token(), null, mEtAccount.getText().toString().trim(), null, null, DateTimeUtil.getCurrentDate());
                        } else if (curLoginType == LoginType.PHONE) {
                            userBean = new UserBean(mEtAccount.getText().toString().trim(), mEtPwd.getText().toString(), loginRetBean.getToken_type(), loginRetBean.getAccess_token(), loginRetBean.getRefresh_token(), curPhoneAreaCode + mEtAccount.getText().toString().trim(), null, null, null, DateTimeUtil.getCurrentDate());
                        } else if (curLoginType == LoginType.USERNAME) {
                            userBean = new UserBean(mEtAccount.getText().toString().trim(), mEtPwd.getText().toString(), loginRetBean.getToken_type(), loginRetBean.getAccess_token(), loginRetBean.getRefresh_token(), null, null, null, mEtAccount.getText().toString().trim(), DateTimeUtil.getCurrentDate());
                        } else {
                            userBean = new UserBean(mEtAccount.getText().toString().trim(), mEtPwd.getText().toString(), loginRetBean.getToken_type(), loginRetBean.getAccess_token(), loginRetBean.getRefresh_token(), null, null, null, null, DateTimeUtil.getCurrentDate());
                        }


                    } else {
                        // An existing record is overwritten with the new credentials and tokens.
                        // The identifier fields are then reset so that only the one for the
                        // current kind is non-null, which is what initLoginView relies on next
                        // time.
                        userBean.setAccount(mEtAccount.getText().toString().trim());
                        userBean.setPassword(mEtPwd.getText().toString());
                        userBean.setTokenType(loginRetBean.getToken_type());
                        userBean.setAccessToken(loginRetBean.getAccess_token());
                        userBean.setRefreshToken(loginRetBean.getRefresh_token());
                        userBean.setLastLoginDate(DateTimeUtil.getCurrentDate());


                        if (curLoginType == LoginType.EMAIL) {
                            userBean.setEmail(mEtAccount.getText().toString().trim());
                            userBean.setMobile(null);
                            userBean.setUserName(null);
                        } else if (curLoginType == LoginType.PHONE) {
                            userBean.setMobile(curPhoneAreaCode + mEtAccount.getText().toString().trim());
                            userBean.setEmail(null);
                            userBean.setUserName(null);
                        } else if (curLoginType == LoginType.USERNAME) {
                            userBean.setUserName(mEtAccount.getText().toString().trim());
                            userBean.setEmail(null);
                            userBean.setMobile(null);
                        }


                    }

                    // Saves the kind so that later launches preselect this tab and prefill the
                    // form.
                    SharedPrefUtil.putString(mAppContext, SharedPreKey.LOGIN_TYPE, curLoginType.name());


                    // The record must be saved before the business lookup, which runs with the new
                    // tokens in place.
                    UserDao.getInStance().createOrUpdate(userBean);


                    //获取用户的业务
                    doGetBusinessList();

                }


            }

            @Override
            protected void onErrorReturn(int err_code, LoginRetBean loginRetBean) {
                super.onErrorReturn(err_code, loginRetBean);
            }

            @Override
            protected void onFinish() {
                super.onFinish();

                // Restores the login button with its normal label whether the request succeeded or
                // failed.
                ProgressUtil.disableProgress(mBtnLogin, mIv1, getResources().getString(R.string.login_activity_9));
            }
        });


    }

    /**
     * Fetches the organisations linked to the logged-in user in the app language, then decides the
     * next step in checkIsHasSomeBusiness.
     */
    private void doGetBusinessList() {
        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }

        // The list field is updated only on a non-null response. Otherwise the previous value is
        // checked.
        userService.getUserOrgList(AppUtil.getLan(mPActivity), true).subscribe(new CommonSubscriber<UserOrgListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(UserOrgListRetBean userOrgListRetBean) {
                if (userOrgListRetBean != null) {
                    userOrgListBeans = userOrgListRetBean.getCommon();
                }
                checkIsHasSomeBusiness();
            }

            @Override
            protected void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * No businesses shows a toast and leaves the user on this screen. Exactly one business with a
     * valid id stores its time zone (when valid) and logs straight in to it. Several businesses,
     * or one without a valid id, open the chooser.
     */
    private void checkIsHasSomeBusiness() {

        if (userOrgListBeans == null || userOrgListBeans.isEmpty()) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.login_activity_19));
        } else {
            if (userOrgListBeans.size() == 1 && userOrgListBeans.get(0) != null && userOrgListBeans.get(0).getOrg() != null && StringUtil.isStringValueValid(userOrgListBeans.get(0).getOrg().getId())) {

                if (StringUtil.isStringValueValid(userOrgListBeans.get(0).getOrg().getTimezone())) {

                    SharedPrefUtil.putString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, userOrgListBeans.get(0).getOrg().getTimezone());
                }


                userOrgBean = userOrgListBeans.get(0).getOrg();
                toLoginOrg(userOrgBean.getId());
            } else {
                // Hands the chooser the raw credentials, area code and kind so that it can perform
                // the business login itself.
                ChooseBusinessUser2LoginActivity.startFrom(mPActivity, mEtAccount.getText().toString().trim(), mEtPwd.getText().toString(), curPhoneAreaCode, curLoginType);
            }
        }
    }

    /**
     * Second login call, scoped to one business. An empty or null id returns with no request and
     * no progress shown.
     */
    private void toLoginOrg(String orgId) {

        if (orgId == null || orgId.equals("")) {
            return;
        }

        ProgressUtil.enableProgress(mBtnLogin, mIv1);

        if (loginService == null) {
            loginService = new LoginServiceImpl(mPActivity);
        }

        String account = mEtAccount.getText().toString().trim();

        String pwd = mEtPwd.getText().toString();

        String encodePwd = EncryptUtils.getSHA256Digest(pwd);

        // login type sent to the server: 1 phone, 2 email, 3 user name
        int type = 2;

        if (curLoginType == LoginType.PHONE) {
            // Same account building as toLogin: phone numbers get the area code prefix and type 1.
            account = curPhoneAreaCode + account;
            type = 1;

        } else if (curLoginType == LoginType.EMAIL) {
            type = 2;
        } else if (curLoginType == LoginType.USERNAME) {
            type = 3;
        }


        // Business-specific values are cleared before the request, so a failed attempt leaves no
        // values from an earlier business.
        SharedPrefUtil.putString(mAppContext, SharedPreKey.ORG_ID, "");
        SharedPrefUtil.putString(mAppContext, SharedPreKey.AREA_ID, "");
        PermissionHelper.getInstance().insert2ViewPermissionList("");


        // Success handling mirrors toLogin, then records the chosen business before loading
        // permissions.
        loginService.loginOrg(account, encodePwd, pwd, orgId, type, false).subscribe(new CommonSubscriber<LoginRetBean>(mPActivity) {

            @Override
            protected void onRightReturn(LoginRetBean loginRetBean) {
                if (loginRetBean != null && loginRetBean.getToken_type() != null && loginRetBean.getAccess_token() != null) {


                    //数据入库
                    UserBean userBean = UserDao.getInStance().getUserBean();


                    if (userBean == null) {

                        if (curLoginType == LoginType.EMAIL) {
                            userBean = new UserBean(mEtAccount.getText().toString().trim(), mEtPwd.getText().toString(), loginRetBean.getToken_type(), loginRetBean.getAccess_token(), loginRetBean.getRefresh_token(), null, mEtAccount.getText().toString().trim(), null, null, DateTimeUtil.getCurrentDate());
                        } else if (curLoginType == LoginType.PHONE) {
                            userBean = new UserBean(mEtAccount.getText().toString().trim(), mEtPwd.getText().toString(), loginRetBean.getToken_type(), loginRetBean.getAccess_token(), loginRetBean.getRefresh_token(), curPhoneAreaCode + mEtAccount.getText().toString().trim(), null, null, null, DateTimeUtil.getCurrentDate());
                        } else if (curLoginType == LoginType.USERNAME) {
                            userBean = new UserBean(mEtAccount.getText().toString().trim(), mEtPwd.getText().toString(), loginRetBean.getToken_type(), loginRetBean.getAccess_token(), loginRetBean.getRefresh_token(), null, null, null, mEtAccount.getText().toString().trim(), DateTimeUtil.getCurrentDate());
                        } else {
                            userBean = new UserBean(mEtAccount.getText().toString().trim(), mEtPwd.getText().toString(), loginRetBean.getToken_type(), loginRetBean.getAccess_token(), loginRetBean.getRefresh_token(), null, null, null, null, DateTimeUtil.getCurrentDate());
                        }


                    } else {
                        userBean.setAccount(mEtAccount.getText().toString().trim());
                        userBean.setPassword(mEtPwd.getText().toString());
                        userBean.setTokenType(loginRetBean.getToken_type());
                        userBean.setAccessToken(loginRetBean.getAccess_token());
                        userBean.setRefreshToken(loginRetBean.getRefresh_token());
                        userBean.setLastLoginDate(DateTimeUtil.getCurrentDate());

                        if (curLoginType == LoginType.EMAIL) {
                            userBean.setEmail(mEtAccount.getText().toString().trim());
                            userBean.setMobile(null);
                            userBean.setUserName(null);
                        } else if (curLoginType == LoginType.PHONE) {
                            userBean.setMobile(curPhoneAreaCode + mEtAccount.getText().toString().trim());
                            userBean.setEmail(null);
                            userBean.setUserName(null);
                        } else if (curLoginType == LoginType.USERNAME) {
                            userBean.setUserName(mEtAccount.getText().toString().trim());
                            userBean.setEmail(null);
                            userBean.setMobile(null);
                        }
                    }


                    UserDao.getInStance().createOrUpdate(userBean);


                    // Stored only after the user record is saved and tokens are present.
                    SharedPrefUtil.putString(mAppContext, SharedPreKey.ORG_ID, orgId);

                    // Business type and area id come from userOrgBean, which is set only on the
                    // single-business path in checkIsHasSomeBusiness.
                    if (userOrgBean != null) {
                        PermissionHelper.getInstance().insert2ViewPermissionList(userOrgBean.getBusinessType());
                        SharedPrefUtil.putString(mAppContext, SharedPreKey.AREA_ID, userOrgBean.getAreaId());
                    }

                    // PUSH_SN is reset to empty on each business login.
                    SharedPrefUtil.putString(mAppContext, SharedPreKey.PUSH_SN, "");


                    // Last request before the main screen.
                    doGetUserPermissionList();
                }


            }

            @Override
            protected void onErrorReturn(int err_code, LoginRetBean loginRetBean) {
                super.onErrorReturn(err_code, loginRetBean);
            }

            @Override
            protected void onFinish() {
                super.onFinish();

                // The button label is restored even when the permission request is still running.
                ProgressUtil.disableProgress(mBtnLogin, mIv1, getResources().getString(R.string.login_activity_9));
            }
        });
    }

    /**
     * Loads the user's function codes and data scopes into PermissionHelper, then moves to the
     * main screen.
     */
    private void doGetUserPermissionList() {

        if (loginService == null) {
            loginService = new LoginServiceImpl(mPActivity);
        }

        // UID is reset to empty before the request.
        SharedPrefUtil.putString(mAppContext, SharedPreKey.UID, "");


        loginService.getUserPermissionList(AppUtil.getLan(mPActivity), true).subscribe(new CommonSubscriber<UserPermissionListRetBean>(mPActivity, false) {

            @Override
            protected void onRightReturn(UserPermissionListRetBean userPermissionListRetBean) {
                // Both lists are stored only for a non-null response.
                if (userPermissionListRetBean != null && PermissionHelper.getInstance() != null) {
                    PermissionHelper.getInstance().insert2PermissionList(userPermissionListRetBean.getCodeList());
                    PermissionHelper.getInstance().insert2DataPermissionList(userPermissionListRetBean.getDataScopeList());
                }
            }


            @Override
            protected void onFinish() {
                super.onFinish();

                // toMain runs from onFinish instead of onRightReturn, so the main screen opens
                // even when no permission list was stored.
                toMain();
            }
        });


    }


    /**
     * Clears every activity held by the stack manager, starts the main screen, then finishes this
     * one.
     */
    private void toMain() {
        ActivityManager.getStackManager().popAllActivitys();
        MainActivity.startFrom(mPActivity);
        finish();
    }


    /**
     * Only successful results are handled, and the only request code acted on is the area-code
     * picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                // result of the phone area code picker
                case RequestCode.REQUEST_CODE_MODIFY_PHONE_AREA_CODE:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            // The display name is read but its value is not used.
                            bundle.getString("displayName", "");
                            String code = bundle.getString("code", "");

                            // An empty code keeps the current area code and label.
                            if (code != null && !code.equals("")) {
                                curPhoneAreaCode = code;
                                tvPhone.setText("+" + StringUtil.formatStr(curPhoneAreaCode, "86"));
                            }

                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Back arrow closes the screen through AppUtil.
     */
    @OnClick(R.id.ivBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }


    /**
     * Logs an analytics event, then opens registration.
     */
    @OnClick(R.id.tvRegister)
    void onRegister() {

        TCAgent.onEvent(mAppContext, "A01-登录", "A02-点击注册按钮进入注册第一步邮箱注册");

        RegisterActivity.startFrom(mPActivity);
    }


    /**
     * Logs an analytics event, then opens password recovery.
     */
    @OnClick(R.id.tvLoginProblem)
    void onLoginProblem() {
        TCAgent.onEvent(mAppContext, "A01-登录", "A07-忘记密码第一步邮箱确认");
        ForgetPasswordActivity.startFrom(mPActivity);
    }

    /**
     * Opens the area-code picker with the current code preselected. Its answer comes back in
     * onActivityResult.
     */
    @OnClick(R.id.tvPhone)
    public void onPhone() {
        SingleCheckedListActivity.startFromPhoneCode(mPActivity, getResources().getString(R.string.login_activity_12), curPhoneAreaCode);
    }


    /**
     * Opens the language list in its login-screen variant.
     */
    @OnClick(R.id.tvLanguage)
    public void onLanguage() {
        SupportedLanguageListActivity.startFromLogin(mPActivity);
    }


}
