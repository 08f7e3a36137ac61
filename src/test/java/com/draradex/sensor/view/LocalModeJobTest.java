/*
 * Robolectric tests of the local-mode path. After login, the scan screen opened for local mode
 * takes a collector serial, the Wi-Fi screen checks that the phone is on that collector's hotspot,
 * and the model the collector reports decides what follows. setUp opens the scan screen. Each test
 * sets the Wi-Fi state with joinWifi and the reported model with sensor(), and tearDown stops any
 * collector still running.
 */
package com.draradex.sensor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.draradex.igssbusiness.R;
import com.draradex.sensor.view.widget.CustomDialog;
import com.draradex.solarmanpro.App;
import com.draradex.solarmanpro.activity.InputCollectorActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.ScanCollectorActivity;
import com.draradex.yst830c.view.DirectoryListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;

import cn.bingoogolapple.qrcode.zbar.ZBarView;
import collector.CollectorStandIn;

/** Local mode: the phone on the collector's hotspot, its sensor read, the screen for it opened. */
@RunWith(RobolectricTestRunner.class)
public class LocalModeJobTest {
    /**
     * The application's WifiManager. joinWifi and the tests change its state, which the Wi-Fi
     * screen reads when Next is tapped.
     */
    private final WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    private CollectorStandIn collector;
    private ScanCollectorActivity scan;

    @Before
    public void setUp() {
        App.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        MainActivity main = App.login("alice@sunrise.example", "alice123");
        // the application tab's code hides the local mode entry; this is the start it would call
        ScanCollectorActivity.startFromLocalMode(main);
        scan = (ScanCollectorActivity) App.nextOf(ScanCollectorActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        sensor(null);
    }

    /** The collector on the hotspot tells this sensor (none for null). */
    private void sensor(String model) throws IOException, InterruptedException {
        // Only one collector runs at a time. The old one is stopped before a new one starts on the
        // same port, which is read from R.string.sensor_collector_port.
        if (collector != null) {
            collector.stop();
        }
        collector = model == null ? null : CollectorStandIn.start(Integer.parseInt(App.context().getString(R.string.sensor_collector_port)), model);
    }

    private void joinWifi(String ssid) {
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The SSID is stored in double quotes, the form in which Android reports a named network.
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf(wifi).setConnectionInfo(info);
    }

    private static String message(Dialog dialog) {
        return App.texts(dialog.findViewById(R.id.tvMessage)).get(0);
    }

    /** Next on the Wi-Fi screen the caller opened; once the read is over, its answer back to the caller. */
    private static void readSensor(Activity caller) {
        // Used for reads that end the Wi-Fi screen. Its result reaches the caller only through
        // App.returnResult.
        WifiActivity screen = (WifiActivity) App.nextOf(WifiActivity.class);
        App.click(screen, R.id.tvNext);
        App.waitFor(screen::isFinishing);
        App.returnResult(caller, screen);
    }

    @Test
    public void onTheCollectorsHotspotItsSensorsScreenOpens() throws Exception {
        assertEquals(App.context().getString(R.string.scan_collector_activity_text10), App.text(scan, R.id.tvTitle));
        ((ZBarView) scan.findViewById(R.id.zbarview)).placeCode("1800000001");
        WifiActivity screen = (WifiActivity) App.nextOf(WifiActivity.class);
        assertEquals("AP_1800000001", App.text(screen, R.id.tvWifi));
        // With Wi-Fi off, Next opens the system Wi-Fi panel instead of checking the network.
        wifi.setWifiEnabled(false);
        App.click(screen, R.id.tvNext);
        assertEquals(Settings.Panel.ACTION_WIFI, App.nextIntent().getAction());

        joinWifi("Home");
        App.click(screen, R.id.tvNext);
        Dialog wrong = App.dialog();
        assertEquals(App.context().getString(R.string.check_wifi) + "AP_1800000001", message(wrong));
        App.click(wrong.findViewById(R.id.btnPositive));
        assertEquals(Settings.ACTION_WIFI_SETTINGS, App.nextIntent().getAction());

        // On the right hotspot but with no collector answering, a new CustomDialog appears
        // carrying the same text as the wrong-network one.
        joinWifi("AP_1800000001");
        App.click(screen, R.id.tvNext);
        App.waitFor(() -> App.dialog() instanceof CustomDialog && App.dialog() != wrong);
        assertEquals(message(wrong), message(App.dialog()));

        // Once the collector reports 830c, the Wi-Fi screen finishes with a result and the scan
        // screen opens DirectoryListActivity titled with the serial.
        sensor("830c");
        App.click(screen, R.id.tvNext);
        App.waitFor(screen::isFinishing);
        App.returnResult(scan, screen);
        Activity directory = App.nextOf(DirectoryListActivity.class);
        assertEquals(App.context().getString(R.string.dv_directory_title, "1800000001"), App.text(directory, R.id.tvTitle));
    }

    @Test
    public void otherSensorsAreNotSupportedOrHaveNoScreenHere() throws Exception {
        // The hotspot name already matches the serial typed next, so no wrong-network dialog
        // appears in this test.
        joinWifi("AP_GW2000A1");
        App.click(scan, R.id.btnManual);
        Activity input = App.nextOf(InputCollectorActivity.class);
        App.type(input, R.id.etSn, "GW2000A1");

        // A collector that reports an empty model makes the read fail with the request_fail toast.
        sensor("");
        App.click(input, R.id.btnConfirm);
        WifiActivity screen = (WifiActivity) App.nextOf(WifiActivity.class);
        App.click(screen, R.id.tvNext);
        App.waitFor(() -> App.context().getString(R.string.request_fail).equals(App.toast()));

        // An unknown model, 9999, gives the not-supported dialog with the model in brackets before
        // the message.
        sensor("9999");
        App.click(input, R.id.btnConfirm);
        readSensor(input);
        assertEquals("(9999)" + App.context().getString(R.string.local_mode_not_support_dialog_message), message(App.dialog()));

        // Model 8306 starts no screen and leaves no dialog showing.
        sensor("8306");
        App.click(input, R.id.btnConfirm);
        readSensor(input);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(App.dialog().isShowing());
    }
}
