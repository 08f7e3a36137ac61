/*
 * Exercises the plant list screen. The tests check the default order, sorting by installed
 * capacity both ways, and the filter panel with grid type, capacity, region and bound client user.
 * They also cover paging past the end and the map mode. The static names helper reads plant names
 * from the list adapter once refreshing stops. The other plant tests reuse it to find rows, so
 * changes to it affect them.
 */
package com.draradex.solarmanpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;
import com.draradex.solarmanpro.okhttp.retBean.PlantBasicInfoRetBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlantListJobTest {
    /**
     * The list opened in setUp, cast so the tests can reach its views.
     */
    private PlantListActivity list;

    @Before
    public void setUp() {
        App.server();
        MainActivity main = App.login("alice@sunrise.example", "alice123");
        App.click(main, R.id.lyPlant);
        list = (PlantListActivity) App.nextOf(PlantListActivity.class);
    }

    /** The plant names of the list's rows, once the list has loaded. */
    static List<String> names(Activity activity, int listId) {
        ListView lv = ((PullToRefreshListView) activity.findViewById(listId)).getRefreshableView();
        // The refresh state is read through a fresh findViewById on every poll, while lv was taken
        // once before the wait.
        App.waitFor(() -> !((PullToRefreshListView) activity.findViewById(listId)).isRefreshing());
        List<String> names = new ArrayList<>();
        ListAdapter adapter = lv.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof PlantBasicInfoRetBean) {
                names.add(((PlantBasicInfoRetBean) adapter.getItem(i)).getName());
            }
        }
        return names;
    }

    private List<String> names() {
        return names(list, R.id.lvPlant);
    }

    @Test
    public void listsSortsFiltersAndSwitchesMode() {
        // The expected first load is the eight plants in name order.
        assertEquals(Arrays.asList("Berlin Warehouse", "Hami Ground Farm", "Hangzhou Home Storage", "Li Wei Home",
                "Munich Office", "Suzhou Factory Excess", "Sylt Cabin", "Wuxi Rooftop A"), names());

        // Sort by capacity, then the same field again turns the direction round.
        App.click(list, R.id.lySort);
        // Row 1 of the sort popup is installed capacity. Picked once, it sorts ascending, so Sylt
        // Cabin leads.
        App.clickRow((ListView) App.popup().findViewById(R.id.lvList), 1);
        assertEquals("Installed capacity ↑", App.text(list, R.id.tvSort));
        assertEquals("Sylt Cabin", names().get(0));
        // Picking the same row again flips the direction, putting Hami Ground Farm first.
        App.click(list, R.id.lySort);
        App.clickRow((ListView) App.popup().findViewById(R.id.lvList), 1);
        assertEquals("Hami Ground Farm", names().get(0));

        // Filter: grid type and a capacity range; the count shows on the bar.
        App.click(list, R.id.lyFilter);
        App.clickText(list.findViewById(R.id.lyFilterList), "Self-use, surplus fed in");
        // edit(0) is the first text field in the filter rows. With the grid type, that makes two
        // conditions, shown as Filter (2).
        edit(0).setText("200");
        App.click(list, R.id.tvConfirm);
        assertEquals("Filter (2)", App.text(list, R.id.tvCondition));
        assertEquals(Arrays.asList("Suzhou Factory Excess"), names());

        // Cleared, the list has every plant again; a pull up finds no more.
        App.click(list, R.id.lyFilter);
        // Clear, then Confirm, drops every condition, so the bar reads plain Filter and all eight
        // plants return.
        App.click(list, R.id.tvClear);
        App.click(list, R.id.tvConfirm);
        assertEquals("Filter", App.text(list, R.id.tvCondition));
        assertEquals(8, names().size());
        ((PullToRefreshListView) list.findViewById(R.id.lvPlant)).setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ((PullToRefreshListView) list.findViewById(R.id.lvPlant)).setRefreshing();
        App.waitFor(() -> "No more data.".equals(App.toast()));
        assertEquals(8, names().size());

        // Map mode shows each plant's place instead of its capacity.
        App.click(list, R.id.lyMode);
        assertEquals("List", App.text(list, R.id.tvMode));
        assertTrue(App.texts(list.findViewById(R.id.lvPlant)).contains("Lat 52.5, Lon 13.45"));
    }

    @Test
    public void filtersByRegionAndByBoundUser() {
        App.click(list, R.id.lyFilter);
        // The region row opens the same area picker as the create form; here the names are clicked
        // inline, level by level, each after its row appears.
        App.clickText(list.findViewById(R.id.lyFilterList), "Region: All");
        AdministrativeAreaSelectActivity area = (AdministrativeAreaSelectActivity) App.nextOf(AdministrativeAreaSelectActivity.class);
        for (String name : new String[]{"China", "Jiangsu", "Wuxi"}) {
            ListView lv = area.findViewById(R.id.lvList);
            App.waitFor(() -> App.texts(lv).contains(name));
            App.clickRow(lv, App.texts(lv).indexOf(name));
        }
        App.click(area, R.id.tvComplete);
        // returnResult hands the picker's choice back to the list, which then filters by Wuxi.
        App.returnResult(list, area);
        App.click(list, R.id.tvConfirm);
        assertEquals(Arrays.asList("Li Wei Home", "Wuxi Rooftop A"), names());

        App.click(list, R.id.lyFilter);
        // Clearing first removes the region, so only the user condition counts, giving Filter (1).
        App.click(list, R.id.tvClear);
        App.clickText(list.findViewById(R.id.lyFilterList), "Client user: All");
        Activity users = App.nextOf(AssociateAlreadyBindedUserActivity.class);
        PullToRefreshListView lvUser = users.findViewById(R.id.lvUser);
        App.waitFor(() -> App.texts(lvUser).contains("Li Wei"));
        // Row 1 is clicked once Li Wei is listed; the filter row then reads Client user: Li Wei.
        App.clickRow(lvUser.getRefreshableView(), 1);
        App.returnResult(list, users);
        assertTrue(App.texts(list.findViewById(R.id.lyFilterList)).contains("Client user: Li Wei"));
        App.click(list, R.id.tvConfirm);
        assertEquals("Filter (1)", App.text(list, R.id.tvCondition));
        assertEquals(Arrays.asList("Hangzhou Home Storage"), names());
    }

    /**
     * Gathers the EditText children exactly one level inside each LinearLayout row of the filter
     * panel, in layout order, and returns the one at index. Fields nested deeper are not found,
     * and an index past the count throws IndexOutOfBoundsException.
     */
    private EditText edit(int index) {
        List<EditText> edits = new ArrayList<>();
        LinearLayout filters = list.findViewById(R.id.lyFilterList);
        for (int i = 0; i < filters.getChildCount(); i++) {
            if (filters.getChildAt(i) instanceof LinearLayout) {
                LinearLayout row = (LinearLayout) filters.getChildAt(i);
                for (int j = 0; j < row.getChildCount(); j++) {
                    if (row.getChildAt(j) instanceof EditText) {
                        edits.add((EditText) row.getChildAt(j));
                    }
                }
            }
        }
        return edits.get(index);
    }
}
