/*
 * Walks the registration screen through its steps: contact verification with a captcha read from
 * Backend, account details, and organisation details chosen from picker screens and a name dialog,
 * then logs in and checks what was stored. Other tests cover the validation toasts, the resend
 * countdown driven by advancing the main looper, an already registered phone number, and the
 * statement page opened in the chosen language. Each step is gated by a layout becoming visible,
 * so the tests wait for that layout before typing into it.
 */
package com.draradex.solarmanpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;
import com.draradex.solarmanpro.constant.SharedPreKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {
    /**
     * Used to register, to log in afterwards and as the key for the captcha that Backend last
     * issued.
     */
    private static final String EMAIL = "nina@solar.example";

    @Before
    public void setUp() {
        App.server();
    }

    private static Activity openRegister() {
        Activity login = App.start();
        App.click(login, R.id.tvRegister);
        return App.nextOf(RegisterActivity.class);
    }

    /** Opens a picker from the row, taps the row at position and hands the choice back. */
    private static void pick(Activity reg, int rowId, int position) {
        App.click(reg, rowId);
        Activity picker = App.nextOf(SingleCheckedListActivity.class);
        ListView list = picker.findViewById(R.id.lvList);
        // The picker fills after it opens; waiting until it holds more than position rows keeps
        // clickRow within the list, so position 1 needs two rows.
        App.waitFor(() -> list.getAdapter().getCount() > position);
        App.clickRow(list, position);
        // Hands the picker's result back to the registration screen, which then shows the choice
        // in the row's text.
        App.returnResult(reg, picker);
    }

    @Test
    public void aNewUserRegistersAnOrganisationAndLogsIn() {
        // Granted up front so the flow runs without answering permission requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity reg = openRegister();
        App.type(reg, R.id.etName, EMAIL);
        App.click(reg, R.id.btnSend);
        // waitFor returns the captcha once Backend has one for this email, and it is typed
        // straight into the code field.
        App.type(reg, R.id.etCode, App.waitFor(() -> Backend.lastCaptcha(EMAIL)));
        App.click(reg, R.id.cbStatement);
        App.click(reg, R.id.btnNext);
        App.waitFor(() -> reg.findViewById(R.id.lyAccount).getVisibility() == View.VISIBLE);

        App.type(reg, R.id.etNickName, "Nina Berg");
        App.type(reg, R.id.etUserName, "nina");
        App.type(reg, R.id.etPsw, "nina123");
        App.click(reg, R.id.btnNext);
        App.waitFor(() -> reg.findViewById(R.id.lyBusiness).getVisibility() == View.VISIBLE);
        // The default country comes from where the phone is: with no location fix (given up after
        // some seconds), from its IP, and loopback counts as China.
        App.waitFor(() -> {
            // Each poll advances the main looper by 100 ms, so the location wait runs out in
            // simulated time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "China".equals(App.text(reg, R.id.tvBusinessArea));
        });
        // Next stays disabled while the organisation's fields are still unset.
        assertFalse(reg.findViewById(R.id.btnNext).isEnabled());

        pick(reg, R.id.lyBusinessType, 1);
        assertEquals("Distributor", App.text(reg, R.id.tvBusinessType));
        pick(reg, R.id.lyBusinessArea, 1);
        assertEquals("Germany", App.text(reg, R.id.tvBusinessArea));
        pick(reg, R.id.lyBusinessCategory, 1);
        assertEquals("Individual", App.text(reg, R.id.tvBusinessCategory));

        App.click(reg, R.id.lyBusinessName);
        Activity names = App.nextOf(BusinessNameListActivity.class);
        App.click(names, R.id.btnAdd);
        AlertDialog languages = (AlertDialog) App.dialog();
        App.clickRow(languages.getListView(), 1);
        Dialog name = App.dialog();
        // The name field is found by walking the dialog's view tree.
        editText(name.getWindow().getDecorView()).setText("Berg Solar");
        App.click(((AlertDialog) name).getButton(AlertDialog.BUTTON_POSITIVE));
        App.click(names, R.id.tvComplete);
        App.returnResult(reg, names);
        assertEquals("Berg Solar", App.text(reg, R.id.tvBusinessNamePre));

        App.click(reg, R.id.btnNext);
        App.waitFor(() -> reg.findViewById(R.id.tvSuccess).getVisibility() == View.VISIBLE);
        App.click(reg, R.id.btnNext);
        App.nextOf(LoginActivity.class);

        MainActivity main = App.login(EMAIL, "nina123");
        // The timezone follows the area picked later, Germany, not the China default detected
        // earlier.
        assertEquals("Europe/Berlin", SharedPrefUtil.getString(main, SharedPreKey.BUSINESS_TIMEZONE, ""));
        String org = SharedPrefUtil.getString(main, SharedPreKey.ORG_ID, "");
        // The organisation id saved at login keys the backend record, whose type, category and
        // area reflect the picks.
        assertEquals(2, App.get("orgs", org, "type"));
        assertEquals(2, App.get("orgs", org, "category"));
        assertEquals("49", App.get("orgs", org, "areaId"));
    }

    /**
     * Depth-first search for the first EditText in child order; it returns null when the tree has
     * none. The loop condition rechecks instanceof ViewGroup, so a plain view skips the loop.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Then, by phone, an account that is already active skips to the organisation with a tip naming its own. */
    @Test
    public void registrationChecksTheAgreementTheAccountAndTheResendCountdown() {
        Activity reg = openRegister();
        App.type(reg, R.id.etName, "alice@sunrise");
        App.click(reg, R.id.btnSend);
        // The toast is compared with the app's own string resource rather than fixed text.
        App.waitFor(() -> reg.getString(R.string.login_activity_13).equals(App.toast()));

        App.click(reg, R.id.tvSwitch);
        assertEquals("+86", App.text(reg, R.id.tvPhone));
        App.type(reg, R.id.etName, "138-0000");
        App.click(reg, R.id.btnSend);
        App.waitFor(() -> reg.getString(R.string.login_activity_14).equals(App.toast()));

        App.type(reg, R.id.etName, "13800000001");
        App.click(reg, R.id.btnSend);
        // Phone captchas are keyed by country code plus number: 86 and 13800000001 give
        // 8613800000001.
        App.type(reg, R.id.etCode, App.waitFor(() -> Backend.lastCaptcha("8613800000001")));
        // One second in, the button counts down; 60 more one-second steps, 61 in all, bring it
        // back enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(reg.findViewById(R.id.btnSend).isEnabled());
        assertEquals("Resend in 60 s", App.text(reg, R.id.btnSend));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(reg.findViewById(R.id.btnSend).isEnabled());
        assertEquals("Send code", App.text(reg, R.id.btnSend));

        App.click(reg, R.id.btnNext);
        // Without the agreement ticked, Next shows the statement tip and stays on the contact
        // step.
        assertEquals(View.VISIBLE, reg.findViewById(R.id.tvStatementTips).getVisibility());
        assertEquals(View.VISIBLE, reg.findViewById(R.id.lyPhoneEmail).getVisibility());

        App.click(reg, R.id.cbStatement);
        App.click(reg, R.id.btnNext);
        App.waitFor(() -> App.text(reg, R.id.tvTips).startsWith("This account already belongs to Sunrise Installers."));
        assertEquals(View.VISIBLE, reg.findViewById(R.id.lyBusiness).getVisibility());
    }

    @Test
    public void theAgreementOpensTheStatementPageOfTheLanguage() throws Exception {
        SharedPrefUtil.putString(App.context(), SharedPreKey.LAN, "pt");
        Activity reg = openRegister();
        App.click(reg, R.id.tvStatement);
        Activity web = App.nextOf(WebViewActivity.class);
        assertEquals(reg.getString(R.string.register_activity_step1_text6), App.text(web, R.id.tvTitle));
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // The statement URL carries the stored language as its lan parameter.
        assertEquals("http://127.0.0.1:18080/statement?lan=pt", url);
        try (InputStream in = new URL(url).openStream()) {
            // The \\A delimiter makes Scanner return the whole page as one token.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("Language: pt"));
        }
    }
}
