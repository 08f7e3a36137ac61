/*
 * Generation history card: the superclass gets this layout and the generation series alone, and
 * this view handles the previous, next and date controls itself.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.view.View;

import com.draradex.igssbusiness.R;

/**
 * The plant's generation history by day, month, year or all years.
 */
public class PlantDetailProductionHistoryView extends PlantDetailHistoryView implements View.OnClickListener {

    public PlantDetailProductionHistoryView(Context context) {
        super(context, R.layout.plant_detail_production_history_view_layout, PlantHistoryChart.GENERATION);
        // All three controls share one listener, which tells them apart by id.
        findViewById(R.id.btnLeft).setOnClickListener(this);
        findViewById(R.id.tvDate).setOnClickListener(this);
        findViewById(R.id.btnRight).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnLeft) {
            onDatePre();
        } else if (v.getId() == R.id.btnRight) {
            onDateNext();
        } else {
            // Only tvDate reaches here, since both buttons are caught above.
            showDatePop();
        }
    }
}
