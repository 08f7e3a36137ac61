/*
 * Picks Chinese on the login screen and checks that it is saved, applied to the resources, kept
 * after the app is set up again in US English, and sent to the server with the next login. The
 * restart is done by changing Robolectric qualifiers and calling the application's onCreate again.
 */
package com.draradex.solarmanpro.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;
import com.draradex.solarmanpro.util.AppUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SupportedLanguageListJobTest {
    @Before
    public void setUp() {
        App.server();
    }

    /** Chinese chosen on the login screen: stored, applied, shown and sent to the server. */
    @Test
    public void theChosenLanguageIsAppliedAndSent() {
        Activity login = App.start();
        assertEquals("English", App.text(login, R.id.tvLanguage));
        App.click(login, R.id.tvLanguage);
        Activity languages = App.nextOf(SupportedLanguageListActivity.class);
        // Row 0 is the Chinese entry, as the label checks below show.
        App.clickRow((ListView) languages.findViewById(R.id.lvList), 0);
        // Choosing returns to a new login screen built in the chosen language.
        login = App.nextOf(LoginActivity.class);
        assertEquals("中文", App.text(login, R.id.tvLanguage));
        assertEquals("zh", AppUtil.getLan(login));
        assertEquals("zh", login.getResources().getConfiguration().locale.getLanguage());
        assertEquals("登录", App.text(login, R.id.btnLogin));
        // A new start (the process in the phone's language) shows the stored one from the first screen.
        RuntimeEnvironment.setQualifiers("en-rUS");
        RuntimeEnvironment.getApplication().onCreate();
        login = App.start();
        assertEquals("邮箱", App.text(login, R.id.rBtnEmail));

        LoginJobTest.tapLogin("max@bright.example", "max123");
        Activity choose = App.nextOf(ChooseBusinessUser2LoginActivity.class);
        App.waitFor(() -> "日出安装".equals(App.text(choose, R.id.tvBusiness)));
        App.click(choose, R.id.btnLogin);
        App.nextOf(MainActivity.class);
        // This is polled because the language reaches the stored user record after the main screen
        // opens.
        App.waitFor(() -> "zh".equals(App.get("users", 3, "language")));
    }
}
