/*
 * Page for the device section. After inflating and binding its layout, it shows the device row
 * only when PermissionHelper grants the inner permission "B/A/A1", and hides it otherwise. Tapping
 * the row opens the device list and records an analytics event.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.activity.DeviceListActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.tendcloud.tenddata.TCAgent;

public class BusinessDeviceFragment extends AbstractFragment {
    @BindView(R.id.ivDevice)
    ImageView ivDevice;
    @BindView(R.id.lyDevice)
    LinearLayout lyDevice;
    @BindView(R.id.lyDetail)
    LinearLayout lyDetail;
    @BindView(R.id.mSvDevice)
    SubScrollView mSvDevice;

    public BusinessDeviceFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View parent = inflater.inflate(R.layout.business_device_fragment, container, false);
        // The Unbinder goes into the inherited field for later release, and binding must come
        // before initView, which touches lyDevice.
        unbinder = ButterKnife.bind(this, parent);
        initView();
        return parent;
    }

    private void initView() {
        // GONE rather than INVISIBLE removes the row from layout, so no empty space is left when
        // permission is missing.
        if (PermissionHelper.getInstance().checkIsHasInnerPermission("B/A/A1")) {
            lyDevice.setVisibility(View.VISIBLE);
        } else {
            lyDevice.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.lyDevice)
    void toDeviceList() {
        // Runs through the debounced click listener installed by the generated binding class.
        DeviceListActivity.startFrom(mPActivity);
        TCAgent.onEvent(mAppContext, "A11-运维-首页", "A15-点击设备-设备");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
