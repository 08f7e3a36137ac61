/*
 * Binds a PlantDetailSelfUseHistoryView to the views in its layout. The constructor looks up each
 * view by id under a source view, casts it to the type of the matching field on the target and
 * stores it there. It also wires the two date buttons, the date text and the legend icon to target
 * methods through debounced click listeners. All ids must already exist under source when the
 * constructor runs, and unbind undoes the work once, nulling the target's fields and detaching the
 * four listeners.
 */
package com.draradex.solarmanpro.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.view.chart.MultipleDataBarChart;
import com.draradex.solarmanpro.view.chart.MultipleDataLineChart;
import com.draradex.solarmanpro.widget.DoubleTextProgressBar;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantDetailSelfUseHistoryView_ViewBinding implements Unbinder {
  /**
   * Target whose fields this binding fills; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private PlantDetailSelfUseHistoryView target;

  /**
   * Clickable views are kept here as well as in the target's typed fields, so unbind can still
   * remove their listeners after the target fields are cleared.
   */
  private View btnLeftView;

  private View tvDateView;

  private View btnRightView;

  private View ivLegendView;

  /**
   * Searches the target itself, so the target must already contain its inflated layout.
   */
  @UiThread
  public PlantDetailSelfUseHistoryView_ViewBinding(PlantDetailSelfUseHistoryView target) {
    this(target, target);
  }

  /**
   * Butter Knife's lookups throw IllegalStateException if an id is absent or the view is of
   * another class, so dropping or retyping one of these views in the layout fails here, at bind
   * time.
   */
  @UiThread
  public PlantDetailSelfUseHistoryView_ViewBinding(final PlantDetailSelfUseHistoryView target,
      View source) {
    this.target = target;

    View view;
    target.rBtn1 = Utils.findRequiredViewAsType(source, R.id.rBtn1, "field 'rBtn1'", RadioButton.class);
    target.rBtn2 = Utils.findRequiredViewAsType(source, R.id.rBtn2, "field 'rBtn2'", RadioButton.class);
    target.rBtn3 = Utils.findRequiredViewAsType(source, R.id.rBtn3, "field 'rBtn3'", RadioButton.class);
    target.rBtn4 = Utils.findRequiredViewAsType(source, R.id.rBtn4, "field 'rBtn4'", RadioButton.class);
    target.rgDate = Utils.findRequiredViewAsType(source, R.id.rgDate, "field 'rgDate'", RadioGroupLinear.class);
    // The description names both the field and the click method; it appears only in the exception
    // message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onDatePre'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", SubImageButton.class);
    btnLeftView = view;
    // Further clicks are dropped until the listener re-enables itself on the main thread, so a
    // fast double tap steps the date back once. The listener captures the final parameter target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDatePre();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'showDatePop'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", SubTextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDatePop();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onDateNext'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", SubImageButton.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLegend, "field 'ivLegend' and method 'showDialog'");
    target.ivLegend = Utils.castView(view, R.id.ivLegend, "field 'ivLegend'", ImageView.class);
    ivLegendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
    target.lyLegends = Utils.findRequiredViewAsType(source, R.id.lyLegends, "field 'lyLegends'", LinearLayout.class);
    target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tvUnit1, "field 'tvUnit1'", SubTextView.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tvUnit2, "field 'tvUnit2'", SubTextView.class);
    target.myLineChartView = Utils.findRequiredViewAsType(source, R.id.myLineChartView, "field 'myLineChartView'", MultipleDataLineChart.class);
    target.myBarChartView = Utils.findRequiredViewAsType(source, R.id.myBarChartView, "field 'myBarChartView'", MultipleDataBarChart.class);
    target.lyChart = Utils.findRequiredViewAsType(source, R.id.lyChart, "field 'lyChart'", LinearLayout.class);
    target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tvLabel1, "field 'tvLabel1'", SubTextView.class);
    // This id comes from com.draradex.configlib.R rather than the R imported above, so the layout
    // must use that id resource.
    target.progressBar1 = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.progressBar1, "field 'progressBar1'", DoubleTextProgressBar.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tvValue1, "field 'tvValue1'", SubTextView.class);
    target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tvValue2, "field 'tvValue2'", SubTextView.class);
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tvLabel2, "field 'tvLabel2'", SubTextView.class);
    target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", DoubleTextProgressBar.class);
    target.tvValue3 = Utils.findRequiredViewAsType(source, R.id.tvValue3, "field 'tvValue3'", SubTextView.class);
    target.tvValue4 = Utils.findRequiredViewAsType(source, R.id.tvValue4, "field 'tvValue4'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantDetailSelfUseHistoryView target = this.target;
    // A repeated call finds target already null and throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // One null per field the constructor assigned; a newly bound field needs a matching line here,
    // or the target keeps the old view.
    target.rBtn1 = null;
    target.rBtn2 = null;
    target.rBtn3 = null;
    target.rBtn4 = null;
    target.rgDate = null;
    target.btnLeft = null;
    target.tvDate = null;
    target.btnRight = null;
    target.ivLegend = null;
    target.lyLegends = null;
    target.tvUnit1 = null;
    target.tvUnit2 = null;
    target.myLineChartView = null;
    target.myBarChartView = null;
    target.lyChart = null;
    target.tvLabel1 = null;
    target.progressBar1 = null;
    target.tvValue1 = null;
    target.tvValue2 = null;
    target.tvLabel2 = null;
    target.progressBar2 = null;
    target.tvValue3 = null;
    target.tvValue4 = null;

    // Removing the listener breaks the link from the view back to the target through the anonymous
    // listener, before the binding drops its own reference.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    ivLegendView.setOnClickListener(null);
    ivLegendView = null;
  }
}
