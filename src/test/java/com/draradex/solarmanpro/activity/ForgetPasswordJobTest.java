/*
 * Covers the password reset reached from the login screen's login-problem link. open() starts the
 * login screen and returns the reset screen. A test requests a code, reads it back with
 * Backend.lastCaptcha for the account key, and submits it with a new password. The code path uses
 * the phone-code picker from LoginJobTest, and the checks for a bad account or a bad code are
 * covered as well.
 */
package com.draradex.solarmanpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordJobTest {
    @Before
    public void setUp() {
        App.server();
    }

    private static Activity open() {
        Activity login = App.start();
        App.click(login, R.id.tvLoginProblem);
        return App.nextOf(ForgetPasswordActivity.class);
    }

    /** By phone: the code sent to +49 15100000004 sets a new password; the old one is refused. */
    @Test
    public void aCodeByPhoneSetsANewPassword() {
        Activity forget = open();
        // tvSwitch changes to phone entry, and tvPhone opens the country-code picker that
        // pickPhoneCode answers.
        App.click(forget, R.id.tvSwitch);
        App.click(forget, R.id.tvPhone);
        LoginJobTest.pickPhoneCode(forget, "49");
        App.type(forget, R.id.etName, "15100000004");
        App.click(forget, R.id.btnSend);
        // The code is filed under the country code followed by the number, with no plus: "49" +
        // "15100000004".
        String code = App.waitFor(() -> Backend.lastCaptcha("4915100000004"));
        // The send button stays disabled after a send.
        assertFalse(forget.findViewById(R.id.btnSend).isEnabled());
        App.type(forget, R.id.etCode, code);
        App.type(forget, R.id.etPsw, "greta456");
        App.click(forget, R.id.btnNext);
        App.waitFor(forget::isFinishing);
        assertEquals(forget.getString(R.string.forget_password_done), App.toast());

        // Afterwards the old password is refused and the new one logs in.
        LoginJobTest.tapLogin("greta@bright.example", "greta123");
        App.waitFor(() -> "Wrong account or password.".equals(App.toast()));
        App.login("greta@bright.example", "greta456");
    }

    @Test
    public void theAccountAndTheCodeAreChecked() {
        Activity forget = open();
        App.type(forget, R.id.etName, "greta@bright");
        App.click(forget, R.id.btnSend);
        // An address with no domain ending is refused before the server is asked.
        App.waitFor(() -> forget.getString(R.string.login_activity_13).equals(App.toast()));

        App.type(forget, R.id.etName, "nobody@bright.example");
        App.click(forget, R.id.btnSend);
        App.waitFor(() -> "It does not exist or was deleted.".equals(App.toast()));

        App.type(forget, R.id.etName, "greta@bright.example");
        App.click(forget, R.id.btnSend);
        String code = App.waitFor(() -> Backend.lastCaptcha("greta@bright.example"));
        // Types a code that cannot match the real one: if the real code is "000000", "111111" is
        // typed, otherwise "000000".
        App.type(forget, R.id.etCode, code.equals("000000") ? "111111" : "000000");
        App.type(forget, R.id.etPsw, "greta456");
        App.click(forget, R.id.btnNext);
        App.waitFor(() -> "The verification code is wrong or used.".equals(App.toast()));
        // After a wrong code the screen stays open.
        assertFalse(forget.isFinishing());
    }
}
