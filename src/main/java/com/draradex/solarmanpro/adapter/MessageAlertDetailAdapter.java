package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.okhttp.retBean.AlertMessageDetailListRetBean;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Messages of one alert, oldest first: the alert time (in the alert's time zone, else the business
 * one) over the name shown for it. A tap on a message goes to the listener.
 */
public class MessageAlertDetailAdapter extends BaseAdapter {

    public interface OnMessageAlertDetailItemClickListener {
        void onItemClick(AlertMessageDetailListRetBean.DataBean dataBean);
    }

    private final Context mContext;
    private final OnMessageAlertDetailItemClickListener listener;
    private List<AlertMessageDetailListRetBean.DataBean> datas = new ArrayList<>();

    public MessageAlertDetailAdapter(Context mContext, OnMessageAlertDetailItemClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;
    }

    public List<AlertMessageDetailListRetBean.DataBean> getDatas() {
        return datas;
    }

    public void setDatas(List<AlertMessageDetailListRetBean.DataBean> datas) {
        this.datas = datas == null ? new ArrayList<AlertMessageDetailListRetBean.DataBean>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public AlertMessageDetailListRetBean.DataBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.message_alert_detail_item_layout, parent, false);
        }
        final AlertMessageDetailListRetBean.DataBean bean = getItem(position);
        String zone = StringUtil.isStringValueValid(bean.getTimeZone()) ? bean.getTimeZone()
                : SharedPrefUtil.getString(mContext, SharedPreKey.BUSINESS_TIMEZONE, "");
        TimeZone timeZone = StringUtil.isStringValueValid(zone) ? TimeZone.getTimeZone(zone) : TimeZone.getDefault();
        // alertTime is in seconds.
        ((TextView) convertView.findViewById(R.id.tvDate)).setText(DateTimeUtil.parseSecond2DateStrWithUTCStr(
                StringUtil.getLongValue(bean.getAlertTime()), "yyyy/MM/dd HH:mm:ss", timeZone));
        ((TextView) convertView.findViewById(R.id.tvName)).setText(StringUtil.formatStr(bean.getShowName()));
        convertView.findViewById(R.id.lyItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(bean);
                }
            }
        });
        return convertView;
    }
}
