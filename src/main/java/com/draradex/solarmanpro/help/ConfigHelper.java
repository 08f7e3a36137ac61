/*
 * The caller builds a ConfigHelper with its activity and an optional listener, then calls
 * checkGatewayIsConfig; the server reply arrives later through a CommonSubscriber. A reply with a
 * config block reports the gateway's SSID and online state, and one without reports it as
 * unconfigured. Either way, the dialog's dismissal calls cancel, so the listener only learns that
 * the check is over once the user closes it. A failed request skips the dialog and calls cancel
 * right after the subscriber's default error handling.
 */
package com.draradex.solarmanpro.help;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.GatewayConfigInfoRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.DeviceServiceImpl;
import com.draradex.solarmanpro.util.StringUtil;

import rx.Observable;

/**
 * Checks with the server whether a gateway is configured, through the business call, or the open
 * call when the scan gave a password serial: its Wi-Fi and whether it is online show in a dialog;
 * closing it, or a failed check, tells the listener onCancel().
 */
public class ConfigHelper {
    private final AbstractActivity activity;
    private final CheckResultStatusListener listener;

    public interface CheckResultStatusListener {
        void onCancel();
    }

    public ConfigHelper(AbstractActivity activity) {
        this(activity, null);
    }

    public ConfigHelper(AbstractActivity activity, CheckResultStatusListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * pwdSn only decides which call is made; it is not itself sent to the server.
     */
    public void checkGatewayIsConfig(String pwdSn, final String sn, int type) {
        Observable<GatewayConfigInfoRetBean> check = StringUtil.isStringValueValid(pwdSn)
                ? DeviceServiceImpl.getGatewayConfigInfo4C(activity, sn, type, true)
                : DeviceServiceImpl.getGatewayConfigInfo4B(activity, sn, type, true);
        check.subscribe(new CommonSubscriber<GatewayConfigInfoRetBean>(activity) {
            @Override
            protected void onRightReturn(GatewayConfigInfoRetBean retBean) {
                // A reply that arrives after the activity has begun finishing shows no dialog and
                // does not call the listener either.
                if (activity.isFinishing()) {
                    return;
                }
                GatewayConfigInfoRetBean.ConfigBean config = retBean == null ? null : retBean.getConfig();
                String message = config == null ? activity.getString(R.string.config_helper_none, sn)
                        : activity.getString(R.string.config_helper_ok, sn, StringUtil.formatStr(config.getSsid()),
                        activity.getString(retBean.getConnectStatus() == 1 ? R.string.config_helper_online : R.string.config_helper_offline));
                new AlertDialog.Builder(activity).setTitle(R.string.config_helper_title)
                        .setMessage(message)
                        .setPositiveButton(R.string.config_helper_close, null)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                cancel();
                            }
                        })
                        .show();
            }

            @Override
            protected void onErrorReturn(int code, GatewayConfigInfoRetBean retBean) {
                // The superclass's error handling runs first, and only then is the listener told.
                super.onErrorReturn(code, retBean);
                cancel();
            }
        });
    }

    private void cancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
