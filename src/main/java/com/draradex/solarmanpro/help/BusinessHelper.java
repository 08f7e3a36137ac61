/*
 * Each number is looked up with StringUtil.textOf in a string-array resource, so what a number
 * means is its position in that array. The "+" menu is built in code instead.
 */
package com.draradex.solarmanpro.help;

import android.content.Context;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Texts of organisation (business) fields: types 1 installer, 2 distributor, 3 investor, 4 O&M
 * provider; categories 1 company, 2 individual. Business "+" menu entries: 1 new plant.
 */
public class BusinessHelper {

    /**
     * Each call builds a new list, so callers may change it; its one entry has id 1, the new-plant
     * action.
     */
    public static List<SingleListEntity> formatSupportedBusinessAddTypeList(Context context) {
        List<SingleListEntity> list = new ArrayList<>();
        list.add(new SingleListEntity(1, context.getString(R.string.business_add_type_plant)));
        return list;
    }

    public static String parseBusinessTypeTitleStr(Context context, int type) {
        return StringUtil.textOf(context, R.array.business_types, type);
    }

    public static String parseBusinessTypeStr(Context context, int type) {
        // This is built on parseBusinessTypeTitleStr, so both methods use the business_types array
        // and its numbering.
        return StringUtil.formatStr(parseBusinessTypeTitleStr(context, type));
    }

    public static String parseBusinessCategoryTitleStr(Context context, int category) {
        return StringUtil.textOf(context, R.array.business_categories, category);
    }
}
