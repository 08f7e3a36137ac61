/*
 * Shows a generation history chart for a chosen month or year, in the time zone given to init. The
 * embedded PlantHistoryChart keeps the date and date type. Its overridden load() fetches nothing
 * itself: it asks the host listener for data through onDatePick. The host hands the result back
 * through update, which gives it to the chart. The navigation buttons forward to the chart.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.view.View;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountPowerHistoryRetBean;
import com.draradex.solarmanpro.util.DateTimeUtil;

import java.util.Date;
import java.util.TimeZone;

/**
 * The generation of all the org's plants per day of a month (rBtn1) or per month of a year
 * (rBtn2), in the business time zone. The host loads it on onDatePick 20 (month) or 21 (year).
 */
public class BusinessOperaProductionHistoryView extends AbsFrameLayout<AbstractActivity> implements View.OnClickListener {

    private BusinessOperaViewOnClickListener mListener;
    private final PlantHistoryChart historyChart;

    public BusinessOperaProductionHistoryView(Context context) {
        super(context, null, R.layout.business_opera_production_history_view_layout);
        historyChart = new PlantHistoryChart(mPActivity, this, null, PlantHistoryChart.GENERATION) {
            @Override
            public void load() {
                if (mListener != null) {
                    String year = DateTimeUtil.formatDate(curDate, timeZone, "yyyy");
                    String month = DateTimeUtil.formatDate(curDate, timeZone, "MM");
                    String day = DateTimeUtil.formatDate(curDate, timeZone, "dd");
                    // Date type 2 asks with code 20 and any other type with 21; year, month and
                    // day are always sent, formatted in the chart's time zone, along with the
                    // zone's ID.
                    mListener.onDatePick(dateType == 2 ? 20 : 21, year, month, day, timeZone.getID());
                }
            }
        };
        historyChart.setDateTypes(2, 3);
        findViewById(R.id.btnLeft).setOnClickListener(this);
        findViewById(R.id.tvDate).setOnClickListener(this);
        findViewById(R.id.btnRight).setOnClickListener(this);
    }

    public void init(BusinessOperaViewOnClickListener listener, TimeZone timeZone) {
        mListener = listener;
        // The chart starts on now; init must run before toGetChart, since load() sends nothing
        // while no listener is set.
        historyChart.setPlant(null, timeZone, null, new Date());
    }

    public void toGetChart() {
        historyChart.load();
    }

    public void update(PlantCountPowerHistoryRetBean bean) {
        if (bean != null) {
            // A null bean leaves the chart as it was.
            historyChart.show(bean.getData());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnLeft) {
            historyChart.onDatePre();
        } else if (v.getId() == R.id.btnRight) {
            historyChart.onDateNext();
        } else {
            historyChart.showDatePop();
        }
    }
}
