/*
 * Callback contract each business-operation card receives at init; overloads report an item choice
 * (optionally with relation and role codes), a click with optional parameter name and value, and a
 * start-to-end year-month range.
 */
package com.draradex.solarmanpro.listener;

import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;

import java.util.List;

public interface BusinessOperaViewOnClickListener {

    void onItemClick(int position, String val, String type);

    void onItemClick(int position, String val, String type, RelationEntity relation,  List<RoleCodeItemEntity> roleCodeItemEntityList);

    void onClick(int position);

    void onClick(int position, String paramName);

    void onClick(int position, String paramName, String paramVal);

    void onDatePick(int position, String startyear, String startmonth, String endyear, String endmonth);
}
