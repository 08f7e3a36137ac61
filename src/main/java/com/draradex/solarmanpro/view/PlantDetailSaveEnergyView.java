/*
 * Fills the savings card from a real-time plant bean. The update method passes the same total
 * generation value to PlantHelper with a different coefficient for each of the coal, carbon
 * dioxide and tree texts, and formats the income with the bean's currency. A null bean leaves all
 * four texts unchanged.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import butterknife.BindView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantDetailSaveEnergyView extends AbsFrameLayout<AbstractAppCompatActivity> {

    @BindView(R.id.tvSaveCoal)
    SubTextView tvSaveCoal;

    @BindView(R.id.tvReduceCo2)
    SubTextView tvReduceCo2;

    @BindView(R.id.tvPlantTree)
    SubTextView tvPlantTree;

    @BindView(R.id.tvPlantIncome)
    SubTextView tvPlantIncome;


    public PlantDetailSaveEnergyView(Context context) {
        super(context, null, R.layout.plant_detail_save_energy_view_layout);
    }

    public void update(PlantRealTimeRetBean retBean, String unit) {
        if (retBean != null) {
            String currency = retBean.getCurrency();
            // A null or empty currency falls back to the unit_money_default_0 string resource
            // before the income text is formatted.
            if (currency == null || currency.equals("")) {
                currency = getResources().getString(R.string.unit_money_default_0);
            }
            // 节约煤
            tvSaveCoal.setText(PlantHelper.parsePlantCoefficientWeightStr(mPActivity, retBean.getGenerationUploadTotalOffset(), 0.0004));
            // 减少二氧化碳
            tvReduceCo2.setText(PlantHelper.parsePlantCoefficientWeightStr(mPActivity, retBean.getGenerationUploadTotalOffset(), 0.000997));
            // 植树
            tvPlantTree.setText(PlantHelper.parsePlantCoefficientTreesNumStr(mPActivity, retBean.getGenerationUploadTotalOffset(), 0.997, 365));

            // 收益
            tvPlantIncome.setText(PlantHelper.parsePlantMoneyStr(mPActivity, retBean.getIncomeUploadOffset(), currency));
        }
    }


}
