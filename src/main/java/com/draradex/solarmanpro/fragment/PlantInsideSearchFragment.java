/*
 * Devices are only fetched through the list's pull-down refresh: onUpdate starts a refresh in
 * code, the refresh listener calls doGet, and doGet's success handler fills the adapter and
 * records the key in loadedKey. The host activity drives the tab by calling setType before the
 * view exists, setNewKeywords when its key changes, and onUpdate when the tab becomes current.
 * onUpdate does nothing until onCreateView has set lvDevice. loadedKey stops a tab from searching
 * again for a key it already shows when the user switches back to it.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.activity.PlantInsideSearchActivity;
import com.draradex.solarmanpro.adapter.DeviceListAdapter;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * One tab of PlantInsideSearchActivity: the plant's devices of one type (-1: every type) whose
 * serial matches the activity's key. The tab gives the activity its hint and the tip a blank key
 * shows.
 */
public class PlantInsideSearchFragment extends AbstractFragment {

    /**
     * Both -1 and null mean every type: the hint uses the all-types text, and
     * parseDeviceTypeValueByType gives null, so the request has no type filter.
     */
    private Integer type = -1;
    private boolean hasNewKeywords;
    /** The key of the rows shown; null when none are. */
    private String loadedKey;
    private PullToRefreshListView lvDevice;
    /**
     * This is null until onCreateView, so a setNewKeywords call made before the view exists only
     * records the flag.
     */
    private DeviceListAdapter mAdapter;

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * True when the activity has a key to search with; false clears the rows.
     */
    public void setNewKeywords(boolean hasNewKeywords) {
        this.hasNewKeywords = hasNewKeywords;
        // loadedKey is cleared along with the rows, so if the same key comes back later it counts
        // as new and is searched again.
        if (!hasNewKeywords && mAdapter != null) {
            loadedKey = null;
            mAdapter.setDatas(null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.plant_inside_search_fragment, container, false);
        lvDevice = view.findViewById(R.id.lvDevice);
        // Only pulling from the top is enabled and the pull-up callback is empty, so each refresh
        // reloads the list through doGet instead of adding pages.
        mAdapter = DeviceListAdapter.attach(mPActivity, lvDevice, PullToRefreshBase.Mode.PULL_FROM_START,
                new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        doGet();
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    }
                });
        // The pager builds its neighbours too; only the tab that shows sets the hint.
        if (getUserVisibleHint()) {
            onUpdate();
        }
        return view;
    }

    private PlantInsideSearchActivity host() {
        return mPActivity instanceof PlantInsideSearchActivity ? (PlantInsideSearchActivity) mPActivity : null;
    }

    /**
     * Sets the activity's hint and tip for this tab, and searches when the key is new to it.
     */
    @Override
    public void onUpdate() {
        super.onUpdate();
        PlantInsideSearchActivity host = host();
        // The host is null when another activity holds the fragment, and lvDevice is null before
        // onCreateView, which calls onUpdate itself if the tab is visible.
        if (host == null || lvDevice == null) {
            return;
        }
        if (type == null || type == -1) {
            host.setSearchHint(getResources().getString(R.string.plant_inside_search_activity_text2));
        } else {
            host.setSearchHint(String.format(getResources().getString(R.string.plant_inside_search_activity_text1),
                    DeviceHelper.getDeviceTypeNameByType(host, type)));
        }
        host.setSearchTips(getResources().getString(R.string.pp_search_key_tips));
        // Example: the user searched "ABC" here, switched tabs and came back, so loadedKey is
        // "ABC" and no request is sent; had the key become "ABD", the refresh would start.
        if (hasNewKeywords && !host.getSearchKey().equals(loadedKey)) {
            // The mode is set first so that the pull-from-start listener, which leads to doGet, is
            // the one the refresh uses.
            lvDevice.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
            lvDevice.setRefreshing();
        }
    }

    private void doGet() {
        PlantInsideSearchActivity host = host();
        final String key = host == null ? "" : host.getSearchKey();
        // An invalid key ends the refresh at once, so the spinner stops without a request being
        // sent.
        if (!StringUtil.isStringValueValid(key)) {
            lvDevice.onRefreshComplete();
            return;
        }
        // The key is added to the activity's history before the request is sent, so it is kept
        // even if the request fails.
        host.addSearchHistory(key);
        GetDeviceListReqBean reqBean = new GetDeviceListReqBean(null, null, null, null, key,
                DeviceHelper.parseDeviceTypeValueByType(type), null, AppUtil.getLan(mPActivity), "true");
        new PlantServiceImpl(mPActivity).getPlantDeviceList(host.getPlantId(), 1, 100, reqBean, false)
                .subscribe(new CommonSubscriber<DeviceListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(DeviceListRetBean bean) {
                        // This stores the key captured when the request started, not the
                        // activity's current key, so a key changed during the request still counts
                        // as new in onUpdate.
                        loadedKey = key;
                        mAdapter.addPage(bean == null ? null : bean.getData(), true);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        if (lvDevice != null) {
                            lvDevice.onRefreshComplete();
                        }
                    }
                });
    }
}
