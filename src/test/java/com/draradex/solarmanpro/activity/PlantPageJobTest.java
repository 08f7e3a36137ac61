/*
 * Tests the plant detail page, PlantMainNewActivity. It covers the header, the tab strip and the
 * detail cards chosen by grid type, along with their figures and yearly chart. It also covers the
 * phone and navigation links, the tabs and menus that depend on permissions, the sharing tips
 * page, tags, and deletion. plantList and open are the shared way in and are reused by the edit
 * and in-page search tests. monthlyHistoryOnly edits backend data before a page loads, so
 * date-dependent totals stay fixed.
 */
package com.draradex.solarmanpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.view.chart.MultipleDataBarChart;
import com.github.mikephil.charting.data.Entry;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class PlantPageJobTest {
    @Before
    public void setUp() {
        App.server();
    }

    /**
     * Logs in with the given account and returns the plant list opened from lyPlant.
     */
    static Activity plantList(String email, String password) {
        MainActivity main = App.login(email, password);
        App.click(main, R.id.lyPlant);
        return App.nextOf(PlantListActivity.class);
    }

    /** Leaves the plant its monthly figures alone (to October 2026): its totals are the same on any day. */
    static void monthlyHistoryOnly(int plantId) {
        // Replaces the plant's history.daily array with an empty one inside Backend.change. It is
        // called before open, so the page loads the changed data.
        Backend.change(st -> st.get("plants", plantId).getJSONObject("history").put("daily", new JSONArray()));
    }

    /** Opens the plant of the list's row as the user taps it. */
    static PlantMainNewActivity open(Activity list, String name) {
        // The row is found by name; indexOf + 1 gives the list view position, so a name not listed
        // gives 0 and clicks the first row.
        List<String> names = PlantListJobTest.names(list, R.id.lvPlant);
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lvPlant)).getRefreshableView();
        App.clickRow(lv, names.indexOf(name) + 1);
        PlantMainNewActivity plant = (PlantMainNewActivity) App.nextOf(PlantMainNewActivity.class);
        // Waits until the tab strip has children, then settle lets the remaining posted work
        // finish before callers read the page.
        App.waitFor(() -> ((ViewGroup) plant.findViewById(R.id.lyTabs)).getChildCount() > 0);
        App.settle();
        return plant;
    }

    /** The detail cards, in order (a trailing spacer left out). */
    private static List<String> cards(PlantMainNewActivity plant) {
        ViewGroup detail = (ViewGroup) ((ViewGroup) ((ViewGroup) plant.findViewById(R.id.customViewPager)).getChildAt(0)).getChildAt(0);
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < detail.getChildCount() - 1; i++) {
            cards.add(detail.getChildAt(i).getClass().getSimpleName().replace("PlantDetail", "").replace("View", ""));
        }
        return cards;
    }

    @Test
    public void anExcessPlantShowsItsHeaderTabsCardsAndFigures() {
        // The unit preference is set before the page opens; in this test the weather text reads in
        // ℉, while plants opened without it read in ℃.
        PreferenceManager.getDefaultSharedPreferences(App.context()).edit().putInt(SharedPreKey.TEMP_UNIT, 1).apply();
        // A dialer is registered for the exact ACTION_DIAL tel: intent, so the phone click
        // resolves to an activity. Navigation has no registered match, hence its toast.
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "dialer";
        dialer.activityInfo.name = "Dial";
        shadowOf(App.context().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+86 512 8000 0002")), dialer);
        monthlyHistoryOnly(2);
        PlantMainNewActivity plant = open(plantList("alice@sunrise.example", "alice123"), "Suzhou Factory Excess");

        assertEquals("Suzhou Factory Excess|Communicating normally|Alerting", String.join("|", App.text(plant, R.id.tvPlantName),
                App.text(plant, R.id.tvCommStatus), App.text(plant, R.id.tvAlertStatus)));
        assertEquals(Arrays.asList("Overview", "Devices", "Alerts", "Layout", "About", "Relations"), App.texts(plant.findViewById(R.id.lyTabs)));
        assertEquals(Arrays.asList("Summary", "ProductionHistory", "RealTimeFlow", "Production", "Consume", "Grid", "SaveEnergy",
                "SelfUseHistory", "Weather"), cards(plant));
        List<String> texts = App.texts(plant.findViewById(R.id.customViewPager));
        // Live power, the grid's share, the total and what it saved, as the server worked them out.
        for (String figure : new String[]{"180 kW", "500 kWp", "Exporting", "30 kW", "1.15 GWh", "462.72 t", "1.15 kt", "3159.85 trees",
                "578.4 KCNY", "Sunny  30.2 ℉ ~ 46.4 ℉"}) {
            assertTrue(figure, texts.contains(figure));
        }

        // The history by all years: one bar a year, scaled to the unit shown.
        ViewGroup card = (ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) plant.findViewById(R.id.customViewPager)).getChildAt(0)).getChildAt(0)).getChildAt(1);
        App.click(card.findViewById(R.id.rBtn4));
        MultipleDataBarChart bars = card.findViewById(R.id.myBarChartView);
        // rBtn4 switches the chart to all years, and the data arrives later, hence the wait for a
        // data set.
        App.waitFor(() -> bars.getData() != null && bars.getData().getDataSetCount() > 0);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < bars.getData().getDataSetByIndex(0).getEntryCount(); i++) {
            Entry e = bars.getData().getDataSetByIndex(0).getEntryForIndex(i);
            // Each entry is written as x-index=value; here the x index is the year, and the value
            // is in the unit shown on tvUnit1.
            entries.add(e.getXIndex() + "=" + e.getVal());
        }
        assertEquals(Arrays.asList("2025=625.42", "2026=531.39"), entries);
        assertEquals("MWh", ((android.widget.TextView) card.findViewById(R.id.tvUnit1)).getText().toString());

        // The owner's phone goes to the dialer; without a map app, navigation says so.
        App.click(plant, R.id.lyPhone);
        // getNextStartedActivity returns the intent the click started, and its data is the tel:
        // URI.
        assertEquals("tel:+86 512 8000 0002", shadowOf(plant).getNextStartedActivity().getData().toString());
        App.click(plant, R.id.lyNav);
        assertEquals("No map app is installed.", App.toast());
    }

    @Test
    public void theDetailCardsFollowTheGridType() {
        Activity list = plantList("alice@sunrise.example", "alice123");
        PlantMainNewActivity plant = open(list, "Wuxi Rooftop A");
        assertEquals(Arrays.asList("Summary", "ProductionHistory", "Production", "SaveEnergy", "Weather"), cards(plant));
        assertTrue(App.texts(plant.findViewById(R.id.customViewPager)).contains("Sunny  -1 ℃ ~ 8 ℃"));
        plant.finish();
        plant = open(list, "Hangzhou Home Storage");
        assertEquals(Arrays.asList("Summary", "ProductionHistory", "RealTimeFlow", "Production", "Consume", "Grid", "Battery",
                "SaveEnergy", "StorageSelfUseHistory", "Weather"), cards(plant));
        List<String> texts = App.texts(plant.findViewById(R.id.customViewPager));
        assertEquals(Arrays.asList("Battery", "Charge level", "76 %", "State", "Charging", "Power now", "1.5 kW"),
                texts.subList(texts.indexOf("Charge level") - 1, texts.indexOf("Charge level") + 6));
    }

    @Test
    public void tabsAndMenusFollowTheUsersPermissions() {
        PlantMainNewActivity plant = open(plantList("bob@sunrise.example", "bob123"), "Suzhou Factory Excess");
        // The second account sees this plant without the Overview tab.
        assertEquals(Arrays.asList("Devices", "Alerts", "Layout", "About", "Relations"), App.texts(plant.findViewById(R.id.lyTabs)));
        // App.server() runs again within this test before logging in as the second user.
        App.server();
        plant = open(plantList("alice@sunrise.example", "alice123"), "Li Wei Home");
        // A plant a client user shared as a viewer: no layout, no edit or delete.
        assertEquals(Arrays.asList("Overview", "Devices", "Alerts", "About", "Relations"), App.texts(plant.findViewById(R.id.lyTabs)));
        assertEquals(View.GONE, plant.findViewById(R.id.btnMore).getVisibility());
        List<String> texts = App.texts(plant.findViewById(R.id.customViewPager));
        // The text after Shared by names who shared the plant.
        assertEquals("Li Wei", texts.get(texts.indexOf("Shared by") + 1));
    }

    @Test
    public void outerTipsTellWhoSharedThePlantAndWhatIsAllowed() {
        Activity list = plantList("alice@sunrise.example", "alice123");
        // A plant of the user's own shows no tips icon.
        assertEquals(View.GONE, open(list, "Suzhou Factory Excess").findViewById(R.id.ivOuterTips).getVisibility());
        // expected holds pairs: the tip text, then one digit per listed row, 1 where the row is
        // selected. Plant p uses entries 2p and 2p + 1.
        String[] expected = {"This plant is shared with you by Li Wei. What you may do:", "001000110",
                "This plant is shared with you by the business Bright O&M GmbH. What you may do:", "111111111"};
        String[] plants = {"Li Wei Home", "Berlin Warehouse"};
        for (int p = 0; p < plants.length; p++) {
            App.click(open(list, plants[p]), R.id.ivOuterTips);
            Activity tips = App.nextOf(PlantOuterTipsActivity.class);
            assertEquals(expected[2 * p], App.text(tips, R.id.tvTips));
            ListView lv = tips.findViewById(R.id.lvList);
            StringBuilder allowed = new StringBuilder();
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                allowed.append(((com.draradex.solarmanpro.bean.SingleListEntity) lv.getAdapter().getItem(i)).isSelected() ? 1 : 0);
            }
            assertEquals(expected[2 * p + 1], allowed.toString());
        }
    }

    @Test
    public void tagsOpenTheListOfTheirPlants() {
        PlantMainNewActivity plant = open(plantList("alice@sunrise.example", "alice123"), "Suzhou Factory Excess");
        assertEquals(Arrays.asList("Rooftop", "Key account"), App.texts(plant.findViewById(R.id.lyTags)));
        App.click(plant, R.id.lyTags);
        Activity tagged = App.nextOf(PlantListActivity.class);
        assertEquals(Arrays.asList("Suzhou Factory Excess", "Wuxi Rooftop A"), PlantListJobTest.names(tagged, R.id.lvPlant));
        // The tag list opens with one condition set, and it holds only the tagged plants.
        assertEquals("Filter (1)", App.text(tagged, R.id.tvCondition));
    }

    @Test
    public void theMoreMenuDeletesThePlantAfterAsking() {
        Activity list = plantList("alice@sunrise.example", "alice123");
        PlantMainNewActivity plant = open(list, "Munich Office");
        App.click(plant, R.id.btnMore);
        assertEquals(Arrays.asList("Edit plant", "Delete plant"), App.texts(App.popup()));
        PlantCreateJobTest.pickRow(1);
        // The negative button cancels, so record 6 keeps its name. The second pass confirms, the
        // page finishes, and the name reads null.
        App.click(App.dialog().findViewById(R.id.btnNegative));
        assertEquals("Munich Office", App.get("plants", 6, "name"));
        App.click(plant, R.id.btnMore);
        PlantCreateJobTest.pickRow(1);
        App.click(App.dialog().findViewById(R.id.btnPositive));
        App.waitFor(plant::isFinishing);
        assertEquals(null, App.get("plants", 6, "name"));
        // The list left behind reloads with seven plants.
        assertEquals(7, PlantListJobTest.names(list, R.id.lvPlant).size());
    }
}
