/*
 * Checks the "mine" tab of the main screen. mineTab() opens that tab by position and waits for the
 * user's name to load. The tests then check the page's texts, the manual link and the settings
 * entries. They also check the log-out confirm dialog and what it clears or keeps, and the
 * language list, where only some choices restart MainActivity. App.start() is used to launch the
 * app again and see which screen it opens.
 */
package com.draradex.solarmanpro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;
import com.draradex.solarmanpro.activity.LoginActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.PersonalInformationActivity;
import com.draradex.solarmanpro.activity.PersonalSettingActivity;
import com.draradex.solarmanpro.activity.SupportedLanguageListActivity;
import com.draradex.solarmanpro.activity.WebViewActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MineJobTest {
    @Before
    public void setUp() {
        App.server();
    }

    /** Taps the main screen's fourth tab and returns the mine page once the user has loaded. */
    public static View mineTab(MainActivity main) {
        ViewGroup host = main.findViewById(R.id.fragment_tabhost);
        // The tab host's second child holds the tab buttons, and index 3 is the fourth one.
        App.click(((ViewGroup) host.getChildAt(1)).getChildAt(3));
        return App.waitFor(() -> {
            // The fragment is looked up by the tag "3". It counts as loaded only once tvName shows
            // text, since the user details come from the server.
            View v = main.getSupportFragmentManager().findFragmentByTag("3").getView();
            return v != null && !App.texts(v.findViewById(R.id.tvName)).isEmpty() ? v : null;
        });
    }

    @Test
    public void theMineTabShowsTheUserAndOpensItsEntries() {
        View mine = mineTab(App.login("alice@sunrise.example", "alice123"));
        assertEquals(Arrays.asList("Me", "Alice Wang", "Administrator", "Language", "English", "Settings", "User manual",
                "Customer service", "Version", "1.0", "Log out"), App.texts(mine));

        App.click(mine.findViewById(R.id.lyManual));
        Activity web = App.nextOf(WebViewActivity.class);
        // The manual URL points at the local helper server and carries the current language code
        // as lan.
        assertEquals("http://127.0.0.1:18080/manual?lan=en", web.getIntent().getStringExtra("url"));
        assertEquals("User manual", App.text(web, R.id.tvTitle));

        App.click(mine.findViewById(R.id.lySet));
        App.click(App.nextOf(PersonalSettingActivity.class), R.id.lyInformation);
        App.nextOf(PersonalInformationActivity.class);
        // Both the settings path and the edit button lead to the same personal information screen.
        App.click(mine.findViewById(R.id.btnEdit));
        App.nextOf(PersonalInformationActivity.class);
    }

    @Test
    public void logOutDropsTheSessionAndTheStartShowsLoginFilledIn() {
        MainActivity main = App.login("alice@sunrise.example", "alice123");
        View mine = mineTab(main);
        App.click(mine.findViewById(R.id.btnLogout));
        assertEquals("Log out of this account?", ((TextView) App.dialog().findViewById(R.id.tvMessage)).getText().toString());
        App.click(App.dialog().findViewById(R.id.btnNegative));
        // Cancelling the dialog keeps the access token, and the main screen stays open.
        assertTrue(UserDao.getInStance().getUserBean().getAccessToken() != null);
        assertFalse(main.isFinishing());

        App.click(mine.findViewById(R.id.btnLogout));
        App.click(App.dialog().findViewById(R.id.btnPositive));
        // Confirming finishes the main screen and opens the login screen.
        assertTrue(main.isFinishing());
        Activity login = App.nextOf(LoginActivity.class);
        UserBean user = UserDao.getInStance().getUserBean();
        assertNull(user.getAccessToken());
        assertNull(user.getRefreshToken());
        // A stored IS_LOGOUT of "true" marks the sign-out. Both tokens are cleared, but the email
        // and password stay filled in on the login screen.
        assertEquals("true", SharedPrefUtil.getString(App.context(), SharedPreKey.IS_LOGOUT, ""));
        assertEquals("alice@sunrise.example", App.text(login, R.id.etName));
        assertEquals("alice123", App.text(login, R.id.etPsw));

        // Launching the app again after a sign-out goes to login rather than straight to the main
        // screen.
        Activity start = App.start();
        assertTrue(start instanceof LoginActivity);
        assertEquals("alice@sunrise.example", App.text(start, R.id.etName));
    }

    @Test
    public void aLanguageChosenFromTheMineTabRestartsTheMainScreenInIt() {
        MainActivity main = App.login("alice@sunrise.example", "alice123");
        View mine = mineTab(main);
        App.click(mine.findViewById(R.id.lyLanguage));
        Activity list = App.nextOf(SupportedLanguageListActivity.class);
        ListView languages = list.findViewById(R.id.lvList);
        // The list offers six languages.
        assertEquals(6, languages.getCount());
        // Picking row 1 closes only the list and leaves MainActivity running, so that choice takes
        // no restart.
        App.clickRow(languages, 1);
        assertTrue(list.isFinishing());
        assertFalse(main.isFinishing());

        App.click(mine.findViewById(R.id.lyLanguage));
        list = App.nextOf(SupportedLanguageListActivity.class);
        App.clickRow((ListView) list.findViewById(R.id.lvList), 4);
        // Row 4 does restart the main screen, so the mine tab is opened again on the new
        // MainActivity.
        assertTrue(main.isFinishing());
        mine = mineTab((MainActivity) App.nextOf(MainActivity.class));
        assertEquals("Nederlands", ((TextView) mine.findViewById(R.id.tvLanguage)).getText().toString());
        App.click(mine.findViewById(R.id.lyManual));
        // The manual link now carries nl, following the language shown in tvLanguage.
        assertEquals("http://127.0.0.1:18080/manual?lan=nl", App.nextOf(WebViewActivity.class).getIntent().getStringExtra("url"));
    }
}
