/*
 * Shows one alert's messages, each as its alert time over its display name, and passes a tapped
 * message to the listener. The time zone is chosen per message: the message's own zone, then the
 * business zone stored in shared preferences, then the phone's default zone.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.okhttp.retBean.AlertMessageDetailListRetBean;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;

import java.util.TimeZone;

/**
 * Messages of one alert, oldest first: the alert time (in the alert's time zone, else the business
 * one) over the name shown for it. A tap on a message goes to the listener.
 */
public class MessageAlertDetailAdapter extends AbsLayoutAdapter<AlertMessageDetailListRetBean.DataBean> {

    public interface OnMessageAlertDetailItemClickListener {
        void onItemClick(AlertMessageDetailListRetBean.DataBean dataBean);
    }

    /**
     * May be null; taps are then ignored.
     */
    private final OnMessageAlertDetailItemClickListener listener;

    public MessageAlertDetailAdapter(Context mContext, OnMessageAlertDetailItemClickListener listener) {
        super(mContext, R.layout.message_alert_detail_item_layout);
        this.listener = listener;
    }

    @Override
    protected void bindView(View view, final AlertMessageDetailListRetBean.DataBean bean, int position) {
        // The stored business zone is read again for each message without its own zone; "" comes
        // back when none is stored.
        String zone = StringUtil.isStringValueValid(bean.getTimeZone()) ? bean.getTimeZone()
                : SharedPrefUtil.getString(mContext, SharedPreKey.BUSINESS_TIMEZONE, "");
        // An unknown zone id falls back to GMT in TimeZone.getTimeZone, not to the default zone.
        TimeZone timeZone = StringUtil.isStringValueValid(zone) ? TimeZone.getTimeZone(zone) : TimeZone.getDefault();
        // alertTime is in seconds.
        ((TextView) view.findViewById(R.id.tvDate)).setText(DateTimeUtil.parseSecond2DateStrWithUTCStr(
                StringUtil.getLongValue(bean.getAlertTime()), "yyyy/MM/dd HH:mm:ss", timeZone));
        ((TextView) view.findViewById(R.id.tvName)).setText(StringUtil.formatStr(bean.getShowName()));
        // Each bind sets a new listener on the item, so a reused row reports the message it now
        // shows.
        view.findViewById(R.id.lyItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(bean);
                }
            }
        });
    }
}
