package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.PlantRankRetBean;
import com.draradex.solarmanpro.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rank rows of the dashboard cards: place, plant name and the ranked value, the day's full power
 * hours (type 1) or the day's PR (type 2). Row taps are handled by the card's list.
 */
public class BusinessOperaRankAdapter extends BaseAdapter {

    private final Context mContext;
    private final int type;
    private List<PlantRankRetBean.CommonBean> datas = new ArrayList<>();

    public BusinessOperaRankAdapter(Context mContext, int type, BusinessOperaViewOnClickListener listener) {
        this.mContext = mContext;
        this.type = type;
    }

    public void setDatas(List<PlantRankRetBean.CommonBean> datas) {
        this.datas = datas == null ? new ArrayList<PlantRankRetBean.CommonBean>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public PlantRankRetBean.CommonBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.business_opera_rank_item_layout, parent, false);
        }
        PlantRankRetBean.CommonBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.tvRank)).setText(String.valueOf(position + 1));
        ((TextView) convertView.findViewById(R.id.tvName)).setText(StringUtil.formatStr(bean.getName()));
        String value = type == 1 ? bean.getFullPowerHoursDay() : bean.getPr();
        ((TextView) convertView.findViewById(R.id.tvValue1)).setText(!StringUtil.isStringValueValid(value) ? "--"
                : mContext.getString(type == 1 ? R.string.widget_rank_hours : R.string.widget_rank_pr, value));
        return convertView;
    }
}
