/*
 * Places alerts around the start of today in the business zone, opens the alert list from the
 * dashboard and checks which alerts each time range shows. It also checks that older alerts page
 * in 20 at a time when the list is pulled from the end, and that a row opens the alert detail. A
 * second login gets a toast and no new screen when tapping a row. The public static helpers are
 * also used by the alert search test.
 */
package com.draradex.solarmanpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import server.Backend;
import server.Store;

/** The plant alert list from the dashboard, by time range in the business zone, paged. */
@RunWith(RobolectricTestRunner.class)
public class PlantAlertListJobTest {
    /** The start of today in Sunrise Installers' business zone, in seconds. */
    public static final long TODAY = ZonedDateTime.now(ZoneId.of("Asia/Shanghai")).truncatedTo(ChronoUnit.DAYS).toEpochSecond();

    @Before
    public void setUp() {
        App.server();
    }

    /**
     * Moves an existing alert, by id, to the given epoch second, so a test can put it inside or
     * outside a range measured from TODAY.
     */
    public static void alertAt(int id, long time) {
        App.set("alerts", id, "alertTime", time);
    }

    /** Logs in and taps the dashboard's alert row. */
    public static Activity alertList(String email, String password) {
        MainActivity main = App.login(email, password);
        // The lambda yields null while the row is missing or hidden, so the click only happens
        // once the dashboard shows it.
        App.click(App.waitFor(() -> {
            View row = main.findViewById(R.id.lyPlantAlert);
            return row != null && row.getVisibility() == View.VISIBLE ? row : null;
        }));
        return App.nextOf(PlantAlertListActivity.class);
    }

    /** The first text (the name) of each row of the list. */
    public static List<String> names(AdapterView<?> list) {
        List<String> names = new ArrayList<>();
        // Every adapter position is rendered, but rows with no text are skipped, which is why
        // callers add 1 to an index in the result to get a list position.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            List<String> texts = App.texts(list.getAdapter().getView(i, null, list));
            if (!texts.isEmpty()) {
                names.add(texts.get(0));
            }
        }
        return names;
    }

    public static void pull(PullToRefreshBase<?> view, boolean up) {
        // The mode is set before setRefreshing so the refresh is reported from the wanted end;
        // pulling from the end is what loads the next page.
        view.setCurrentMode(up ? PullToRefreshBase.Mode.PULL_FROM_END : PullToRefreshBase.Mode.PULL_FROM_START);
        view.setRefreshing();
        App.waitFor(() -> !view.isRefreshing());
    }

    /** Taps the time range field and the range at the position (0 today ... 3 this month). */
    public static void pickRange(View field, int position) {
        App.click(field);
        App.clickRow((AdapterView<?>) App.popup().findViewById(R.id.lvList), position);
    }

    @Test
    public void listsTheChosenRangeInTheBusinessZoneAndPagesOnPull() {
        // Alert 1 is one minute after the start of today and alert 2 one minute before it, so only
        // alert 1 falls in the default range.
        alertAt(1, TODAY + 60);
        alertAt(2, TODAY - 60);
        Backend.change(st -> {
            // Twenty fillers at TODAY - 121 down to TODAY - 140, all older than alert 2, push the
            // range past one page.
            for (int i = 1; i <= 20; i++) {
                st.add("alerts", Store.o("plantId", 1, "deviceId", 2, "showName", "Low output " + i, "type", 3, "level", 1,
                        "influence", 2, "status", 0, "alertTime", TODAY - 120 - i));
            }
        });
        Activity list = alertList("alice@sunrise.example", "alice123");
        PullToRefreshListView lvAlert = list.findViewById(R.id.lvAlert);
        AdapterView<?> rows = lvAlert.getRefreshableView();
        List<String> today = App.waitFor(() -> names(rows).isEmpty() ? null : names(rows));
        assertTrue(today.contains("Inverter offline"));
        assertFalse(today.contains("Grid overvoltage"));

        pickRange(list.findViewById(R.id.tvTimeRange), 1);
        assertEquals("Last 3 days", App.text(list, R.id.tvTimeRange));
        App.waitFor(() -> names(rows).contains("Grid overvoltage"));
        List<String> page = names(rows);
        // The first page holds 20 names, newest first: alert 1, then alert 2, then the filler at
        // TODAY - 121.
        assertEquals(20, page.size());
        assertEquals(List.of("Inverter offline", "Grid overvoltage", "Low output 1"), page.subList(0, 3));
        pull(lvAlert, true);
        // The next page is appended below the first and reaches the oldest filler, so at least 22
        // names are shown.
        assertTrue(names(rows).size() >= 22 && names(rows).contains("Low output 20"));
        pull(lvAlert, true);
        // A further pull finds nothing left and shows the no-data toast.
        assertEquals(list.getString(R.string.service_response_msg_no_data), App.toast());

        App.clickRow(rows, 1 + names(rows).indexOf("Inverter offline"));
        Intent detail = App.nextIntent();
        assertEquals(AlertMainNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("alertId"));
        assertEquals("3", detail.getStringExtra("deviceId"));
    }

    @Test
    public void aRoleWithoutTheDetailPermissionIsRefused() {
        // Alert 2 is moved into today so that it shows under the default range for this login.
        alertAt(2, TODAY + 60);
        Activity list = alertList("bob@sunrise.example", "bob123");
        AdapterView<?> rows = ((PullToRefreshListView) list.findViewById(R.id.lvAlert)).getRefreshableView();
        App.waitFor(() -> names(rows).contains("Grid overvoltage"));
        App.clickRow(rows, 1 + names(rows).indexOf("Grid overvoltage"));
        assertEquals(list.getString(R.string.no_permission_to_access), App.toast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
