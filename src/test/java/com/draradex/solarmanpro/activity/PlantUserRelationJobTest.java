/*
 * Exercises linking client users to a plant from its relation list: picking from bound users,
 * searching existing users, the hand-off to creating a new client user, and the plant's member
 * list. Each test starts from the login and relation list built in setUp. Relation rows are
 * compared by position because each user takes five consecutive text entries: name, phone label,
 * phone, email label, email. Users who already carry a role return straight to the list; those
 * without one pass through the role editor first.
 */
package com.draradex.solarmanpro.activity;

import static com.draradex.solarmanpro.activity.PlantBusinessRelationJobTest.choose;
import static com.draradex.solarmanpro.activity.PlantBusinessRelationJobTest.openPlant;
import static com.draradex.solarmanpro.activity.PlantBusinessRelationJobTest.pickRole;
import static com.draradex.solarmanpro.activity.PlantBusinessRelationJobTest.relationList;
import static com.draradex.solarmanpro.activity.PlantBusinessRelationJobTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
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
import java.util.List;

/** A plant's client users and members; associating bound or searched users. */
@RunWith(RobolectricTestRunner.class)
public class PlantUserRelationJobTest {
    /**
     * The plant page and its relation list are rebuilt before every test, so no test starts on
     * another's screens.
     */
    private Activity plant;
    private Activity list;

    @Before
    public void setUp() {
        App.server();
        plant = openPlant("alice@sunrise.example", "alice123", "Wuxi Rooftop A");
        list = relationList(plant, 0);
    }

    /**
     * Flat text entries of the user list; the users' names sit at 0, 5, 10 and so on.
     */
    private List<String> users() {
        return rows(list, R.id.lvUser);
    }

    @Test
    public void associatesBoundClientUsers() throws Exception {
        assertTrue(users().isEmpty());
        App.click(list, R.id.btnAdd);
        Activity choose = App.next();
        assertEquals(Arrays.asList("Bound users", "Search existing users", "Create a new client user"),
                App.texts(choose.findViewById(R.id.lvList)));
        App.clickRow((ListView) choose.findViewById(R.id.lvList), 0);
        Activity bound = App.next();
        assertEquals(Arrays.asList("Li Wei", "Phone: ", "+86-13900000006", "Email: ", "liwei@client.example",
                "Emma Client", "Phone: ", "+49-15100000007", "Email: ", "emma@client.example"), rows(bound, R.id.lvUser));

        // Li Wei has a role: associated at once.
        App.clickRow(((PullToRefreshListView) bound.findViewById(R.id.lvUser)).getRefreshableView(), 1);
        // assertSame proves that the same list instance is resumed rather than a new one started.
        assertSame(list, App.nextBackTo(list));
        assertEquals("Li Wei", users().get(0));

        // Emma, searched, has none: her relation gets one first.
        bound = choose(list, 0);
        App.type(bound, R.id.etSearch, "emma");
        App.click(bound, R.id.tvSearch);
        assertEquals("Emma Client", rows(bound, R.id.lvUser).get(0));
        App.clickRow(((PullToRefreshListView) bound.findViewById(R.id.lvUser)).getRefreshableView(), 1);
        Activity edit = App.nextOf(AssociateRelationInfoEditActivity.class);
        assertEquals("Emma Client", App.text(edit, R.id.tvName));
        assertEquals(Arrays.asList("Owner", "Viewer"), pickRole(edit, edit.findViewById(R.id.lyRole), "Viewer"));
        App.click(edit, R.id.tvSave);
        assertSame(list, App.nextBackTo(list));
        // Index 5 is the second user, one five-entry block after the first.
        assertEquals(Arrays.asList("Li Wei", "Emma Client"), Arrays.asList(users().get(0), users().get(5)));
        // The stored relation is checked as well, so saving must reach the backend, not just
        // refresh the screen.
        assertEquals(6, App.get("relations", 4, "roleId"));

        // Back on the plant page, its relations tab shows them, and the members.
        App.click(list, R.id.btnBack);
        App.clickText(plant.findViewById(R.id.lyTabs), "Relations");
        App.waitFor(() -> App.texts(plant.findViewById(R.id.customViewPager)).containsAll(Arrays.asList("Li Wei", "Emma Client", "Max Weber")));
    }

    /**
     * Runs a search on the existing-users screen and reads its result list, whose view id is
     * lvPlant, before returning the same screen for chaining.
     */
    private Activity search(Activity existed, String key) {
        App.type(existed, R.id.etSearch, key);
        App.click(existed, R.id.tvSearch);
        rows(existed, R.id.lvPlant);
        return existed;
    }

    @Test
    public void searchesAnyUserAndAssociatesThemByTheirRelation() throws Exception {
        Activity existed = choose(list, 1);
        search(existed, "nobody");
        assertTrue(App.texts(existed.getWindow().getDecorView()).contains("No user found. You can create a new client user."));
        App.clickText(existed.getWindow().getDecorView(), "Create a new user");
        Intent create = App.nextIntent();
        assertEquals(CreateNewClientUserActivity.class.getName(), create.getComponent().getClassName());
        // The new-user screen is handed the plant's id as powerStationID; the test checks the
        // intent's target and extra instead of working in that screen.
        assertEquals("1", create.getStringExtra("powerStationID"));

        // Greta has no relation yet: one is made with the role picked.
        search(existed, "greta");
        // Child 1 is the first result row; its status mark is hidden for a user with no relation
        // to this plant, and the add goes through the row's button.
        View row = ((PullToRefreshListView) existed.findViewById(R.id.lvPlant)).getRefreshableView().getChildAt(1);
        assertEquals(View.GONE, row.findViewById(R.id.tvStatus).getVisibility());
        App.click(row.findViewById(R.id.btnAdd));
        Activity edit = App.nextOf(AssociateRelationInfoEditActivity.class);
        assertEquals("Greta Braun", App.text(edit, R.id.tvName));
        pickRole(edit, edit.findViewById(R.id.lyRole), "Owner");
        App.click(edit, R.id.tvSave);
        assertSame(list, App.nextBackTo(list));
        assertEquals("Greta Braun", users().get(0));

        // Emma's relation has no role: it gets one.
        search(existed, "emma");
        row = ((PullToRefreshListView) existed.findViewById(R.id.lvPlant)).getRefreshableView().getChildAt(1);
        // Here the status mark shows an existing relation, and a tap on the row itself opens the
        // role editor.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvStatus).getVisibility());
        App.clickRow(((PullToRefreshListView) existed.findViewById(R.id.lvPlant)).getRefreshableView(), 1);
        edit = App.nextOf(AssociateRelationInfoEditActivity.class);
        pickRole(edit, edit.findViewById(R.id.lyRole), "Viewer");
        App.click(edit, R.id.tvSave);
        assertSame(list, App.nextBackTo(list));

        // Li Wei's relation has a role: associated at once.
        search(existed, "liwei");
        App.clickRow(((PullToRefreshListView) existed.findViewById(R.id.lvPlant)).getRefreshableView(), 1);
        assertSame(list, App.nextBackTo(list));
        List<String> users = users();
        // Three associations in turn put the names at 0, 5 and 10.
        assertEquals(Arrays.asList("Greta Braun", "Emma Client", "Li Wei"), Arrays.asList(users.get(0), users.get(5), users.get(10)));
    }

    @Test
    public void listsThePlantsMembers() {
        App.clickText(plant.findViewById(R.id.lyTabs), "Relations");
        App.clickText(plant.findViewById(R.id.customViewPager), "Members");
        Activity members = App.nextOf(PlantAssociatedMemberListActivity.class);
        // Members use the same five-entry spacing, so 0, 5 and 10 are the first three members.
        List<String> rows = rows(members, R.id.lvMember);
        assertEquals(Arrays.asList("Alice Wang", "Bob Chen", "Max Weber"), Arrays.asList(rows.get(0), rows.get(5), rows.get(10)));
    }
}
