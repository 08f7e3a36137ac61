package com.draradex.solarmanpro.help;

import android.content.Context;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.bean.SingleGridEntity;
import com.draradex.solarmanpro.util.StringUtil;

/**
 * Entries of the Application tab: 1 collector configuration, 2 local mode, 3 SIM card recharge,
 * 4 insurance.
 */
public class ApplicationHelper {

    public static SingleGridEntity formatOperateTypeSingleEntity(Context context, int type) {
        return new SingleGridEntity(type, StringUtil.textOf(context, R.array.application_types, type),
                type == 1 ? R.mipmap.ic_application_collector_config : 0);
    }
}
