/*
 * Drives a plant's collector list through the plant page's add menu for one login. It covers
 * deleting a collector after a confirm dialog, a role missing one code getting no delete action,
 * and adding a child device by serial under a gateway. It also covers the tips dialog shown when a
 * plant has no such gateway. The static plant field is set by addMenu and read by devices(), so
 * addMenu must run before any devices() call.
 */
package com.draradex.solarmanpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.Backend;

/** A plant's collectors listed and deleted; a child device added under a manual gateway. */
@RunWith(RobolectricTestRunner.class)
public class PlantCollectorListJobTest {
    /**
     * Shared by the helpers and kept between tests; each test sets it again through addMenu.
     */
    static PlantMainNewActivity plant;

    @Before
    public void setUp() {
        App.server();
    }

    /**
     * Formats a string resource with the given arguments so it can be compared with shown text.
     */
    static String s(int id, Object... args) {
        return App.context().getString(id, args);
    }

    /** The rows of the plant page's device list (its only pull-to-refresh list). */
    static List<String> devices() {
        List<String> texts = new ArrayList<>();
        ListView list = find(plant.findViewById(R.id.customViewPager)).getRefreshableView();
        // Starts at position 1 to skip the list's first row and keeps only each row's first text,
        // so a row without text would throw.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            texts.add(App.texts(list.getAdapter().getView(i, null, list)).get(0));
        }
        return texts;
    }

    private static PullToRefreshListView find(View view) {
        if (view instanceof PullToRefreshListView) {
            return (PullToRefreshListView) view;
        }
        // Depth-first search through child views, returning the first pull-to-refresh list found,
        // or null when there is none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            PullToRefreshListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The stored device with this serial. */
    static JSONObject device(String sn) {
        // A one-element array lets the lambda hand its result out, since a captured local cannot
        // be reassigned; get(0) throws when no device has the serial.
        JSONObject[] found = {null};
        Backend.change(st -> found[0] = st.where("devices", "sn", sn).get(0));
        return found[0];
    }

    static String dialogTitle() {
        return App.texts(App.dialog().findViewById(R.id.tvTitle)).get(0);
    }

    static ListView rows(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.lvCollector)).getRefreshableView();
    }

    /** Alice opens the plant from the plant list and taps "+"; the add menu's row at the position opens. */
    static void addMenu(String plantName, int row) {
        MainActivity main = App.login("alice@sunrise.example", "alice123");
        App.click(main, R.id.lyPlant);
        Activity plants = App.nextOf(PlantListActivity.class);
        App.clickRow(((PullToRefreshListView) plants.findViewById(R.id.lvPlant)).getRefreshableView(), plantName);
        plant = (PlantMainNewActivity) App.nextOf(PlantMainNewActivity.class);
        App.click(plant, R.id.btnAdd);
        // Row 0 opens the collector list and row 1 the child device entry.
        App.clickRow(App.nextOf(PlantAddMethodActivity.class).findViewById(R.id.lvDevice), row);
    }

    /** The collector list of the plant, through its add menu, once loaded. */
    static PlantCollectorListActivity collectors(String plantName) {
        addMenu(plantName, 0);
        PlantCollectorListActivity list = (PlantCollectorListActivity) App.nextOf(PlantCollectorListActivity.class);
        App.waitFor(() -> !((PullToRefreshListView) list.findViewById(R.id.lvCollector)).isRefreshing());
        return list;
    }

    @Test
    public void aCollectorIsDeletedAfterConfirmingAndThePlantFollows() {
        PlantCollectorListActivity list = collectors("Hami Ground Farm");
        assertEquals(s(R.string.plant_collector_list_activity_text1), App.text(list, R.id.tvTitle));
        App.waitFor(() -> devices().contains("Collector 1800000011"));
        App.clickText(rows(list), "Delete");
        assertEquals(s(R.string.plant_collector_list_activity_text3), dialogTitle());
        // Cancelling the dialog leaves the collector on plant 4.
        App.click(App.dialog().findViewById(R.id.btnNegative));
        assertEquals(4, device("1800000011").get("plantId"));

        App.clickText(rows(list), "Delete");
        App.click(App.dialog().findViewById(R.id.btnPositive));
        // A count of 1 leaves only the first position, so no collector is listed any more.
        App.waitFor(() -> rows(list).getAdapter().getCount() == 1);
        assertNull(device("1800000011").get("plantId"));
        // The inverter stored under the deleted collector loses its plant as well.
        assertNull(device("INV40001").get("plantId"));
        App.waitFor(() -> !devices().contains("Collector 1800000011"));
    }

    @Test
    public void withoutTheDeletePermissionNoRowOffersDelete() {
        Backend.change(st -> st.get("roles", 1).getJSONArray("codes").remove("A/B/A10"));
        PlantCollectorListActivity list = collectors("Hami Ground Farm");
        // Position 1 is the first collector row; its delete view stays in the layout but
        // invisible.
        assertEquals(View.INVISIBLE, rows(list).getAdapter().getView(1, null, rows(list)).findViewById(R.id.tvDelete).getVisibility());
    }

    @Test
    public void aChildDeviceIsAddedUnderAManuallyAddedGateway() {
        // Sets plant 2 on the device object for serial 1800000099; the list below is still
        // expected to leave that serial out.
        device("1800000099").put("plantId", 2);
        addMenu("Suzhou Factory Excess", 1);
        PlantCollectorListActivity list = (PlantCollectorListActivity) App.nextOf(PlantCollectorListActivity.class);
        // Two positions means the first row plus a single gateway.
        App.waitFor(() -> rows(list).getAdapter().getCount() == 2);
        assertEquals(s(R.string.plant_collector_list_activity_text4), App.text(list, R.id.tvTitle));
        assertTrue(App.texts(rows(list)).contains("GW2000A1"));
        assertFalse(App.texts(rows(list)).contains("1800000099"));

        App.clickRow(rows(list), "GW2000A1");
        Activity add = App.nextOf(DeviceAddMethodActivity.class);
        assertEquals("GW2000A1", App.text(add, R.id.tvGateway));
        App.click(add, R.id.btnConfirm);
        assertEquals(s(R.string.dv_child_sn_empty), App.toast());
        App.type(add, R.id.etSn, "INV10001");
        App.click(add, R.id.btnConfirm);
        // A serial already held by another device is refused with a toast naming it.
        assertEquals("INV10001 is already in use.", App.toast());
        App.type(add, R.id.etSn, "INV20003");
        App.click(add, R.id.btnConfirm);
        assertEquals(s(R.string.dv_child_added), App.toast());
        assertTrue(add.isFinishing());
        // Feeds the finished add screen's result back to the list, after which the plant page is
        // expected to show the new inverter.
        App.returnResult(list, add);
        App.waitFor(() -> devices().contains("Inverter INV20003"));
        // The new inverter is stored with parent id 4.
        assertEquals(4, device("INV20003").get("parentId"));
    }

    @Test
    public void aPlantWithoutManualGatewaysExplainsWhyAndOpensTheHelp() {
        addMenu("Hami Ground Farm", 1);
        assertEquals(s(R.string.plant_add_method_tips_title), dialogTitle());
        App.click(App.dialog().findViewById(R.id.ivDoubt));
        App.nextOf(DeviceAddMethodHelpActivity.class);
    }
}
