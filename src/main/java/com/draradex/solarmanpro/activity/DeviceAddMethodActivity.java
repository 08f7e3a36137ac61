/*
 * Takes a serial typed by the user and asks the server to add that device under the gateway passed
 * in. start4ChildDevice launches the screen for a result. onCreate shows the gateway's serial and
 * keeps the plant id and gateway bean. onConfirm checks the input before sending. Only a
 * successful reply sets RESULT_OK and closes the screen, so after a failure the typed serial stays
 * for another try.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.AddChildDeviceReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantGatewayListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;

import java.util.TimeZone;

/**
 * Adds a device, by its typed serial, under a manually added gateway of the plant; RESULT_OK
 * once the server has added it.
 */
public class DeviceAddMethodActivity extends AbstractActivity {

    private String plantId;
    /**
     * The gateway whose device id the request is sent under; null when the extras lack it.
     */
    private PlantGatewayListRetBean.CommonBean gatewayBean;
    private EditText etSn;

    public static void start4ChildDevice(Activity from, String plantId, TimeZone plantTimezone, String gatewaySn, PlantGatewayListRetBean.CommonBean gatewayBean) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putSerializable("plantTimezone", plantTimezone);
        bundle.putString("gatewaySn", gatewaySn);
        bundle.putSerializable("gatewayBean", gatewayBean);
        // The caller tells this screen's result apart by
        // REQUEST_CODE_MODIFY_COLLECTOR_CHILD_DEVICE.
        AppUtil.startActivityForResult_(from, DeviceAddMethodActivity.class, bundle, RequestCode.REQUEST_CODE_MODIFY_COLLECTOR_CHILD_DEVICE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_add_method_activity);
        ActivityManager.getStackManager().pushActivity(this);

        Bundle bundle = getIntent().getExtras();
        String gatewaySn = "";
        if (bundle != null) {
            plantId = bundle.getString("plantId", "");
            gatewaySn = bundle.getString("gatewaySn", "");
            gatewayBean = (PlantGatewayListRetBean.CommonBean) bundle.getSerializable("gatewayBean");
        }
        ((TextView) findViewById(R.id.tvGateway)).setText(StringUtil.formatStr(gatewaySn));
        etSn = findViewById(R.id.etSn);
    }

    public void onConfirm(View view) {
        // Surrounding spaces are dropped before both the check and the request.
        String sn = etSn.getText().toString().trim();
        if (!StringUtil.isStringValueValid(sn)) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.dv_child_sn_empty));
            return;
        }
        // A missing plant or gateway ends the tap with no message, even though the serial passed
        // its check.
        if (!StringUtil.isStringValueValid(plantId) || gatewayBean == null) {
            return;
        }
        // The gateway is named by its device id, not by the serial shown at the top.
        new PlantServiceImpl(mPActivity).addChildDevice(plantId, gatewayBean.getDeviceId(), new AddChildDeviceReqBean(sn), true)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean retBean) {
                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.dv_child_added));
                        // The result is set before finishing so the caller receives it; on error
                        // it is never set.
                        setResult(RESULT_OK);
                        AppUtil.finish_(mPActivity);
                    }
                });
    }

    public void onBack(View view) {
        AppUtil.finish_(mPActivity);
    }
}
