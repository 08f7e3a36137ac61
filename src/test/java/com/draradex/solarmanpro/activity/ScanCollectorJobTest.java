/*
 * Covers the collector scan screen reached two ways. From a plant's collector list, a scanned
 * serial is added or replaces a chosen collector; from the application tab, a scan reports what
 * the server knows for Wi-Fi setup. Static helpers open these screens, feed a code into the
 * scanner view, close the last alert and wait for toasts. Results are checked on screen and in the
 * backend device records, whose plantId and parentId show where a collector sits.
 */
package com.draradex.solarmanpro.activity;

import static com.draradex.solarmanpro.activity.PlantCollectorListJobTest.collectors;
import static com.draradex.solarmanpro.activity.PlantCollectorListJobTest.device;
import static com.draradex.solarmanpro.activity.PlantCollectorListJobTest.rows;
import static com.draradex.solarmanpro.activity.PlantCollectorListJobTest.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ToggleButton;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

/** A collector added or replaced by scanning its code; Wi-Fi configuration by scan. */
@RunWith(RobolectricTestRunner.class)
public class ScanCollectorJobTest {
    @Before
    public void setUp() {
        App.server();
    }

    /**
     * Called before scanning; the camera-refusal test leaves it out so that the screen has to ask.
     */
    static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** The scan screen the list's "+" opens. */
    static ScanCollectorActivity scan(Activity list) {
        App.click(list, R.id.btnAdd);
        return (ScanCollectorActivity) App.nextOf(ScanCollectorActivity.class);
    }

    static void place(Activity scan, String code) {
        ((ZBarView) scan.findViewById(R.id.zbarview)).placeCode(code);
        // Lets the screen process the placed code before the caller checks toasts or screens.
        App.settle();
    }

    /** The Wi-Fi configuration scan screen, from the application tab. */
    static ScanCollectorActivity configScan() {
        MainActivity main = App.login("alice@sunrise.example", "alice123");
        // The tab host's second child holds the tab buttons; its second button is the application
        // tab, whose first grid item opens the scan.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.fragment_tabhost)).getChildAt(1);
        App.click(tabs.getChildAt(1));
        App.clickRow((GridView) main.findViewById(R.id.gridView), 0);
        return (ScanCollectorActivity) App.nextOf(ScanCollectorActivity.class);
    }

    /** The message of the dialog shown last, once shown; its button then closes it. */
    static String closeDialog() {
        // Polls until the most recent dialog is a showing AlertDialog; until then the lambda gives
        // null.
        AlertDialog dialog = App.waitFor(() -> App.dialog() instanceof AlertDialog && App.dialog().isShowing() ? (AlertDialog) App.dialog() : null);
        String message = shadowOf(dialog).getMessage().toString();
        App.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        return message;
    }

    static void waitToast(String text) {
        App.waitFor(() -> text.equals(App.toast()));
    }

    @Test
    public void aScannedCollectorIsCheckedThenAddedToThePlant() {
        grantCamera();
        PlantCollectorListActivity list = collectors("Hami Ground Farm");
        ScanCollectorActivity scan = scan(list);
        assertEquals(View.VISIBLE, scan.findViewById(R.id.lyReplace).getVisibility());
        App.click(scan, R.id.btnFlashlight);
        assertTrue(((ToggleButton) scan.findViewById(R.id.btnFlashlight)).isChecked());
        App.click(scan, R.id.icDoubt);
        App.nextOf(FindBarcodeActivity.class);
        place(scan, "1800000016");
        waitToast(s(R.string.input_collector_activity_tips1));
        App.click(scan, R.id.ivBack);

        scan = scan(list);
        // For a code with a comma, only the part before the comma is used as the serial, as the
        // completed screen shows.
        place(scan, "1800000099,A1B2C3");
        Activity done = App.nextOf(CollectorAddCompleteActivity.class);
        App.waitFor(() -> App.texts(done.getWindow().getDecorView()).contains(s(R.string.dv_collector_added)));
        assertEquals("1800000099", App.text(done, R.id.tvSn));
        // The device record is moved onto the plant, checked by its plantId, before the list is
        // expected to show it.
        assertEquals(4, device("1800000099").get("plantId"));
        // This is polled because the list updates after the add completes.
        App.waitFor(() -> App.texts(rows(list)).contains("1800000099"));
        App.click(done, R.id.btnConfirm);
        assertTrue(done.isFinishing());
    }

    @Test
    public void aCollectorIsReplacedOnlyByOneOfTheSameType() {
        grantCamera();
        PlantCollectorListActivity list = collectors("Hami Ground Farm");
        ScanCollectorActivity scan = scan(list);
        App.click(scan, R.id.lyReplace);
        Activity purpose = App.nextOf(DeviceAddPurposeMethodActivity.class);
        App.clickRow(purpose.findViewById(R.id.lvList), s(R.string.dv_purpose_replace, "1800000011"));
        App.returnResult(scan, purpose);
        // The scan screen names the collector it will replace.
        assertEquals(s(R.string.scan_collector_activity_text9, "1800000011"), App.text(scan, R.id.tvReplace));
        place(scan, "GW77");
        // This refusal is read straight away, while the already-added refusal below is waited for.
        assertEquals(s(R.string.input_collector_activity_tips3), App.toast());
        // One already added is refused too; the screen scans on.
        place(scan, "1800000011");
        waitToast(s(R.string.input_collector_activity_tips2));

        place(scan, "1800000099");
        App.nextOf(CollectorAddCompleteActivity.class);
        // A replacement detaches the old collector from the plant, attaches the new one and
        // reparents the inverter to the new collector's id.
        App.waitFor(() -> device("1800000011").get("plantId") == null);
        assertEquals(4, device("1800000099").get("plantId"));
        assertEquals(device("1800000099").get("id"), device("INV40001").get("parentId"));
    }

    @Test
    public void aRefusedCameraIsAskedForOnceMoreThenTheScreenCloses() {
        ScanCollectorActivity scan = configScan();
        // With a rationale due, the first refusal shows an explaining dialog whose button asks
        // again.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        refuseCamera(scan);
        assertEquals(s(R.string.scan_collector_permission_2), closeDialog());
        refuseCamera(scan);
        // A second refusal gives up, with a toast and the screen finishing.
        assertEquals(s(R.string.scan_collector_permission_5), App.toast());
        assertTrue(scan.isFinishing());
    }

    private static void refuseCamera(Activity scan) {
        // Checks that the pending request is for the camera before answering it with a denial.
        assertEquals(Manifest.permission.CAMERA, shadowOf(scan).getLastRequestedPermission().requestedPermissions[0]);
        App.answerPermissions(scan, PackageManager.PERMISSION_DENIED);
    }

    @Test
    public void wifiConfigurationSaysWhatTheServerHoldsOfTheCollector() {
        grantCamera();
        ScanCollectorActivity scan = configScan();
        assertEquals(s(R.string.scan_collector_activity_text5), App.text(scan, R.id.tvTitle));
        place(scan, "1800000001");
        // For a known collector, the dialog shows its serial, name and online state.
        assertEquals(s(R.string.config_helper_ok, "1800000001", "Wuxi-Textile", s(R.string.config_helper_online)), closeDialog());
        place(scan, "1800000098,A1B2C3");
        assertEquals(s(R.string.config_helper_none, "1800000098"), closeDialog());
        // Codes like these end in toasts rather than dialogs; the next two carry plain message
        // text rather than an app string.
        place(scan, "##");
        assertEquals(s(R.string.scan_collector_activity_text7), App.toast());
        place(scan, "INV10001");
        waitToast("This serial number is not a collector or gateway.");
        // The same serial gives a dialog when scanned with a comma part and a not-found toast when
        // scanned alone.
        place(scan, "1800000098");
        waitToast("It does not exist or was deleted.");

        // Manual entry reaches the same check, here reporting an offline collector.
        App.click(scan, R.id.btnManual);
        Activity input = App.nextOf(InputCollectorActivity.class);
        App.type(input, R.id.etSn, "1800000011");
        App.click(input, R.id.btnConfirm);
        assertEquals(s(R.string.config_helper_ok, "1800000011", "Hami-Farm", s(R.string.config_helper_offline)), closeDialog());
    }
}
