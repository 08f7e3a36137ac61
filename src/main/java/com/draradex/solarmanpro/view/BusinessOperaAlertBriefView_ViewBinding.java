/*
 * Butter Knife binding for BusinessOperaAlertBriefView. It looks up the count text views and rows
 * in the source and casts them into the target's fields. It wires debounced clicks on the three
 * rows and the help icon to their handler methods. unbind nulls those fields, detaches every
 * listener and releases the target, and only one unbind call is allowed.
 */
package com.draradex.solarmanpro.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class BusinessOperaAlertBriefView_ViewBinding implements Unbinder {
  private BusinessOperaAlertBriefView target;

  /**
   * The clickable views are held here so that unbind can clear their listeners. This includes the
   * help icon, which has no field on the target.
   */
  private View viewLyAlert;
  private View viewIvAlertDoubt;
  private View viewLyAlertPlant;
  private View viewLyNormalPlant;

  @UiThread
  public BusinessOperaAlertBriefView_ViewBinding(BusinessOperaAlertBriefView target) {
    // The target serves as its own lookup root.
    this(target, target);
  }

  @UiThread
  public BusinessOperaAlertBriefView_ViewBinding(final BusinessOperaAlertBriefView target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing from the inflated layout.
    view = Utils.findRequiredView(source, R.id.lyAlert, "field 'lyAlert' and method 'showPlantList'");
    target.lyAlert = Utils.castView(view, R.id.lyAlert, "field 'lyAlert'", LinearLayout.class);
    viewLyAlert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPlantList();
      }
    });
    // The text views take no clicks, so they are found and cast directly.
    target.tvAlertPlant = Utils.findRequiredViewAsType(source, R.id.tvAlertPlant, "field 'tvAlertPlant'", SubTextView.class);
    target.tvNormalPlant = Utils.findRequiredViewAsType(source, R.id.tvNormalPlant, "field 'tvNormalPlant'", SubTextView.class);
    target.tvAlertTitle = Utils.findRequiredViewAsType(source, R.id.tvAlertTitle, "field 'tvAlertTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyAlertPlant, "field 'lyAlertPlant' and method 'showAlertPlantList'");
    target.lyAlertPlant = Utils.castView(view, R.id.lyAlertPlant, "field 'lyAlertPlant'", LinearLayout.class);
    viewLyAlertPlant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAlertPlantList();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyNormalPlant, "field 'lyNormalPlant' and method 'showNormalPlantList'");
    target.lyNormalPlant = Utils.castView(view, R.id.lyNormalPlant, "field 'lyNormalPlant'", LinearLayout.class);
    viewLyNormalPlant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNormalPlantList();
      }
    });
    // Only the click is bound for the help icon, so the view is cast to nothing and stored just
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ivAlertDoubt, "method 'showDialog'");
    viewIvAlertDoubt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessOperaAlertBriefView target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyAlert = null;
    target.tvAlertPlant = null;
    target.tvNormalPlant = null;
    target.tvAlertTitle = null;
    target.lyAlertPlant = null;
    target.lyNormalPlant = null;

    // Removing the listeners breaks their captured reference to the target.
    viewLyAlert.setOnClickListener(null);
    viewLyAlert = null;
    viewLyAlertPlant.setOnClickListener(null);
    viewLyAlertPlant = null;
    viewLyNormalPlant.setOnClickListener(null);
    viewLyNormalPlant = null;
    viewIvAlertDoubt.setOnClickListener(null);
    viewIvAlertDoubt = null;
  }
}
