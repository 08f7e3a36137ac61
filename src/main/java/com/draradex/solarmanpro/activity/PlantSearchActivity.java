/*
 * Supplies the plant-specific parts of a history-based search screen. The constructor passes the
 * hint, empty-result and no-key strings to the base class, and the search history is stored under
 * a fixed key. Each search calls doGet, which asks the plant service for one page of plants whose
 * request carries the key, sorted by name in ascending order. The page goes to onPage, and
 * onPageFinish always follows. Tapping a result opens that plant through PlantListActivity, whose
 * list adapter is reused here.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.constant.NetConstant;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantBasicInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;

/**
 * Searches the plants by name, with the words searched before; a result opens the plant.
 */
public class PlantSearchActivity extends AbsHistorySearchActivity<PlantBasicInfoRetBean> {

    public static void startFrom(Activity activity) {
        // The screen needs no extras, so it starts with an empty bundle.
        AppUtil.startActivity_(activity, PlantSearchActivity.class, new Bundle());
    }

    private PlantServiceImpl plantService;

    public PlantSearchActivity() {
        super(R.string.plant_search_hint, R.string.plant_search_empty, R.string.plant_search_no_key);
    }

    @Override
    String historyKey() {
        // This string is given to the base class as the name of this screen's stored search words.
        return "plant_search_history";
    }

    @Override
    AbsSingleTypeLvAdapter<PlantBasicInfoRetBean, ?> createAdapter() {
        return new PlantListActivity.Adapter(mPActivity);
    }

    @Override
    void doGet(String key, int page, final boolean isRefresh) {
        // The service is created on the first search and then reused for every later page.
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        // The arguments are the page number, the default page size, ascending order on "name", and
        // a request body carrying the search key.
        plantService.getPlantList(page, NetConstant.DEFAULT_LIST_PAGE_SIZE, "ASC", "name", new GetPlantListReqBean(key), false)
                .subscribe(new CommonSubscriber<PlantListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantListRetBean retBean) {
                        // A null response is passed on as null data, so onPage receives the empty
                        // case rather than an exception.
                        onPage(retBean == null ? null : retBean.getData(), isRefresh);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // The subscriber's own finish handling runs first, and the page is closed
                        // afterwards.
                        onPageFinish();
                    }
                });
    }

    @Override
    void onItem(PlantBasicInfoRetBean item) {
        PlantListActivity.openPlant(mPActivity, item);
    }
}
