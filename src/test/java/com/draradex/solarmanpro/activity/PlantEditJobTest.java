/*
 * Checks the plant edit form. It opens a stored plant through PlantPageJobTest.open and takes the
 * first entry of its more menu. It then verifies that the form is filled from the stored plant,
 * changes the name, capacity and region, and confirms that both the plant page and the stored
 * record follow.
 */
package com.draradex.solarmanpro.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlantEditJobTest {
    @Before
    public void setUp() {
        App.server();
    }

    @Test
    public void theFormShowsTheStoredPlantAndSavesChanges() {
        MainActivity main = App.login("alice@sunrise.example", "alice123");
        App.click(main, R.id.lyPlant);
        Activity list = App.nextOf(PlantListActivity.class);
        PlantMainNewActivity plant = PlantPageJobTest.open(list, "Suzhou Factory Excess");
        App.click(plant, R.id.btnMore);
        // Row 0 of the more popup is Edit plant; the menu lists Edit plant, then Delete plant.
        PlantCreateJobTest.pickRow(0);
        Activity form = App.nextOf(PlantEditMainActivity.class);
        // The form fills after loading, so the region text is awaited before any other field is
        // read.
        App.waitFor(() -> "China / Jiangsu / Suzhou".equals(App.text(form, R.id.tvRegion)));
        assertEquals("Suzhou Factory Excess|1 Xinghu St, Suzhou Industrial Park|500|Industrial|Self-use, surplus fed in|Asia/Shanghai|CNY|2023-09-01",
                String.join("|", App.text(form, R.id.etName), App.text(form, R.id.etAddr), App.text(form, R.id.etCapacity),
                        App.text(form, R.id.tvType), App.text(form, R.id.tvGridType), App.text(form, R.id.tvTimezone),
                        App.text(form, R.id.tvCurrency), App.text(form, R.id.tvStartDate)));

        App.type(form, R.id.etName, "Suzhou Works");
        App.type(form, R.id.etCapacity, "550");
        App.click(form, R.id.lyRegion);
        // pickArea starts at the picker's current level, so naming only the city keeps China and
        // Jiangsu.
        PlantCreateJobTest.pickArea(form, "Wuxi");
        App.click(form, R.id.tvSave);
        assertEquals("Plant saved", App.toast());
        // The open plant page updates after the save; the waits cover its reload, and the device
        // tab must show the new name too.
        App.waitFor(() -> "Suzhou Works".equals(App.text(plant, R.id.tvPlantName)));
        // The device rows name the plant as it is now.
        App.waitFor(() -> App.texts(App.first(plant.findViewById(R.id.customViewPager), PullToRefreshListView.class)).contains("Suzhou Works"));
        // Capacity typed as 550 reads back as 550.0. level2 is compared with the id stored for the
        // newly picked city.
        assertEquals("550.0 111", App.get("plants", 2, "installedCapacity") + " " + ((com.alibaba.fastjson.JSONObject) App.get("plants", 2, "region")).getString("level2"));
    }
}
