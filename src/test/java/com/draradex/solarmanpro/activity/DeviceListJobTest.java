/*
 * Drives the device screens through the app's own UI, from logging in to reading rows, charts and
 * dialogs. Each test logs in as a business user and walks into the business device list, a
 * device's page or the all-plants device search. The shared static helpers do the navigation and
 * reading: deviceList opens the list, rows returns row texts once refreshing stops, list and
 * current find the list view or the visible pager page, and points reads a chart's entry count.
 * Backend.change edits the server's data in the middle of a flow.
 */
package com.draradex.solarmanpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;
import com.github.mikephil.charting.charts.Chart;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** The business's devices, a device's page, the devices of all plants. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListJobTest {
    /**
     * Runs before each test, because every flow below logs in through App and needs the server
     * App.server() sets up.
     */
    @Before
    public void setUp() {
        App.server();
    }

    /**
     * Resolves a string resource with format arguments through the application context, so
     * expected texts follow the app's resources and not literals.
     */
    static String s(int id, Object... args) {
        return App.context().getString(id, args);
    }

    /**
     * Unwraps the pull-to-refresh wrapper of lvDevice to its inner ListView, so rows can be
     * clicked; it searches under the given parent, which can be a whole window or a single pager
     * page.
     */
    static ListView list(View parent) {
        return ((PullToRefreshListView) parent.findViewById(R.id.lvDevice)).getRefreshableView();
    }

    /** The first text (type and serial) of each row, once the list is not refreshing. */
    static List<String> rows(View parent) {
        PullToRefreshListView view = parent.findViewById(R.id.lvDevice);
        // Reading before the refresh ends would count the previous page's rows.
        App.waitFor(() -> !view.isRefreshing());
        List<String> rows = new ArrayList<>();
        ListView list = view.getRefreshableView();
        // Position 0 is skipped because the adapter holds one entry ahead of the devices; an
        // adapter count of 21 yields 20 rows.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            // Builds each row view fresh, with no view to reuse, and keeps its first text, for
            // example "Meter MTR20001".
            rows.add(App.texts(list.getAdapter().getView(i, null, list)).get(0));
        }
        return rows;
    }

    /**
     * Logs in as alice, taps the second tab, then the device entry, and casts the opened screen;
     * the cast fails if a different screen opened.
     */
    static DeviceListActivity deviceList() {
        MainActivity main = App.login("alice@sunrise.example", "alice123");
        App.click(((ViewGroup) main.findViewById(R.id.lyTabs)).getChildAt(1));
        App.click(main, R.id.lyDevice);
        return (DeviceListActivity) App.nextOf(DeviceListActivity.class);
    }

    static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The page shown by the screen's pager. */
    static View current(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.deviceViewpager);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds the fragment at the current item; with no such fragment, getView is called on
        // null.
        return ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem()).getView();
    }

    static int points(Chart<?> chart) {
        // Yields null while the chart has no data, so waitFor keeps waiting, and then the entry
        // count of the first data set.
        return App.waitFor(() -> chart.getData() == null ? null : chart.getData().getDataSetByIndex(0).getEntryCount());
    }

    @Test
    public void theBusinessDevicesAreSortedFilteredPagedAndOpened() {
        DeviceListActivity devices = deviceList();
        View decor = decor(devices);
        assertEquals(20, rows(decor).size());
        PullToRefreshListView view = devices.findViewById(R.id.lvDevice);
        // The end mode has to be set before setRefreshing so the refresh appends the next page (20
        // rows become 22) rather than reloading the first.
        view.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_END);
        view.setRefreshing();
        assertEquals(22, rows(decor).size());
        view.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_END);
        view.setRefreshing();
        // A third page has no data: the toast appears and the row count stays 22.
        App.waitFor(() -> s(R.string.service_response_msg_no_data).equals(App.toast()));
        assertEquals(22, rows(decor).size());

        App.click(devices, R.id.lySort);
        // Sort option 3 puts "Meter MTR20001" first.
        App.clickRow((AdapterView<?>) App.popup().findViewById(R.id.lvList), 3);
        assertEquals("Meter MTR20001", rows(decor).get(0));
        App.click(devices, R.id.lyFilter);
        App.clickText(devices.findViewById(R.id.lyFilterList), "Inverter");
        App.clickText(devices.findViewById(R.id.lyFilterList), "Offline");
        App.click(devices, R.id.tvConfirm);
        // The condition label joins the chosen type and state with " · ".
        assertEquals("Inverter · Offline", App.text(devices, R.id.tvCondition));
        assertEquals("[Inverter INV99001, Inverter INV40001, Inverter INV10002]", rows(decor).toString());

        App.click(devices, R.id.lyFilter);
        // Clearing restores the default label and the 20-row first page.
        App.click(devices, R.id.tvClear);
        App.click(devices, R.id.tvConfirm);
        assertEquals(s(R.string.dv_filter), App.text(devices, R.id.tvCondition));
        assertEquals(20, rows(decor).size());
        App.clickRow(list(decor), "Meter MTR20001");
        Activity meter = App.nextOf(DeviceMainNewActivity.class);
        App.waitFor(() -> "MTR20001".equals(App.text(meter, R.id.tvDeviceSn)));
        // The search button on the device list leads to the all-plants device search.
        App.click(devices, R.id.tvSearch);
        App.nextOf(PlantDeviceListActivity.class);
    }

    @Test
    public void aDevicesPageShowsItsHistoryItsGatewayAndTheGatewaysDevicesAndVersion() {
        DeviceListActivity devices = deviceList();
        App.clickRow(list(decor(devices)), "Inverter INV20001");
        Activity inverter = App.nextOf(DeviceMainNewActivity.class);
        App.waitFor(() -> "INV20001".equals(App.text(inverter, R.id.tvDeviceSn)));
        App.waitFor(() -> "Suzhou Factory Excess".equals(App.text(inverter, R.id.tvSystem)));
        assertEquals("2026/12/17 10:55:00", App.text(inverter, R.id.tvUpdateDate));
        assertEquals("Alerting", inverter.findViewById(R.id.ivStatus).getContentDescription());
        // Calendar in the device's zone, used for every expected chart size below.
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        // Today in the device's zone once its detail is in (the phone's day until then).
        App.waitFor(() -> points(inverter.findViewById(R.id.lineChart)) == now.get(Calendar.HOUR_OF_DAY) + 1);
        // rBtn2 switches to the month chart and btnLeft steps back one month, which now.add
        // mirrors; a 30-day month gives 30 bars.
        App.click(inverter, R.id.rBtn2);
        App.click(inverter, R.id.btnLeft);
        now.add(Calendar.MONTH, -1);
        assertEquals(String.format("%tY-%<tm", now), App.text(inverter, R.id.tvDate));
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), points(inverter.findViewById(R.id.barChart)));
        App.click(inverter, R.id.rBtn3);
        // rBtn3 gives one bar per month, 12 in all.
        assertEquals(12, points(inverter.findViewById(R.id.barChart)));
        App.click(inverter, R.id.rBtn4);
        assertEquals(10, points(inverter.findViewById(R.id.barChart)));
        App.click(inverter, R.id.btnMore);
        // The info dialog's message ends with the plant line formatted with the plant's name.
        assertTrue(App.texts(App.dialog().findViewById(R.id.tvMessage)).get(0).endsWith(s(R.string.dv_info_plant, "Suzhou Factory Excess")));

        // The parent tab shows the gateway row in the customViewPager page, which is why list is
        // given that page.
        App.clickText(inverter.findViewById(R.id.tab), s(R.string.dv_page_parent));
        View parentPage = inverter.findViewById(R.id.customViewPager);
        App.clickRow(list(parentPage), "Gateway GW2000A1");
        Activity gateway = App.nextOf(DeviceMainNewActivity.class);
        // The gateway's screen lists its child devices in its own lvDevice.
        assertEquals("[Inverter INV20001, Inverter INV20002, Meter MTR20001]", rows(decor(gateway)).toString());
        App.waitFor(() -> "GW2000A1".equals(App.text(gateway, R.id.tvDeviceSn)));
        App.click(gateway, R.id.btnMore);
        // The version line and the latest-version line are joined by a newline at the end of the
        // message.
        assertTrue(App.texts(App.dialog().findViewById(R.id.tvMessage)).get(0).endsWith(s(R.string.dv_info_version, "GW2_2.1.0")
                + "\n" + s(R.string.dv_info_latest_version, "GW2_2.1.0")));
    }

    @Test
    public void theDevicesOfAllPlantsAreSearchedInEachType() {
        MainActivity main = App.login("alice@sunrise.example", "alice123");
        App.click(main, R.id.lyPlantDevice);
        Activity shown = App.nextOf(PlantDeviceListActivity.class);
        // A one-element array lets the lambda hand back the recreated screen, since a local
        // variable it captures must be effectively final.
        Activity[] turned = new Activity[1];
        // Turned first, and searched while the stand-in still holds the first page: the search still reaches the pages shown.
        Backend.change(store -> {
            // App.recreate returns a new instance, and everything afterwards must use it rather
            // than shown.
            turned[0] = App.recreate(shown);
            App.type(turned[0], R.id.etSearch, "50001");
            App.click(turned[0], R.id.tvSearch);
        });
        Activity all = turned[0];
        // current(all) is looked up again on each wait, because the visible page can change while
        // results arrive.
        App.waitFor(() -> rows(current(all)).toString().equals("[Inverter HYB50001, Battery BAT50001]"));
        // The Battery tab narrows the same search to one row.
        App.clickText(all.findViewById(R.id.tabLayout), "Battery");
        App.waitFor(() -> rows(current(all)).toString().equals("[Battery BAT50001]"));
        App.clickRow(list(current(all)), "Battery BAT50001");
        App.nextOf(DeviceMainNewActivity.class);
    }
}
