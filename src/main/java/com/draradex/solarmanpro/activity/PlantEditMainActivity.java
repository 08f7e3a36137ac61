/*
 * Reuses the creation form to edit a stored plant, found by the plantId carried in the intent.
 * initView replaces the parent's start-up: it skips today's date, the locale's currency and the
 * location lookup, and loads the plant instead. showPlant copies the reply into the inputs and
 * into the parent's shared fields, then fetches the region's names in the background. onSave
 * checks the form through the parent's checkAndBuild, sends the changes with editPlant, posts
 * EditPlantEvent and closes.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.event.EditPlantEvent;
import com.draradex.solarmanpro.help.PlantInfoHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantListReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.PlantInfoReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantBasicInfoRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits a plant with the creation form: shows its stored information and saves the changes.
 */
public class PlantEditMainActivity extends PlantCreateMainActivity {

    /**
     * The id travels as the "plantId" extra that initView reads back.
     */
    public static void startFrom(Activity activity, String plantId) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        AppUtil.startActivity_(activity, PlantEditMainActivity.class, bundle);
    }

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    private String plantId;

    @Override
    protected void initView() {
        tvTitle.setText(getResources().getString(R.string.plant_edit_title));
        plantId = getIntent().getStringExtra("plantId");
        // Draws the empty form while the plant loads.
        updateView();
        plantService.getPlantBasicInfo(plantId, AppUtil.getLan(mPActivity), true)
                .subscribe(new CommonSubscriber<PlantBasicInfoRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantBasicInfoRetBean retBean) {
                        // A null reply leaves the form empty.
                        if (retBean != null) {
                            showPlant(retBean);
                        }
                    }
                });
    }

    private void showPlant(PlantBasicInfoRetBean bean) {
        etName.setText(bean.getName());
        etAddr.setText(bean.getLocationAddress());
        etCapacity.setText(bean.getInstalledCapacity());
        etRate.setText(bean.getRatedPower());
        etAzimuth.setText(bean.getAzimuth());
        etInclination.setText(bean.getInclination());
        etPrice.setText(bean.getPrice());
        etCost.setText(bean.getCost());
        etOwnName.setText(bean.getOwnerName());
        etOwnPhone.setText(bean.getContactPhone());
        etOwnCompany.setText(bean.getOwnerCompany());
        // Region first, because the created-date line below formats in the region's time zone
        // through plantTimeZone.
        region = PlantInfoHelper.toRegion(bean.getRegion());
        // A missing or unreadable coordinate falls back to 999, so the location stays unset.
        longitude = StringUtil.getDoubleValue(bean.getLocationLng(), 999);
        latitude = StringUtil.getDoubleValue(bean.getLocationLat(), 999);
        type = bean.getType();
        gridType = bean.getGridInterconnectionType();
        currency = bean.getCurrency();
        // Kept as seconds, and null when absent so the start date stays blank.
        startDate = StringUtil.isStringValueValid(bean.getStartOperatingTime()) ? StringUtil.getLongValue(bean.getStartOperatingTime()) : null;
        tvCreateDate.setText(StringUtil.isStringValueValid(bean.getCreatedDate()) ? DateTimeUtil.parseSecond2DateStrWithUTCStr(
                StringUtil.getLongValue(bean.getCreatedDate()), "yyyy-MM-dd", plantTimeZone()) : "");
        // Draws the loaded values at once; the region text follows when its names arrive.
        updateView();
        // Kept by reference, so the check in the listener compares object identity.
        final GetPlantListReqBean.RegionBean stored = region;
        PlantInfoHelper.loadRegionNames(this, region, new PlantInfoHelper.RegionNamesListener() {
            @Override
            public void onRegionNames(String[] names) {
                // Names found after another region was chosen are not the region's any more.
                if (region == stored) {
                    regionName = PlantInfoHelper.joinNames(names);
                    updateView();
                }
            }
        });
    }

    @Override
    void onSave() {
        PlantInfoReqBean bean = checkAndBuild();
        if (bean == null) {
            return;
        }
        // Any right return counts as saved; the body of the reply is not read.
        plantService.editPlant(plantId, bean, true).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean retBean) {
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_edit_done));
                // PlantListActivity reloads when it receives this event.
                EventBus.getDefault().post(new EditPlantEvent(plantId));
                AppUtil.finish_(mPActivity);
            }
        });
    }
}
