/*
 * Checks a plant's alert tab, reached from an alert's plant link. The test moves seeded alert
 * times around the start of today and the start of the month in the Shanghai zone. It then
 * switches the tab's time range, pulls for more rows, opens an alert, and reads the row names
 * after each step. The alert times are set through PlantAlertListJobTest helpers before the
 * screens that read them are opened.
 */
package com.draradex.solarmanpro.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;
import com.draradex.solarmanpro.activity.AlertMainNewActivity;
import com.draradex.solarmanpro.activity.AlertMainNewJobTest;
import com.draradex.solarmanpro.activity.PlantAlertListJobTest;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/** A plant's alert tab, by time range in the plant's zone. */
@RunWith(RobolectricTestRunner.class)
public class PlantAlertFragmentJobTest {
    @Before
    public void setUp() {
        App.server();
    }

    /**
     * Text 0 of each row's views is the alert name. Only rows that exist as children are read.
     */
    private static List<String> names(ViewGroup list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(App.texts(list.getChildAt(i)).get(0));
        }
        return names;
    }

    @Test
    public void listsThePlantsAlertsOfTheChosenRange() {
        long today = PlantAlertListJobTest.TODAY;
        // Alerts 1 and 2 are placed a minute after PlantAlertListJobTest.TODAY, and alert 6 a
        // minute before it.
        PlantAlertListJobTest.alertAt(1, today + 60);
        PlantAlertListJobTest.alertAt(6, today - 60);
        PlantAlertListJobTest.alertAt(2, today + 60);
        // The plant of an alert, from the alert's plant link.
        Activity alert = AlertMainNewJobTest.openFromList("alice@sunrise.example", "alice123");
        App.waitFor(() -> App.text(alert, R.id.tvPlant).equals("Wuxi Rooftop A"));
        App.click(alert, R.id.tvPlant);
        Activity plant = App.nextOf(PlantMainNewActivity.class);
        // The plant page builds its tabs after loading, so the test waits for the tab row before
        // tapping the alert tab by its label.
        App.clickText(App.waitFor(() -> {
            ViewGroup tabs = plant.findViewById(R.id.lyTabs);
            return tabs.getChildCount() > 0 ? tabs : null;
        }), plant.getString(R.string.plant_main_page_type_3));
        ViewGroup rows = App.waitFor(() -> {
            ViewGroup list = plant.findViewById(R.id.lvAlert);
            return list != null && list.getChildCount() > 0 ? list : null;
        });
        // The default range lists only this plant's alert from today. Alert 6, a minute before
        // TODAY, is left out.
        assertEquals(List.of("Inverter offline"), names(rows));

        // Range option 1 is wider and takes in alert 6, "Low efficiency", which is listed after
        // "Inverter offline".
        PlantAlertListJobTest.pickRange(plant.findViewById(R.id.tvTimeRange), 1);
        App.waitFor(() -> !((PullToRefreshBase<?>) plant.findViewById(R.id.mSvAlert)).isRefreshing());
        assertEquals(List.of("Inverter offline", "Low efficiency"), names(rows));
        // Pulling up for the next page finds nothing more. A no-data toast shows and the two rows
        // stay.
        PlantAlertListJobTest.pull((PullToRefreshBase<?>) plant.findViewById(R.id.mSvAlert), true);
        assertEquals(plant.getString(R.string.service_response_msg_no_data), App.toast());
        assertEquals(2, rows.getChildCount());

        App.click(rows.getChildAt(1));
        Intent detail = App.nextIntent();
        assertEquals(AlertMainNewActivity.class.getName(), detail.getComponent().getClassName());
        // The second row opens the alert detail for alert 6.
        assertEquals("6", detail.getStringExtra("alertId"));

        // This month, in the plant's zone.
        PlantAlertListJobTest.alertAt(6, ZonedDateTime.now(ZoneId.of("Asia/Shanghai")).withDayOfMonth(1).truncatedTo(ChronoUnit.DAYS).toEpochSecond() - 60);
        PlantAlertListJobTest.pickRange(plant.findViewById(R.id.tvTimeRange), 3);
        App.waitFor(() -> !((PullToRefreshBase<?>) plant.findViewById(R.id.mSvAlert)).isRefreshing());
        assertEquals(List.of("Inverter offline"), names(rows));
    }
}
