/*
 * Covers the screen listing all messages of one alert, opened from a row of the message tab. The
 * first test adds 21 unread messages for alert 1, opens them, and checks paging by pulls and the
 * read state shown back on the tab. It also checks the intent for the alert page. The second test
 * shows that a role without the detail permission only gets a toast.
 */
package com.draradex.solarmanpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;
import com.draradex.solarmanpro.fragment.MessageFragmentJobTest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;
import server.Store;

/** All messages of one alert, older ones on pull; opening them marks the alert read. */
@RunWith(RobolectricTestRunner.class)
public class MessageAlertDetailListJobTest {
    @Before
    public void setUp() {
        App.server();
    }

    /** From the message tab, the messages of the alert in the row at the position. */
    private static Activity openMessages(MainActivity main, int position) {
        // The position is the row's position in the message tab's list.
        App.clickRow(MessageFragmentJobTest.messageTab(main), position);
        return App.nextOf(MessageAlertDetailListActivity.class);
    }

    /**
     * Clicks lyItem inside a row view built for the position, not the row itself.
     */
    private static void tapMessage(ListView rows, int position) {
        App.click(rows.getAdapter().getView(position, null, rows).findViewById(R.id.lyItem));
    }

    @Test
    public void pagesOlderMessagesAndMarksTheAlertRead() {
        Backend.change(st -> {
            for (int i = 0; i < 21; i++) {
                st.add("messages", Store.o("userId", 1, "orgId", 1, "msgType", "ALERT", "alertId", 1,
                        "createdDate", 1797300000 + i, "read", false));
            }
        });
        MainActivity main = App.login("alice@sunrise.example", "alice123");
        // 25 unread = the 21 added + 4 unread before.
        App.waitFor(() -> "25".equals(MessageFragmentJobTest.badge(main)));
        Activity messages = openMessages(main, 1);
        assertEquals("Inverter offline (1)", App.text(messages, R.id.tvTitle));
        PullToRefreshListView lvMessage = messages.findViewById(R.id.lvMessage);
        ListView rows = lvMessage.getRefreshableView();
        App.waitFor(() -> !lvMessage.isRefreshing());
        // One leading entry plus a first page of 20 messages.
        assertEquals(1 + 20, rows.getAdapter().getCount());
        // Read on the server: the tab's row and badge follow.
        App.waitFor(() -> "2".equals(MessageFragmentJobTest.badge(main)));
        // The tab's row shows the alert's unread count as 0.
        assertEquals("Inverter offline (0 unread)", PlantAlertListJobTest.names(main.findViewById(R.id.lvMessage)).get(1));

        PlantAlertListJobTest.pull(lvMessage, false);
        // A pull from the end adds the 3 remaining messages of 23; a second pull finds none, so
        // the count stays and a no-data toast is shown.
        assertEquals(1 + 23, rows.getAdapter().getCount());
        PlantAlertListJobTest.pull(lvMessage, false);
        assertEquals(messages.getString(R.string.service_response_msg_no_data), App.toast());
        assertEquals(1 + 23, rows.getAdapter().getCount());

        tapMessage(rows, 1);
        Intent alert = App.nextIntent();
        // The tapped message opens the alert page with the alert id as a String, that message's
        // time as a long, and ALERT as the source page.
        assertEquals(AlertMainNewActivity.class.getName(), alert.getComponent().getClassName());
        assertEquals("1", alert.getStringExtra("alertId"));
        assertEquals(1797293520L, alert.getLongExtra("curAlertTime", 0));
        assertEquals(AlertMainNewActivity.SOURCEPAGE.ALERT, alert.getSerializableExtra("sourcePage"));
    }

    @Test
    public void aRoleWithoutTheDetailPermissionIsRefused() {
        // Bob opens the row at position 0.
        Activity messages = openMessages(App.login("bob@sunrise.example", "bob123"), 0);
        ListView rows = ((PullToRefreshListView) messages.findViewById(R.id.lvMessage)).getRefreshableView();
        App.waitFor(() -> rows.getAdapter().getCount() > 1);
        tapMessage(rows, 1);
        assertEquals(messages.getString(R.string.no_permission_to_access), App.toast());
        // After the refusal no screen has been started.
        assertNull(shadowOf(messages).getNextStartedActivity());
    }
}
