/*
 * Drives the plant-creation form end to end under Robolectric. From the plant list it opens
 * PlantCreateMainActivity and fills the fields through the area picker, the map page's JavaScript
 * bridge, popup lists and the date dialog. It then saves and reads the stored record back through
 * Backend.change to compare the saved values. A second test presses save on a new form again and
 * again, and checks the toasts in order. The static helpers pickArea and pickRow are also called
 * from the edit and plant page tests, so their behaviour is shared.
 */
package com.draradex.solarmanpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class PlantCreateJobTest {
    /**
     * The plant list reached in setUp; both tests begin from its add button.
     */
    private Activity list;

    @Before
    public void setUp() {
        App.server();
        // Every test in this class starts from the same account and opens the list from the
        // lyPlant entry of the main screen.
        MainActivity main = App.login("alice@sunrise.example", "alice123");
        App.click(main, R.id.lyPlant);
        list = App.nextOf(PlantListActivity.class);
    }

    /** Picks the areas by name in the area picker, from its current level down, and completes. */
    static void pickArea(Activity caller, String... names) {
        // Each use here calls this right after clicking a region row, so the activity fetched is
        // the picker that click opened.
        Activity area = App.nextOf(AdministrativeAreaSelectActivity.class);
        for (String name : names) {
            // The list is looked up again on each level because its rows change after every pick.
            // The click uses indexOf, which gives -1 for a name not shown, so the wait must come
            // first.
            ListView lv = area.findViewById(R.id.lvList);
            App.waitFor(() -> App.texts(lv).contains(name));
            App.clickRow(lv, App.texts(lv).indexOf(name));
        }
        // Completing and then returnResult hand the picker's choice to the caller, which is how
        // the form's region and time zone get filled.
        App.click(area, R.id.tvComplete);
        App.returnResult(caller, area);
    }

    /**
     * Clicks a row of whatever popup is current, by position in its row order; for example, row 1
     * of the grid-type list shows as Battery backup.
     */
    static void pickRow(int position) {
        App.clickRow((ListView) App.popup().findViewById(R.id.lvList), position);
    }

    @Test
    public void createsAPlantAndGoesOnToItsCollectors() {
        App.click(list, R.id.btnAdd);
        Activity form = App.nextOf(PlantCreateMainActivity.class);
        App.type(form, R.id.etName, "Lakeside Home");
        App.click(form, R.id.lyRegion);
        // Picking three levels makes the form join the names with " / " and set the time zone from
        // the region.
        pickArea(form, "China", "Zhejiang", "Hangzhou");
        assertEquals("China / Zhejiang / Hangzhou", App.text(form, R.id.tvRegion));
        assertEquals("Asia/Shanghai", App.text(form, R.id.tvTimezone));

        // The map page shares the point the user placed and the address searched for.
        App.click(form, R.id.lyLocation);
        Activity map = App.nextOf(PlantLocationActivity.class);
        // The bridge object is fetched from the WebView's shadow under the name control and called
        // directly, taking the place of the page's script.
        Object control = shadowOf((WebView) map.findViewById(R.id.webview)).getJavascriptInterface("control");
        ((PlantLocationActivity.JsInteration) control).sharePositionInfo("30.25", "120.16", "");
        ((PlantLocationActivity.JsInteration) control).passAddressSearchKey("1 Beishan Rd, Hangzhou");
        // settle runs after the bridge calls and before Complete, so the point and address are on
        // the map page when it returns.
        App.settle();
        App.click(map, R.id.btnComplete);
        App.returnResult(form, map);
        assertEquals("Lat 30.25, Lon 120.16", App.text(form, R.id.tvLocation));
        // 120.16° shows as 120°9'36": 0.16 × 60 = 9.6 minutes, and 0.6 × 60 = 36 seconds.
        assertEquals("120°9'36\"", App.text(form, R.id.tvLongitude));
        assertEquals("1 Beishan Rd, Hangzhou", App.text(form, R.id.etAddr));

        App.click(form, R.id.lyType);
        // Type row 0 and grid row 1 are stored as RESIDENTIAL and BATTERY_BACKUP, as the last
        // assertion checks.
        pickRow(0);
        App.click(form, R.id.lyGridType);
        pickRow(1);
        assertEquals("Battery backup", App.text(form, R.id.tvGridType));
        App.type(form, R.id.etCapacity, "12.5");
        App.type(form, R.id.etAzimuth, "10");
        App.type(form, R.id.etInclination, "30");
        App.type(form, R.id.etPrice, "0.6");
        App.type(form, R.id.etCost, "42000");
        App.type(form, R.id.etOwnName, "Chen Jie");
        App.type(form, R.id.etOwnPhone, "13700000009");
        App.click(form, R.id.lyCurrency);
        ListView currencies = App.popup().findViewById(R.id.lvList);
        // The currency is chosen by code, not by a fixed position: currencyRow scans the adapter
        // for the entry whose value is EUR.
        App.clickRow(currencies, currencyRow(currencies, "EUR"));
        // The grid connection day picked (today) starts in the plant's time zone.
        App.click(form, R.id.lyStartDate);
        // The dialog is accepted with its preset day, which the next line compares to
        // LocalDate.now() in ISO yyyy-MM-dd form.
        App.clickText(App.dialog().getWindow().getDecorView(), "OK");
        LocalDate today = LocalDate.now();
        assertEquals(today.toString(), App.text(form, R.id.tvStartDate));
        App.click(form, R.id.tvSave);
        assertEquals("Plant created", App.toast());
        App.nextOf(PlantCollectorListActivity.class);

        // A one-element array lets the lambda given to Backend.change hand the record out, since a
        // lambda can only capture effectively final locals.
        final JSONObject[] saved = new JSONObject[1];
        Backend.change(st -> saved[0] = st.where("plants", "name", "Lakeside Home").get(0));
        // The region is compared as stored ids. level3 reads as null for this three-level pick,
        // and StringBuilder appends it as the text null.
        assertEquals("44 12 121 null Asia/Shanghai", fields(saved[0].getJSONObject("region"), "nationId", "level1", "level2", "level3", "timezone"));
        // The start time is epoch seconds at today's midnight in Asia/Shanghai. At +08:00 that is
        // 28800 seconds less than the same day's UTC midnight.
        assertEquals("EUR " + today.atStartOfDay(ZoneId.of("Asia/Shanghai")).toEpochSecond(), fields(saved[0], "currency", "startOperatingTime"));
        // Numbers come back in stored form: an azimuth typed as 10 reads 10.0 and a cost of 42000
        // reads 42000.0, while 12.5 stays 12.5.
        assertEquals("RESIDENTIAL BATTERY_BACKUP 12.5 30.25 120.16 10.0 30.0 0.6 42000.0 Chen Jie 13700000009 1 Beishan Rd, Hangzhou",
                fields(saved[0], "type", "gridInterconnectionType", "installedCapacity", "locationLat", "locationLng", "azimuth",
                        "inclination", "price", "cost", "ownerName", "contactPhone", "locationAddress"));
    }

    /**
     * Returns the first row whose SingleListEntity value equals the code, or -1 when none does.
     * Every adapter item must be a SingleListEntity, or the cast throws.
     */
    private static int currencyRow(ListView list, String code) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (code.equals(((com.draradex.solarmanpro.bean.SingleListEntity) list.getAdapter().getItem(i)).getValue())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Joins record.getString for each key with single spaces and no leading space. For example,
     * currency and startOperatingTime give "EUR <seconds>", so one assertEquals covers many
     * fields.
     */
    static String fields(JSONObject record, String... keys) {
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            sb.append(sb.length() > 0 ? " " : "").append(record.getString(key));
        }
        return sb.toString();
    }

    @Test
    public void checksTheFormFieldByField() {
        App.click(list, R.id.btnAdd);
        Activity form = App.nextOf(PlantCreateMainActivity.class);
        // tips[i] is the toast expected on the i-th save. The price tip embeds the currency label
        // as the form shows it before any fix.
        String[] tips = {"Enter the plant name", "Choose the region", "Enter the address", "Choose the plant type", "Choose the grid connection",
                "Enter the installed capacity", "Electricity price (" + App.text(form, R.id.tvCurrency) + "/kWh) must be a number"};
        // fixes[i] clears only the fault behind tips[i], so the next save reaches the next check.
        // The last fix gives a valid capacity but a price of 0.5x, which triggers the final tip.
        Runnable[] fixes = {() -> App.type(form, R.id.etName, "X"), () -> { App.click(form, R.id.lyRegion); pickArea(form, "Germany"); }, () -> App.type(form, R.id.etAddr, "Y"),
                () -> { App.click(form, R.id.lyType); pickRow(0); }, () -> { App.click(form, R.id.lyGridType); pickRow(0); },
                () -> { App.type(form, R.id.etCapacity, "5"); App.type(form, R.id.etPrice, "0.5x"); }};
        for (int i = 0; i < tips.length; i++) {
            App.click(form, R.id.tvSave);
            assertEquals(tips[i], App.toast());
            // There is one fix fewer than there are tips, so the last save is left failing.
            if (i < fixes.length) {
                fixes[i].run();
            }
        }
        // No save succeeded, so the name read for plants record 100000 must be null.
        assertTrue(App.get("plants", 100000, "name") == null);
    }
}
