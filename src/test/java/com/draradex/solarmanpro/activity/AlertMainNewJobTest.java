package com.draradex.solarmanpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;
import com.draradex.solarmanpro.view.chart.MultipleDataLineChart;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.TimeZone;

import server.Backend;

/** An alert's detail, its chart, and its plant and device links. */
@RunWith(RobolectricTestRunner.class)
public class AlertMainNewJobTest {
    /** The phone's zone on the device page: an hour ahead of the device's (Shanghai). */
    private static final ZoneId PHONE = ZoneId.of("Asia/Tokyo");
    /** In Shanghai's today but not in Tokyo's: its last minute, or its first once Tokyo's day has turned. */
    private static final long TIME = ZonedDateTime.now(PHONE).truncatedTo(ChronoUnit.DAYS).toEpochSecond() < PlantAlertListJobTest.TODAY
            ? PlantAlertListJobTest.TODAY + 86340 : PlantAlertListJobTest.TODAY + 60;
    private final TimeZone phoneZone = TimeZone.getDefault();

    @Before
    public void setUp() {
        App.server();
        PlantAlertListJobTest.alertAt(1, TIME);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(phoneZone);
    }

    /** Opens alert 1 from the alert list. */
    public static Activity openFromList(String email, String password) {
        Activity list = PlantAlertListJobTest.alertList(email, password);
        AdapterView<?> rows = ((PullToRefreshListView) list.findViewById(R.id.lvAlert)).getRefreshableView();
        App.clickRow(rows, 1 + App.waitFor(() -> {
            int i = PlantAlertListJobTest.names(rows).indexOf("Inverter offline");
            return i < 0 ? null : i;
        }));
        return App.nextOf(AlertMainNewActivity.class);
    }

    static void assertShowsAlert1(Activity alert) {
        List<String> texts = App.texts(alert.getWindow().getDecorView());
        String time = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss").withZone(ZoneId.of("Asia/Shanghai")).format(Instant.ofEpochSecond(TIME));
        assertTrue(texts.toString(), texts.containsAll(List.of("Inverter offline", "Communication", "Warning", "Wuxi Rooftop A",
                "Inverter INV10002", "Affects generation", time)));
    }

    @Test
    public void showsTheAlertWithItsChartAndLinks() {
        Activity alert = openFromList("alice@sunrise.example", "alice123");
        App.waitFor(() -> App.text(alert, R.id.tvPlant).equals("Wuxi Rooftop A"));
        assertShowsAlert1(alert);
        // The chart shows the alert's day with the alert's time marked.
        App.waitFor(() -> ((ViewGroup) alert.findViewById(R.id.lyMarkers)).getChildCount() == 1);
        // At its minute of the day across the chart's plot area, not across the whole frame.
        View marker = ((ViewGroup) alert.findViewById(R.id.lyMarkers)).getChildAt(0);
        RectF plot = ((MultipleDataLineChart) alert.findViewById(R.id.myLineChartView)).getContentRect();
        App.waitFor(() -> marker.getTranslationX() > 0);
        assertTrue(plot.left > 0);
        assertEquals(plot.left + plot.width() * (TIME - PlantAlertListJobTest.TODAY) / 86400f, marker.getTranslationX(), 1f);

        App.click(alert, R.id.tvPlant);
        Intent plant = App.nextIntent();
        assertEquals(PlantMainNewActivity.class.getName(), plant.getComponent().getClassName());
        assertEquals("1", plant.getStringExtra("plantId"));
        App.click(alert, R.id.tvDevice);
        Intent device = App.nextIntent();
        assertEquals(DeviceMainNewActivity.class.getName(), device.getComponent().getClassName());
        assertEquals("3", device.getStringExtra("deviceId"));

        // The device page's alert tab counts "Today" in the device's zone, not the phone's, and
        // opens the same alert from the device.
        TimeZone.setDefault(TimeZone.getTimeZone(PHONE));
        Activity devicePage = App.launch(device);
        ((ViewPager) devicePage.findViewById(R.id.customViewPager)).setCurrentItem(2);
        ViewGroup rows = App.waitFor(() -> {
            ViewGroup list = devicePage.findViewById(R.id.lvAlert);
            return list != null && list.getChildCount() > 0 ? list : null;
        });
        App.click(rows.getChildAt(0));
        Activity fromDevice = App.nextOf(AlertMainNewActivity.class);
        App.waitFor(() -> App.text(fromDevice, R.id.tvPlant).equals("Wuxi Rooftop A"));
        assertShowsAlert1(fromDevice);
    }

    @Test
    public void linksNeedTheirPermissionsAndAGoneAlertCloses() {
        // An operator given the alert detail but not the plant or device detail.
        Backend.change(st -> st.get("roles", 2).getJSONArray("codes").add("A/D/A2"));
        Activity fromList = openFromList("bob@sunrise.example", "bob123");
        App.waitFor(() -> App.text(fromList, R.id.tvPlant).equals("Wuxi Rooftop A"));
        App.click(fromList, R.id.tvPlant);
        assertEquals(fromList.getString(R.string.no_permission_to_access), App.toast());
        App.click(fromList, R.id.tvDevice);
        assertEquals(fromList.getString(R.string.no_permission_to_access), App.toast());
        assertNull(shadowOf(fromList).getNextStartedActivity());

        // Once the alert is gone, a reload says so and the screen closes.
        Activity alert = fromList;
        Backend.change(st -> st.remove("alerts", st.get("alerts", 1)));
        PlantAlertListJobTest.pull((PullToRefreshBase<?>) alert.findViewById(R.id.mSvDetail), false);
        Dialog dialog = App.waitFor(() -> App.dialog() != null && App.texts(App.dialog().getWindow().getDecorView())
                .contains(alert.getString(R.string.alert_main_no_plant_tip_dialog_message)) ? App.dialog() : null);
        App.clickText(dialog.getWindow().getDecorView(), alert.getString(R.string.alert_main_no_plant_tip_dialog_ok));
        assertTrue(alert.isFinishing());
    }
}
