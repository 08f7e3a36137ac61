/*
 * Opens one plant's layout screen from its tabs and checks the one-time tip, today's hourly line
 * chart with the device blocks, the all-years bar chart with a tapped device's total, and zooming
 * of the block area. Chart checks poll with App.waitFor because the data fills in after the screen
 * opens or the period changes.
 */
package com.draradex.solarmanpro.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;
import com.draradex.solarmanpro.view.chart.MultipleDataBarChart;
import com.draradex.solarmanpro.view.chart.MultipleDataLineChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlantSystemLayoutJobTest {
    @Before
    public void setUp() {
        App.server();
    }

    @Test
    public void showsTheDevicesOfTheLayoutByPeriodWithItsChart() {
        PlantPageJobTest.monthlyHistoryOnly(2);
        PlantMainNewActivity plant = PlantPageJobTest.open(PlantPageJobTest.plantList("alice@sunrise.example", "alice123"), "Suzhou Factory Excess");
        App.clickText(plant.findViewById(R.id.lyTabs), "Layout");
        Activity layout = App.nextOf(PlantSystemLayoutActivity.class);

        // A tip on the first visit only.
        assertEquals(View.VISIBLE, layout.findViewById(R.id.lyTips).getVisibility());
        App.click(layout, R.id.lyTips);
        // A new instance from the same intent still hides the tip, so dismissing it is remembered
        // beyond the screen.
        assertEquals(View.GONE, App.launch(layout.getIntent()).findViewById(R.id.lyTips).getVisibility());

        // Today: hourly powers up to now on the line chart, the devices coloured by the day's generation.
        MultipleDataLineChart line = layout.findViewById(R.id.myLineChartView);
        App.waitFor(() -> line.getData() != null && line.getData().getDataSetCount() > 0);
        // There is one point per hour from midnight through the current hour in Shanghai time: at
        // 14:20 there are 15 points.
        assertEquals(ZonedDateTime.now(ZoneId.of("Asia/Shanghai")).getHour() + 1, line.getData().getDataSetByIndex(0).getEntryCount());
        ViewGroup blocks = layout.findViewById(R.id.flLayout);
        assertEquals(Arrays.asList("0001", "0002"), App.texts(blocks));

        // All years: one bar a year; each inverter made half the plant's energy (equal ratings).
        App.click(layout, R.id.rBtn4);
        MultipleDataBarChart bars = layout.findViewById(R.id.myBarChartView);
        // The wait also requires the max label's final text, so the assertions below don't read
        // the chart or labels before the all-years data arrives.
        App.waitFor(() -> bars.getVisibility() == View.VISIBLE && bars.getData() != null && bars.getData().getDataSetCount() > 0
                && "578.4 MWh".equals(App.text(layout, R.id.tvMax)));
        assertEquals(2, bars.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals("Total", App.text(layout, R.id.tvDate));
        // Child 1 is the second device block; its tapped label repeats the figure shown in the max
        // label.
        App.click(blocks.getChildAt(1));
        assertEquals("Inverter INV20002: 578.4 MWh", App.text(layout, R.id.tvLabel));

        App.click(layout, R.id.tvZoomBig);
        // One zoom-in tap leaves the block area scaled to 1.25 horizontally, within 0.001.
        assertEquals(1.25f, blocks.getScaleX(), 0.001f);
    }
}
