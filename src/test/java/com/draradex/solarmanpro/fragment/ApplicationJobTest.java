/*
 * Checks the Apps tab of the main screen after an administrator logs in through the shared App
 * test helpers. Its grid must hold just the collector configuration entry, and tapping that entry
 * must start the scan screen in its config-scanning mode.
 */
package com.draradex.solarmanpro.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.MainJobTest;
import com.draradex.solarmanpro.activity.ScanCollectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ApplicationJobTest {
    @Before
    public void setUp() {
        // Each test needs the helper server running before any login, because App.login signs in
        // against it.
        App.server();
    }

    @Test
    public void theGridOffersOnlyCollectorConfigurationWhichOpensTheScanScreen() {
        MainActivity main = App.login("alice@sunrise.example", "alice123");
        App.clickText(MainJobTest.tabs(main), "Apps");
        GridView grid = main.findViewById(R.id.gridView);
        // The grid lists exactly one entry, so row 0 below is that entry.
        assertEquals(Arrays.asList("Collector configuration"), App.texts(grid));
        App.clickRow(grid, 0);
        // The tap only records the intent, so the test reads the target class and the actionType
        // extra from it rather than from an opened screen.
        Intent scan = App.nextIntent();
        assertEquals(ScanCollectorActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(ScanCollectorActivity.ActionType.SCAN_CONFIG, scan.getSerializableExtra("actionType"));
    }
}
