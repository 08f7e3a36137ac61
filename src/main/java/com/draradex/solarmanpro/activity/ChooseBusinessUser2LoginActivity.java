/*
 * Shows the user's business organizations as a swipeable pager of round logos and logs in to the
 * one selected. onCreate reads the credentials packed by startFrom, then initView registers a page
 * listener and requests the organization list; updateView builds the pager and wires the debounced
 * login stream. The fields userOrgBean, nameList and currentIndex are set whenever a page is
 * selected and read by updateUI, enableLoginBtn, updateIndicationUI and toLoginOrg. After a
 * successful login the user and organization are saved to the database and shared preferences,
 * permissions are requested, and the permission request's onFinish opens the main screen.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.adapter.CardTransformer;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.help.BusinessHelper;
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
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.ProgressUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.CustomViewPager;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.trello.rxlifecycle.android.ActivityEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class ChooseBusinessUser2LoginActivity extends AbstractActivity {
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.customViewPager)
    CustomViewPager customViewPager;
    @BindView(R.id.lyOrg)
    LinearLayout lyOrg;
    @BindView(R.id.tvBusiness)
    SubTextView tvBusiness;
    @BindView(R.id.tvType)
    SubTextView tvType;
    @BindView(R.id.lyIndication)
    LinearLayout lyIndication;

    @BindView(R.id.iv_1)
    ImageView mIv1;
    @BindView(R.id.btnLogin)
    SubButton btnLogin;

    /**
     * One view per page, indexed by pager position; allocated in updateView with the list size,
     * filled in instantiateItem and read back in destroyItem to remove the view.
     */
    private CircleImageView[] imageViews;

    /**
     * Index of the selected page; onPageSelected updates it only for positions inside the list,
     * and toPrevious and toNext use it as their bounds check.
     */
    private int currentIndex = 0; // 初始为0
    private String userName;
    private String password;
    /**
     * Used when the extras lack an area code; for PHONE logins it is prefixed to userName to form
     * the login name and the stored mobile value.
     */
    private String curPhoneAreaCode = "86";
    private LoginActivity.LoginType curLoginType;
    /**
     * userOrgBean and nameList are always taken from the same list entry, so labels, button state
     * and login refer to one organization.
     */
    private UserOrgListRetBean.CommonBean.OrgBean userOrgBean; // 当前业务
    private List<UserOrgListRetBean.CommonBean.NameListBean> nameList;
    private List<UserOrgListRetBean.CommonBean> userOrgListBeans;

    private UserServiceImpl userService;
    private LoginServiceImpl loginService;
    /**
     * Login clicks are emitted here; the subscription made in updateView debounces them, so only
     * the last click of a burst reaches toLoginOrg. Clicks before that subscription exists have no
     * subscriber and are dropped.
     */
    private PublishSubject<Object> loginAction = PublishSubject.create();

    /**
     * Packs the four values under the same keys onCreate reads back; loginType travels as a
     * Serializable.
     */
    public static void startFrom(
            Activity activity,
            String userName,
            String password,
            String phoneAreaCode,
            LoginActivity.LoginType loginType) {

        Bundle bundle = new Bundle();
        bundle.putString("userName", userName);
        bundle.putString("password", password);
        bundle.putString("phoneAreaCode", phoneAreaCode);
        bundle.putSerializable("loginType", loginType);
        AppUtil.startActivity_(activity, ChooseBusinessUser2LoginActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in the stack manager so that popAllActivitys in toMain clears this screen
        // along with the earlier ones.
        ActivityManager.getStackManager().pushActivity(this);
        setContentView(R.layout.choose_business_user_2_login_activity);
        ButterKnife.bind(this);

        // Without extras, userName and password stay null, which keeps the login button disabled
        // in enableLoginBtn.
        Bundle intentBundle = getIntent().getExtras();
        if (intentBundle != null) {
            userName = intentBundle.getString("userName", "");
            password = intentBundle.getString("password", "");
            curPhoneAreaCode = intentBundle.getString("phoneAreaCode", "86");
            // May be null; toLoginOrg then falls back to user name type 2 and the saved user gets
            // no login identifier field.
            curLoginType = (LoginActivity.LoginType) intentBundle.getSerializable("loginType");
        }

        initView();
    }

    private void initView() {
        currentIndex = 0;
        loginService = new LoginServiceImpl(mPActivity);
        userService = new UserServiceImpl(mPActivity);

        lyIndication.setVisibility(View.GONE);

        // 加载动画
        Animatable drawable1 = (Animatable) mIv1.getDrawable();
        if (!drawable1.isRunning()) {
            drawable1.start();
        }

        customViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // A position outside the list changes nothing; a null entry still moves
                // currentIndex but keeps the previous organization and names.
                if (userOrgListBeans != null && userOrgListBeans.size() > position) {
                    if (userOrgListBeans.get(position) != null) {
                        userOrgBean = userOrgListBeans.get(position).getOrg();
                        nameList = userOrgListBeans.get(position).getNameList();
                    }
                    currentIndex = position;
                }
                // Labels, button and indicator are refreshed in this order; the indicator reads
                // the currentIndex just set.
                updateUI();
                enableLoginBtn();
                updateIndicationUI();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        doGetBusinessList();
    }

    private void doGetBusinessList() {
        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        // A null body still reaches updateView, which then builds no pager but still subscribes
        // the login stream.
        userService.getUserOrgList(AppUtil.getLan(mPActivity), true)
                .subscribe(new CommonSubscriber<UserOrgListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(UserOrgListRetBean userOrgListRetBean) {
                        if (userOrgListRetBean != null) {
                            userOrgListBeans = userOrgListRetBean.getCommon();
                        }
                        updateView();
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }

    private void updateView() {
        if (userOrgListBeans != null && !userOrgListBeans.isEmpty()) { // 有业务列表条目

            imageViews = new CircleImageView[userOrgListBeans.size()];

            customViewPager.setPageTransformer(true, new CardTransformer());
            customViewPager.setPageMargin(MeasureUtil.dip2px(mAppContext, 10));
            // Keeps every page alive for small lists and caps at three: 2 organizations give a
            // limit of 2, 5 give 3.
            customViewPager.setOffscreenPageLimit(userOrgListBeans.size() <= 3 ? userOrgListBeans.size() : 3);

            customViewPager.setAdapter(new PagerAdapter() {
                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    // Each page starts with the default logo; Glide replaces it only when the
                    // organization has a non-empty logo URL, falling back to the default on error.
                    CircleImageView circleImageView = new CircleImageView(mPActivity);

                    circleImageView.setBorderColor(ContextCompat.getColor(mAppContext, R.color.image_border_gray));
                    circleImageView.setBorderWidth(MeasureUtil.dip2px(mAppContext, 3));
                    circleImageView.setImageResource(R.mipmap.ic_ord_logo_default);

                    if (userOrgListBeans.size() > position &&
                            userOrgListBeans.get(position) != null &&
                            userOrgListBeans.get(position).getOrg() != null) {

                        UserOrgListRetBean.CommonBean.OrgBean orgBean = userOrgListBeans.get(position)
                                .getOrg();
                        if (orgBean.getLogo() != null && !orgBean.getLogo().equals("")) {

                            Glide.with(mAppContext)
                                    .load(orgBean.getLogo())
                                    .placeholder(R.mipmap.ic_ord_logo_default)
                                    .error(R.mipmap.ic_ord_logo_default)
                                    .into(circleImageView);

                        } else {
                            circleImageView.setImageResource(R.mipmap.ic_ord_logo_default);
                        }
                    }

                    circleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    container.addView(circleImageView, ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    // Stored so destroyItem can remove the view by position rather than by the
                    // object argument.
                    imageViews[position] = circleImageView;
                    return circleImageView;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    container.removeView(imageViews[position]);
                }

                @Override
                public int getCount() {
                    return userOrgListBeans == null ? 0 : userOrgListBeans.size();
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    // instantiateItem returns the view itself, so identity comparison is enough.
                    return view == object;
                }
            });
            // The first page's state is set directly below instead of relying on onPageSelected,
            // which a fresh adapter at item 0 need not fire.
            customViewPager.setCurrentItem(0);

            if (userOrgListBeans.get(0) != null) {
                userOrgBean = userOrgListBeans.get(0).getOrg();
                nameList = userOrgListBeans.get(0).getNameList();
            }
            updateUI();
            enableLoginBtn();
            updateIndicationUI();
        }

        // Subscribed here after the list request returns; it stops at activity destroy and
        // switches to the main thread before calling toLoginOrg.
        loginAction.debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Object>() {
            @Override
            public void call(Object value) {
                toLoginOrg();
            }
        });
    }

    private void updateUI() {
        if (userOrgBean != null) {
            // The organization's own name is shown first, then replaced by the first nameList
            // entry whose language equals the app language, if any.
            tvBusiness.setText(StringUtil.formatStr(userOrgBean.getName()));
            tvType.setText(BusinessHelper.parseBusinessTypeStr(mPActivity,
                    userOrgBean.getType()));
        }

        String curDefLan = AppUtil.getLan(mPActivity);
        if (nameList != null && !nameList.isEmpty()) {
            for (UserOrgListRetBean.CommonBean.NameListBean nameListBean : nameList) {
                if (nameListBean != null && nameListBean.getLanguage() != null &&
                        nameListBean.getLanguage().equals(curDefLan)) {
                    tvBusiness.setText(StringUtil.formatStr(nameListBean.getName()));
                    return;
                }
            }
        }
    }

    private void enableLoginBtn() {
        // Enabled only with a non-empty user name, a password of at least six characters and a
        // selected organization with a valid id; a five-character password such as "abcde" keeps
        // it disabled.
        if (userName == null ||
                userName.equals("") ||
                password == null ||
                password.length() < 6 ||
                userOrgBean == null ||
                !StringUtil.isStringValueValid(userOrgBean.getId())) {

            btnLogin.setEnabled(false);
        } else {
            btnLogin.setEnabled(true);
        }
    }

    private void updateIndicationUI() {

        // An empty or missing list hides the bar and leaves its old children in place.
        if (userOrgListBeans == null || userOrgListBeans.size() < 1) {
            lyIndication.setVisibility(View.GONE);
            return;
        }

        lyIndication.setVisibility(View.VISIBLE);
        lyIndication.removeAllViews();
        // The bar spans a third of the screen split evenly by integer division: 1080 px wide with
        // 4 organizations gives 1080 / 3 / 4 = 90 px per segment.
        int widthIndication = MeasureUtil.getScreenWidth(mPActivity) / 3 / userOrgListBeans.size();
        int heightIndication = MeasureUtil.dip2px(mPActivity, 3);

        LinearLayout.LayoutParams lp;
        lp = new LinearLayout.LayoutParams(widthIndication, heightIndication);
        lp.leftMargin = MeasureUtil.dip2px(mPActivity, 0);
        lp.rightMargin = MeasureUtil.dip2px(mPActivity, 0);

        for (int k = 0; k < userOrgListBeans.size(); k++) {
            View view = new View(mPActivity);
            // The selected segment gets the title-colored shape; unselected first and last
            // segments get their own end shapes, the rest the plain one.
            if (k == currentIndex) {
                view.setBackgroundResource(R.drawable.shape_indication_bg_title_color_corner);
            } else {
                if (k == 0) {
                    view.setBackgroundResource(R.drawable.shape_indication_bg_window_bg_color_corner_left);
                } else if (k == userOrgListBeans.size() - 1) {
                    view.setBackgroundResource(R.drawable.shape_indication_bg_window_bg_color_corner_right);
                } else {
                    view.setBackgroundResource(R.drawable.shape_indication_bg_window_bg_color);
                }
            }
            lyIndication.addView(view, lp);
        }
    }

    private void toLoginOrg() {

        // Guards against the debounced click firing before an organization with a valid id is
        // selected.
        if (userOrgBean == null || !StringUtil.isStringValueValid(userOrgBean.getId())) {
            return;
        }

        // Saved before the request, so the timezone stays stored even when the login later fails.
        if (StringUtil.isStringValueValid(userOrgBean.getTimezone())) {
            SharedPrefUtil.putString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE,
                    userOrgBean.getTimezone());
        }

        String userLoginName = this.userName;
        int userNameType;
        // Maps the login type to the server's user name type: PHONE 1 with the area code prefixed,
        // EMAIL 2, USERNAME 3, anything else including null 2.
        if (curLoginType == LoginActivity.LoginType.PHONE) {
            userNameType = 1;
            userLoginName = curPhoneAreaCode + userName;
        } else if (curLoginType == LoginActivity.LoginType.EMAIL) {
            userNameType = 2;
        } else if (curLoginType == LoginActivity.LoginType.USERNAME) {
            userNameType = 3;
        } else {
            userNameType = 2; //默认email
        }

        String userOrgId = userOrgBean.getId();
        // Captured so that a page change while the request runs does not alter which
        // organization's data is stored on success.
        final UserOrgListRetBean.CommonBean.OrgBean loginOrgBean = userOrgBean;
        // Both the digest and the raw password are sent; a null digest ends the attempt before any
        // state is cleared.
        String sha256Password = EncryptUtils.getSHA256Digest(password);
        if (userLoginName == null || sha256Password == null || userOrgId == null) {
            return;
        }

        if (loginService == null) {
            loginService = new LoginServiceImpl(mPActivity);
        }

        // 先清空组织id
        SharedPrefUtil.putString(mAppContext, SharedPreKey.ORG_ID, "");
        PermissionHelper.getInstance().insert2ViewPermissionList("");

        // Progress is cleared in onErrorReturn on failure, or in the permission request's onFinish
        // after success.
        ProgressUtil.enableProgress(btnLogin, mIv1);

        loginService.loginOrg(userLoginName,
                sha256Password,
                password,
                userOrgId,
                userNameType,
                true)
                .subscribe(new CommonSubscriber<LoginRetBean>(ChooseBusinessUser2LoginActivity.this) {
                    @Override
                    protected void onRightReturn(LoginRetBean loginRetBean) {
                        // Success needs both token type and access token; otherwise nothing is
                        // stored and no permission request follows.
                        if (loginRetBean != null &&
                                loginRetBean.getToken_type() != null &&
                                loginRetBean.getAccess_token() != null) {

                            UserBean userBean = UserDao.getInStance().getUserBean();

                            // On first login a new record is built and the identifier goes into a
                            // constructor argument that depends on the login type; phone logins
                            // store area code plus number.
                            if (userBean == null) { // 首次登录

                                if (curLoginType == LoginActivity.LoginType.EMAIL) {

                                    userBean = new UserBean(userName, password,
                                            loginRetBean.getToken_type(),
                                            loginRetBean.getAccess_token(),
                                            loginRetBean.getRefresh_token(),
                                            null,
                                            userName,
                                            null,
                                            null,
                                            DateTimeUtil.getCurrentDate());

                                } else if (curLoginType == LoginActivity.LoginType.PHONE) {

                                    userBean = new UserBean(userName, password,
                                            loginRetBean.getToken_type(),
                                            loginRetBean.getAccess_token(),
                                            loginRetBean.getRefresh_token(),
                                            curPhoneAreaCode + userName,
                                            null,
                                            null,
                                            null,
                                            DateTimeUtil.getCurrentDate());

                                } else if (curLoginType == LoginActivity.LoginType.USERNAME) {

                                    userBean = new UserBean(userName, password,
                                            loginRetBean.getToken_type(),
                                            loginRetBean.getAccess_token(),
                                            loginRetBean.getRefresh_token(),
                                            null,
                                            null,
                                            null,
                                            userName,
                                            DateTimeUtil.getCurrentDate());
                                } else {
                                    userBean = new UserBean(userName, password,
                                            loginRetBean.getToken_type(),
                                            loginRetBean.getAccess_token(),
                                            loginRetBean.getRefresh_token(),
                                            null,
                                            null,
                                            null,
                                            null,
                                            DateTimeUtil.getCurrentDate());
                                }
                            } else { // 非首次登录

                                // For an existing record, the identifier field matching the login
                                // type is set and the other two are cleared; a null login type
                                // leaves all three as they were.
                                userBean.setAccount(userName);
                                userBean.setPassword(password);
                                userBean.setTokenType(loginRetBean.getToken_type());
                                userBean.setAccessToken(loginRetBean.getAccess_token());
                                userBean.setRefreshToken(loginRetBean.getRefresh_token());
                                userBean.setLastLoginDate(DateTimeUtil.getCurrentDate());

                                if (curLoginType == LoginActivity.LoginType.EMAIL) {
                                    userBean.setEmail(userName);
                                    userBean.setMobile(null);
                                    userBean.setUserName(null);
                                } else if (curLoginType == LoginActivity.LoginType.PHONE) {
                                    userBean.setMobile(curPhoneAreaCode + userName);
                                    userBean.setEmail(null);
                                    userBean.setUserName(null);
                                } else if (curLoginType == LoginActivity.LoginType.USERNAME) {
                                    userBean.setUserName(userName);
                                    userBean.setEmail(null);
                                    userBean.setMobile(null);
                                }
                            }

                            // The user record is written before the org id, so both exist when the
                            // permission request runs.
                            UserDao.getInStance().createOrUpdate(userBean); // 同步登录用户信息，存储到数据库
                            SharedPrefUtil.putString(mAppContext, SharedPreKey.ORG_ID, userOrgId); //存储org id

                            // Always non-null here because toLoginOrg returned early without an
                            // organization.
                            if (loginOrgBean != null) {
                                PermissionHelper.getInstance().insert2ViewPermissionList(
                                        loginOrgBean.getBusinessType());

                                SharedPrefUtil.putString(mAppContext,
                                        SharedPreKey.AREA_ID,
                                        loginOrgBean.getAreaId());
                            }

                            SharedPrefUtil.putString(mAppContext, SharedPreKey.PUSH_SN, ""); //清空push sn

                            // Permissions are requested last; navigation to the main screen
                            // happens from that request's onFinish.
                            doGetUserPermissionList();
                        }
                    }

                    @Override
                    protected void onErrorReturn(int errorCode, LoginRetBean loginRetBean) {
                        super.onErrorReturn(errorCode, loginRetBean);
                        ProgressUtil.disableProgress(btnLogin, mIv1,
                                getResources().getString(
                                        R.string.choose_business_user_2_login_text3));
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }

    private void doGetUserPermissionList() {

        if (loginService == null) {
            loginService = new LoginServiceImpl(mPActivity);
        }

        // UID is emptied before permissions are fetched for the newly logged-in organization.
        SharedPrefUtil.putString(mAppContext, SharedPreKey.UID, "");

        loginService.getUserPermissionList(AppUtil.getLan(mPActivity), true)
                .subscribe(new CommonSubscriber<UserPermissionListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(UserPermissionListRetBean userPermissionListRetBean) {
                        if (userPermissionListRetBean != null) {

                            if (PermissionHelper.getInstance() != null) {
                                PermissionHelper.getInstance().insert2PermissionList(
                                        userPermissionListRetBean.getCodeList());
                            }
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Runs after the permission request ends, so the main screen opens whether
                        // or not the code list was stored.
                        ProgressUtil.disableProgress(btnLogin, mIv1,
                                getResources().getString(
                                        R.string.choose_business_user_2_login_text3));
                        toMain();
                    }
                });
    }

    private void toMain() {
        // Clears the activity stack before starting the main screen, then finishes this one.
        ActivityManager.getStackManager().popAllActivitys();
        MainActivity.startFrom(mPActivity);
        finish();
    }

    // 上一个页面
    @OnClick(2131296560)
    public void toPrevious() {
        // Moves back only when a previous page exists; onPageSelected then updates the selection
        // state.
        if (userOrgListBeans != null && userOrgListBeans.size() > currentIndex &&
                currentIndex > 0) {
            if (customViewPager != null) {
                customViewPager.setCurrentItem(currentIndex - 1);
            }
        }
    }

    // 下一个页面
    @OnClick(2131296879)
    public void toNext() {
        // Moves forward only when another page exists: with 3 organizations and currentIndex 2, 3
        // > 3 fails and nothing happens.
        if (userOrgListBeans != null && userOrgListBeans.size() > currentIndex + 1 &&
                currentIndex >= 0) {
            if (customViewPager != null) {
                customViewPager.setCurrentItem(currentIndex + 1);
            }
        }
    }

    @OnClick(R.id.btnLogin)
    public void onLogin() {
        if (loginAction != null) {
            // The emitted value is ignored; only the debounced timing matters.
            loginAction.onNext(null);
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // Delegates to the base class's back handling.
        onBackKey();
    }

}
