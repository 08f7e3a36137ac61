/*
 * Guides the user to join the phone to the sensor's own hotspot, named "AP_" plus the serial
 * number passed in as the "sn" extra, and then reads the sensor's value through ReadImpl. Tapping
 * next checks the current Wi-Fi SSID, and the IRead callbacks drive the loading dialog. On
 * success, the reading goes back to the calling activity as the "sensor" extra with RESULT_OK.
 */
package com.draradex.sensor.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.sensor.R;
import com.draradex.sensor.presenter.read.IRead;
import com.draradex.sensor.presenter.read.ReadImpl;
import com.draradex.sensor.util.NetworkUtil;
import com.draradex.sensor.util.TextUtil;
import com.draradex.sensor.view.widget.CustomDialog;

/**
 * 請將传感器连接至Wi-Fi热点
 */
public class WifiActivity extends AbstractActivity implements View.OnClickListener {
    private static final String AP = "AP_";
    private String mSN;
    private ReadImpl mReadImppl;
    private LinearLayout mLayoutNotFindWifi;
    private ProgressDialog mLoading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dy_activity_wifi);

        // getIntentData must run first, because initWidget puts mSN in the title and hotspot name,
        // and initInstance passes it to ReadImpl.
        getIntentData();
        initWidget();
        initInstance();
    }

    protected void getIntentData() {
        mSN = getIntent().getStringExtra("sn");
    }

    private void initWidget() {
        TextView mTvTitle = findViewById(R.id.tvTitle);
        TextView tvWifi = findViewById(R.id.tvWifi);
        TextView tvNotFindWifi = findViewById(R.id.tvNotFindWifi);
        tvNotFindWifi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mLayoutNotFindWifi = findViewById(R.id.layoutNotFindWifi);

        mTvTitle.setText(getString(R.string.collector) + "(" + mSN + ")");
        tvWifi.setText(AP + mSN);

        mLoading = new ProgressDialog(this);
        mLoading.setMessage(getString(R.string.connecting));
        // Back can dismiss the loading dialog, but a tap outside it cannot.
        mLoading.setCancelable(true);
        mLoading.setCanceledOnTouchOutside(false);
    }

    private void initInstance() {
        mReadImppl = new ReadImpl(this, mSN);
        // mIRead is a field initializer, so it is already built when onCreate reaches this call.
        mReadImppl.attachView(mIRead);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.tvNotFindWifi) {
            mLayoutNotFindWifi.setVisibility(View.VISIBLE);
        } else if (id == R.id.tvISee) {
            mLayoutNotFindWifi.setVisibility(View.GONE);
        } else if (id == R.id.tvNext) {
            chechWifi();
        }
    }

    private void chechWifi() {
        // When checkWifi reports false, the only step is openWifi, so the user must tap next again
        // to go on.
        if (!NetworkUtil.checkWifi(this)) {
            NetworkUtil.openWifi(this);
        } else {
            String wifiSSID = NetworkUtil.getWifiSSID(this);
            // The match is a substring test. For serial "123", the SSID "AP_123" passes, and so
            // does any other SSID that contains "123".
            if (!TextUtil.isEmpty(wifiSSID) && wifiSSID.contains(mSN)) {
                getSensor();
            } else {
                /**
                 *  校验手机连接的WIFI是否与当前采集器匹配
                 *  跳转WiFi设置dialog
                 */
                wifiDialog();
            }
        }
    }

    /**
     * 跳转至Wi-Fi设置dialog
     */
    private void wifiDialog() {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setMessage(getString(R.string.check_wifi) + AP + mSN);
        dialog.setPositive(getString(R.string.set_up), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkUtil.setUpWifi(WifiActivity.this);
            }
        });
        dialog.show();
    }

    private void getSensor() {
        mReadImppl.getSensor();
    }

    /**
     * 回调接口
     */
    private IRead mIRead = new IRead() {
        @Override
        public void onPrepare() {
            mLoading.show();
        }

        @Override
        public void onSuccess(String sensor) {
            Intent intent = new Intent();
            intent.putExtra("sensor", sensor);
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void onError() {
            Toast.makeText(WifiActivity.this, getString(R.string.request_fail), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFail() {
            wifiDialog();
        }

        @Override
        public void onComplete() {
            mLoading.dismiss();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the IRead attached in initInstance.
        mReadImppl.detachView();
    }
}
