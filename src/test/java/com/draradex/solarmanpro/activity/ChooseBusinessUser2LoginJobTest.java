/*
 * Covers a user who belongs to two organisations. Logging in opens a chooser that pages between
 * them with next and previous. A login the server refuses, because the membership was removed,
 * shows the server's message and restores the button label. Logging into the second page opens the
 * main screen and stores that organisation's id and time zone in shared preferences.
 */
package com.draradex.solarmanpro.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;
import com.draradex.solarmanpro.constant.SharedPreKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class ChooseBusinessUser2LoginJobTest {
    @Before
    public void setUp() {
        App.server();
    }

    @Test
    public void aUserOfTwoOrganisationsChoosesOneAndLogsIntoIt() {
        LoginJobTest.tapLogin("max@bright.example", "max123");
        Activity choose = App.nextOf(ChooseBusinessUser2LoginActivity.class);
        App.waitFor(() -> "Sunrise Installers".equals(App.text(choose, R.id.tvBusiness)));
        App.click(choose, R.id.toNext);
        assertEquals("Bright O&M GmbH", App.text(choose, R.id.tvBusiness));
        assertEquals("O&M provider", App.text(choose, R.id.tvType));
        App.click(choose, R.id.toNext);
        App.click(choose, R.id.toPrevious);
        assertEquals("Sunrise Installers", App.text(choose, R.id.tvBusiness));
        // Refused by the server: the user left the organisation shown meanwhile.
        Backend.change(st -> st.remove("members", st.member(3, 1)));
        App.click(choose, R.id.btnLogin);
        App.waitFor(() -> "You are not a member of this organisation.".equals(App.toast()));
        // After the refusal the button goes back to its idle label, so it can be tapped again.
        assertEquals(choose.getString(R.string.choose_business_user_2_login_text3), App.text(choose, R.id.btnLogin));

        ((ViewPager) choose.findViewById(R.id.customViewPager)).setCurrentItem(1);
        App.idle();
        App.click(choose, R.id.btnLogin);
        MainActivity main = (MainActivity) App.nextOf(MainActivity.class);
        // The stored id and zone must come from the second page, not from the organisation that
        // was refused.
        assertEquals("2", SharedPrefUtil.getString(main, SharedPreKey.ORG_ID, ""));
        assertEquals("Europe/Berlin", SharedPrefUtil.getString(main, SharedPreKey.BUSINESS_TIMEZONE, ""));
    }
}
