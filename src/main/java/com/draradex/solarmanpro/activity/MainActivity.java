/*
 * Hosts the main screen as a tab host with four fragment tabs, and keeps the message tab's red
 * badge matched to the server's alert count. onCreate builds the tabs through initView, then
 * fetches the message list and sends the user's language and push details to the server. Every tab
 * switch calls the new fragment's onUpdate, logs an analytics event for some tabs, and fetches the
 * message list again, so the badge is refreshed on each switch. Badge views are collected in
 * redViewMaps while the tabs are built, so counts can only be shown once the tabs exist.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.constant.MainPageType;
import com.draradex.solarmanpro.constant.MessageType;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.fragment.ApplicationFragment;
import com.draradex.solarmanpro.fragment.BusinessFragment;
import com.draradex.solarmanpro.fragment.ManagementFragment;
import com.draradex.solarmanpro.fragment.MessageFragment;
import com.draradex.solarmanpro.fragment.MineFragment;
import com.draradex.solarmanpro.jpush.JpushUtil;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.UserPushInfoReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.MessageListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.MessageServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.tendcloud.tenddata.TCAgent;
import com.yingzhen.tab.FragmentTabHost;
import com.yingzhen.tab.TabView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path in the "main" group, so the screen can be opened by
 * route as well as through startFrom.
 */
@Route(path = "/com/draradex/solarmanpro/activity/MainActivity", group = "main")
public class MainActivity extends AbstractActivity {
    @BindView(R.id.fragment_tabhost)
    FragmentTabHost fragmentTabHost;

    private MessageServiceImpl messageService;
    private UserServiceImpl userService;
    /**
     * Badge text views keyed by MainPageType.getType(). Only createTabView fills this map, and
     * only for types whose isShowNum is true. The map stays null until the first such tab is
     * built.
     */
    private Map<String, SubTextView> redViewMaps;

    /**
     * Starts this screen with an empty Bundle through AppUtil.startActivity_.
     */
    public static void startFrom(Activity activity) {
        Bundle bundle = new Bundle();
        AppUtil.startActivity_(activity, MainActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null savedInstanceState means the system is recreating the activity. In that case
        // every activity on the managed stack is popped, and the start-up page is launched;
        // CLEAR_TASK combined with NEW_TASK wipes the old task's back stack.
        if (savedInstanceState != null && mPActivity != null) {
            //app 被系统清理后回到后台，重启后，就跳到初始页
            ActivityManager.getStackManager().popAllActivitys();
            Intent intent = new Intent(mPActivity, StartUpPageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mPActivity.startActivity(intent);
        }
        // Android 6.0 及以上清除系统 UI 标志
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        setContentView(R.layout.main_activity);
        // Binds the @BindView fields, so fragmentTabHost can be used only after this line, which
        // initView depends on.
        ButterKnife.bind(this);
        // Registers this activity on the shared stack that the restore branch above empties.
        ActivityManager.getStackManager().pushActivity(this);
        initView();

        // Both requests start after initView, so the badge map already holds the message tab's
        // view, if that type shows a number, when the count arrives.
        doGetMessageList();
        postUserPushInfo2Server();
    }

    private void initView() {
        messageService = new MessageServiceImpl(mPActivity);
        userService = new UserServiceImpl(mPActivity);
        // setup must come before addFragment, so the host has the fragment manager that will hold
        // each tab's fragment.
        fragmentTabHost.setup(getApplicationContext(), getSupportFragmentManager());
        List<MainPageType> mainPageTypeList = new ArrayList<>();
        mainPageTypeList.add(MainPageType.BUSINESS);
        mainPageTypeList.add(MainPageType.APPLICATION);
        mainPageTypeList.add(MainPageType.MESSAGE);
        mainPageTypeList.add(MainPageType.MINE);
        if (!mainPageTypeList.isEmpty()) {
            // The list index becomes each tab's id and position, and only index 0 is created
            // selected. For example, BUSINESS is 0 and starts selected, while MINE is 3.
            for (int i = 0; i < mainPageTypeList.size(); i++) {
                MainPageType t = mainPageTypeList.get(i);
                if (t == MainPageType.BUSINESS) {
                    fragmentTabHost.addFragment(i, BusinessFragment.class, createTabView(t, i == 0), true, null);
                } else if (t == MainPageType.APPLICATION) {
                    fragmentTabHost.addFragment(i, ApplicationFragment.class, createTabView(t, i == 0), true, null);
                } else if (t == MainPageType.MANAGEMENT) {
                    fragmentTabHost.addFragment(i, ManagementFragment.class, createTabView(t, i == 0), true, null);
                } else if (t == MainPageType.MESSAGE) {
                    fragmentTabHost.addFragment(i, MessageFragment.class, createTabView(t, i == 0), true, null);
                } else if (t == MainPageType.MINE) {
                    fragmentTabHost.addFragment(i, MineFragment.class, createTabView(t, i == 0), true, null);
                }
            }
        }
        // Double taps on a tab are received but trigger nothing.
        fragmentTabHost.setOnTabDoubleClickedListener(new FragmentTabHost.OnTabDoubleClickedListener() {

            @Override
            public void onTabDoubleClicked(int position) {

            }
        });

        fragmentTabHost.setOnTabChangedListener(new FragmentTabHost.OnTabChangedListener() {
            @Override
            public void onTabChanged(int index, int tabId) {
                // The fragment is looked up by the tag String.valueOf(tabId). A null result, or a
                // fragment not derived from AbstractFragment, skips onUpdate and the event
                // logging.
                Fragment fragment = fragManager.findFragmentByTag(String.valueOf(tabId));
                if (fragment != null && fragment instanceof AbstractFragment) {
                    AbstractFragment f = (AbstractFragment) fragment;
                    f.onUpdate();
                    // Analytics events go out only for the application, message and mine tabs; the
                    // business tab logs none.
                    if (f instanceof ApplicationFragment) {
                        TCAgent.onEvent(mAppContext, "A11-运维-首页", "A16-点击应用");
                    } else if (f instanceof MessageFragment) {
                        TCAgent.onEvent(mAppContext, "A11-运维-首页", "A17-点击消息");
                    } else if (f instanceof MineFragment) {
                        TCAgent.onEvent(mAppContext, "A11-运维-首页", "A18-点击我的");
                    }
                }
                // Runs on every switch, whatever the fragment lookup found, so the message count
                // is fetched again each time.
                doGetMessageList();
            }
        });
    }

    /**
     * 创建Tab条目组件
     */
    private TabView createTabView(MainPageType type, boolean isSelected) {
        // Builds one tab: the icon and title come from the MainPageType, and isSelected marks the
        // tab shown first.
        TabView tabView = (TabView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_view_layout,
                null, false);
        ImageView titleImg = (ImageView) tabView.findViewById(com.draradex.protocol.R.id.iv);
        titleImg.setImageResource(type.getDrawableRes());
        SubTextView titleTv = (SubTextView) tabView.findViewById(R.id.tv);
        titleTv.setText(getResources().getString(type.getTypeValueRes()));
        tabView.setSelected(isSelected);
        SubTextView tvRed = (SubTextView) tabView.findViewById(R.id.tvRed);
        // Only types that show a number keep their tvRed view here. For the other types the view
        // stays in the layout, but setRedViewNum can never reach it.
        if (type.isShowNum()) {
            if (redViewMaps == null) {
                redViewMaps = new HashMap<>();
            }
            redViewMaps.put(type.getType(), tvRed);
        }
        return tabView;
    }

    /**
     * Updates the badge for a type key. A null key, a missing map or an unregistered type does
     * nothing. A num of zero or less hides the badge, and counts over 99 are capped: 5 shows "5",
     * 150 shows "99+", and -1 hides the badge.
     */
    public void setRedViewNum(String type, int num) {
        if (type != null && redViewMaps != null && redViewMaps.containsKey(type)) {
            SubTextView redView = redViewMaps.get(type);
            if (redView != null) {
                if (num <= 0) {
                    redView.setVisibility(View.GONE);
                } else {
                    redView.setVisibility(View.VISIBLE);
                    redView.setText(num > 99 ? "99+" : String.valueOf(num));
                }
            }
        }
    }

    /**
     * Fetches the message list in the app language and puts on the message badge the sum of msgNum
     * over the entries whose msgType equals the ALERT key. For example, alert entries of 3 and 4
     * plus a non-alert entry of 10 give 7.
     */
    private void doGetMessageList() {
        // This guard lets the method run even before initView has created the service.
        if (messageService == null) {
            messageService = new MessageServiceImpl(mPActivity);
        }
        messageService.getMessageList(AppUtil.getLan(mPActivity), false)
                .subscribe(new CommonSubscriber<MessageListRetBean>(mPActivity, false) {

                    @Override
                    protected void onRightReturn(MessageListRetBean retBean) {
                        int count = 0;
                        // A null or empty result still reaches setMessageNum with 0, which hides
                        // the badge.
                        if (retBean != null && retBean.getCommon() != null && !retBean.getCommon().isEmpty()) {
                            for (MessageListRetBean.CommonBean bean : retBean.getCommon()) {
                                if (bean != null && MessageType.ALERT.getKey().equals(bean.getMsgType())) {
                                    count += bean.getMsgNum();
                                }
                            }
                        }
                        setMessageNum(count);
                    }

                    @Override
                    protected void onErrorReturn(int code, MessageListRetBean retBean) {
                        super.onErrorReturn(code, retBean);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }

    private void setMessageNum(int num) {
        setRedViewNum(MainPageType.MESSAGE.getType(), num);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Starts the language request and then the push-info request. Each is subscribed on its own,
     * so their responses can arrive in either order.
     */
    private void postUserPushInfo2Server() {
        modifyUserLanguage();
        modifyPushInfo();
    }

    private void modifyPushInfo() {
        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        // The push serial is saved under PUSH_SN before the request goes out, so the stored value
        // changes even if the server call fails.
        String pushSn = AppUtil.getPushSn(mAppContext);
        SharedPrefUtil.putString(mAppContext, SharedPreKey.PUSH_SN, pushSn);
        UserPushInfoReqBean requestBean = new UserPushInfoReqBean(pushSn, "YOUR_JPUSH_APP_KEY");
        userService.modifyUserPushInfo(requestBean, false).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity, false) {

            @Override
            protected void onRightReturn(BaseRetBean retBean) {
            }

            @Override
            protected void onErrorReturn(int code, BaseRetBean retBean) {
                super.onErrorReturn(code, retBean);
            }
        });
        // The JPush alias and tags are set right after subscribing, without waiting for the
        // server's answer.
        JpushUtil.setMyAliasAndTags(mAppContext, pushSn);
    }

    private void modifyUserLanguage() {
        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        // Sends the current app language to the server. A success needs no further handling, and
        // errors go to CommonSubscriber's default handling.
        userService.modifyUserLanguage(AppUtil.getLan(mPActivity), false).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity, false) {

            @Override
            protected void onRightReturn(BaseRetBean retBean) {
            }

            @Override
            protected void onErrorReturn(int code, BaseRetBean retBean) {
                super.onErrorReturn(code, retBean);
            }
        });
    }

}
