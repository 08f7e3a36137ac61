/*
 * Resets a forgotten password in two server calls made in order. tvSwitch toggles between email
 * and phone mode. checkAccount turns the typed text into the account string that both calls use,
 * or rejects it. sendCode asks for a code and starts the resend lock on success. resetPassword
 * then sends the account, the code and the hashed new password. Each text change runs
 * enableButtons, which gates both buttons. A picked country code returns through onActivityResult.
 * The package-level CountDown and EMAIL_PATTERN are also used by PersonalInformationActivity.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.EncryptUtils;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubEditText;

import rx.Observable;

/**
 * Resets a forgotten password: a code sent to the email address or to the phone (country code +
 * number) proves the account, then the new password (as its SHA-256, as logging in sends it) is
 * set. The account checks are RegisterActivity's.
 */
public class ForgetPasswordActivity extends AbstractActivity implements View.OnClickListener {
    static final String EMAIL_PATTERN = "^\\w+([-.]\\w+)*@\\w+([-.]\\w+)*\\.\\w*$";

    /**
     * False means email mode. Only the tvSwitch click flips it, and that click also clears the
     * account field.
     */
    private boolean isPhone = false;
    /**
     * Kept without the "+" so it can be joined straight onto the number. It changes only when the
     * picker returns a non-empty code.
     */
    private String curPhoneAreaCode = "86";
    private TextView tvSwitch;
    private TextView tvPhone;
    private SubEditText etName;
    private SubEditText etCode;
    private SubEditText etPsw;
    private TextView btnSend;
    private View btnNext;
    private CountDown countDown;
    private UserServiceImpl userService;

    public static void startFrom(Activity activity) {
        AppUtil.startActivity_(activity, ForgetPasswordActivity.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_password_activity);
        ActivityManager.getStackManager().pushActivity(this);

        ((TextView) findViewById(R.id.tvTitle)).setText(getResources().getString(R.string.forget_password_title));
        tvSwitch = findViewById(R.id.tvSwitch);
        tvPhone = findViewById(R.id.tvPhone);
        etName = findViewById(R.id.etName);
        etCode = findViewById(R.id.etCode);
        etPsw = findViewById(R.id.etPsw);
        btnSend = findViewById(R.id.btnSend);
        btnNext = findViewById(R.id.btnNext);
        // All five views share the single onClick below, which branches on the view id.
        for (View view : new View[]{findViewById(R.id.btnBack), tvSwitch, tvPhone, btnSend, btnNext}) {
            view.setOnClickListener(this);
        }
        // One watcher serves all three fields, so an edit to any of them re-evaluates both
        // buttons.
        SubEditText.SubEditTextWatcher watcher = new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int length, String text) {
                enableButtons();
            }
        };
        etName.setSubEditTextWatcher(watcher);
        etCode.setSubEditTextWatcher(watcher);
        etPsw.setSubEditTextWatcher(watcher);

        userService = new UserServiceImpl(mPActivity);
        // Must be created before updateTypeView, because enableButtons reads countDown.isRunning()
        // and would otherwise hit a null field.
        countDown = new CountDown(btnSend);
        updateTypeView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                onBackKey();
                break;
            case R.id.tvSwitch:
                isPhone = !isPhone;
                // Clears the field so that text typed in one mode is not checked by the other
                // mode's rules.
                etName.setText("");
                updateTypeView();
                break;
            case R.id.tvPhone:
                // The chosen code comes back in onActivityResult.
                SingleCheckedListActivity.startFromPhoneCode(mPActivity, getResources().getString(R.string.login_activity_12), curPhoneAreaCode);
                break;
            case R.id.btnSend:
                sendCode();
                break;
            case R.id.btnNext:
                resetPassword();
                break;
            default:
                break;
        }
    }

    private void updateTypeView() {
        tvSwitch.setText(getResources().getString(isPhone ? R.string.forget_password_by_email : R.string.forget_password_by_phone));
        etName.setHint(getResources().getString(isPhone ? R.string.register_activity_step1_text2 : R.string.register_activity_step1_text1));
        etName.setInputType(isPhone ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
        tvPhone.setVisibility(isPhone ? View.VISIBLE : View.GONE);
        // Shows the code with a leading "+", for example "+86".
        tvPhone.setText("+" + StringUtil.formatStr(curPhoneAreaCode, "86"));
        enableButtons();
    }

    private void enableButtons() {
        // Send needs a non-blank account and no running lock. While the countdown runs, edits
        // cannot re-enable it.
        btnSend.setEnabled(etName.getText().toString().trim().length() > 0 && !countDown.isRunning());
        // Next needs all three fields filled and a password of at least 6 characters. For example,
        // "abc12" (5 characters) keeps it disabled.
        btnNext.setEnabled(etName.getText().length() > 0 && etCode.getText().length() > 0 && etPsw.getText().length() >= 6);
    }

    /**
     * The account as the server knows it (country code and number joined for a phone), or null
     * after telling the user why it is not valid.
     */
    private String checkAccount() {
        String name = etName.getText().toString().trim();
        if (!isPhone && !name.matches(EMAIL_PATTERN)) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.login_activity_13));
            return null;
        }
        // Phone mode needs a valid country code and a non-empty, digits-only number. For example,
        // "12-34" is rejected.
        if (isPhone && (!StringUtil.isStringValueValid(curPhoneAreaCode) || name.isEmpty() || !name.matches("^[0-9]*$"))) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.login_activity_14));
            return null;
        }
        // For example, country code "44" and number "7700900" give "447700900". In email mode the
        // trimmed address is returned as typed.
        return isPhone ? curPhoneAreaCode + name : name;
    }

    private void sendCode() {
        String account = checkAccount();
        if (account == null) {
            return;
        }
        String lan = AppUtil.getLan(mPActivity);
        Observable<CommonStringRetBean> call = isPhone ? userService.sendPhoneCode4ResetPassword(account, lan, true)
                : userService.sendEmailCode4ResetPassword(account, lan, true);
        // The resend lock starts only on a successful reply. A failed request leaves the button
        // free to try again.
        call.subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(CommonStringRetBean retBean) {
                countDown.start();
            }
        });
    }

    private void resetPassword() {
        // Hides the keyboard before the check runs, so it is hidden even when the account is
        // rejected.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        String account = checkAccount();
        if (account == null) {
            return;
        }
        // The account type is the one logging in sends: 1 phone, 2 email.
        userService.resetPassword(account, EncryptUtils.getSHA256Digest(etPsw.getText().toString()), isPhone ? 1 : 2,
                etCode.getText().toString().trim(), true).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean retBean) {
                // On success the user is told and the screen closes, returning to the one that
                // opened it.
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.forget_password_done));
                AppUtil.finish_(mPActivity);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores a cancelled pick, a missing intent or an empty code, and keeps the previous
        // country code.
        if (requestCode == RequestCode.REQUEST_CODE_MODIFY_PHONE_AREA_CODE && resultCode == RESULT_OK && data != null && StringUtil.isStringValueValid(data.getStringExtra("code"))) {
            curPhoneAreaCode = data.getStringExtra("code");
            tvPhone.setText("+" + curPhoneAreaCode);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending tick so that no callback updates the button after the screen is
        // gone.
        countDown.stop();
        super.onDestroy();
    }

    /**
     * The resend lock on a send-code button after a code was sent, counted as RegisterActivity
     * does: 60 down to 1 a second apart, then the button is free again.
     */
    static class CountDown implements Runnable {
        /**
         * Created with the no-argument constructor, so it posts to the looper of the constructing
         * thread. Here that is the UI thread, from onCreate or a dialog.
         */
        private final Handler handler = new Handler();
        private final TextView btnSend;
        /**
         * Seconds still to show. run counts it down from 60.
         */
        private int count;
        /**
         * True from start until run reaches zero or stop is called. enableButtons reads it to keep
         * Send disabled.
         */
        private boolean running;

        CountDown(TextView btnSend) {
            this.btnSend = btnSend;
        }

        /**
         * Removing any earlier pending tick first means a second start restarts at 60 rather than
         * running two ticks a second. The button text stays unchanged until the first tick, a
         * second later.
         */
        void start() {
            handler.removeCallbacks(this);
            count = 60;
            running = true;
            btnSend.setEnabled(false);
            handler.postDelayed(this, 1000);
        }

        /**
         * Only cancels and clears the flag. It does not re-enable the button or restore its text.
         */
        void stop() {
            handler.removeCallbacks(this);
            running = false;
        }

        boolean isRunning() {
            return running;
        }

        @Override
        public void run() {
            // Trace: start sets 60, and one second later the button shows 60 and count becomes 59.
            // Sixty seconds after start it shows 1 and count becomes 0. At about 61 seconds this
            // else branch frees the button.
            if (count > 0) {
                btnSend.setEnabled(false);
                btnSend.setText(String.format(btnSend.getResources().getString(R.string.register_activity_step1_text8), count,
                        btnSend.getResources().getString(R.string.unit_second_1)));
                count--;
                handler.postDelayed(this, 1000);
            } else {
                running = false;
                // Re-enables without looking at the account field. The next edit runs
                // enableButtons again.
                btnSend.setEnabled(true);
                btnSend.setText(btnSend.getResources().getString(R.string.register_activity_step1_text4));
            }
        }
    }
}
