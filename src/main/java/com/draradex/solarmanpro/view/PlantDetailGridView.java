/*
 * Fills a four-figure grid card from real-time plant data, turning the wire status code into a
 * state text and the powers and energies into values with units.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UnitUtil;

/**
 * The plant's grid connection: the state and power now, and today's export and purchase.
 */
public class PlantDetailGridView extends FiguresCardView {

    public PlantDetailGridView(Context context) {
        super(context, R.string.lt_grid, R.string.pp_state, R.string.pp_power_now, R.string.pp_grid_export_today,
                R.string.pp_grid_purchase_today);
    }

    public void update(PlantRealTimeRetBean bean) {
        if (bean == null) {
            return;
        }
        String status = StringUtil.formatStr(bean.getWireStatus(), "UNKNOWN");
        // GRID_CONNECTED shows the export text, PURCHASE the purchase text and STATIC the static
        // one; a blank status becomes UNKNOWN and, like any other code, shows unknown.
        int res = "GRID_CONNECTED".equals(status) ? R.string.pp_grid_status_export
                : "PURCHASE".equals(status) ? R.string.pp_grid_status_purchase
                : "STATIC".equals(status) ? R.string.pp_status_static : R.string.pp_status_unknown;
        setFigure(0, getResources().getString(res));
        setFigure(1, PlantHelper.parsePlantDetailPowerStr(getContext(), bean.getWirePower(), true));
        // Export today comes from gridValue and purchase today from purchaseValue.
        setFigure(2, UnitUtil.parseValueWithUnitFromEnergy(bean.getGridValue(), getContext()));
        setFigure(3, UnitUtil.parseValueWithUnitFromEnergy(bean.getPurchaseValue(), getContext()));
    }
}
