/*
 * Tests the map page used by the create form. setUp walks from login to the form, opens
 * PlantLocationActivity, and keeps the form, the map activity and the WebView's shadow for both
 * tests. The tests play the page's side by calling the JavaScript bridge directly. They read the
 * URLs the activity loads into the WebView to see what it asks of the page, and then check what
 * the form shows once the map returns.
 */
package com.draradex.solarmanpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.NumberPicker;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class PlantLocationJobTest {
    private Activity form;
    private Activity map;
    /**
     * The shadow records loaded URLs and registered JavaScript interfaces, which lets the tests
     * watch both directions of the bridge.
     */
    private ShadowWebView web;

    @Before
    public void setUp() {
        App.server();
        MainActivity main = App.login("alice@sunrise.example", "alice123");
        App.click(main, R.id.lyPlant);
        App.click(App.nextOf(PlantListActivity.class), R.id.btnAdd);
        form = App.nextOf(PlantCreateMainActivity.class);
        App.click(form, R.id.lyLocation);
        map = App.nextOf(PlantLocationActivity.class);
        web = shadowOf((WebView) map.findViewById(R.id.webview));
    }

    @Test
    public void theMapPageAndTheManualPickerSetThePlace() throws Exception {
        // The map page comes from this machine's stand-in, with the bridge the page calls.
        String url = web.getLastLoadedUrl();
        // The query carries editType=add for the create flow. The URL is then fetched over HTTP to
        // check that the page calls control.sharePositionInfo.
        assertEquals("http://127.0.0.1:18080/map/plant-create-iframe-app.html?editType=add&local=2&language=en", url);
        try (InputStream in = new URL(url).openStream()) {
            // A Scanner with delimiter \A reads the whole stream as one token.
            assertTrue(new Scanner(in).useDelimiter("\\A").next().contains("control.sharePositionInfo"));
        }
        PlantLocationActivity.JsInteration control = (PlantLocationActivity.JsInteration) web.getJavascriptInterface("control");
        // The Enter key runs the page's address search; the page hands the point found back.
        map.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Enter loads javascript:searchPosition() into the WebView instead of searching in Java.
        assertEquals("javascript:searchPosition()", web.getLastLoadedUrl());
        control.sharePositionInfo("52.52", "13.4", "Unter den Linden 1, Berlin");
        // callCurrentPosition makes the activity send the shared point back to the page as
        // getLatLng.
        control.callCurrentPosition();
        App.settle();
        // 52.52° shows as 52°31'12": 0.52 × 60 = 31.2 minutes, and 0.2 × 60 = 12 seconds.
        assertEquals("52°31'12\"", App.text(map, R.id.tvLatitude));
        assertEquals("javascript:getLatLng(52.52, 13.4)", web.getLastLoadedUrl());

        // West 13°24'0" by hand moves the map there.
        App.click(map, R.id.lyLongitude);
        // With sign value 1, 13°24'0" becomes -13.4, since 13 + 24/60 = 13.4, and that value goes
        // to the page in getLatLng.
        Dialog picker = App.dialog();
        ((NumberPicker) picker.findViewById(R.id.npSign)).setValue(1);
        ((NumberPicker) picker.findViewById(R.id.npDegree)).setValue(13);
        ((NumberPicker) picker.findViewById(R.id.npMinute)).setValue(24);
        ((NumberPicker) picker.findViewById(R.id.npSecond)).setValue(0);
        App.click(picker.findViewById(R.id.btnPositive));
        assertEquals("-13°24'0\"", App.text(map, R.id.tvLongitude));
        assertEquals("javascript:getLatLng(52.52, -13.4)", web.getLastLoadedUrl());

        App.click(map, R.id.btnComplete);
        App.returnResult(form, map);
        // The form's location line uses the decimals, while tvLongitude keeps the degree form.
        assertEquals("Lat 52.52, Lon -13.4", App.text(form, R.id.tvLocation));
        assertEquals("-13°24'0\"", App.text(form, R.id.tvLongitude));
        assertEquals("Unter den Linden 1, Berlin", App.text(form, R.id.etAddr));
    }

    @Test
    public void goingBackKeepsTheFormsPlace() {
        ((PlantLocationActivity.JsInteration) web.getJavascriptInterface("control")).sharePositionInfo("1", "2", "");
        App.settle();
        App.click(map, R.id.btnBack);
        assertTrue(map.isFinishing());
        App.returnResult(form, map);
        assertEquals("", App.text(form, R.id.tvLocation));
    }
}
