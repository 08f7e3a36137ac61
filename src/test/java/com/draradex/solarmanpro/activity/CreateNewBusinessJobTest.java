/*
 * Walks the form for creating a new business partner from a plant's relation list. Each save with
 * a missing or wrong field must give its own toast, in the order the form checks them. Then names
 * in two languages, a role, an area and a user name are filled in, and the save returns to the
 * list. Afterwards the test reads the backend state to check the owner user, the organisation and
 * the relation the save created, including the hash of the initial password.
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
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import server.Backend;

/** A new business (owner, organisation, relation with a role) associated with the plant. */
@RunWith(RobolectricTestRunner.class)
public class CreateNewBusinessJobTest {
    @Before
    public void setUp() {
        App.server();
    }

    /**
     * Taps save and expects exactly this toast, so each call both triggers one check and verifies
     * it.
     */
    private static void save(Activity screen, String toast) {
        App.click(screen, R.id.tvSave);
        assertEquals(toast, App.toast());
    }

    /** Adds a name in the language on the names screen. */
    private static void addName(Activity names, String language, String name) {
        App.click(names, R.id.btnAdd);
        // The add button first shows a list dialog of languages. Picking a language replaces it
        // with a text dialog, so App.dialog() is read twice.
        ListView languages = ((AlertDialog) App.dialog()).getListView();
        App.clickRow(languages, App.texts(languages).indexOf(language));
        AlertDialog dialog = (AlertDialog) App.dialog();
        App.first(dialog.getWindow().getDecorView(), EditText.class).setText(name);
        App.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void checksTheFormThenCreatesAndAssociatesTheBusiness() throws Exception {
        Activity list = relationList(openPlant("alice@sunrise.example", "alice123", "Wuxi Rooftop A"), 1);
        rows(list, R.id.lvBusiness);
        Activity create = choose(list, 1);
        save(create, "Please enter the contact name.");
        App.type(create, R.id.etName, "Hans Meier");
        save(create, "Please enter the email address.");
        App.type(create, R.id.etEmailPhone, "hans@meier");
        // An address with nothing after the domain's first part is refused as not valid.
        save(create, "The email address is not valid.");
        // Switching to the phone option makes the same field expect a phone number, so the next
        // save asks for one.
        App.click(create, R.id.rBtn2);
        save(create, "Please enter the phone number.");
        App.type(create, R.id.etEmailPhone, "15100000008");
        save(create, "Please add the business name.");

        // Names in two languages; English names the organisation.
        App.click(create, R.id.lyBusinessName);
        Activity names = App.nextOf(BusinessNameListActivity.class);
        addName(names, "Nederlands", "Meier Zon");
        addName(names, "English", "Meier Solar");
        assertEquals(Arrays.asList("Nederlands: Meier Zon", "English: Meier Solar"), App.texts(names.findViewById(R.id.lvList)));
        App.click(names, R.id.tvComplete);
        App.returnResult(create, names);
        // With two names, the short label shows the first name added, the Dutch one, and the other
        // label shows the count.
        assertEquals("Meier Zon", App.text(create, R.id.tvBusinessNamePre));
        assertEquals("2 names", App.text(create, R.id.tvBusinessName));
        save(create, "Please choose a role.");

        // pickRole also returns the roles offered, which must be exactly these two, in this order.
        assertEquals(Arrays.asList("O&M partner", "Monitor"), pickRole(create, create.findViewById(R.id.lyRole), "O&M partner"));
        App.click(create, R.id.lyBusinessArea);
        Activity countries = App.nextOf(SingleCheckedListActivity.class);
        ListView lv = countries.findViewById(R.id.lvList);
        App.waitFor(() -> App.texts(lv).contains("Germany"));
        App.clickRow(lv, App.texts(lv).indexOf("Germany"));
        App.returnResult(create, countries);
        App.type(create, R.id.etUserName, "hansm");
        // The generated initial password follows a fixed prefix on screen. Stripping the prefix
        // leaves the 10 characters whose hash is checked below.
        String password = App.text(create, R.id.tvPassword).replace("Initial password: ", "");
        assertEquals(10, password.length());
        App.click(create, R.id.tvSave);

        // Saving returns to the same list instance, which now lists the new organisation under its
        // English name with a Remove action.
        assertSame(list, App.nextBackTo(list));
        assertEquals(Arrays.asList("Greenfield Distribution", "Remove", "Meier Solar", "Remove"), rows(list, R.id.lvBusiness));
        String hash = sha256(password);
        // Backend.change is used here only to read the stored records. The owner must hold the
        // name, code and number the form sent. Its credential must be the SHA-256 of the initial
        // password. The organisation must sit in area 49 and be owned by the new user, and its
        // relation must have role 3.
        Backend.change(st -> {
            com.alibaba.fastjson.JSONObject owner = st.where("users", "username", "hansm").get(0);
            assertEquals(Arrays.asList("Hans Meier", "86", "15100000008"),
                    Arrays.asList(owner.getString("name"), owner.getString("countryCode"), owner.getString("phoneNumber")));
            // Lower-casing the stored credential lets the comparison accept hex digits of either
            // case.
            assertEquals(hash, owner.getString("credential").toLowerCase());
            com.alibaba.fastjson.JSONObject org = st.where("orgs", "name", "Meier Solar").get(0);
            assertEquals(Arrays.asList(49, owner.get("id")), Arrays.asList(org.getIntValue("areaId"), org.get("ownerId")));
            assertEquals(3, st.where("relations", "targetId", org.get("id")).get(0).get("roleId"));
        });
    }

    /**
     * Hex SHA-256 of the UTF-8 text. Signum 1 keeps the BigInteger positive, and %064x pads with
     * leading zeros, so a digest starting with small bytes still yields 64 digits.
     */
    private static String sha256(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%064x", new BigInteger(1, digest));
    }
}
