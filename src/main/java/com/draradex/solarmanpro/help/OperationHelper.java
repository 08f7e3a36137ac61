package com.draradex.solarmanpro.help;

import android.content.Context;

import com.draradex.igssbusiness.R;

public class OperationHelper {

    /** The label of a ranking order: "DESC" highest first, otherwise lowest first. */
    public static String parseRankTypeStr(Context context, String direction) {
        return context.getString("DESC".equals(direction) ? R.string.rank_type_desc : R.string.rank_type_asc);
    }
}
