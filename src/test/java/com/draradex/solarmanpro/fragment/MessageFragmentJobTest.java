/*
 * Checks the message tab of the main screen. messageTab() and badge() are public static helpers
 * that other tests can reuse. The test compares the alert rows with their unread counts, checks
 * the tab badge, and checks the extras sent when a row is opened.
 */
package com.draradex.solarmanpro.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.MessageAlertDetailListActivity;
import com.draradex.solarmanpro.activity.PlantAlertListJobTest;
import com.yingzhen.tab.TabView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The message centre on the main screen's message tab. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentJobTest {
    @Before
    public void setUp() {
        App.server();
    }

    /** Logs in and taps the message tab; returns its list. */
    public static AdapterView<?> messageTab(MainActivity main) {
        // The tab is found by its localized label anywhere in the window, not by a view id.
        App.clickText(main.getWindow().getDecorView(), main.getString(R.string.main_page_type_message));
        // The lambda returns null until the list exists and has rows, so waitFor keeps polling and
        // then returns the list.
        return App.waitFor(() -> {
            AdapterView<?> list = main.findViewById(R.id.lvMessage);
            return list != null && list.getAdapter().getCount() > 0 ? list : null;
        });
    }

    /** The message tab's badge, "" when hidden. */
    public static String badge(Activity main) {
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, main.getString(R.string.main_page_type_message), View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // The loop walks up from each view that carries the tab label to the enclosing
            // TabView, which owns the red badge.
            for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
                if (p instanceof TabView) {
                    TextView red = ((View) p).findViewById(R.id.tvRed);
                    // A hidden badge is reported as an empty string, so no unread messages can be
                    // told apart from a missing tab.
                    return red.getVisibility() == View.VISIBLE ? red.getText().toString() : "";
                }
            }
        }
        // Null means no view with the label was found inside a TabView.
        return null;
    }

    @Test
    public void showsTheUnreadCountOfEachAlertAndOpensItsMessages() {
        MainActivity main = App.login("alice@sunrise.example", "alice123");
        AdapterView<?> list = messageTab(main);
        assertEquals(List.of("Grid overvoltage (1 unread)", "Inverter offline (2 unread)", "Insulation resistance low (1 unread)",
                "Collector offline (0 unread)", "Low efficiency (0 unread)"), PlantAlertListJobTest.names(list));
        // The badge shows the total of the unread counts: 1 + 2 + 1 + 0 + 0 = 4.
        assertEquals("4", badge(main));

        App.clickRow(list, 1);
        Intent messages = App.nextIntent();
        assertEquals(MessageAlertDetailListActivity.class.getName(), messages.getComponent().getClassName());
        // Row 1, "Inverter offline", passes alert id "1" and its bare name, without the unread
        // suffix, to the detail list.
        assertEquals("1", messages.getStringExtra("alertId"));
        assertEquals("Inverter offline", messages.getStringExtra("alertName"));
    }
}
