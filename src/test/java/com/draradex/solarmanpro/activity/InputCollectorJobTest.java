/*
 * Covers adding a collector by typing its serial on the manual entry screen, reached from the scan
 * screen of a plant's collector list. setUp grants the camera, and the test adds a back-facing
 * camera with a flash so the flashlight button has a torch to switch. confirm types a serial, taps
 * confirm and waits for the expected toast. The list, the row texts and the backend record are
 * read through the PlantCollectorListJobTest helpers.
 */
package com.draradex.solarmanpro.activity;

import static com.draradex.solarmanpro.activity.PlantCollectorListJobTest.collectors;
import static com.draradex.solarmanpro.activity.PlantCollectorListJobTest.device;
import static com.draradex.solarmanpro.activity.PlantCollectorListJobTest.rows;
import static com.draradex.solarmanpro.activity.PlantCollectorListJobTest.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;


/** A collector added by typing its serial, with the same checks as a scan. */
@RunWith(RobolectricTestRunner.class)
public class InputCollectorJobTest {
    @Before
    public void setUp() {
        App.server();
        ScanCollectorJobTest.grantCamera();
    }

    /**
     * Waits for this exact toast text, so each call proves which check refused the serial.
     */
    static void confirm(Activity input, String sn, String toast) {
        App.type(input, R.id.etSn, sn);
        App.click(input, R.id.btnConfirm);
        App.waitFor(() -> toast.equals(App.toast()));
    }

    @Test
    public void aTypedSerialIsCheckedThenTheCollectorAdded() {
        // Camera "0" must be registered, facing back and with a flash, before the scan screen
        // opens; the torch is checked on that camera id.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_BACK);
        CameraManager cameras = (CameraManager) App.context().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", back);

        PlantCollectorListActivity list = collectors("Hami Ground Farm");
        App.click(ScanCollectorJobTest.scan(list), R.id.btnManual);
        Activity input = App.nextOf(InputCollectorActivity.class);
        // Confirm stays disabled while the field is empty.
        assertFalse(input.findViewById(R.id.btnConfirm).isEnabled());
        App.click(input, R.id.btnFlashlight);
        assertTrue(shadowOf(cameras).getTorchMode("0"));

        // The checks are tried in this order: blank input, invalid characters, two serial cases
        // with their own tips, then a device that is not a collector or gateway.
        confirm(input, "   ", s(R.string.input_collector_activity_text5));
        confirm(input, "#1", s(R.string.input_collector_activity_text6));
        confirm(input, "1800000016", s(R.string.input_collector_activity_tips1));
        confirm(input, "1800000011", s(R.string.input_collector_activity_tips2));
        confirm(input, "INV10001", "This serial number is not a collector or gateway.");
        App.type(input, R.id.etSn, "GW77");
        App.click(input, R.id.btnConfirm);
        // A valid serial opens the completion screen and adds GW77 to the list, and the server
        // stores it as a GATEWAY with plantId 4.
        App.nextOf(CollectorAddCompleteActivity.class);
        App.waitFor(() -> App.texts(rows(list)).contains("GW77"));
        assertEquals("GATEWAY", device("GW77").get("type"));
        assertEquals(4, device("GW77").get("plantId"));
    }
}
