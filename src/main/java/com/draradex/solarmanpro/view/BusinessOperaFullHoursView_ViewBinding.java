/*
 * Connects BusinessOperaFullHoursView to its layout. It assigns nine view fields and routes clicks
 * on five of them, the "more" row, the previous and next day buttons, the date label and the order
 * row, to the matching handlers. Every id goes through Utils.findRequiredView or
 * findRequiredViewAsType, which throw on a missing id or a wrong type, so the layout must provide
 * all nine. Clickable views are also kept here so unbind can detach their listeners. unbind works
 * once and throws on any later call.
 */
package com.draradex.solarmanpro.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class BusinessOperaFullHoursView_ViewBinding implements Unbinder {
  /**
   * The bound view. It is cleared by unbind, and that null marks the binding as released.
   */
  private BusinessOperaFullHoursView target;

  /**
   * These references exist only so unbind can remove the click listeners it added.
   */
  private View lyHoursView;
  private View btnLeftView;
  private View tvDateView;
  private View btnRightView;
  private View lyRankView;

  @UiThread
  public BusinessOperaFullHoursView_ViewBinding(BusinessOperaFullHoursView target) {
    // The view searches its own tree for the ids, because it holds its own layout.
    this(target, target);
  }

  @UiThread
  public BusinessOperaFullHoursView_ViewBinding(final BusinessOperaFullHoursView target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and showPlantList, so a missing id produces a
    // clear error.
    view = Utils.findRequiredView(source, R.id.lyHours, "field 'lyHours' and method 'showPlantList'");
    target.lyHours = Utils.castView(view, R.id.lyHours, "field 'lyHours'", LinearLayout.class);
    lyHoursView = view;
    // Debouncing drops a repeated tap that arrives before the previous click has been dispatched,
    // so one tap on the row triggers one list request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPlantList();
      }
    });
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
    // These four views have no click handler, so they are assigned without a retained reference.
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", SubTextView.class);
    target.lvPlant = Utils.findRequiredViewAsType(source, R.id.lvPlant, "field 'lvPlant'", ListView.class);
    target.ivAttention = Utils.findRequiredViewAsType(source, R.id.ivAttention, "field 'ivAttention'", ImageView.class);
    target.lvContainer = Utils.findRequiredViewAsType(source, R.id.lvContainer, "field 'lvContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.lyRank, "field 'lyRank' and method 'onRank'");
    target.lyRank = Utils.castView(view, R.id.lyRank, "field 'lyRank'", LinearLayout.class);
    lyRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRank();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessOperaFullHoursView target = this.target;
    // A second call fails fast here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the views so the target keeps no references to a stale layout.
    target.lyHours = null;
    target.btnLeft = null;
    target.tvDate = null;
    target.btnRight = null;
    target.tvRank = null;
    target.lvPlant = null;
    target.ivAttention = null;
    target.lvContainer = null;
    target.lyRank = null;

    // Removing the listeners breaks the link from each view back to the target through the
    // anonymous listener classes.
    lyHoursView.setOnClickListener(null);
    lyHoursView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    lyRankView.setOnClickListener(null);
    lyRankView = null;
  }
}
