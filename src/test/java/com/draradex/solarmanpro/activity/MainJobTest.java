/*
 * Covers the main screen's bottom tabs and the unread badge on the third tab. tabs finds the tab
 * bar, shown returns the first fragment that is not hidden, and badge reads the badge text, or
 * null when the badge is hidden. The test edits the server's messages with Backend.change and taps
 * a tab each time, then checks the badge. It also checks the language and push id the app reported
 * after login.
 */
package com.draradex.solarmanpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;
import com.draradex.solarmanpro.fragment.ApplicationFragment;
import com.draradex.solarmanpro.fragment.BusinessFragment;
import com.draradex.solarmanpro.fragment.MessageFragment;
import com.draradex.solarmanpro.fragment.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;
import server.Backend;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class MainJobTest {
    @Before
    public void setUp() {
        App.server();
    }

    /** The main screen's bottom tab bar. */
    public static ViewGroup tabs(MainActivity main) {
        // The tab bar is the second child of the fragment tabhost.
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.fragment_tabhost)).getChildAt(1);
    }

    private static Fragment shown(MainActivity main) {
        // Returns the first visible fragment in the manager's order, or null if every fragment is
        // hidden.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    private static String badge(MainActivity main) {
        // The badge is tvRed inside the tab at index 2.
        View badge = tabs(main).getChildAt(2).findViewById(R.id.tvRed);
        return badge.getVisibility() == View.VISIBLE ? App.texts(badge).get(0) : null;
    }

    @Test
    public void tabsSwitchAndTheBadgeCountsTheServersUnreadAlerts() {
        // The stored language is set to zh before login, so reading "en" afterwards shows that the
        // app overwrote it.
        App.set("users", 1, "language", "zh");
        MainActivity main = App.login("alice@sunrise.example", "alice123");

        // At start the app sent its language and the push service's registration id.
        String regId = JPushInterface.getRegistrationID(main);
        assertEquals("en", App.get("users", 1, "language"));
        assertEquals(regId, App.get("users", 1, "pushSn"));

        assertTrue(shown(main) instanceof BusinessFragment);
        // Alice starts with four unread alerts.
        assertEquals("4", badge(main));

        // Three more unread alert messages (and one of another type) show at the next tab change.
        Backend.change(st -> {
            st.get("messages", 4).put("read", false);
            st.get("messages", 6).put("read", false);
            st.get("messages", 7).put("userId", 1);
            st.add("messages", Store.o("userId", 1, "orgId", 1, "msgType", "SYSTEM", "read", false));
        });
        App.clickText(tabs(main), "Apps");
        assertTrue(shown(main) instanceof ApplicationFragment);
        // Messages 4 and 6 become unread and message 7 moves to alice, so 4 + 3 = 7; the SYSTEM
        // message is not counted.
        assertEquals("7", badge(main));

        Backend.change(st -> {
            for (JSONObject m : st.all("messages")) {
                m.put("read", true);
            }
        });
        App.clickText(tabs(main), "Messages");
        assertTrue(shown(main) instanceof MessageFragment);
        // With every message read, the badge is hidden.
        assertEquals(null, badge(main));

        Backend.change(st -> {
            for (int i = 0; i < 100; i++) {
                st.add("messages", Store.o("userId", 1, "orgId", 1, "msgType", "ALERT", "alertId", 2, "read", false));
            }
        });
        App.clickText(tabs(main), "Me");
        assertTrue(shown(main) instanceof MineFragment);
        // Over 99 unread shows as "99+".
        assertEquals("99+", badge(main));
        App.clickText(tabs(main), "Business");
        assertTrue(shown(main) instanceof BusinessFragment);
    }
}
