/*
 * Tests device search within one plant. The search activity is opened from the plant page, and
 * searches run on the All tab and the Meter tab. Each tab's rows are read from the fragment views
 * behind the pager. Finally, the search history database is opened to check which keys were kept
 * and in what order.
 */
package com.draradex.solarmanpro.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlantInsideSearchJobTest {
    @Before
    public void setUp() {
        App.server();
    }

    /** The device rows (or the empty text) of a tab. */
    private static List<String> rows(ViewPager pager, int tab) {
        List<String> rows = new ArrayList<>();
        for (String text : App.texts(((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView())) {
            if (text.matches("(Gateway|Inverter|Meter) .*|No data")) {
                rows.add(text);
            }
        }
        return rows;
    }

    @Test
    public void searchesThePlantsDevicesTabByTabAndKeepsTheKeys() {
        PlantMainNewActivity plant = PlantPageJobTest.open(PlantPageJobTest.plantList("alice@sunrise.example", "alice123"), "Suzhou Factory Excess");
        App.click(plant, R.id.btnSearch);
        Activity search = App.nextOf(PlantInsideSearchActivity.class);
        assertEquals(Arrays.asList("All", "Gateway", "Inverter", "Meter"), App.texts(search.findViewById(R.id.tabLayout)));
        ViewPager pager = search.findViewById(R.id.searchViewpager);
        assertEquals("Search devices by name or SN", ((android.widget.EditText) search.findViewById(R.id.etSearch)).getHint().toString());

        // An empty key is refused with a toast, and no rows are awaited.
        App.click(search, R.id.tvSearch);
        assertEquals("Enter a serial number to search for.", App.toast());

        App.type(search, R.id.etSearch, "20001");
        App.click(search, R.id.tvSearch);
        // Key 20001 matches both an inverter and a meter, so the All tab holds two rows.
        App.waitFor(() -> rows(pager, 0).size() == 2);
        assertEquals(Arrays.asList("Inverter INV20001", "Meter MTR20001"), rows(pager, 0));

        // Another tab searches its own device type with the same key.
        pager.setCurrentItem(3);
        App.waitFor(() -> rows(pager, 3).contains("Meter MTR20001"));
        assertEquals(Arrays.asList("Meter MTR20001"), rows(pager, 3));
        assertEquals("Search Meter by name or SN", ((android.widget.EditText) search.findViewById(R.id.etSearch)).getHint().toString());
        App.type(search, R.id.etSearch, "INV2");
        App.click(search, R.id.tvSearch);
        // INV2 matches no meter, so the Meter tab shows only the No data row.
        App.waitFor(() -> rows(pager, 3).equals(Arrays.asList("No data")));

        // Each key is kept once, the latest last.
        App.type(search, R.id.etSearch, "20001");
        App.click(search, R.id.tvSearch);
        List<String> keys = new ArrayList<>();
        // The database file is opened straight from the app's database path with flags 0, which is
        // read-write; try-with-resources closes the cursor and the database.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(App.context().getDatabasePath("search_history.db").getPath(), null, 0);
             Cursor c = db.rawQuery("SELECT search_key FROM plant_search_inside_history ORDER BY id", null)) {
            while (c.moveToNext()) {
                keys.add(c.getString(0));
            }
        }
        assertEquals(Arrays.asList("INV2", "20001"), keys);
    }
}
