/*
 * Butter Knife binding for AlertDetailChartView. The constructor finds each required view in the
 * source, casts it into the target's fields, and attaches debounced click listeners to the
 * date-left, date, date-right and legend views, which call the target's handler methods. unbind
 * nulls those fields, detaches the listeners and releases the target. It may be called only once
 * per binding.
 */
package com.draradex.solarmanpro.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.view.chart.MultipleDataLineChart;
import com.draradex.solarmanpro.widget.DistributionHorizontalChartView;
import com.draradex.solarmanpro.widget.SubTextView;

public class AlertDetailChartView_ViewBinding implements Unbinder {
  private AlertDetailChartView target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners even after the
   * target's fields have been cleared.
   */
  private View viewBtnLeft;
  private View viewTvDate;
  private View viewBtnRight;
  private View viewIvLegend;

  @UiThread
  public AlertDetailChartView_ViewBinding(AlertDetailChartView target) {
    // The target view itself is used as the root for the view lookups.
    this(target, target);
  }

  @UiThread
  public AlertDetailChartView_ViewBinding(final AlertDetailChartView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description text becomes part of that
    // error message.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onDatePre'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", SubImageButton.class);
    viewBtnLeft = view;
    // The debouncing listener drops rapid repeat clicks. The anonymous class captures target,
    // which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDatePre();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'showDatePop'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", SubTextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDatePop();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onDateNext'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", SubImageButton.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLegend, "field 'ivLegend' and method 'showDialog'");
    target.ivLegend = Utils.castView(view, R.id.ivLegend, "field 'ivLegend'", ImageView.class);
    viewIvLegend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
    // Views that have no click handler are found and cast in a single step.
    target.lyLegends = Utils.findRequiredViewAsType(source, R.id.lyLegends, "field 'lyLegends'", LinearLayout.class);
    target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tvUnit1, "field 'tvUnit1'", SubTextView.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tvUnit2, "field 'tvUnit2'", SubTextView.class);
    target.myLineChartView = Utils.findRequiredViewAsType(source, R.id.myLineChartView, "field 'myLineChartView'", MultipleDataLineChart.class);
    target.distributionHorizontalChartView = Utils.findRequiredViewAsType(source, R.id.distributionHorizontalChartView, "field 'distributionHorizontalChartView'", DistributionHorizontalChartView.class);
    target.lyMarkers = Utils.findRequiredViewAsType(source, R.id.lyMarkers, "field 'lyMarkers'", FrameLayout.class);
    target.tvDistributioDate = Utils.findRequiredViewAsType(source, R.id.tvDistributioDate, "field 'tvDistributioDate'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertDetailChartView target = this.target;
    // A second call fails here, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields makes any later unbind call throw instead of
    // running again.
    this.target = null;

    target.btnLeft = null;
    target.tvDate = null;
    target.btnRight = null;
    target.ivLegend = null;
    target.lyLegends = null;
    target.tvUnit1 = null;
    target.tvUnit2 = null;
    target.myLineChartView = null;
    target.distributionHorizontalChartView = null;
    target.lyMarkers = null;
    target.tvDistributioDate = null;

    // Detaching the listeners drops their reference to the target, so these views no longer reach
    // it.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewIvLegend.setOnClickListener(null);
    viewIvLegend = null;
  }
}
