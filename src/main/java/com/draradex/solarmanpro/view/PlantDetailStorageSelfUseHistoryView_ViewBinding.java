/*
 * Binds a PlantDetailStorageSelfUseHistoryView to the views in its layout. The constructor finds
 * each view by id under a source view, casts it to the type of the matching target field and
 * stores it there. It attaches debounced click listeners that call target methods: three date
 * controls, six rows ly1 to ly6 mapped to onClick1 to onClick6, and the legend icon. Every id must
 * be present under source before construction, and unbind runs once, clearing the target's fields,
 * then the ten listeners and the binding's own view references.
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
import com.draradex.solarmanpro.widget.CustomClickableRoundProgressBar;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantDetailStorageSelfUseHistoryView_ViewBinding implements Unbinder {
  /**
   * Target whose fields this binding fills; null after unbind, which is how a repeated unbind is
   * detected.
   */
  private PlantDetailStorageSelfUseHistoryView target;

  private View btnLeftView;

  private View tvDateView;

  private View btnRightView;

  /**
   * ly1View to ly6View hold the six row containers, each wired to the click method with the same
   * digit, kept so unbind can detach their listeners.
   */
  private View ly1View;

  private View ly2View;

  private View ly3View;

  private View ly4View;

  private View ly5View;

  private View ly6View;

  private View ivLegendView;

  /**
   * Searches the target itself, so its layout must be inflated before this runs.
   */
  @UiThread
  public PlantDetailStorageSelfUseHistoryView_ViewBinding(
      PlantDetailStorageSelfUseHistoryView target) {
    this(target, target);
  }

  /**
   * Any missing id, or a view of the wrong class, makes Butter Knife's lookup throw
   * IllegalStateException here. The message names the field and, for clickable views, the method.
   */
  @UiThread
  public PlantDetailStorageSelfUseHistoryView_ViewBinding(
      final PlantDetailStorageSelfUseHistoryView target, View source) {
    this.target = target;

    View view;
    target.rBtn1 = Utils.findRequiredViewAsType(source, R.id.rBtn1, "field 'rBtn1'", RadioButton.class);
    target.rBtn2 = Utils.findRequiredViewAsType(source, R.id.rBtn2, "field 'rBtn2'", RadioButton.class);
    target.rBtn3 = Utils.findRequiredViewAsType(source, R.id.rBtn3, "field 'rBtn3'", RadioButton.class);
    target.rBtn4 = Utils.findRequiredViewAsType(source, R.id.rBtn4, "field 'rBtn4'", RadioButton.class);
    target.rgDate = Utils.findRequiredViewAsType(source, R.id.rgDate, "field 'rgDate'", RadioGroupLinear.class);
    // Date controls: btnLeft calls onDatePre, tvDate calls showDatePop and btnRight calls
    // onDateNext. Each listener captures the final parameter target.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onDatePre'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", SubImageButton.class);
    btnLeftView = view;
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
    // Bound in two runs: customRoundProgressBar1 and tvPowerGeneration followed by rows 1 to 3,
    // then customRoundProgressBar2 and tvElectricityConsumption followed by rows 4 to 6. Each row
    // binds tvProcessN, then tvValueN, then the clickable lyN.
    target.customRoundProgressBar1 = Utils.findRequiredViewAsType(source, R.id.customRoundProgressBar1, "field 'customRoundProgressBar1'", CustomClickableRoundProgressBar.class);
    target.tvPowerGeneration = Utils.findRequiredViewAsType(source, R.id.tvPowerGeneration, "field 'tvPowerGeneration'", SubTextView.class);
    target.tvProcess1 = Utils.findRequiredViewAsType(source, R.id.tvProcess1, "field 'tvProcess1'", SubTextView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tvValue1, "field 'tvValue1'", SubTextView.class);
    // Only ly1 takes its id from com.draradex.configlib.R; ly2 to ly6 use the R imported above.
    view = Utils.findRequiredView(source, com.draradex.configlib.R.id.ly1, "field 'ly1' and method 'onClick1'");
    target.ly1 = Utils.castView(view, com.draradex.configlib.R.id.ly1, "field 'ly1'", LinearLayout.class);
    ly1View = view;
    // Further clicks are dropped until the listener re-enables itself on the main thread, so a
    // double tap on this row calls onClick1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1();
      }
    });
    target.tvProcess2 = Utils.findRequiredViewAsType(source, R.id.tvProcess2, "field 'tvProcess2'", SubTextView.class);
    target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tvValue2, "field 'tvValue2'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.ly2, "field 'ly2' and method 'onClick2'");
    target.ly2 = Utils.castView(view, R.id.ly2, "field 'ly2'", LinearLayout.class);
    ly2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2();
      }
    });
    target.tvProcess3 = Utils.findRequiredViewAsType(source, R.id.tvProcess3, "field 'tvProcess3'", SubTextView.class);
    target.tvValue3 = Utils.findRequiredViewAsType(source, R.id.tvValue3, "field 'tvValue3'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.ly3, "field 'ly3' and method 'onClick3'");
    target.ly3 = Utils.castView(view, R.id.ly3, "field 'ly3'", LinearLayout.class);
    ly3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick3();
      }
    });
    target.customRoundProgressBar2 = Utils.findRequiredViewAsType(source, R.id.customRoundProgressBar2, "field 'customRoundProgressBar2'", CustomClickableRoundProgressBar.class);
    target.tvElectricityConsumption = Utils.findRequiredViewAsType(source, R.id.tvElectricityConsumption, "field 'tvElectricityConsumption'", SubTextView.class);
    target.tvProcess4 = Utils.findRequiredViewAsType(source, R.id.tvProcess4, "field 'tvProcess4'", SubTextView.class);
    target.tvValue4 = Utils.findRequiredViewAsType(source, R.id.tvValue4, "field 'tvValue4'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.ly4, "field 'ly4' and method 'onClick4'");
    target.ly4 = Utils.castView(view, R.id.ly4, "field 'ly4'", LinearLayout.class);
    ly4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick4();
      }
    });
    target.tvProcess5 = Utils.findRequiredViewAsType(source, R.id.tvProcess5, "field 'tvProcess5'", SubTextView.class);
    target.tvValue5 = Utils.findRequiredViewAsType(source, R.id.tvValue5, "field 'tvValue5'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.ly5, "field 'ly5' and method 'onClick5'");
    target.ly5 = Utils.castView(view, R.id.ly5, "field 'ly5'", LinearLayout.class);
    ly5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick5();
      }
    });
    target.tvProcess6 = Utils.findRequiredViewAsType(source, R.id.tvProcess6, "field 'tvProcess6'", SubTextView.class);
    target.tvValue6 = Utils.findRequiredViewAsType(source, R.id.tvValue6, "field 'tvValue6'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.ly6, "field 'ly6' and method 'onClick6'");
    target.ly6 = Utils.castView(view, R.id.ly6, "field 'ly6'", LinearLayout.class);
    ly6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick6();
      }
    });
    // The legend icon opens showDialog; lyLegends, bound next, is only stored and gets no
    // listener.
    view = Utils.findRequiredView(source, R.id.ivLegend, "field 'ivLegend' and method 'showDialog'");
    target.ivLegend = Utils.castView(view, R.id.ivLegend, "field 'ivLegend'", ImageView.class);
    ivLegendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
    // Chart area: two unit captions, a line chart, a bar chart and their container, all stored
    // without listeners.
    target.lyLegends = Utils.findRequiredViewAsType(source, R.id.lyLegends, "field 'lyLegends'", LinearLayout.class);
    target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tvUnit1, "field 'tvUnit1'", SubTextView.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tvUnit2, "field 'tvUnit2'", SubTextView.class);
    target.myLineChartView = Utils.findRequiredViewAsType(source, R.id.myLineChartView, "field 'myLineChartView'", MultipleDataLineChart.class);
    target.myBarChartView = Utils.findRequiredViewAsType(source, R.id.myBarChartView, "field 'myBarChartView'", MultipleDataBarChart.class);
    target.lyChart = Utils.findRequiredViewAsType(source, R.id.lyChart, "field 'lyChart'", LinearLayout.class);
  }

  /**
   * Releases every reference the constructor set; it may be called only once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlantDetailStorageSelfUseHistoryView target = this.target;
    // The target is copied to a local and the field is cleared before any nulling, so a second
    // call throws instead of touching the view fields again.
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
    target.customRoundProgressBar1 = null;
    target.tvPowerGeneration = null;
    target.tvProcess1 = null;
    target.tvValue1 = null;
    target.ly1 = null;
    target.tvProcess2 = null;
    target.tvValue2 = null;
    target.ly2 = null;
    target.tvProcess3 = null;
    target.tvValue3 = null;
    target.ly3 = null;
    target.customRoundProgressBar2 = null;
    target.tvElectricityConsumption = null;
    target.tvProcess4 = null;
    target.tvValue4 = null;
    target.ly4 = null;
    target.tvProcess5 = null;
    target.tvValue5 = null;
    target.ly5 = null;
    target.tvProcess6 = null;
    target.tvValue6 = null;
    target.ly6 = null;
    target.ivLegend = null;
    target.lyLegends = null;
    target.tvUnit1 = null;
    target.tvUnit2 = null;
    target.myLineChartView = null;
    target.myBarChartView = null;
    target.lyChart = null;

    // Each of the ten clickable views loses its listener, which holds the target, before the
    // binding drops its own reference to the view.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    ly1View.setOnClickListener(null);
    ly1View = null;
    ly2View.setOnClickListener(null);
    ly2View = null;
    ly3View.setOnClickListener(null);
    ly3View = null;
    ly4View.setOnClickListener(null);
    ly4View = null;
    ly5View.setOnClickListener(null);
    ly5View = null;
    ly6View.setOnClickListener(null);
    ly6View = null;
    ivLegendView.setOnClickListener(null);
    ivLegendView = null;
  }
}
