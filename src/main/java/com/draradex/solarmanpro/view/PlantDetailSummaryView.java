package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.constant.PermissionType;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.retBean.PlantSummaryRetBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UnitUtil;

import java.util.List;

/**
 * The plant's current power, capacity and today's full-power hours, and who shared the plant.
 */
public class PlantDetailSummaryView extends FiguresCardView {

    public PlantDetailSummaryView(Context context) {
        super(context, R.string.pp_summary_title, R.string.pp_current_power, R.string.pp_capacity,
                R.string.pp_full_hours_today, R.string.pp_shared_by);
    }

    /**
     * The capacity shows only to who may see the plant's about data, the grantor only on a shared
     * plant. A null bean leaves the figures as they were.
     */
    public void update(PlantSummaryRetBean bean, RelationEntity relation, List<RoleCodeItemEntity> roleCodes) {
        PermissionHelper helper = PermissionHelper.getInstance();
        showFigure(1, helper.checkIsHasInnerAndOuterPermission(PermissionType.OM_PLANT_ABOUT, relation, roleCodes, PermissionType.OWN_PLANT_ABOUT));
        boolean isOuter = helper.checkPlantIsFromOuter(relation);
        showFigure(3, isOuter);
        if (isOuter) {
            RelationEntity.Party party = helper.checkPlantIsFromOrg(relation) ? relation.getOrganization() : relation.getUserInfo();
            setFigure(3, party == null ? "--" : StringUtil.formatStr(party.getName()));
        }
        if (bean != null) {
            setFigure(0, PlantHelper.parsePlantDetailPowerStr(getContext(), bean.getGenerationPower()));
            setFigure(1, UnitUtil.parseValueWithUnitFromCapacity(bean.getInstalledCapacity(), getContext()));
            setFigure(2, UnitUtil.parseValueWithUnitFromDefault(bean.getFullPowerHoursDay(), getResources().getString(R.string.unit_hour_1)));
        }
    }
}
