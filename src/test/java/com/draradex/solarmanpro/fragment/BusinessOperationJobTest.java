/*
 * Checks the operations dashboard of the business tab against a helper server seeded with
 * per-plant daily energy. The setup moves the phone to a far-off zone, so each date the test
 * expects is reckoned in the organisation's zone and not the device's. It then writes daily
 * histories and logs alice in. The tests drive the date arrows and the date picker, and read the
 * ranking through rank(). They also check the tiles' plant-list filters, the production and
 * history cards, the alert counts after a refresh, and following plants from the card and from a
 * plant page. tearDown restores the phone zone, which setUp changed for the whole JVM.
 */
package com.draradex.solarmanpro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.PlantAlertListActivity;
import com.draradex.solarmanpro.activity.PlantDeviceListActivity;
import com.draradex.solarmanpro.activity.PlantListActivity;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantBasicInfoRetBean;
import com.draradex.solarmanpro.view.chart.MultipleDataBarChart;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/** The operations dashboard of the business tab. */
@RunWith(RobolectricTestRunner.class)
public class BusinessOperationJobTest {
    /** The organisation's zone, far from the phone's. */
    private static final LocalDate TODAY = LocalDate.now(ZoneId.of("Asia/Shanghai"));
    /**
     * Holds the JVM default zone from before the test so that tearDown can put it back.
     */
    private TimeZone phoneZone;
    private MainActivity main;

    /** The plant's kWh on the last days up to yesterday (none before; today's is still to come: 0). */
    private static void days(int plantId, double... kwh) {
        // The list holds one value per day, oldest first. The given days come first, followed by a
        // trailing 0 for today.
        JSONArray daily = new JSONArray();
        for (double v : kwh) {
            daily.add(v);
        }
        daily.add(0);
        JSONObject history = new JSONObject();
        // The start date is shifted back by the number of given values, so the last given value
        // lands on yesterday and the appended 0 on today. For example, days(1, 360, 600, 240)
        // starts three days back, and 240 is yesterday's value.
        history.put("start", TODAY.minusDays(kwh.length).toString());
        history.put("daily", daily);
        App.set("plants", plantId, "history", history);
    }

    @Before
    public void setUp() {
        phoneZone = TimeZone.getDefault();
        // Los Angeles is many hours behind Shanghai. A date taken from the device zone would often
        // be a day off from TODAY, which makes the test fail.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
        App.server();
        // Full-load hours (kWh / kWp) three days ago, two days ago and yesterday; the Berlin plants none.
        days(1, 360, 600, 240);
        days(2, 2500, 500, 1500);
        days(3, 40, 20, 10);
        days(4, 4000, 6000, 8000);
        days(8, 8, 32, 40);
        // Plants 5 and 7 get no history at all, which differs from an all-zero one.
        App.set("plants", 5, "history", null);
        App.set("plants", 7, "history", null);
        main = App.login("alice@sunrise.example", "alice123");
        // Every test starts only after all 8 plants appear in the ranking, so the first ranking
        // load is done.
        App.waitFor(() -> rank().size() == 8);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(phoneZone);
    }

    /** The ranking's rows: name and value. */
    private List<String> rank() {
        ListView lv = main.findViewById(R.id.lvPlant);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < lv.getCount(); i++) {
            // A fresh row view is built for each position instead of reading on-screen children,
            // so rows scrolled out of sight are read as well. In each row, text 1 is the name and
            // text 2 the value.
            List<String> texts = App.texts(lv.getAdapter().getView(i, null, lv));
            rows.add(texts.get(1) + " " + texts.get(2));
        }
        return rows;
    }

    private String date(int daysBack) {
        // The pattern matches the dashboard's tvDate text, such as 2024/03/09 for that day.
        return TODAY.minusDays(daysBack).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    }

    private static List<String> plantNames(Activity list) {
        PullToRefreshListView lv = list.findViewById(R.id.lvPlant);
        // The list is read only once its refresh ends. Before that the adapter may still hold the
        // rows from before the load.
        App.waitFor(() -> !lv.isRefreshing());
        List<String> names = new ArrayList<>();
        ListAdapter adapter = lv.getRefreshableView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rows whose item is not a PlantBasicInfoRetBean are skipped, so only plant names are
            // returned.
            if (adapter.getItem(i) instanceof PlantBasicInfoRetBean) {
                names.add(((PlantBasicInfoRetBean) adapter.getItem(i)).getName());
            }
        }
        return names;
    }

    @Test
    public void theDashboardShowsTheServersFiguresByDayAndRefreshes() {
        App.waitFor(() -> App.text(main, R.id.tvALL).length() > 0);
        // The expected order is all plants, no device, all offline, partly offline, normal,
        // alerting and no alert. The four network counts add up to the 8 plants.
        assertEquals(Arrays.asList("8", "1", "1", "1", "5", "4", "4"), Arrays.asList(App.text(main, R.id.tvALL),
                App.text(main, R.id.tvNoDevice), App.text(main, R.id.tvAllOffline), App.text(main, R.id.tvPartOffline),
                App.text(main, R.id.tvNormal), App.text(main, R.id.tvAlertPlant), App.text(main, R.id.tvNormalPlant)));

        // Today in the business time zone; the day before, lowest first; two days back and forth; three days back, picked.
        assertEquals(date(0), App.text(main, R.id.tvDate));
        // The right arrow is hidden on today, since no later date can be chosen.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.btnRight).getVisibility());
        App.click(main, R.id.btnLeft);
        assertEquals(date(1), App.text(main, R.id.tvDate));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnRight).getVisibility());
        // By default the ranking is lowest first, so index 7 holds the highest value. Li Wei Home
        // is plant 8, and its 40 kWh yesterday giving 5.0 h means 8 kWp. Two days back, its 32 kWh
        // gives 4.0 h.
        App.waitFor(() -> rank().get(7).equals("Li Wei Home 5.0 h"));
        assertEquals(Arrays.asList("Hangzhou Home Storage 1.0 h", "Wuxi Rooftop A 2.0 h", "Suzhou Factory Excess 3.0 h",
                "Hami Ground Farm 4.0 h"), rank().subList(3, 7));
        App.click(main, R.id.btnLeft);
        assertEquals(date(2), App.text(main, R.id.tvDate));
        // Two days back the order changes, and plant 2's 500 kWh now ranks highest among the
        // seeded plants.
        App.waitFor(() -> rank().get(7).equals("Wuxi Rooftop A 5.0 h"));
        assertEquals(Arrays.asList("Suzhou Factory Excess 1.0 h", "Hangzhou Home Storage 2.0 h", "Hami Ground Farm 3.0 h",
                "Li Wei Home 4.0 h"), rank().subList(3, 7));
        App.click(main, R.id.btnRight);
        assertEquals(date(1), App.text(main, R.id.tvDate));
        App.waitFor(() -> rank().get(7).equals("Li Wei Home 5.0 h"));
        App.click(main, R.id.tvDate);
        // Tapping the date opens a picker dialog with number wheels for year, month and day.
        Dialog picker = App.dialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels);
        LocalDate day = TODAY.minusDays(3);
        // The wheels are taken in view-tree order as year, month and day, and collect() finds them
        // depth-first.
        spin(wheels.get(0), day.getYear());
        spin(wheels.get(1), day.getMonthValue());
        spin(wheels.get(2), day.getDayOfMonth());
        App.clickText(picker.getWindow().getDecorView(), "OK");
        assertEquals(date(3), App.text(main, R.id.tvDate));
        // Three days back, plant 8 has 8 kWh over 8 kWp, which is 1.0 h. That is why it moves from
        // the top of the list to the bottom.
        App.waitFor(() -> rank().get(7).equals("Suzhou Factory Excess 5.0 h"));
        // Highest first.
        App.click(main, R.id.lyRank);
        // Row 0 of the sort popup is "Highest first". Choosing it reverses the order, so the
        // highest value now sits at index 0.
        App.clickRow((ListView) App.popup().findViewById(R.id.lvList), 0);
        assertEquals("Highest first", App.text(main, R.id.tvRank));
        App.waitFor(() -> rank().get(0).equals("Suzhou Factory Excess 5.0 h"));
        assertEquals(Arrays.asList("Hangzhou Home Storage 4.0 h", "Wuxi Rooftop A 3.0 h", "Hami Ground Farm 2.0 h",
                "Li Wei Home 1.0 h"), rank().subList(1, 5));

        // The followed-plants card lists the two plants alice follows on the server.
        assertEquals(Arrays.asList("Hangzhou Home Storage", "Wuxi Rooftop A"), App.texts(main.findViewById(R.id.lyPlants)));
        // Production overview: power and capacity now, today's (none yet) and all energy.
        List<String> overview = App.texts(((ViewGroup) main.findViewById(R.id.lyDetail)).getChildAt(5));
        assertEquals(Arrays.asList("249.7 kW", "2.87 MWp", "0 kWh", "23.85 MWh"),
                Arrays.asList(overview.get(2), overview.get(4), overview.get(6), overview.get(12)));
        // History: the highest day of this month, then the highest month of this year (MWh of 1, 2, 3 days back).
        double[] back = {9.79, 7.152, 6.908};
        double dayMax = 0;
        double[] months = new double[13];
        for (int i = 0; i < back.length; i++) {
            LocalDate d = TODAY.minusDays(i + 1);
            if (d.getYear() == TODAY.getYear()) {
                months[d.getMonthValue()] += back[i];
                dayMax = Math.max(dayMax, d.getMonth() == TODAY.getMonth() ? back[i] : 0);
            }
        }
        MultipleDataBarChart chart = main.findViewById(R.id.myBarChartView);
        // By default the chart shows this month's days, so its upper y bound equals the highest
        // day value.
        assertEquals(dayMax, chart.getData().yBound(null, false), 0.001);
        App.click(main, R.id.rBtn2);
        double monthMax = Arrays.stream(months).max().getAsDouble();
        // The month view loads from the server, so the test polls until the bound reaches the
        // largest month total, within 0.01.
        App.waitFor(() -> Math.abs(chart.getData().yBound(null, false) - monthMax) < 0.01);

        App.click(main, R.id.ivNoDeviceDoubt);
        // The question-mark icon beside the no-device count opens a dialog explaining what that
        // count means.
        assertTrue(App.texts(App.dialog().getWindow().getDecorView()).contains("Plants that have no device connected yet."));
        App.dialog().dismiss();

        // An alert closed on the server shows after a pull; another after the page is shown again.
        App.set("alerts", 1, "status", 0);
        ((SubScrollView) main.findViewById(R.id.mSvDetail)).setRefreshing();
        App.waitFor(() -> App.text(main, R.id.tvAlertPlant).equals("3") && App.text(main, R.id.tvNormalPlant).equals("5"));
        App.set("alerts", 2, "status", 0);
        // Leaving the page and coming back makes the page reload. This is how the second closed
        // alert, alert 2, reaches the count.
        App.clickText(main.findViewById(R.id.lyTabs), "Devices");
        App.clickText(main.findViewById(R.id.lyTabs), "Operations");
        App.waitFor(() -> App.text(main, R.id.tvAlertPlant).equals("2"));
    }

    /** Without the dashboard's right (bob), the page shown again ends the refresh it starts. */
    @Test
    public void withoutTheDashboardTheRefreshStillEnds() {
        MainActivity bob = App.login("bob@sunrise.example", "bob123");
        App.clickText(bob.findViewById(R.id.lyTabs), "Devices");
        App.clickText(bob.findViewById(R.id.lyTabs), "Operations");
        SubScrollView detail = bob.findViewById(R.id.mSvDetail);
        // Idling the main looper for half a second lets any posted step run, so a refresh left
        // running would still show here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(detail.isRefreshing());
    }

    /** Turns the wheel to the value, as a user's swipe does. */
    private static void spin(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        // NumberPicker.setValue does not call the value-change listener, so the next line calls it
        // by hand with the old and new values.
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        }
        // The loop condition also checks instanceof ViewGroup, so leaf views end the recursion
        // without a cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), wheels);
        }
    }

    @Test
    public void tilesAndRowsOpenTheListsTheirCodesSay() {
        // Tile (or row), then its plant list's network status, alert status and following filter.
        Object[][] tiles = {{R.id.lyComm, null, null, null}, {R.id.lyPlantAll, null, null, null},
                {R.id.lyPlantNoDevice, "NO_DEVICE", null, null}, {R.id.lyPlantAllOffline, "ALL_OFFLINE", null, null},
                {R.id.lyPlantPartOffline, "PARTIAL_OFFLINE", null, null}, {R.id.lyPlantNormal, "NORMAL", null, null},
                {R.id.lyAlert, null, null, null}, {R.id.lyAlertPlant, null, "ALERTING", null},
                {R.id.lyNormalPlant, null, "NORMAL", null}, {R.id.lyFocus, null, null, "true"}, {R.id.lyPlant, null, null, null}};
        for (Object[] tile : tiles) {
            App.click(main, (int) tile[0]);
            Intent intent = App.nextIntent();
            assertEquals(PlantListActivity.class.getName(), intent.getComponent().getClassName());
            GetPlantListReqBean filter = intent.getParcelableExtra("reqBean");
            assertEquals(Arrays.asList(tile[1], tile[2], tile[3]),
                    Arrays.asList(filter.getNetworkStatus(), filter.getWarningStatus(), filter.isFollowing()));
        }
        App.click(main, R.id.lyFocus);
        // The followed filter yields only the two followed plants, read once the opened list stops
        // refreshing.
        assertEquals(Arrays.asList("Hangzhou Home Storage", "Wuxi Rooftop A"), plantNames(App.nextOf(PlantListActivity.class)));
        App.click(main, R.id.lyPlantAllOffline);
        assertEquals(Arrays.asList("Hami Ground Farm"), plantNames(App.nextOf(PlantListActivity.class)));
        // The ranking's "more": every plant, in the ranking's order; a row of yesterday's ranking, its plant.
        App.click(main, R.id.lyHours);
        Intent more = App.nextIntent();
        assertEquals(Arrays.asList("ASC", "full_power_hours_day"), Arrays.asList(more.getStringExtra("direction"), more.getStringExtra("sortField")));

        App.click(main, R.id.btnLeft);
        App.waitFor(() -> rank().get(7).equals("Li Wei Home 5.0 h"));
        // Row 7 of yesterday's ranking is Li Wei Home. Its intent carries plantId "8" as a string.
        App.clickRow((ListView) main.findViewById(R.id.lvPlant), 7);
        Intent plant = App.nextIntent();
        assertEquals(PlantMainNewActivity.class.getName(), plant.getComponent().getClassName());
        assertEquals("8", plant.getStringExtra("plantId"));
        App.click(main, R.id.lyPlantAlert);
        assertEquals(PlantAlertListActivity.class.getName(), App.nextIntent().getComponent().getClassName());
        App.click(main, R.id.lyPlantDevice);
        assertEquals(PlantDeviceListActivity.class.getName(), App.nextIntent().getComponent().getClassName());
    }

    @Test
    public void followAndUnfollowFromTheCardAndFromThePlantPage() {
        ViewGroup focus = main.findViewById(R.id.lyPlants);
        // The card is updated from the server, so the test waits for both followed plants before
        // unfollowing the second.
        App.waitFor(() -> App.texts(focus).equals(Arrays.asList("Hangzhou Home Storage", "Wuxi Rooftop A")));
        App.click(focus.getChildAt(1).findViewById(R.id.ivAttention));
        App.waitFor(() -> App.texts(focus).equals(Arrays.asList("Hangzhou Home Storage")));

        App.click(focus.getChildAt(0));
        Activity page = App.nextOf(PlantMainNewActivity.class);
        View star = page.findViewById(R.id.btnAttention);
        // The star is selected only after the plant page has loaded its follow state, so the test
        // waits before tapping it.
        App.waitFor(star::isSelected);
        App.click(star);
        assertFalse(star.isSelected());
        // Unfollowing the last followed plant on its own page clears the dashboard card, which
        // then shows its empty-state text.
        App.waitFor(() -> App.texts(main.findViewById(R.id.lyDetail)).contains("You follow no plants yet."));
        App.click(star);
        assertTrue(star.isSelected());
        // Following again on the page brings the plant back onto the dashboard card.
        App.waitFor(() -> App.texts(focus).equals(Arrays.asList("Hangzhou Home Storage")));

        // The followed list drops a plant unfollowed on the page opened from it.
        App.click(main, R.id.lyFocus);
        Activity followed = App.nextOf(PlantListActivity.class);
        assertEquals(Arrays.asList("Hangzhou Home Storage"), plantNames(followed));
        // Row 1 of the underlying ListView is used for the only plant. The pull-to-refresh list
        // puts its own view at position 0.
        App.clickRow(((PullToRefreshListView) followed.findViewById(R.id.lvPlant)).getRefreshableView(), 1);
        View followedStar = App.nextOf(PlantMainNewActivity.class).findViewById(R.id.btnAttention);
        App.waitFor(followedStar::isSelected);
        App.click(followedStar);
        // Unfollowing on the plant page opened from the followed list removes the plant from that
        // list, which is polled until empty.
        App.waitFor(() -> plantNames(followed).isEmpty());
    }
}
