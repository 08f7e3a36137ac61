/*
 * Checks that the business tab's pages, add menu, dashboard cards and shortcut rows follow the
 * codes of the logged-in user's role. The first test logs in as an administrator and walks the
 * tabs, the device row and the add menu. The second test logs bob in twice. Between the two logins
 * it rewrites role 2's codes on the helper server, so the second MainActivity is built from the
 * reduced codes.
 */
package com.draradex.solarmanpro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;
import com.draradex.solarmanpro.activity.DeviceListActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.PlantCreateMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BusinessJobTest {
    @Before
    public void setUp() {
        App.server();
    }

    @Test
    public void anAdministratorGetsBothPagesAndTheAddMenuOpensPlantCreation() {
        MainActivity main = App.login("alice@sunrise.example", "alice123");
        assertEquals(Arrays.asList("Operations", "Devices"), App.texts(main.findViewById(R.id.lyTabs)));
        App.clickText(main.findViewById(R.id.lyTabs), "Devices");
        // Tapping the "Devices" label moves the ViewPager to index 1, the second page.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.mainViewpager)).getCurrentItem());
        App.click(main, R.id.lyDevice);
        assertEquals(DeviceListActivity.class.getName(), App.nextIntent().getComponent().getClassName());

        App.click(main, R.id.btnAdd);
        assertEquals(Arrays.asList("New plant"), App.texts(App.popup()));
        App.clickRow((ListView) App.popup().findViewById(R.id.lvList), 0);
        // Choosing a row closes the popup, so App.popup() has nothing left to return.
        assertNull(App.popup());
        assertEquals(PlantCreateMainActivity.class.getName(), App.nextIntent().getComponent().getClassName());
    }

    @Test
    public void pagesAddMenuDashboardAndTilesFollowTheRolesCodes() {
        // An operator: both pages and the add menu, but no dashboard cards; the shortcut rows stay.
        MainActivity main = App.login("bob@sunrise.example", "bob123");
        assertEquals(Arrays.asList("Operations", "Devices"), App.texts(main.findViewById(R.id.lyTabs)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnAdd).getVisibility());
        // An empty lyDetail means no dashboard card was added for this role.
        assertEquals(0, ((android.view.ViewGroup) main.findViewById(R.id.lyDetail)).getChildCount());
        for (int id : new int[]{R.id.lyPlant, R.id.lyPlantAlert, R.id.lyPlantDevice}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }

        // Only the dashboard codes: one page, no add menu, the cards without taps, no shortcut rows.
        App.set("roles", 2, "codes", JSONArray.parseArray("[\"A\",\"A/A/A1\"]"));
        // A fresh login is needed because the tabs, add button and cards are all built from the
        // codes at login. The first MainActivity still shows the old layout.
        MainActivity dash = App.login("bob@sunrise.example", "bob123");
        assertEquals(Arrays.asList("Operations"), App.texts(dash.findViewById(R.id.lyTabs)));
        assertEquals(View.GONE, dash.findViewById(R.id.btnAdd).getVisibility());
        ListView rank = dash.findViewById(R.id.lvPlant);
        // The dashboard loads its figures from the server, so the test waits until the total of 8
        // plants and all 8 ranking rows are shown.
        App.waitFor(() -> App.text(dash, R.id.tvALL).equals("8") && rank.getCount() == 8);
        for (int id : new int[]{R.id.lyPlant, R.id.lyPlantAlert, R.id.lyPlantDevice}) {
            assertEquals(View.GONE, dash.findViewById(id).getVisibility());
        }
        App.click(dash, R.id.lyPlantAll);
        App.clickRow(rank, 0);
        // Neither the tile nor a ranking row may start any activity when the role has only the
        // dashboard codes, so no started activity is queued.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
