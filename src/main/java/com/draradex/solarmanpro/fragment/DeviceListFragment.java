/*
 * Shows a pull-to-refresh list of devices in one of three modes, chosen by the factory used. The
 * modes are a keyword and type search sorted by newest update, the children of one device, or the
 * single parent of one device. The factories store the mode and ids in the arguments bundle, which
 * onCreateView reads back before it attaches the adapter and calls onUpdate. onUpdate starts a
 * pull only when the shown keyword differs from the wanted one. The pull listener calls doGet,
 * whose subscriber hands each page to show, and show moves pageIndex on when the adapter accepts
 * the page.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.adapter.DeviceListAdapter;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.constant.NetConstant;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceChildListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceParentRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.DeviceServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of devices: those of one type (or all) matching a keyword, 20 at a time; the devices
 * under a device; or the one a device hangs under. The last two need a DeviceMainNewActivity host.
 */
public class DeviceListFragment extends AbstractAppCompatFragment {
    /**
     * Mode codes stored under "mode" in the arguments; doGet treats any value other than CHILDREN
     * or PARENT as the type search.
     */
    private static final int BY_TYPE = 0;
    private static final int CHILDREN = 1;
    private static final int PARENT = 2;

    private PullToRefreshListView lvDevice;
    private DeviceListAdapter mAdapter;
    private int mode;
    private String typeValue;
    private String siteId;
    private String deviceId;
    /**
     * Trimmed search text; it starts empty, and empty differs from the null loadedKeyword, so the
     * first onUpdate always loads.
     */
    private String keyword = "";
    /** The keyword of the rows shown; null before the first load. */
    private String loadedKeyword;
    /**
     * Next 1-based page to request; a pull down resets it to 1 and each page the adapter accepts
     * raises it by one.
     */
    private int pageIndex = 1;

    /** @param typeValue a DeviceHelper type value, or null for every type */
    public static DeviceListFragment byType(String typeValue) {
        return build(BY_TYPE, typeValue, null, null);
    }

    public static DeviceListFragment children(String siteId, String deviceId) {
        return build(CHILDREN, null, siteId, deviceId);
    }

    public static DeviceListFragment parent(String siteId, String deviceId) {
        return build(PARENT, null, siteId, deviceId);
    }

    /**
     * All four keys are written even when null, so onCreateView can read each one back; the
     * fragment takes its mode and ids only from this bundle.
     */
    private static DeviceListFragment build(int mode, String typeValue, String siteId, String deviceId) {
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        bundle.putString("typeValue", typeValue);
        bundle.putString("siteId", siteId);
        bundle.putString("deviceId", deviceId);
        DeviceListFragment fragment = new DeviceListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.device_list_fragment, container, false);
        Bundle bundle = getArguments();
        mode = bundle.getInt("mode");
        typeValue = bundle.getString("typeValue");
        siteId = bundle.getString("siteId");
        deviceId = bundle.getString("deviceId");

        lvDevice = parent.findViewById(R.id.lvDevice);
        // Parent mode shows at most one row and has no further page, so it allows only pull-down;
        // the other modes also allow pull-up, which loads the next page via doGet(false).
        mAdapter = DeviceListAdapter.attach(mPActivity, lvDevice,
                mode == PARENT ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH,
                new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        doGet(true);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        doGet(false);
                    }
                });
        // Starts the first load now that lvDevice exists; before this point onUpdate does nothing.
        onUpdate();
        return parent;
    }

    /** Takes effect when the page is next shown (onUpdate). */
    public void setKeyword(String keyword) {
        // Null becomes empty and surrounding spaces are dropped, so " pv " and "pv" count as the
        // same search and do not reload.
        this.keyword = keyword == null ? "" : keyword.trim();
    }

    /** Loads the first page unless the rows already match the keyword. */
    @Override
    public void onUpdate() {
        // With keyword "pv" already loaded nothing happens; a first call (loadedKeyword null) or a
        // changed keyword forces pull-down mode so setRefreshing ends in onPullDownToRefresh and
        // doGet(true).
        if (lvDevice != null && !keyword.equals(loadedKeyword)) {
            lvDevice.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
            lvDevice.setRefreshing();
        }
    }

    private void doGet(final boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        }
        // Recorded before the request so onUpdate sees this keyword as in hand; onFinish later
        // calls onUpdate, which reloads only if the keyword changed meanwhile.
        loadedKeyword = keyword;
        // The parent request returns one bean, not a page; it becomes a one-row list only when it
        // carries a device id, and it is always shown as a refresh so it replaces the old row.
        if (mode == PARENT) {
            DeviceServiceImpl.getDeviceParent((AbstractAppCompatActivity) mPActivity, siteId, deviceId, false)
                    .subscribe(new ListSubscriber<DeviceParentRetBean>() {
                        @Override
                        protected void onRightReturn(DeviceParentRetBean retBean) {
                            List<DeviceDetailRetBean> list = new ArrayList<>();
                            if (retBean != null && StringUtil.isStringValueValid(retBean.getDeviceId())) {
                                list.add(retBean);
                            }
                            show(list, true);
                        }
                    });
        } else if (mode == CHILDREN) {
            // Children are paged by pageIndex with the default page size; the keyword and type
            // filters are not sent in this mode.
            DeviceServiceImpl.getDeviceChildList((AbstractAppCompatActivity) mPActivity, siteId, deviceId, pageIndex,
                    NetConstant.DEFAULT_LIST_PAGE_SIZE, false)
                    .subscribe(new ListSubscriber<DeviceChildListRetBean>() {
                        @Override
                        protected void onRightReturn(DeviceChildListRetBean retBean) {
                            show(retBean == null ? null : retBean.getData(), isRefresh);
                        }
                    });
        } else {
            // A blank keyword is sent as null rather than as empty text; the last argument is
            // passed as the string "true".
            GetDeviceListReqBean reqBean = new GetDeviceListReqBean(null, null, null, null,
                    StringUtil.isStringValueValid(keyword) ? keyword : null, typeValue, null, AppUtil.getLan(mPActivity), "true");
            // Results come newest first by updateTime, one page of
            // NetConstant.DEFAULT_LIST_PAGE_SIZE rows.
            new DeviceServiceImpl(mPActivity).getDeviceList(pageIndex, NetConstant.DEFAULT_LIST_PAGE_SIZE, NetConstant.DESC, "updateTime", reqBean)
                    .subscribe(new ListSubscriber<DeviceListRetBean>() {
                        @Override
                        protected void onRightReturn(DeviceListRetBean retBean) {
                            show(retBean == null ? null : retBean.getData(), isRefresh);
                        }
                    });
        }
    }

    /**
     * The adapter's addPage decides the outcome: when it reports true, pageIndex moves on, so
     * after page 2 it is 3; when false, a no-data toast shows and pageIndex stays, so the next
     * pull-up asks for the same page again.
     */
    private void show(List<DeviceDetailRetBean> page, boolean isRefresh) {
        if (mAdapter.addPage(page, isRefresh)) {
            pageIndex += 1;
        } else {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
        }
    }

    /**
     * Ends the pull when the call is over, and loads again for a keyword searched meanwhile;
     * after a failure the page loads again when shown.
     */
    private abstract class ListSubscriber<T> extends CommonSubscriber<T> {
        ListSubscriber() {
            super(mPActivity);
        }

        @Override
        protected void onErrorReturn(int code, T retBean) {
            super.onErrorReturn(code, retBean);
            // Null never equals keyword, so the next onUpdate starts a fresh load of the first
            // page.
            loadedKeyword = null;
        }

        @Override
        protected void onFinish() {
            super.onFinish();
            // Skipped when the list view is gone; otherwise the pull is ended first so the list is
            // idle before onUpdate may start a new one.
            if (lvDevice != null) {
                lvDevice.onRefreshComplete();
                if (loadedKeyword != null) {
                    onUpdate();
                }
            }
        }
    }
}
