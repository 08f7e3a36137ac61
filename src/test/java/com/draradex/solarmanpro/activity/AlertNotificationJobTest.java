/*
 * Checks what happens when a push notification is opened while a user is logged in. An alert
 * payload yields a new-task intent to the alert screen, which then loads the alert's plant,
 * device, level and time. A payload of another type starts nothing. When the alert has been
 * removed from the backend, the screen shows its missing-alert dialog and finishes once OK is
 * tapped.
 */
package com.draradex.solarmanpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.jpush.android.api.JPushInterface;
import server.Backend;

/** A tapped alert notification of the push service opens the alert. */
@RunWith(RobolectricTestRunner.class)
public class AlertNotificationJobTest {
    /**
     * Payload of an alert notification as JSON text: the alert and device ids, the name shown, a
     * time, and the zone the time is shown in.
     */
    private static final String ALERT_2 = "{\"alertId\":\"2\",\"deviceId\":\"5\",\"showName\":\"Grid overvoltage\","
            + "\"alertTime\":\"1797399600\",\"timeZone\":\"Asia/Shanghai\"}";

    @Before
    public void setUp() {
        App.server();
        App.login("alice@sunrise.example", "alice123");
    }

    @Test
    public void opensTheAlertOfTheNotification() {
        JPushInterface.openNotification(App.context(), ALERT_2);
        Intent intent = App.nextIntent();
        // The notification is opened from the application context and not from an activity, so
        // Android needs FLAG_ACTIVITY_NEW_TASK on the intent.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Activity alert = App.launch(intent);
        // The plant name arrives only after the screen's load, so the test waits on it before
        // reading the other texts.
        App.waitFor(() -> App.text(alert, R.id.tvPlant).equals("Suzhou Factory Excess"));
        assertTrue(App.texts(alert.getWindow().getDecorView()).containsAll(List.of("Grid overvoltage", "Inverter INV20001",
                "Fault", "2026/12/16 13:40:00")));
    }

    @Test
    public void otherNotificationsOpenNothingAndAGoneAlertCloses() {
        JPushInterface.openNotification(App.context(), "{\"msgType\":\"BIND\"}");
        // settle() lets queued work finish first, so the null below means nothing was started
        // rather than nothing started yet.
        App.settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Backend.change(st -> st.remove("alerts", st.get("alerts", 2)));
        JPushInterface.openNotification(App.context(), ALERT_2);
        Activity alert = App.next();
        Dialog dialog = App.waitFor(() -> App.dialog() != null && App.texts(App.dialog().getWindow().getDecorView())
                .contains(alert.getString(R.string.alert_main_no_plant_tip_dialog_message)) ? App.dialog() : null);
        App.clickText(dialog.getWindow().getDecorView(), alert.getString(R.string.alert_main_no_plant_tip_dialog_ok));
        assertTrue(alert.isFinishing());
    }
}
