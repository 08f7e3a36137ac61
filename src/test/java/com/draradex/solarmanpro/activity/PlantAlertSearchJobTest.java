/*
 * Opens the alert search from the alert list and checks the search against an empty word, a word
 * that matches nothing, a plant name and a lower-case device word. The test then opens the single
 * match. Each search waits for the list's refresh to end before its rows are read.
 */
package com.draradex.solarmanpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Searching the alerts from the alert list by a word. */
@RunWith(RobolectricTestRunner.class)
public class PlantAlertSearchJobTest {
    @Before
    public void setUp() {
        App.server();
    }

    @Test
    public void findsAlertsByWordAndOpensOne() {
        Activity list = PlantAlertListJobTest.alertList("alice@sunrise.example", "alice123");
        App.click(list, R.id.tvSearch);
        Activity search = App.nextOf(PlantAlertSearchActivity.class);
        PullToRefreshListView lvList = search.findViewById(R.id.lvList);
        AdapterView<?> rows = lvList.getRefreshableView();

        // Searching with an empty field only raises a toast.
        App.click(search, R.id.tvSearch);
        assertEquals(search.getString(R.string.alert_search_no_key), App.toast());
        App.type(search, R.id.etSearch, "no such alert");
        App.click(search, R.id.tvSearch);
        App.waitFor(() -> !lvList.isRefreshing());
        // With no matches, the list shows the empty-result message instead of alert rows.
        assertTrue(App.texts(search.findViewById(R.id.lvList)).contains(search.getString(R.string.alert_search_empty)));

        App.type(search, R.id.etSearch, "Wuxi");
        App.click(search, R.id.tvSearch);
        App.waitFor(() -> !lvList.isRefreshing());
        assertEquals(List.of("Inverter offline", "Low efficiency"), PlantAlertListJobTest.names(rows));
        App.type(search, R.id.etSearch, "inv200");
        App.click(search, R.id.tvSearch);
        App.waitFor(() -> !lvList.isRefreshing());
        assertEquals(List.of("Grid overvoltage"), PlantAlertListJobTest.names(rows));
        // Position 1 is the first result row, here the only one, and it opens the detail of alert
        // 2.
        App.clickRow(rows, 1);
        Intent detail = App.nextIntent();
        assertEquals(AlertMainNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("alertId"));
    }
}
