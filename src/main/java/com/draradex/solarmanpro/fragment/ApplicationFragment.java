/*
 * Shows a grid of application entries and opens the screen that matches a tapped entry, logging an
 * analytics event through TCAgent. initView runs once the views are bound. It creates the service
 * and the adapter, fills the grid straight away, then asks the service for the area info of the
 * area id saved in shared preferences. When that request finishes, updateUI builds the grid again.
 * Each entry carries an int type: formatSupportedOperateTypeList produces types 1 to 4 and toNext
 * maps the same numbers to screens, so the two must change together.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.activity.InsuranceActivity;
import com.draradex.solarmanpro.activity.ScanCollectorActivity;
import com.draradex.solarmanpro.activity.SimCardRechargeActivity;
import com.draradex.solarmanpro.adapter.ApplicationGridAdapter;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.SingleGridEntity;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.help.ApplicationHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.CommonServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class ApplicationFragment extends AbstractFragment {

    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.gridView)
    GridView gridView;

    private CommonServiceImpl commonService;
    private ApplicationGridAdapter gridAdapter;
    /**
     * Read from shared preferences in initView, defaulting to "", and an empty value means
     * checkOrgIsBelong2China makes no request.
     */
    private String loginOrgAreaId = "";
    /**
     * Set early for area id "44" and then, once a response with a non-null code arrives, reset so
     * it is true only for the code "CN".
     */
    private boolean isOrgBelong2China = false;

    public ApplicationFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.application_fragment, container, false);
        // The Unbinder goes into the inherited field so the base fragment can release the bound
        // views.
        unbinder = ButterKnife.bind(this, parent);
        // initView must run after binding because it dereferences gridView straight away.
        initView();
        return parent;
    }

    private void initView() {
        commonService = new CommonServiceImpl(mPActivity);
        loginOrgAreaId = SharedPrefUtil.getString(mAppContext, SharedPreKey.AREA_ID, "");
        gridAdapter = new ApplicationGridAdapter(mPActivity);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a tap whose position lies past the current data, for example
                // position 1 when the list holds a single entry, so getItem is never called out of
                // range.
                if (gridAdapter == null || gridAdapter.getDatas() == null
                        || gridAdapter.getDatas().size() <= position) {
                    return;
                }
                SingleGridEntity entity = gridAdapter.getItem(position);
                if (entity != null) {
                    // The entry's type, not its position, picks the screen, so the grid can hide
                    // entries without breaking the mapping.
                    toNext(entity.getType());
                }
            }
        });
        // Filling the grid before the network request means the always-shown entry appears even if
        // the request never completes.
        updateUI();
        checkOrgIsBelong2China();
    }

    private void checkOrgIsBelong2China() {
        if (loginOrgAreaId == null || loginOrgAreaId.equals("")) {
            return;
        }
        // Marking "44" true before the request keeps that result when the response carries no
        // code, because onRightReturn then returns before resetting the flag.
        if (loginOrgAreaId.equals("44")) {
            isOrgBelong2China = true;
        }
        // commonService is normally created in initView, and this recreates it only if that has
        // not happened.
        if (commonService == null) {
            commonService = new CommonServiceImpl(mPActivity);
        }
        commonService.getAreaInfoByAreaId(loginOrgAreaId, AppUtil.getLan(mPActivity), false)
                .subscribe(new CommonSubscriber<AreaInfoRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(AreaInfoRetBean bean) {
                        // A missing bean or code leaves the flag as it was rather than clearing
                        // it.
                        if (bean == null || bean.getCode() == null) {
                            return;
                        }
                        // Reset first so a later response with another code turns an earlier true
                        // back to false.
                        isOrgBelong2China = false;
                        if ("CN".equals(bean.getCode())) {
                            isOrgBelong2China = true;
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Rebuilds the grid after the request completes so the entries reflect the
                        // state the request left behind.
                        updateUI();
                    }
                });
    }

    private void updateUI() {
        // Replaces the whole adapter data on each call instead of appending, so repeated calls
        // never duplicate entries.
        gridAdapter.setDatas(formatSupportedOperateTypeList());
    }

    /**
     * 1：所有人员都展示
     * 2：需要控制
     * 3：需要控制
     * 4：需要控制
     */
    public List<SingleGridEntity> formatSupportedOperateTypeList() {
        // Entries are appended in the fixed order 1, 2, 3, 4, so a shown entry's grid position
        // depends on which earlier types were skipped.
        List<SingleGridEntity> singleGridEntityList = new ArrayList<>();
        SingleGridEntity entity = ApplicationHelper.formatOperateTypeSingleEntity(mPActivity, 1);
        singleGridEntityList.add(entity);
        if (checkLocalModeVisibility()) {
            SingleGridEntity localModeEntity = ApplicationHelper.formatOperateTypeSingleEntity(mPActivity, 2);
            singleGridEntityList.add(localModeEntity);
        }
        if (checkSimRechargeVisibility()) {
            SingleGridEntity simRechargeEntity = ApplicationHelper.formatOperateTypeSingleEntity(mPActivity, 3);
            singleGridEntityList.add(simRechargeEntity);
        }
        if (checkInsuranceVisibility()) {
            SingleGridEntity insuranceEntity = ApplicationHelper.formatOperateTypeSingleEntity(mPActivity, 4);
            singleGridEntityList.add(insuranceEntity);
        }
        return singleGridEntityList;
    }

    private boolean checkLocalModeVisibility() {
        return false;
    }

    private boolean checkSimRechargeVisibility() {
        return false;
    }

    private boolean checkInsuranceVisibility() {
        return false;
    }

    private void toNext(int type) {
        // An unknown type falls through to default and the tap does nothing.
        switch (type) {
            case 1:
                toScanCollector();
                break;
            case 2:
                toLocalMode();
                break;
            case 3:
                toRecharge();
                break;
            case 4:
                toInsurance();
                break;
            default:
                break;
        }
    }

    private void toScanCollector() {
        ScanCollectorActivity.startFromByConfig(mPActivity);
        // The first label names the screen area and the second names the action, and the same
        // first label is shared by all four entries.
        TCAgent.onEvent(mAppContext, "A16-点击应用", "A29-点击打开WiFi配置");
    }

    private void toLocalMode() {
        ScanCollectorActivity.startFromLocalMode(mPActivity);
        TCAgent.onEvent(mAppContext, "A16-点击应用", "A32-点击打开本地模式");
    }

    private void toRecharge() {
        SimCardRechargeActivity.startFrom(mPActivity);
        TCAgent.onEvent(mAppContext, "A16-点击应用", "A30-点击打开SIM卡充值");
    }

    private void toInsurance() {
        InsuranceActivity.startFrom(mPActivity);
        TCAgent.onEvent(mAppContext, "A16-点击应用", "A31-点击打开保险");
    }

    /**
     * Only delegates, so view unbinding is left to the base class.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
