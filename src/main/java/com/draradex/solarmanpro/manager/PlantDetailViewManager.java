/*
 * Lays out the plant detail screen as a column of cards chosen by grid type and forwards fetched
 * data to them. managePlantDetailCard always fills an eleven-slot array with summary, production
 * history, production, save energy and weather cards. For "EXCESS" it adds flow, consume, grid and
 * self-use history cards; for "BATTERY_BACKUP" it adds those plus a battery card, using a storage
 * self-use history card instead; it then appends a gray spacer. The update methods find cards by
 * instanceof, so data for a card the current layout lacks is dropped without error. The grid type
 * stored at layout time is reused by later real-time updates.
 */
package com.draradex.solarmanpro.manager;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.bean.plant.PlantRegionBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantSummaryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.WeatherForecastRetBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.PlantDetailBatteryView;
import com.draradex.solarmanpro.view.PlantDetailConsumeView;
import com.draradex.solarmanpro.view.PlantDetailGridView;
import com.draradex.solarmanpro.view.PlantDetailProductionHistoryView;
import com.draradex.solarmanpro.view.PlantDetailProductionView;
import com.draradex.solarmanpro.view.PlantDetailRealTimeFlowView;
import com.draradex.solarmanpro.view.PlantDetailSaveEnergyView;
import com.draradex.solarmanpro.view.PlantDetailSelfUseHistoryView;
import com.draradex.solarmanpro.view.PlantDetailStorageSelfUseHistoryView;
import com.draradex.solarmanpro.view.PlantDetailSummaryView;
import com.draradex.solarmanpro.view.PlantDetailWeatherView;
import com.draradex.solarmanpro.view.PlantDetailYesterdayPRView;

import java.util.List;
import java.util.TimeZone;

public class PlantDetailViewManager {
    /**
     * Slots by index: 0 summary, 1 production history, 2 real-time flow, 3 production, 4 consume,
     * 5 grid, 6 battery, 7 save energy, 8 self-use history of either kind, 10 weather; index order
     * is display order. managePlantDetailCard replaces the array on each rebuild.
     */
    private View[] mPlantDetailCards;

    private Context mPActivity;

    private String plantType;
    /**
     * Grid type of the layout now built, kept only when StringUtil accepts it and otherwise empty;
     * it decides whether managePlantDetailCard can skip a rebuild and is the type the flow view
     * gets on each real-time update.
     */
    private String plantGridType;

    private LinearLayout.LayoutParams mLayoutParams;

    /**
     * Only allocates the empty card array; no card exists until managePlantDetailCard runs, and
     * update calls made before that find nothing to update.
     */
    public PlantDetailViewManager(Context activity) {
        this.mPActivity = activity;
        mPlantDetailCards = new View[11];
        this.plantGridType = "";
        this.plantType = "";
        mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * This returns early only when the same valid grid type is already laid out. Any other value
     * throws away every cached card and rebuilds from scratch. When StringUtil rejects gridType,
     * the base cards are rebuilt and plantGridType is reset to an empty string.
     */
    public void managePlantDetailCard(ViewGroup rootView, String gridType) {

        if (rootView == null) {
            return;
        }
        if (StringUtil.isStringValueValid(this.plantGridType) && this.plantGridType.equals(gridType)) {
            return;
        }
        // Because the array is new, every null check below passes and each card is built afresh;
        // the earlier instances are no longer referenced here.
        mPlantDetailCards = new View[11];
        if (StringUtil.isStringValueValid(gridType)) {
            this.plantGridType = gridType;
        } else {
            this.plantGridType = "";
        }
        // Old cards are detached before the new ones are added, so the container holds only the
        // current layout.
        rootView.removeAllViews();
        if (mPlantDetailCards[0] == null) {
            PlantDetailSummaryView summaryView = PlantDetailSummaryView.build(mPActivity, PlantDetailSummaryView.class);
            mPlantDetailCards[0] = summaryView;
        }
        // initView runs only on a non-null card, yet the slot is assigned either way; a null slot
        // is simply skipped when views are added.
        if (mPlantDetailCards[1] == null) {
            PlantDetailProductionHistoryView historyView = PlantDetailProductionHistoryView.build(mPActivity, PlantDetailProductionHistoryView.class);
            if (historyView != null) {
                historyView.initView();
            }
            mPlantDetailCards[1] = historyView;
        }

        if (mPlantDetailCards[3] == null) {
            PlantDetailProductionView productionView = PlantDetailProductionView.build(mPActivity, PlantDetailProductionView.class);
            mPlantDetailCards[3] = productionView;
        }

        // Save energy sits in slot 7, so in the battery layout it is shown between the battery
        // card and the storage history card.
        if (mPlantDetailCards[7] == null) {
            PlantDetailSaveEnergyView saveEneryView = PlantDetailSaveEnergyView.build(mPActivity, PlantDetailSaveEnergyView.class);
            mPlantDetailCards[7] = saveEneryView;
        }

        // The constant is on the left, so a null gridType matches neither branch and the layout
        // gets just the base cards and weather.
        if ("EXCESS".equals(gridType)) {

            if (mPlantDetailCards[2] == null) {
                PlantDetailRealTimeFlowView realTimeFlow = PlantDetailRealTimeFlowView.build(mPActivity, PlantDetailRealTimeFlowView.class);
                if (realTimeFlow != null) {
                    // The flow view gets the type at once, with null data, so it matches the
                    // layout before any real-time bean arrives.
                    realTimeFlow.update(gridType, null);
                }
                mPlantDetailCards[2] = realTimeFlow;
            }

            if (mPlantDetailCards[4] == null) {
                PlantDetailConsumeView consumeView = PlantDetailConsumeView.build(mPActivity, PlantDetailConsumeView.class);
                mPlantDetailCards[4] = consumeView;
            }

            if (mPlantDetailCards[5] == null) {
                PlantDetailGridView gridView = PlantDetailGridView.build(mPActivity, PlantDetailGridView.class);
                mPlantDetailCards[5] = gridView;
            }

            if (mPlantDetailCards[8] == null) {
                PlantDetailSelfUseHistoryView selfUseHistoryView = PlantDetailSelfUseHistoryView.build(mPActivity, PlantDetailSelfUseHistoryView.class);
                if (selfUseHistoryView != null) {
                    selfUseHistoryView.initView();
                }
                mPlantDetailCards[8] = selfUseHistoryView;
            }


        } else if ("BATTERY_BACKUP".equals(gridType)) {

            if (mPlantDetailCards[2] == null) {
                PlantDetailRealTimeFlowView realTimeFlow = PlantDetailRealTimeFlowView.build(mPActivity, PlantDetailRealTimeFlowView.class);
                if (realTimeFlow != null) {
                    realTimeFlow.update(gridType, null);
                }
                mPlantDetailCards[2] = realTimeFlow;
            }

            if (mPlantDetailCards[4] == null) {
                PlantDetailConsumeView consumeView = PlantDetailConsumeView.build(mPActivity, PlantDetailConsumeView.class);
                mPlantDetailCards[4] = consumeView;
            }

            if (mPlantDetailCards[5] == null) {
                PlantDetailGridView gridView = PlantDetailGridView.build(mPActivity, PlantDetailGridView.class);
                mPlantDetailCards[5] = gridView;
            }

            if (mPlantDetailCards[6] == null) {
                PlantDetailBatteryView batteryView = PlantDetailBatteryView.build(mPActivity, PlantDetailBatteryView.class);
                mPlantDetailCards[6] = batteryView;
            }

            if (mPlantDetailCards[8] == null) {
                PlantDetailStorageSelfUseHistoryView selfUseHistoryView = PlantDetailStorageSelfUseHistoryView.build(mPActivity, PlantDetailStorageSelfUseHistoryView.class);
                if (selfUseHistoryView != null) {
                    selfUseHistoryView.initView();
                }
                mPlantDetailCards[8] = selfUseHistoryView;
            }

        }
        // Weather is built after the type-specific cards, but slot 10 still places it last in the
        // column.
        if (mPlantDetailCards[10] == null) {
            PlantDetailWeatherView weatherView = PlantDetailWeatherView.build(mPActivity, PlantDetailWeatherView.class);
            mPlantDetailCards[10] = weatherView;
        }

        // Example: "BATTERY_BACKUP" adds ten cards in the order summary, production history, flow,
        // production, consume, grid, battery, save energy, storage self-use history, weather;
        // "EXCESS" adds nine, without battery; any other type adds five.
        for (View label : this.mPlantDetailCards) {
            if (label != null) {
                rootView.addView(label, mLayoutParams);
            }
        }
        // A plain gray view one title height tall closes the column after the last card; the
        // dimension is cast to int, dropping any fraction of a pixel.
        View view = new View(mPActivity);
        view.setBackgroundColor(ContextCompat.getColor(mPActivity, R.color.window_bg_gray));
        rootView.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) mPActivity.getResources().getDimension(com.draradex.igssbusiness.R.dimen.title_height)));

    }

    /**
     * Sends every data set in one pass, covering the routes of updateSummaryData,
     * updateWeatherData and updateRealTimeData together, with each card taking only the arguments
     * its update needs.
     */
    public void updateData(PlantRealTimeRetBean realTimeRetBean, PlantSummaryRetBean
            plantSummaryRetBean, String currencyUnit, String coal, WeatherForecastRetBean
                                   weatherForecastRetBean, TimeZone timeZoneObj, RelationEntity relationEntity, List<RoleCodeItemEntity> roleCodeItemEntityList) {

        for (View label : this.mPlantDetailCards) {
            if (label instanceof PlantDetailSummaryView) {
                ((PlantDetailSummaryView) label).update(plantSummaryRetBean, relationEntity, roleCodeItemEntityList);
            }
            if (label instanceof PlantDetailWeatherView) {
                ((PlantDetailWeatherView) label).update(weatherForecastRetBean, timeZoneObj);
            }
            if (label instanceof PlantDetailYesterdayPRView) {
                ((PlantDetailYesterdayPRView) label).update(realTimeRetBean);
            }
            // The flow view receives the stored plantGridType rather than a parameter. This is the
            // valid type of the current layout, or empty when the last type was not valid.
            if (label instanceof PlantDetailRealTimeFlowView) {
                ((PlantDetailRealTimeFlowView) label).update(this.plantGridType, realTimeRetBean);
            }
            if (label instanceof PlantDetailProductionView) {
                ((PlantDetailProductionView) label).update(realTimeRetBean, currencyUnit);
            }

            if (label instanceof PlantDetailConsumeView) {
                ((PlantDetailConsumeView) label).update(realTimeRetBean);
            }
            if (label instanceof PlantDetailGridView) {
                ((PlantDetailGridView) label).update(realTimeRetBean);
            }
            if (label instanceof PlantDetailBatteryView) {
                ((PlantDetailBatteryView) label).update(realTimeRetBean);
            }
            if (label instanceof PlantDetailSaveEnergyView) {
                ((PlantDetailSaveEnergyView) label).update(realTimeRetBean, coal);
            }
        }

    }

    /**
     * Sends one date range, interval and region to the history cards; at most one self-use history
     * variant exists in a layout, and it receives them.
     */
    public void updatePlantData(String startDate, String endDate, long timeInterval, PlantRegionBean regionBean) {

        for (View label : this.mPlantDetailCards) {
            if (label instanceof PlantDetailProductionHistoryView) {
                ((PlantDetailProductionHistoryView) label).update(startDate, endDate, timeInterval, regionBean);
            }
            if (label instanceof PlantDetailSelfUseHistoryView) {
                ((PlantDetailSelfUseHistoryView) label).update(startDate, endDate, timeInterval, regionBean);
            }
            if (label instanceof PlantDetailStorageSelfUseHistoryView) {
                ((PlantDetailStorageSelfUseHistoryView) label).update(startDate, endDate, timeInterval, regionBean);
            }
        }
    }

    /**
     * Refreshes only the summary card, with the relation and role codes it needs.
     */
    public void updateSummaryData(PlantSummaryRetBean plantSummaryRetBean,RelationEntity relationEntity, List<RoleCodeItemEntity> roleCodeItemEntityList) {
        for (View label : this.mPlantDetailCards) {
            if (label instanceof PlantDetailSummaryView) {
                ((PlantDetailSummaryView) label).update(plantSummaryRetBean, relationEntity, roleCodeItemEntityList);
            }
        }
    }

    /**
     * Weather card only; the time zone is passed through with the forecast.
     */
    public void updateWeatherData(WeatherForecastRetBean weatherForecastRetBean, TimeZone timeZoneObj) {
        for (View label : this.mPlantDetailCards) {
            if (label instanceof PlantDetailWeatherView) {
                ((PlantDetailWeatherView) label).update(weatherForecastRetBean, timeZoneObj);
            }
        }
    }

    /**
     * One real-time bean feeds every live card; currencyUnit goes only to the production card and
     * coal only to the save energy card.
     */
    public void updateRealTimeData(PlantRealTimeRetBean realTimeRetBean, String currencyUnit, String coal) {
        for (View label : this.mPlantDetailCards) {
            if (label instanceof PlantDetailYesterdayPRView) {
                ((PlantDetailYesterdayPRView) label).update(realTimeRetBean);
            }
            if (label instanceof PlantDetailRealTimeFlowView) {
                ((PlantDetailRealTimeFlowView) label).update(this.plantGridType, realTimeRetBean);
            }
            if (label instanceof PlantDetailProductionView) {
                ((PlantDetailProductionView) label).update(realTimeRetBean, currencyUnit);
            }

            if (label instanceof PlantDetailConsumeView) {
                ((PlantDetailConsumeView) label).update(realTimeRetBean);
            }
            if (label instanceof PlantDetailGridView) {
                ((PlantDetailGridView) label).update(realTimeRetBean);
            }
            if (label instanceof PlantDetailBatteryView) {
                ((PlantDetailBatteryView) label).update(realTimeRetBean);
            }
            if (label instanceof PlantDetailSaveEnergyView) {
                ((PlantDetailSaveEnergyView) label).update(realTimeRetBean, coal);
            }
        }
    }
}
