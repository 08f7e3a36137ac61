/*
 * Covers a plant's business relations reached from the plant page. These include listing,
 * associating a bound business that needs a role first and one linked at once, removing after a
 * confirm dialog, and the plant page following each change. It also checks a shared plant, where
 * only the logged-in business's own link can be removed and doing so closes the plant. Further
 * cases are the plant list filter picking a business from the bound list, and a role missing one
 * permission code getting an empty bound list. The static helpers chain screen by screen, each
 * returning the activity the next starts from.
 */
package com.draradex.solarmanpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import server.Backend;
import server.Store;

/** A plant's businesses, associating bound ones (with a role first), removing. */
@RunWith(RobolectricTestRunner.class)
public class PlantBusinessRelationJobTest {
    @Before
    public void setUp() {
        App.server();
    }

    /** Logs in and opens the plant from the plant list. */
    static Activity openPlant(String email, String password, String name) {
        MainActivity main = App.login(email, password);
        App.click(main, R.id.lyPlant);
        Activity plants = App.nextOf(PlantListActivity.class);
        App.clickRow(((PullToRefreshListView) plants.findViewById(R.id.lvPlant)).getRefreshableView(),
                PlantListJobTest.names(plants, R.id.lvPlant).indexOf(name) + 1);
        Activity plant = App.nextOf(PlantMainNewActivity.class);
        App.settle();
        return plant;
    }

    /** The plant's add button, then the relation row (0 client users, 1 businesses, 2 members). */
    static Activity relationList(Activity plant, int row) {
        App.click(plant, R.id.btnAdd);
        Activity add = App.nextOf(PlantAddMethodActivity.class);
        App.clickRow((AdapterView<?>) add.findViewById(R.id.lvRelation), row);
        // Returns whichever screen the row started, since each relation row leads to a different
        // list activity.
        return App.next();
    }

    /** The list's texts once it has stopped refreshing. */
    static List<String> rows(Activity activity, int listId) {
        PullToRefreshListView lv = activity.findViewById(listId);
        // Rows are read only after loading ends, so an unfilled list is not taken for the result.
        App.waitFor(() -> !lv.isRefreshing());
        return App.texts(lv.getRefreshableView());
    }

    /** Add on the relation list, then the way to associate (0 bound, 1 search or new...). */
    static Activity choose(Activity list, int way) {
        App.click(list, R.id.btnAdd);
        Activity choose = App.next();
        App.clickRow((ListView) choose.findViewById(R.id.lvList), way);
        return App.next();
    }

    /** Opens the role list from the screen, picks the role and hands it back; returns the roles shown. */
    static List<String> pickRole(Activity screen, View role, String name) {
        App.click(role);
        Activity roles = App.nextOf(AssociateRoleActivity.class);
        ListView lv = roles.findViewById(R.id.lvList);
        // The roles arrive after the screen opens, so the wait makes sure the wanted name is there
        // before the texts are captured and indexed.
        App.waitFor(() -> App.texts(lv).contains(name));
        List<String> shown = App.texts(lv);
        App.clickRow(lv, shown.indexOf(name));
        // The result must reach the waiting screen before the caller reads the chosen role from
        // it.
        App.returnResult(screen, roles);
        return shown;
    }

    private static String dialogMessage() {
        return ((TextView) App.dialog().findViewById(R.id.tvMessage)).getText().toString();
    }

    @Test
    public void associatesBoundBusinessesAndRemovesOne() throws Exception {
        Activity plant = openPlant("alice@sunrise.example", "alice123", "Wuxi Rooftop A");
        Activity list = relationList(plant, 1);
        // Each business row reads as its name followed by its "Remove" action.
        assertEquals(Arrays.asList("Greenfield Distribution", "Remove"), rows(list, R.id.lvBusiness));
        PullToRefreshListView lv = list.findViewById(R.id.lvBusiness);
        // Pulling from the end asks for a second page; there is none, so only the toast appears
        // and the rows stay as they were.
        lv.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lv.setRefreshing();
        App.waitFor(() -> "No more data.".equals(App.toast()));
        assertEquals(Arrays.asList("Greenfield Distribution", "Remove"), rows(list, R.id.lvBusiness));

        App.click(list, R.id.btnAdd);
        Activity choose = App.next();
        assertEquals(Arrays.asList("Bound businesses", "Create a new business"), App.texts(choose.findViewById(R.id.lvList)));
        App.clickRow((ListView) choose.findViewById(R.id.lvList), 0);
        Activity bound = App.next();
        // Both bound businesses are offered, including the one already on the plant.
        assertEquals(Arrays.asList("Greenfield Distribution", "Bright O&M GmbH"), rows(bound, R.id.lvBusiness));

        // Bright, searched, has no role yet: the relation gets one first, and the plant's list comes back with it.
        App.type(bound, R.id.etSearch, "bright");
        App.click(bound, R.id.tvSearch);
        assertEquals(Arrays.asList("Bright O&M GmbH"), rows(bound, R.id.lvBusiness));
        // Position 1 is the single search result; with no role yet it opens the edit screen.
        App.clickRow(((PullToRefreshListView) bound.findViewById(R.id.lvBusiness)).getRefreshableView(), 1);
        Activity edit = App.nextOf(AssociateRelationInfoEditActivity.class);
        assertEquals("Bright O&M GmbH", App.text(edit, R.id.tvName));
        App.click(edit, R.id.tvSave);
        assertEquals("Please choose a role.", App.toast());
        pickRole(edit, edit.findViewById(R.id.lyRole), "Monitor");
        assertEquals("Monitor", App.text(edit, R.id.tvRole));
        App.click(edit, R.id.tvSave);
        // Saving comes back to the very same relation list instance rather than a new one.
        assertSame(list, App.nextBackTo(list));
        assertEquals(Arrays.asList("Greenfield Distribution", "Remove", "Bright O&M GmbH", "Remove"), rows(list, R.id.lvBusiness));
        // The new relation, stored under id 2, carries the picked role's id 4.
        assertEquals(4, App.get("relations", 2, "roleId"));

        // Removed after the confirm dialog; the plant's Relations page follows.
        App.clickText(list.findViewById(R.id.lvBusiness), "Remove");
        assertEquals("Remove this business from the plant?", dialogMessage());
        App.click(App.dialog().findViewById(R.id.btnPositive));
        assertEquals(Arrays.asList("Bright O&M GmbH", "Remove"), rows(list, R.id.lvBusiness));
        // The plant page kept open underneath is expected to drop the removed business too.
        App.waitFor(() -> !App.texts(plant.findViewById(R.id.customViewPager)).contains("Greenfield Distribution"));

        // Greenfield has its role: tapping it associates the plant at once.
        Activity bound2 = choose(list, 0);
        rows(bound2, R.id.lvBusiness);
        // This business already has a role, so tapping it links the plant without the edit screen.
        App.clickRow(((PullToRefreshListView) bound2.findViewById(R.id.lvBusiness)).getRefreshableView(), 1);
        assertSame(list, App.nextBackTo(list));
        // A newly linked business is appended after the existing row.
        assertEquals(Arrays.asList("Bright O&M GmbH", "Remove", "Greenfield Distribution", "Remove"), rows(list, R.id.lvBusiness));
        App.waitFor(() -> App.texts(plant.findViewById(R.id.customViewPager)).contains("Greenfield Distribution"));
    }

    @Test
    public void onASharedPlantRemovesOnlyItsOwnAssociationThenGoesBackToMain() {
        // Bright shared its plant with Sunrise and with Greenfield.
        Backend.change(st -> st.add("plantLinks", Store.o("plantId", 7, "relId",
                st.add("relations", Store.o("orgId", 2, "type", 1, "targetId", 3, "roleId", 4)).get("id"))));
        Activity plant = openPlant("alice@sunrise.example", "alice123", "Berlin Warehouse");
        App.clickText(plant.findViewById(R.id.lyTabs), "Relations");
        App.clickText(plant.findViewById(R.id.customViewPager), "Businesses");
        Activity list = App.nextOf(PlantAssociatedBusinessListActivity.class);
        // Only the logged-in business's row has a "Remove" action, and the add button is hidden on
        // this shared plant.
        assertEquals(Arrays.asList("Sunrise Installers", "Remove", "Greenfield Distribution"), rows(list, R.id.lvBusiness));
        assertEquals(View.INVISIBLE, list.findViewById(R.id.btnAdd).getVisibility());

        App.clickText(list.findViewById(R.id.lvBusiness), "Remove");
        assertEquals(App.context().getString(R.string.plant_associated_business_list_text7), dialogMessage());
        App.click(App.dialog().findViewById(R.id.btnPositive));
        // Confirming finishes the business list and also the plant page beneath it.
        App.waitFor(list::isFinishing);
        assertTrue(plant.isFinishing());
        // Store reads run inside Backend.change; after the removal a single link to plant 7
        // remains.
        Backend.change(st -> assertEquals(1, st.where("plantLinks", "plantId", 7).size()));
    }

    /** The plant list's filter takes a bound business picked on its own screen. */
    @Test
    public void filtersThePlantListByABoundBusiness() {
        MainActivity main = App.login("alice@sunrise.example", "alice123");
        App.click(main, R.id.lyPlant);
        Activity plants = App.nextOf(PlantListActivity.class);
        App.click(plants, R.id.lyFilter);
        App.clickText(plants.findViewById(R.id.lyFilterList), "Business: All");
        Activity bound = App.nextOf(AssociateAlreadyBindedBusinessActivity.class);
        assertEquals("Filter by business", App.text(bound, R.id.tvTitle));
        rows(bound, R.id.lvBusiness);
        // Position 1 is the first bound business, whose name then shows in the filter label tapped
        // next.
        App.clickRow(((PullToRefreshListView) bound.findViewById(R.id.lvBusiness)).getRefreshableView(), 1);
        App.returnResult(plants, bound);

        // Back from a second pick keeps the choice.
        App.clickText(plants.findViewById(R.id.lyFilterList), "Business: Greenfield Distribution");
        bound = App.nextOf(AssociateAlreadyBindedBusinessActivity.class);
        // Leaving the second pick by the back button brings no new choice, so the earlier one
        // stays.
        App.click(bound, R.id.btnBack);
        App.returnResult(plants, bound);
        App.click(plants, R.id.tvConfirm);
        assertEquals("Filter (1)", App.text(plants, R.id.tvCondition));
        assertEquals(Arrays.asList("Wuxi Rooftop A"), PlantListJobTest.names(plants, R.id.lvPlant));
    }

    @Test
    public void withoutTheBoundListPermissionNothingIsListed() {
        // Removes one permission code from role 1 in the store before logging in.
        Backend.change(st -> st.get("roles", 1).getJSONArray("codes").remove("D/D/A2"));
        Activity list = relationList(openPlant("alice@sunrise.example", "alice123", "Wuxi Rooftop A"), 1);
        Activity bound = choose(list, 0);
        assertEquals("You have no permission to do this.", App.toast());
        // The search bar is hidden when the bound list may not be loaded.
        assertEquals(View.GONE, bound.findViewById(R.id.lySearch).getVisibility());
        // The refresh ends 200 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(rows(bound, R.id.lvBusiness).isEmpty());
    }
}
