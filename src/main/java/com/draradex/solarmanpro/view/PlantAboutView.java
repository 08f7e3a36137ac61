/*
 * Fills an eight-figure card from a PlantBasicInfoRetBean. Codes become labels, numbers get units,
 * and the creation time becomes a date in the given time zone. Figures are indexed in the order of
 * the labels passed to super.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.help.PlantInfoHelper;
import com.draradex.solarmanpro.okhttp.retBean.PlantBasicInfoRetBean;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UnitUtil;

import java.util.TimeZone;

/**
 * The plant's own data: type, grid type, capacity, address, location, time zone, creation date
 * and owner phone.
 */
public class PlantAboutView extends FiguresCardView {

    public PlantAboutView(Context context) {
        super(context, R.string.plant_main_page_type_4, R.string.pp_plant_type, R.string.pp_grid_type, R.string.pp_capacity,
                R.string.pp_address, R.string.pp_location, R.string.pp_timezone, R.string.pp_created, R.string.pp_owner_phone);
    }

    public void update(PlantBasicInfoRetBean bean, TimeZone timeZone) {
        // A null bean leaves every figure as it was.
        if (bean == null) {
            return;
        }
        setFigure(0, PlantInfoHelper.labelOf(getContext(), R.array.plant_type_values, R.array.plant_type_labels, bean.getType()));
        setFigure(1, PlantInfoHelper.labelOf(getContext(), R.array.plant_grid_type_values, R.array.plant_grid_type_labels,
                bean.getGridInterconnectionType()));
        setFigure(2, UnitUtil.parseValueWithUnitFromCapacity(bean.getInstalledCapacity(), getContext()));
        setFigure(3, StringUtil.formatStr(bean.getLocationAddress()));
        // Latitude decides: with it, a missing longitude shows as "lat, --"; without it the figure
        // is "--" whatever the longitude.
        setFigure(4, StringUtil.isStringValueValid(bean.getLocationLat()) ? bean.getLocationLat() + ", " + StringUtil.formatStr(bean.getLocationLng()) : "--");
        // timeZone must not be null here, unlike bean.
        setFigure(5, timeZone.getID());
        // The creation value is read as seconds since the epoch, and a value that isn't a number
        // shows "--".
        setFigure(6, StringUtil.isNumeric(bean.getCreatedDate())
                ? DateTimeUtil.parseSecond2DateStrWithUTCStr(StringUtil.getLongValue(bean.getCreatedDate()), "yyyy/MM/dd", timeZone) : "--");
        setFigure(7, StringUtil.formatStr(bean.getContactPhone()));
    }
}
