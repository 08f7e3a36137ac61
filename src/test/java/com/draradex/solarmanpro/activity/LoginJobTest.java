package com.draradex.solarmanpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.draradex.solarmanpro.App;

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
    public void aUserOfOneOrganisationLandsOnTheMainScreen() {
        MainActivity main = App.login("alice@sunrise.example", "alice123");
        assertTrue(main.getSupportFragmentManager().getFragments().size() > 0);
    }
}
