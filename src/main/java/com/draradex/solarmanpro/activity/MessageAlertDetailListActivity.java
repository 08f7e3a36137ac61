/*
 * Shows the paged history of one alert as a pull-to-refresh list, and marks that alert as read on
 * the server. The alert id and name arrive in the Bundle built by startFrom; an empty id stops
 * every load. The list runs oldest first: each page the server returns newest first is reversed. A
 * refresh replaces the list with page 1, and pulling down puts the next older page at the top,
 * with pageIndex as the cursor shared by these loads. Tapping a row opens the alert detail screen
 * in a resolved time zone, if the user holds the needed permission.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.adapter.MessageAlertDetailAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.constant.MessageType;
import com.draradex.solarmanpro.constant.NetConstant;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.event.ReadMessageEvent;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.ReadMessageReqBean;
import com.draradex.solarmanpro.okhttp.retBean.AlertMessageDetailListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.MessageServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class MessageAlertDetailListActivity extends AbstractActivity {
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.lvMessage)
    PullToRefreshListView lvMessage;
    @BindView(R.id.btnRefresh)
    SubImageButton btnRefresh;

    /**
     * Next page to request, starting at 1. It goes up by one after each response that carries
     * data, and only the pull-up refresh resets it to 1.
     */
    private int pageIndex = 1;
    private MessageAlertDetailAdapter mAdapter;
    private MessageServiceImpl messageService;

    private String alertId;
    private String alertName;

    /**
     * Both values go into the extras under the keys that onCreate reads back.
     */
    public static void startFrom(Activity activity, String alertId, String alertName) {
        Bundle bundle = new Bundle();
        bundle.putString("alertId", alertId);
        bundle.putString("alertName", alertName);
        AppUtil.startActivity_(activity, MessageAlertDetailListActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_alert_detail_list_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing keys read as empty strings, which doGet and doReadAlertMessage treat as no
            // alert.
            alertId = bundle.getString("alertId", "");
            alertName = bundle.getString("alertName", "");
        }
        initView();
    }

    private void initView() {
        // The title format string is filled with alertName and alertId through
        // StringUtil.formatStr, with a fallback string passed in for the name.
        tvTitle.setText(String.format(getResources().getString(R.string.message_alert_list_text3),
                StringUtil.formatStr(alertName, getResources().getString(R.string.message_alert_detail_list_text1)),
                StringUtil.formatStr(alertId)));
        messageService = new MessageServiceImpl(mPActivity);
        mAdapter = new MessageAlertDetailAdapter(mPActivity, new MessageAlertDetailAdapter.OnMessageAlertDetailItemClickListener() {
            @Override
            public void onItemClick(AlertMessageDetailListRetBean.DataBean dataBean) {
                // Rows open only when the inner permission check passes. Otherwise a short toast
                // reports the denial and nothing else happens.
                if (!PermissionHelper.getInstance().checkIsHasInnerPermission("A/D/A2")) {
                    ToastUtil.showShort(mPActivity, getResources().getString(R.string.no_permission_to_access));
                    return;
                }
                // A row needs both a non-empty device id and a non-empty alert id; a row missing
                // either is ignored without notice.
                if (dataBean != null && dataBean.getDeviceId() != null && !dataBean.getDeviceId().equals("") && dataBean.getAlertId() != null && !dataBean.getAlertId().equals("")) {
                    // The time zone is chosen in this order: the row's own zone if its string is
                    // valid, then the zone stored under BUSINESS_TIMEZONE, then the device
                    // default.
                    TimeZone currentTz = null;
                    if (StringUtil.isStringValueValid(dataBean.getTimeZone())) {
                        currentTz = TimeZone.getTimeZone(dataBean.getTimeZone());
                    }
                    if (currentTz == null) {
                        String time_zon = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
                        if (StringUtil.isStringValueValid(time_zon)) {
                            TimeZone tz = TimeZone.getTimeZone(time_zon);
                            if (tz != null) {
                                currentTz = tz;
                            } else {
                                currentTz = TimeZone.getDefault();
                            }
                        } else {
                            currentTz = TimeZone.getDefault();
                        }
                        if (currentTz == null) {
                            currentTz = TimeZone.getDefault();
                        }
                    }
                    // The alert time string is turned into a long by StringUtil.getLongValue
                    // before it is passed on.
                    AlertMainNewActivity.startFromAlert(mPActivity, dataBean.getDeviceId(), dataBean.getAlertId(), dataBean.getShowName(), StringUtil.getLongValue(dataBean.getAlertTime()), currentTz);
                    TCAgent.onEvent(mAppContext, "A17-点击消息", "A29-点击打开报警详情");
                }
            }
        });
        // BOTH turns on both gestures: pulling down loads older messages, and pulling up reloads
        // from page 1.
        lvMessage.setMode(PullToRefreshBase.Mode.BOTH);
        // The empty-list text is attached only if build returns a view.
        ListEmptyView emptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (emptyView != null) {
            emptyView.updateTv(getResources().getString(R.string.message_fragment_text3));
            lvMessage.getRefreshableView().setEmptyView(emptyView);
        }
        lvMessage.setAdapter(mAdapter);
        lvMessage.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down keeps the current pageIndex and puts the next older page above the
                // current rows.
                doGet(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up resets the cursor, so the request asks for page 1 and the result
                // replaces the list.
                pageIndex = 1;
                doGet(true);
            }
        });
        // gotoRefresh starts the first page-1 load. The read call is also sent here, and again
        // after each successful refresh.
        gotoRefresh();
        doReadAlertMessage();
    }

    /**
     * 加载报警消息列表，数据倒序后插入列表顶部
     */
    private void doGet(final boolean isRefresh) {
        // With no alert id nothing is requested, but the refresh state is still ended so the list
        // does not stay stuck refreshing.
        if (alertId == null || alertId.equals("")) {
            lvMessage.onRefreshComplete();
            return;
        }
        if (messageService == null) {
            messageService = new MessageServiceImpl(mPActivity);
        }
        // Requests one page sorted by created_date in DESC order, so each page arrives newest
        // first.
        messageService.getAlertMessageDetailList(alertId, pageIndex, NetConstant.DEFAULT_LIST_PAGE_SIZE, "DESC", "created_date", AppUtil.getLan(mPActivity), false)
                .subscribe(new CommonSubscriber<AlertMessageDetailListRetBean>(mPActivity) {

                    @Override
                    protected void onRightReturn(AlertMessageDetailListRetBean retBean) {
                        List<AlertMessageDetailListRetBean.DataBean> datas = new ArrayList<>();
                        if (mAdapter != null) {
                            datas = mAdapter.getDatas();
                        }

                        if (retBean != null && retBean.getData() != null) {
                            // The cursor advances on any non-null data, even an empty page. For
                            // example, once a pull-up refresh returns page 1 the cursor is 2, so
                            // the next pull-down asks for page 2.
                            pageIndex += 1;
                            List<AlertMessageDetailListRetBean.DataBean> data = retBean.getData();
                            // Reversing makes the newest-first page oldest first. Putting it on
                            // top then keeps the whole list in ascending time order, with the
                            // newest row at the bottom.
                            Collections.reverse(data);
                            // Taken after reversal but before merging, this is the number of rows
                            // being inserted above the current ones.
                            int scrollpos = data.size();
                            if (isRefresh) {
                                // A refresh replaces the rows outright; an empty page then just
                                // leaves the list empty, with no toast.
                                datas = data;
                            } else {
                                if (mAdapter != null) {
                                    datas = mAdapter.getDatas();
                                    if (datas == null) {
                                        datas = new ArrayList<>();
                                    }
                                    // On a pull-down, an empty page means there are no older
                                    // messages: a toast tells the user and the rows stay as they
                                    // were.
                                    if (retBean.getData().isEmpty()) {
                                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                    } else {
                                        datas.addAll(0, data);
                                    }
                                }
                            }
                            if (mAdapter != null) {
                                mAdapter.setDatas(datas);
                            }
                            // Scrolls only when there are rows to show.
                            if (datas != null && !datas.isEmpty() && lvMessage.getRefreshableView() != null) {
                                scrollToOriginalPosition(scrollpos);
                            }

                            if (isRefresh) {
                                doReadAlertMessage();
                            }
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Ends the refresh spinner once the request finishes.
                        lvMessage.onRefreshComplete();
                    }
                });
    }

    /**
     * The selection is posted to the list, so it runs after the current UI work, once the new rows
     * are in the adapter. With 10 rows inserted it selects position 11 at 35 dp from the top,
     * which keeps the reader near the rows seen before the load instead of jumping to the new top.
     */
    private void scrollToOriginalPosition(final int scrollpos) {
        lvMessage.post(new Runnable() {
            @Override
            public void run() {
                lvMessage.getRefreshableView().setSelectionFromTop(scrollpos + 1, MeasureUtil.dip2px(mAppContext, 35));
            }
        });
    }

    private void doReadAlertMessage() {
        // Nothing is sent unless alertId parses to a positive number, since the request carries
        // the id as a long.
        if (alertId == null || alertId.equals("") || StringUtil.getLongValue(alertId) <= 0) {
            return;
        }
        if (messageService == null) {
            messageService = new MessageServiceImpl(mPActivity);
        }
        ReadMessageReqBean mReadMessageReqBean = new ReadMessageReqBean(StringUtil.getLongValue(alertId), MessageType.ALERT.getKey());
        // On success, a ReadMessageEvent carrying this alert's id and name is posted on the
        // default EventBus.
        messageService.readMessage(mReadMessageReqBean, true).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {

            @Override
            protected void onRightReturn(BaseRetBean retBean) {
                EventBus.getDefault().post(new ReadMessageEvent(alertId, alertName));
            }

            @Override
            protected void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Ends any running refresh first, then starts a refresh from the end. The listener routes that
     * to onPullUpToRefresh, so each call reloads page 1.
     */
    private void gotoRefresh() {
        if (lvMessage.isRefreshing()) {
            lvMessage.onRefreshComplete();
        }
        lvMessage.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lvMessage.setRefreshing();
    }

    /**
     * The refresh button reloads the list the same way as the first load.
     */
    @OnClick(R.id.btnRefresh)
    void onRefresh() {
        gotoRefresh();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // The back button goes through the base class's onBackKey.
        onBackKey();
    }
}
