/*
 * Covers the login screen: a successful login and the values it remembers, phone login with a
 * picked country code, user-name login, and the local checks and server refusals. tapLogin and
 * pickPhoneCode are shared helpers, and ForgetPasswordJobTest uses both. Each App.start() opens a
 * fresh login screen, which shows what the previous login saved.
 */
package com.draradex.solarmanpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;
import com.draradex.solarmanpro.constant.SharedPreKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    @Before
    public void setUp() {
        App.server();
    }

    @Test
    public void aUserOfOneOrganisationLandsOnTheMainScreenAndIsFilledInOnTheNextStart() {
        MainActivity main = App.login("alice@sunrise.example", "alice123");
        // A fragment on the main screen shows that it loaded, and the org id of the single
        // organisation is saved.
        assertTrue(main.getSupportFragmentManager().getFragments().size() > 0);
        assertEquals("1", SharedPrefUtil.getString(main, SharedPreKey.ORG_ID, ""));

        // On a fresh start the saved email and password are filled in and login is enabled.
        Activity login = App.start();
        assertEquals("alice@sunrise.example", App.text(login, R.id.etName));
        assertEquals("alice123", App.text(login, R.id.etPsw));
        assertTrue(login.findViewById(R.id.btnLogin).isEnabled());
    }

    /** A phone number with the country code picked in the list, then a user name. */
    @Test
    public void phoneAndUserNameLogIn() {
        Activity login = App.start();
        App.click(login, R.id.rBtnPhone);
        App.click(login, R.id.tvPhone);
        pickPhoneCode(login, "49");
        // The picked code is shown with a plus, "+49".
        assertEquals("+49", App.text(login, R.id.tvPhone));
        App.type(login, R.id.etName, "15100000004");
        App.type(login, R.id.etPsw, "greta123");
        App.click(login, R.id.btnLogin);
        App.nextOf(MainActivity.class);

        login = App.start();
        assertEquals("+49", App.text(login, R.id.tvPhone));
        assertEquals("15100000004", App.text(login, R.id.etName));
        App.click(login, R.id.rBtnUserName);
        // Switching to user name clears the remembered phone number.
        assertEquals("", App.text(login, R.id.etName));
        App.type(login, R.id.etName, "bob");
        App.type(login, R.id.etPsw, "bob123");
        App.click(login, R.id.btnLogin);
        App.nextOf(MainActivity.class);
        // Bob's user id, 2, is saved after his login.
        assertEquals("2", SharedPrefUtil.getString(App.context(), SharedPreKey.UID, ""));
    }

    /** Types an email and password on a fresh start and taps login. */
    static Activity tapLogin(String email, String password) {
        Activity login = App.start();
        App.type(login, R.id.etName, email);
        App.type(login, R.id.etPsw, password);
        App.click(login, R.id.btnLogin);
        return login;
    }

    /**
     * The caller must already have opened the picker. Rows are matched by the code followed by
     * "|", so "49" does not match a longer code that starts with 49; with no match the loop runs
     * past the array and throws ArrayIndexOutOfBoundsException.
     */
    static void pickPhoneCode(Activity caller, String code) {
        Activity picker = App.nextOf(SingleCheckedListActivity.class);
        String[] codes = picker.getResources().getStringArray(R.array.phone_area_codes);
        int row = 0;
        while (!codes[row].startsWith(code + "|")) {
            row++;
        }
        App.clickRow((ListView) picker.findViewById(R.id.lvList), row);
        // Passes the picker's result back to the caller, which then shows the code.
        App.returnResult(caller, picker);
    }

    @Test
    public void loginChecksTheInputAndShowsTheServersRefusal() {
        Activity login = App.start();
        App.type(login, R.id.etName, "alice@sunrise.example");
        App.type(login, R.id.etPsw, "alice");
        // A five-character password keeps login disabled, and a longer one enables it.
        assertFalse(login.findViewById(R.id.btnLogin).isEnabled());
        App.type(login, R.id.etPsw, "wrong-password");
        assertTrue(login.findViewById(R.id.btnLogin).isEnabled());
        App.click(login, R.id.btnLogin);
        App.waitFor(() -> "Wrong account or password.".equals(App.toast()));

        // An email with no domain ending is refused locally with login_activity_13.
        App.type(login, R.id.etName, "alice@sunrise");
        App.click(login, R.id.btnLogin);
        App.waitFor(() -> login.getString(R.string.login_activity_13).equals(App.toast()));

        App.click(login, R.id.rBtnPhone);
        // A phone number with a dash gets login_activity_14.
        App.type(login, R.id.etName, "138-0000");
        App.type(login, R.id.etPsw, "alice123");
        App.click(login, R.id.btnLogin);
        App.waitFor(() -> login.getString(R.string.login_activity_14).equals(App.toast()));

        App.click(login, R.id.rBtnUserName);
        // A user name of only spaces gets login_activity_18.
        App.type(login, R.id.etName, "  ");
        App.type(login, R.id.etPsw, "alice123");
        App.click(login, R.id.btnLogin);
        App.waitFor(() -> login.getString(R.string.login_activity_18).equals(App.toast()));

        App.click(login, R.id.rBtnEmail);
        // This account's login is refused with login_activity_19.
        App.type(login, R.id.etName, "emma@client.example");
        App.type(login, R.id.etPsw, "emma123");
        App.click(login, R.id.btnLogin);
        App.waitFor(() -> login.getString(R.string.login_activity_19).equals(App.toast()));
    }
}
