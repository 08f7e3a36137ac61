/*
 * Connects a PlantSystemLayoutActivity to its layout views and hooks six of them to activity
 * methods. The first group handles navigation and the date: the back button, the previous and next
 * date buttons, and the date label that opens a picker. The zoom labels make up the rest. The
 * constructor looks up each view under the source view, casts it and assigns it to the activity.
 * Views that get a click listener are also stored in private fields, so unbind can detach those
 * listeners after nulling every field it set on the activity. unbind may run only once.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.view.chart.MultipleDataBarChart;
import com.draradex.solarmanpro.view.chart.MultipleDataLineChart;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantSystemLayoutActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind and serves as the "already cleared" marker.
   */
  private PlantSystemLayoutActivity target;

  /**
   * Stored clickable views, one per click listener attached in the constructor. The others are not
   * kept because they have nothing to detach.
   */
  private View view2131296313;

  private View view2131296326;

  private View view2131297051;

  private View view2131296339;

  private View view2131297295;

  private View view2131297296;

  @UiThread
  public PlantSystemLayoutActivity_ViewBinding(PlantSystemLayoutActivity target) {
    // Uses the decor view as the search root, so setContentView must have run first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantSystemLayoutActivity_ViewBinding(final PlantSystemLayoutActivity target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws if this id is missing from the layout. The
    // description string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    view2131296313 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The title id comes from another module's R class. That module's layout must supply the view
    // under the same root.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", SubTextView.class);
    // The radio buttons and their group are only assigned here. Any checked-change handling has to
    // be set up by the activity itself.
    target.rBtn1 = Utils.findRequiredViewAsType(source, R.id.rBtn1, "field 'rBtn1'", RadioButton.class);
    target.rBtn2 = Utils.findRequiredViewAsType(source, R.id.rBtn2, "field 'rBtn2'", RadioButton.class);
    target.rBtn3 = Utils.findRequiredViewAsType(source, R.id.rBtn3, "field 'rBtn3'", RadioButton.class);
    target.rBtn4 = Utils.findRequiredViewAsType(source, R.id.rBtn4, "field 'rBtn4'", RadioButton.class);
    target.rgDate = Utils.findRequiredViewAsType(source, R.id.rgDate, "field 'rgDate'", RadioGroupLinear.class);
    // Step the date back. The activity's onDatePre decides what a step is.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onDatePre'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", SubImageButton.class);
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDatePre();
      }
    });
    // The date label is both a field and a click target, and a tap opens the date picker through
    // showDatePop.
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'showDatePop'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", SubTextView.class);
    view2131297051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDatePop();
      }
    });
    // Step the date forward, the counterpart of btnLeft.
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onDateNext'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", SubImageButton.class);
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateNext();
      }
    });
    target.lySystemLayout = Utils.findRequiredViewAsType(source, R.id.lySystemLayout, "field 'lySystemLayout'", LinearLayout.class);
    target.ivLabel = Utils.findRequiredViewAsType(source, R.id.ivLabel, "field 'ivLabel'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", SubTextView.class);
    // Both a line chart and a bar chart are bound. Which one is shown is left to the activity,
    // because this binding does not change their visibility.
    target.myLineChartView = Utils.findRequiredViewAsType(source, R.id.myLineChartView, "field 'myLineChartView'", MultipleDataLineChart.class);
    target.myBarChartView = Utils.findRequiredViewAsType(source, R.id.myBarChartView, "field 'myBarChartView'", MultipleDataBarChart.class);
    target.lyChart = Utils.findRequiredViewAsType(source, R.id.lyChart, "field 'lyChart'", LinearLayout.class);
    target.ryLayout = Utils.findRequiredViewAsType(source, R.id.ryLayout, "field 'ryLayout'", RelativeLayout.class);
    // lyLeft and lyRight take their ids from a configuration library's R class, not this module's.
    target.lyLeft = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.lyLeft, "field 'lyLeft'", LinearLayout.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tvComplete, "field 'tvComplete'", SubTextView.class);
    target.lyRight = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.lyRight, "field 'lyRight'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tvMax, "field 'tvMax'", SubTextView.class);
    target.tvColorPoint = Utils.findRequiredViewAsType(source, R.id.tvColorPoint, "field 'tvColorPoint'", SubTextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tvMin, "field 'tvMin'", SubTextView.class);
    target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tvUnit1, "field 'tvUnit1'", SubTextView.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tvUnit2, "field 'tvUnit2'", SubTextView.class);
    target.ivTips = Utils.findRequiredViewAsType(source, R.id.ivTips, "field 'ivTips'", ImageView.class);
    target.lyTips = Utils.findRequiredViewAsType(source, R.id.lyTips, "field 'lyTips'", LinearLayout.class);
    // The zoom labels call zoomBig and zoomSmall, the last two click-bound views.
    view = Utils.findRequiredView(source, R.id.tvZoomBig, "field 'tvZoomBig' and method 'zoomBig'");
    target.tvZoomBig = Utils.castView(view, R.id.tvZoomBig, "field 'tvZoomBig'", SubTextView.class);
    view2131297295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoomBig();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZoomSmall, "field 'tvZoomSmall' and method 'zoomSmall'");
    target.tvZoomSmall = Utils.castView(view, R.id.tvZoomSmall, "field 'tvZoomSmall'", SubTextView.class);
    view2131297296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoomSmall();
      }
    });
    // Plain layout containers, bound without listeners.
    target.lyTop = Utils.findRequiredViewAsType(source, R.id.lyTop, "field 'lyTop'", LinearLayout.class);
    target.flLayout = Utils.findRequiredViewAsType(source, R.id.flLayout, "field 'flLayout'", FrameLayout.class);
    target.lyBottom = Utils.findRequiredViewAsType(source, R.id.lyBottom, "field 'lyBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantSystemLayoutActivity target = this.target;
    // Throws if bindings were already cleared, for example on a second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The guard field is reset first, so a failure further down still leaves repeated calls
    // rejected.
    this.target = null;

    // Every field the constructor assigned is reset to null, so the activity no longer holds
    // references to these views.
    target.btnBack = null;
    target.tvTitle = null;
    target.tvTips = null;
    target.rBtn1 = null;
    target.rBtn2 = null;
    target.rBtn3 = null;
    target.rBtn4 = null;
    target.rgDate = null;
    target.btnLeft = null;
    target.tvDate = null;
    target.btnRight = null;
    target.lySystemLayout = null;
    target.ivLabel = null;
    target.tvLabel = null;
    target.myLineChartView = null;
    target.myBarChartView = null;
    target.lyChart = null;
    target.ryLayout = null;
    target.lyLeft = null;
    target.tvComplete = null;
    target.lyRight = null;
    target.toolbar = null;
    target.tvMax = null;
    target.tvColorPoint = null;
    target.tvMin = null;
    target.tvUnit1 = null;
    target.tvUnit2 = null;
    target.ivTips = null;
    target.lyTips = null;
    target.tvZoomBig = null;
    target.tvZoomSmall = null;
    target.lyTop = null;
    target.flLayout = null;
    target.lyBottom = null;

    // Each stored view has its listener set to null before the reference is dropped. The anonymous
    // listeners hold the activity, so the view would otherwise keep it reachable.
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131297051.setOnClickListener(null);
    view2131297051 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131297295.setOnClickListener(null);
    view2131297295 = null;
    view2131297296.setOnClickListener(null);
    view2131297296 = null;
  }
}
