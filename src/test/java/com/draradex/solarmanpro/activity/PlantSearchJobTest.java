/*
 * Drives the plant search screen from login through the plant list and checks, in turn, the
 * empty-query toast, name matching, the history shown when the field is emptied, opening a result,
 * and that the history survives a relaunch until it is deleted. Each step works on the screen the
 * previous tap opened, so the order of taps matters.
 */
package com.draradex.solarmanpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlantSearchJobTest {
    @Before
    public void setUp() {
        App.server();
    }

    @Test
    public void searchesByNameKeepsHistoryAndOpensAResult() {
        MainActivity main = App.login("alice@sunrise.example", "alice123");
        App.click(main, R.id.lyPlant);
        Activity list = App.nextOf(PlantListActivity.class);
        App.click(list, R.id.tvSearch);
        Activity search = App.nextOf(PlantSearchActivity.class);

        // Searching with the field still empty must not list anything; only the prompt toast
        // appears.
        App.click(search, R.id.tvSearch);
        assertEquals("Enter a plant name", App.toast());

        App.type(search, R.id.etSearch, "home");
        App.click(search, R.id.tvSearch);
        assertEquals(Arrays.asList("Hangzhou Home Storage", "Li Wei Home"), PlantListJobTest.names(search, R.id.lvList));

        // Emptied, the field gives the history back; a word of it searches again.
        App.type(search, R.id.etSearch, "");
        View history = search.findViewById(R.id.lyHistory);
        assertEquals(View.VISIBLE, history.getVisibility());
        App.clickText(history, "home");
        assertEquals("home", App.text(search, R.id.etSearch));
        // Two results again show that the history tap both filled the field and reran the search.
        assertEquals(2, PlantListJobTest.names(search, R.id.lvList).size());

        ListView lv = ((PullToRefreshListView) search.findViewById(R.id.lvList)).getRefreshableView();
        // The opened plant's id is checked rather than its name, which ties the tapped row to one
        // plant record.
        App.clickRow(lv, 2);
        PlantMainNewActivity plant = (PlantMainNewActivity) App.nextOf(PlantMainNewActivity.class);
        assertEquals("8", plant.getPlantId());

        // The history outlives the screen, until it is deleted.
        Activity again = App.launch(search.getIntent());
        assertTrue(App.texts(again.findViewById(R.id.lyHistory)).contains("home"));
        App.click(again, R.id.ivDelete);
        assertEquals(View.GONE, again.findViewById(R.id.lyHistory).getVisibility());
    }
}
