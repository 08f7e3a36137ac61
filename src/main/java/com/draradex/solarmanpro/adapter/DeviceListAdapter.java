/*
 * Lists devices in a pull-to-refresh list and opens a device's screen when its row is tapped.
 * attach() wires a new adapter, its empty view, the refresh listener and the row tap into the
 * list. addPage() then feeds the rows page by page, either replacing them or adding to them. Each
 * LvItem row builds its text and colour from the static helpers stateName, stateColor and
 * updateTime, which other code can also call.
 */
package com.draradex.solarmanpro.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.activity.DeviceMainNewActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.okhttp.retBean.DeviceDetailRetBean;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Rows of devices (type and serial, state, plant, last update); a tap opens the device.
 */
public class DeviceListAdapter extends AbsSingleTypeLvAdapter<DeviceDetailRetBean, Activity> {

    public DeviceListAdapter(Activity activity) {
        // The base adapter makes each row from LvItem and inflates it with this layout.
        super(activity, LvItem.class, R.layout.device_list_lv_item_layout);
    }

    /**
     * Puts a new adapter on the list, with the empty view and the row tap; pulls go to listener.
     */
    public static DeviceListAdapter attach(final Activity activity, PullToRefreshListView lv, PullToRefreshBase.Mode mode,
                                           PullToRefreshBase.OnRefreshListener2<ListView> listener) {
        final DeviceListAdapter adapter = new DeviceListAdapter(activity);
        lv.setMode(mode);
        // The empty view shows whenever the adapter holds no rows, for example after a refresh
        // that returned nothing.
        lv.setEmptyView(ListEmptyView.build(activity, ListEmptyView.class));
        lv.setAdapter(adapter);
        // The listener is a two-way refresh listener, so it can take both pull-down and pull-up;
        // the mode set above decides which of these the list allows.
        lv.setOnRefreshListener(listener);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the pull-to-refresh header takes position 0
                if (position < 1 || position > adapter.getCount()) {
                    return;
                }
                // List positions are one ahead of adapter indexes because of the header: a tap at
                // position 3 opens item 2.
                DeviceDetailRetBean bean = (DeviceDetailRetBean) adapter.getItem(position - 1);
                // A row without a valid device id does nothing when tapped.
                if (StringUtil.isStringValueValid(bean.getDeviceId())) {
                    DeviceMainNewActivity.startFrom(activity, bean.getDeviceId(), bean.getSiteId(),
                            DeviceHelper.parseDeviceTypeByTypeValue(bean.getDeviceType()));
                }
            }
        });
        return adapter;
    }

    /**
     * Shows one page: a refresh replaces the rows, a later page is added below them. Returns false
     * for an empty later page.
     */
    public boolean addPage(List<DeviceDetailRetBean> page, boolean isRefresh) {
        // A new list is built and handed to setDatas, so the rows change in one step.
        List<DeviceDetailRetBean> list = new ArrayList<>();
        if (!isRefresh) {
            // An empty or null later page leaves the rows as they are, and the false result tells
            // the caller that nothing came.
            if (page == null || page.isEmpty()) {
                return false;
            }
            list.addAll(getDatas());
        }
        // A refresh with a null page sets an empty list and still returns true.
        if (page != null) {
            list.addAll(page);
        }
        setDatas(list);
        return true;
    }

    /** The state's name ("1" normal, "2" offline, "3" alerting), or "--". */
    public static String stateName(Context context, String state) {
        int number = StringUtil.getIntValue(state);
        // Only 1, 2 and 3 take a name from the array; 0, 4 or a negative number gives "--".
        return number < 1 || number > 3 ? "--" : StringUtil.textOf(context, R.array.dv_device_states, number);
    }

    public static int stateColor(Context context, String state) {
        // Only 1 and 3 have their own colours; "2" and every other value, including states shown
        // as "--", get the offline colour.
        int number = StringUtil.getIntValue(state);
        return ContextCompat.getColor(context, number == 1 ? R.color.dv_state_normal
                : number == 3 ? R.color.dv_state_alert : R.color.dv_state_offline);
    }

    /** The update time in the device's time zone (or this phone's). */
    public static CharSequence updateTime(DeviceDetailRetBean bean) {
        if (bean.getUpdateTime() == null) {
            return "--";
        }
        // The device's zone is used when it is valid; TimeZone.getTimeZone falls back to GMT for
        // an id it does not know.
        TimeZone tz = StringUtil.isStringValueValid(bean.getTimeZone()) ? TimeZone.getTimeZone(bean.getTimeZone()) : TimeZone.getDefault();
        return DateTimeUtil.parseSecond2DateStrWithUTCStr(bean.getUpdateTime(), "yyyy/MM/dd HH:mm:ss", tz);
    }

    /**
     * One device row; entity and mPActivity come from the base row view.
     */
    static class LvItem extends AbsLvItemView<DeviceDetailRetBean, Activity> {

        public LvItem(Context context, int res) {
            super(context, res);
        }

        @Override
        public void updateUi(int position, List<? extends DeviceDetailRetBean> data) {
            // The base update runs first; the lines below then fill each text view from entity.
            super.updateUi(position, data);
            ((TextView) findViewById(R.id.tvSn)).setText(DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, entity.getDeviceType())
                    + " " + StringUtil.formatStr(entity.getDeviceSn()));
            TextView tvState = findViewById(R.id.tvState);
            tvState.setText(stateName(mPActivity, entity.getDeviceState()));
            tvState.setTextColor(stateColor(mPActivity, entity.getDeviceState()));
            ((TextView) findViewById(R.id.tvPlant)).setText(StringUtil.formatStr(entity.getStationName()));
            ((TextView) findViewById(R.id.tvUpdateDate)).setText(updateTime(entity));
        }
    }
}
