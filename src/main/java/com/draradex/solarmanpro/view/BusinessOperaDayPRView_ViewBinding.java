/*
 * Connects BusinessOperaDayPRView to the views in its layout. It assigns each bound field and
 * sends clicks on five of those views to the target's handler methods. The constructor looks up
 * every id with Utils.findRequiredView or findRequiredViewAsType, which throw when the id is
 * missing or has another type, so the layout must contain all of them. Views that get a click
 * handler are also kept in private fields so unbind can detach their listeners. unbind can run
 * only once, because it clears target on the first call.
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

public class BusinessOperaDayPRView_ViewBinding implements Unbinder {
  /**
   * The bound view. It becomes null after unbind, and that is how a second unbind call is
   * detected.
   */
  private BusinessOperaDayPRView target;

  /**
   * These clickable views are kept only so unbind can remove their listeners without searching the
   * view tree again.
   */
  private View lyDayPrView;
  private View btnLeftView;
  private View tvDateView;
  private View btnRightView;
  private View lyRankView;

  @UiThread
  public BusinessOperaDayPRView_ViewBinding(BusinessOperaDayPRView target) {
    // Searches the target itself as the view tree, which suits a custom view that holds its own
    // layout.
    this(target, target);
  }

  @UiThread
  public BusinessOperaDayPRView_ViewBinding(final BusinessOperaDayPRView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing. The description string names both the field and the handler so
    // the error message points at them.
    view = Utils.findRequiredView(source, R.id.lyDayPr, "field 'lyDayPr' and method 'showPlantList'");
    target.lyDayPr = Utils.castView(view, R.id.lyDayPr, "field 'lyDayPr'", LinearLayout.class);
    lyDayPrView = view;
    // The debouncing listener drops repeated taps that arrive before the previous click has been
    // dispatched, so a quick double tap runs showPlantList only once.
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
    // These views have no click handler, so they need no retained reference for unbind.
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", SubTextView.class);
    target.ivAttention = Utils.findRequiredViewAsType(source, R.id.ivAttention, "field 'ivAttention'", ImageView.class);
    target.lvPlant = Utils.findRequiredViewAsType(source, R.id.lvPlant, "field 'lvPlant'", ListView.class);
    target.lvContainer = Utils.findRequiredViewAsType(source, R.id.lvContainer, "field 'lvContainer'", FrameLayout.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", SubTextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'ivSort'", ImageView.class);
    target.lySort = Utils.findRequiredViewAsType(source, R.id.lySort, "field 'lySort'", LinearLayout.class);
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
    BusinessOperaDayPRView target = this.target;
    // A second unbind fails fast here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the target from keeping references to views of a layout it no
    // longer uses.
    target.lyDayPr = null;
    target.btnLeft = null;
    target.tvDate = null;
    target.btnRight = null;
    target.tvRank = null;
    target.ivAttention = null;
    target.lvPlant = null;
    target.lvContainer = null;
    target.tvSort = null;
    target.ivSort = null;
    target.lySort = null;
    target.lyRank = null;

    // Removing the listeners cuts the path from each view back to the target through the anonymous
    // listener classes.
    lyDayPrView.setOnClickListener(null);
    lyDayPrView = null;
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
