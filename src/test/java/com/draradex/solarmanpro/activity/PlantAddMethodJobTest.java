/*
 * Walks one login through a plant's add menu and checks that both lists hold the expected rows and
 * that every row launches its own screen for that plant. The same plant list activity is reused to
 * open three plants in turn. The first plant has all five rows working. The second refuses
 * hand-added child devices with a tips dialog that leads to help. The third is shared, and its
 * relation list offers members only.
 */
package com.draradex.solarmanpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlantAddMethodJobTest {
    @Before
    public void setUp() {
        App.server();
    }

    @Test
    public void eachEntryOpensItsTarget() {
        Activity list = PlantPageJobTest.plantList("alice@sunrise.example", "alice123");
        App.click(PlantPageJobTest.open(list, "Suzhou Factory Excess"), R.id.btnAdd);
        Activity add = App.nextOf(PlantAddMethodActivity.class);
        ListView devices = add.findViewById(R.id.lvDevice);
        ListView relations = add.findViewById(R.id.lvRelation);
        assertEquals(Arrays.asList("Add collector or gateway", "Add child device"), App.texts(devices));
        assertEquals(Arrays.asList("Add client user", "Add business", "Add member"), App.texts(relations));
        // Indexed like the loop: entries 0 and 1 follow the device list and entries 2 to 4 the
        // relation list; both device rows lead to the collector list.
        Class<?>[] targets = {PlantCollectorListActivity.class, PlantCollectorListActivity.class, PlantAssociatedUserListActivity.class,
                PlantAssociatedBusinessListActivity.class, PlantAssociatedMemberListActivity.class};
        for (int i = 0; i < targets.length; i++) {
            // Maps the loop index onto a row: i = 3 is not below 2, so row 3 - 2 = 1 of the
            // relation list, "Add business", is tapped.
            App.clickRow(i < 2 ? devices : relations, i < 2 ? i : i - 2);
            Intent intent = App.nextIntent();
            assertEquals(targets[i].getName(), intent.getComponent().getClassName());
            assertEquals("2", intent.getStringExtra("plantId"));
            // The child devices go under the plant's gateway added by hand, not a self-discovering one.
            assertEquals(i != 1, intent.getBooleanExtra("isNeedAuto", true));
            assertFalse(App.launch(intent).isFinishing());
        }

        // A plant whose collectors all find their devices themselves has nothing to add by hand.
        App.click(PlantPageJobTest.open(list, "Wuxi Rooftop A"), R.id.btnAdd);
        add = App.nextOf(PlantAddMethodActivity.class);
        // Row 1 is the child device entry, which on this plant opens a dialog instead of a screen.
        App.clickRow((ListView) add.findViewById(R.id.lvDevice), 1);
        Dialog tips = App.dialog();
        assertEquals("Cannot add devices by hand", ((android.widget.TextView) tips.findViewById(R.id.tvTitle)).getText().toString());
        App.click(tips.findViewById(R.id.ivDoubt));
        App.nextOf(DeviceAddMethodHelpActivity.class);

        // On a plant shared by another business, only members can be added to it.
        App.click(PlantPageJobTest.open(list, "Berlin Warehouse"), R.id.btnAdd);
        add = App.nextOf(PlantAddMethodActivity.class);
        assertEquals(Arrays.asList("Add member"), App.texts(add.findViewById(R.id.lvRelation)));
    }
}
