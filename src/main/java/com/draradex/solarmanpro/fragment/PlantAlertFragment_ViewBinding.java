/*
 * Connects a PlantAlertFragment to its layout. The constructor finds six required views by id,
 * casts each to its widget type and stores it on the fragment's fields. It also attaches debounced
 * click listeners, so the time-range text calls onTimeRange and the tips icon calls
 * showTipsDialog. unbind reverses this by clearing the fields and detaching both listeners, and it
 * may run only once per binding.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.linearlistview.LinearListView;

public class PlantAlertFragment_ViewBinding implements Unbinder
{
  private PlantAlertFragment target;
  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View tvTimeRangeView;
  private View ivTipsView;

  @UiThread
  public PlantAlertFragment_ViewBinding(PlantAlertFragment target, View view)
  {
    this.target = target;
    // The description names both the field and the click method, so a failed lookup reports both
    // uses of this view.
    View timeRangeView = Utils.findRequiredView(view, R.id.tvTimeRange, "field 'tvTimeRange' and method 'onTimeRange'");
    target.tvTimeRange = Utils.castView(timeRangeView, R.id.tvTimeRange, "field 'tvTimeRange'", SubTextView.class);
    this.tvTimeRangeView = timeRangeView;
    // A debouncing listener routes clicks through doClick, so rapid repeated taps do not each call
    // onTimeRange.
    timeRangeView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onTimeRange();
      }
    });
    target.lvAlert = Utils.findRequiredViewAsType(view, R.id.lvAlert, "field 'lvAlert'", LinearListView.class);
    target.lvContainer = Utils.findRequiredViewAsType(view, R.id.lvContainer, "field 'lvContainer'", FrameLayout.class);
    target.mSvAlert = Utils.findRequiredViewAsType(view, R.id.mSvAlert, "field 'mSvAlert'", SubScrollView.class);
    target.lyCondition = Utils.findRequiredViewAsType(view, R.id.lyCondition, "field 'lyCondition'", LinearLayout.class);
    View tipsView = Utils.findRequiredView(view, R.id.ivTips, "field 'ivTips' and method 'showTipsDialog'");
    target.ivTips = Utils.castView(tipsView, R.id.ivTips, "field 'ivTips'", ImageView.class);
    this.ivTipsView = tipsView;
    tipsView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.showTipsDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    PlantAlertFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvTimeRange = null;
    target.lvAlert = null;
    target.lvContainer = null;
    target.mSvAlert = null;
    target.lyCondition = null;
    target.ivTips = null;
    // The listeners capture the fragment, so they are removed before the view references are
    // dropped.
    this.tvTimeRangeView.setOnClickListener(null);
    this.tvTimeRangeView = null;
    this.ivTipsView.setOnClickListener(null);
    this.ivTipsView = null;
  }
}
