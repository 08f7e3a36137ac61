/*
 * Creates two client users from a plant's user relation list, one on the email tab of the creation
 * screen and one on the phone tab. Each save with a gap gives a toast, in the order the form
 * checks fields: name, contact, role, then the contact's format. Both saves return to the list,
 * and the backend state then shows each user's credential, role relation and contact.
 */
package com.draradex.solarmanpro.activity;

import static com.draradex.solarmanpro.activity.PlantBusinessRelationJobTest.choose;
import static com.draradex.solarmanpro.activity.PlantBusinessRelationJobTest.openPlant;
import static com.draradex.solarmanpro.activity.PlantBusinessRelationJobTest.pickRole;
import static com.draradex.solarmanpro.activity.PlantBusinessRelationJobTest.relationList;
import static com.draradex.solarmanpro.activity.PlantBusinessRelationJobTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import server.Backend;

/** A new client user, by email or by phone, with a role, associated with the plant. */
@RunWith(RobolectricTestRunner.class)
public class CreateNewClientUserJobTest {
    /**
     * The creation screen under test. tab() and save() read it, so it must be set before either is
     * called.
     */
    private Activity create;

    @Before
    public void setUp() {
        App.server();
    }

    /** The form of the tab shown (0 email, 1 phone). */
    private View tab(int index) {
        // Reads the support fragments by position, so it relies on the email tab's fragment being
        // first and the phone tab's second.
        return ((FragmentActivity) create).getSupportFragmentManager().getFragments().get(index).getView();
    }

    /**
     * Looks the field up inside the given tab's view. The same ids, such as the name and role
     * fields, exist in both tabs.
     */
    private static void type(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    private void save(String toast) {
        // The save action is the tvMore view from another module's resources. Each call taps it
        // and expects exactly the given toast.
        App.click(create, com.draradex.sensor.R.id.tvMore);
        assertEquals(toast, App.toast());
    }

    @Test
    public void createsClientUsersByEmailAndByPhone() throws Exception {
        Activity list = relationList(openPlant("alice@sunrise.example", "alice123", "Wuxi Rooftop A"), 0);
        rows(list, R.id.lvUser);
        create = choose(list, 2);
        View email = tab(0);
        save("Please enter the name.");
        type(email, R.id.etName, "Anna Berg");
        save("Please enter the email address.");
        type(email, R.id.etEmail, "anna@berg");
        save("Please choose a role.");
        pickRole(create, email.findViewById(R.id.tvRole), "Owner");
        assertEquals("Owner", ((TextView) email.findViewById(R.id.tvRole)).getText().toString());
        // The format is checked only once a role is picked, so an address without a domain suffix
        // fails at this point.
        save("Please enter a valid email address.");
        type(email, R.id.etEmail, "anna@berg.example");
        type(email, R.id.etAccount, "annab");
        App.click(create, com.draradex.sensor.R.id.tvMore);
        // A valid save returns to the same list instance, and the new user becomes its first row.
        assertSame(list, App.nextBackTo(list));
        assertEquals("Anna Berg", rows(list, R.id.lvUser).get(0));

        create = choose(list, 2);
        // choose() opened a fresh creation screen, and tapping the phone link brings up its second
        // tab.
        App.click(create, R.id.tvCreateByPhone);
        View phone = tab(1);
        save("Please enter the name.");
        type(phone, R.id.etName, "Paul Roth");
        save("Please enter the phone number.");
        type(phone, R.id.etPhone, "12345");
        save("Please choose a role.");
        pickRole(create, phone.findViewById(R.id.tvRole), "Viewer");
        save("Please enter a valid phone number.");
        // Outside China six digits or more will do.
        App.click(phone.findViewById(R.id.tvCode));
        Activity codes = App.nextOf(SingleCheckedListActivity.class);
        App.clickRow((ListView) codes.findViewById(R.id.lvList), App.texts(codes.findViewById(R.id.lvList)).indexOf("Germany (+49)"));
        App.returnResult(create, codes);
        assertEquals("(+49)", ((TextView) phone.findViewById(R.id.tvCode)).getText().toString());
        // With the German code, 12345 still fails because it has five digits. The 1512345 below
        // has seven.
        save("Please enter a valid phone number.");
        type(phone, R.id.etPhone, "1512345");
        App.click(create, com.draradex.sensor.R.id.tvMore);
        assertSame(list, App.nextBackTo(list));
        // Phone users appear as code, dash and number, as in +49-1512345.
        assertEquals(Arrays.asList("Anna Berg", "Email: ", "anna@berg.example", "Paul Roth", "Phone: ", "+49-1512345"), rows(list, R.id.lvUser));

        // Both got the fixed password 123456 and a relation with the role picked.
        Backend.change(st -> {
            // Each pair is a user's name and the role id expected on that user's relation.
            for (String[] user : new String[][]{{"Anna Berg", "5"}, {"Paul Roth", "6"}}) {
                com.alibaba.fastjson.JSONObject u = st.where("users", "name", user[0]).get(0);
                // Both users must have the same stored digest, compared in lower case.
                assertEquals("8d9caeac5a93e26669b2d5ad07f466b4917cbcd35cfb6ac113aeb16e17c32365", u.getString("credential").toLowerCase());
                assertEquals(user[1], String.valueOf(st.where("relations", "targetId", u.get("id")).get(0).get("roleId")));
            }
            // The first user's email, then the second user's code 49 and bare number, stored
            // without the plus sign and dash that the list shows.
            assertEquals(Arrays.asList("anna@berg.example", "49", "1512345"), Arrays.asList(st.where("users", "name", "Anna Berg").get(0)
                    .getString("email"), st.where("users", "name", "Paul Roth").get(0).getString("countryCode"), st.where("users", "name", "Paul Roth").get(0).getString("phoneNumber")));
        });
    }
}
