/*
 * Search screen over alerts, built on AbsHistorySearchActivity: it gives the base class a history
 * key, a row adapter, a page fetch and an item action. doGet asks the alert service for alerts
 * from time 0 up to now that match the keyword, newest first. It passes each page to onPage and
 * then calls onPageFinish. Tapping a row checks the permission and the ids before it opens
 * AlertMainNewActivity in the alert's time zone.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.constant.NetConstant;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantAlertListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantAlertListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.AlertServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;

import java.util.TimeZone;

/**
 * Searches the alerts up to now for a word (alert name, device SN, plant), with the words searched
 * before; the results are the alert list's rows and open the alert as the list does.
 */
public class PlantAlertSearchActivity extends AbsHistorySearchActivity<PlantAlertListRetBean.DataBean> {

    /** What is searched. */
    public enum ToWhat {
        /**
         * This is the only target. historyKey also falls back to it when the extra is missing.
         */
        ALERT_LIST
    }

    /**
     * The target travels as a serializable extra under "toWhat", and historyKey reads it back from
     * there.
     */
    public static void startTo(Activity activity, ToWhat toWhat) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("toWhat", toWhat);
        AppUtil.startActivity_(activity, PlantAlertSearchActivity.class, bundle);
    }

    /**
     * The service is created on the first doGet and reused for later pages.
     */
    private AlertServiceImpl alertService;

    public PlantAlertSearchActivity() {
        super(R.string.alert_search_hint, R.string.alert_search_empty, R.string.alert_search_no_key);
    }

    @Override
    String historyKey() {
        ToWhat toWhat = (ToWhat) getIntent().getSerializableExtra("toWhat");
        // Example: ALERT_LIST gives "alert_search_history_ALERT_LIST". A missing extra gives the
        // same key, so both cases share one history.
        return "alert_search_history_" + (toWhat == null ? ToWhat.ALERT_LIST : toWhat);
    }

    /** The alert list's rows: they take the screen only as a Context. */
    @Override
    AbsSingleTypeLvAdapter<PlantAlertListRetBean.DataBean, ?> createAdapter() {
        return new PlantAlertListActivity.Adapter(mPActivity);
    }

    @Override
    void doGet(String key, int page, final boolean isRefresh) {
        if (alertService == null) {
            alertService = new AlertServiceImpl(mPActivity);
        }
        // The window starts at 0 and ends now, in seconds: currentTimeMillis is divided by 1000.
        // The result is all alerts up to the moment of the request.
        GetPlantAlertListReqBean reqBean = new GetPlantAlertListReqBean(AppUtil.getLan(mPActivity), 0, System.currentTimeMillis() / 1000);
        reqBean.setKeyword(key);
        // Results are sorted by alertTime, descending, and fetched one page of the default size at
        // a time.
        alertService.getPlantAlertList("DESC", "alertTime", page, NetConstant.DEFAULT_LIST_PAGE_SIZE, reqBean, false)
                .subscribe(new CommonSubscriber<PlantAlertListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantAlertListRetBean retBean) {
                        // A null response is still passed on, as a null page, so the base class
                        // decides how an empty result looks.
                        onPage(retBean == null ? null : retBean.getData(), isRefresh);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // After the subscriber's own finish work, this tells the base class that
                        // the page request has ended.
                        onPageFinish();
                    }
                });
    }

    /** As in the alert list: needs the permission, a rule and a device; the alert's time zone first. */
    @Override
    void onItem(PlantAlertListRetBean.DataBean bean) {
        // The permission is checked first. Without it the user only sees a toast and nothing
        // opens.
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("A/D/A2")) {
            ToastUtil.showShort(mPActivity, getResources().getString(R.string.no_permission_to_access));
            return;
        }
        // A row with no rule id or no device id is ignored silently.
        if (bean == null || !StringUtil.isStringValueValid(bean.getRuleId()) || !StringUtil.isStringValueValid(bean.getDeviceId())) {
            return;
        }
        // The time zone comes from the alert itself, or else from the business time zone saved in
        // preferences. If both are empty, the device default is used below.
        String timeZone = StringUtil.isStringValueValid(bean.getTimezone()) ? bean.getTimezone()
                : SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
        // TimeZone.getTimeZone returns GMT for an id it does not recognise, so a malformed stored
        // zone opens the alert in GMT.
        AlertMainNewActivity.startFromPlant(mPActivity, bean.getDeviceId(), bean.getProductId(), bean.getRuleId(), bean.getShowName(),
                StringUtil.isStringValueValid(timeZone) ? TimeZone.getTimeZone(timeZone) : TimeZone.getDefault());
    }
}
