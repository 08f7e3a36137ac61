package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.PlantRankRetBean;
import com.draradex.solarmanpro.util.StringUtil;

/**
 * Rank rows of the dashboard cards: place, plant name and the ranked value, the day's full power
 * hours (type 1) or the day's PR (type 2). Row taps are handled by the card's list.
 */
public class BusinessOperaRankAdapter extends AbsLayoutAdapter<PlantRankRetBean.CommonBean> {

    private final int type;

    public BusinessOperaRankAdapter(Context mContext, int type, BusinessOperaViewOnClickListener listener) {
        super(mContext, R.layout.business_opera_rank_item_layout);
        this.type = type;
    }

    @Override
    protected void bindView(View view, PlantRankRetBean.CommonBean bean, int position) {
        ((TextView) view.findViewById(R.id.tvRank)).setText(String.valueOf(position + 1));
        ((TextView) view.findViewById(R.id.tvName)).setText(StringUtil.formatStr(bean.getName()));
        String value = type == 1 ? bean.getFullPowerHoursDay() : bean.getPr();
        ((TextView) view.findViewById(R.id.tvValue1)).setText(!StringUtil.isStringValueValid(value) ? "--"
                : mContext.getString(type == 1 ? R.string.widget_rank_hours : R.string.widget_rank_pr, value));
    }
}
