/*
 * Wires PlantOuterTipsActivity's views to its fields: the constructor finds each view by id under
 * a root view, casts it and stores it on the target, and gives the back button a debounced click
 * handler that calls onBack. unbind reverses this by nulling the fields and removing the click
 * listener. Each binding can be unbound only once, because a second call throws.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.SubTextView;

/**
 * Binds the back button, title, permission list and tip of PlantOuterTipsActivity.
 */
public class PlantOuterTipsActivity_ViewBinding implements Unbinder {
  private PlantOuterTipsActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back button.
   */
  private View btnBackView;

  @UiThread
  public PlantOuterTipsActivity_ViewBinding(PlantOuterTipsActivity target) {
    // With the window's decor view as the root, the lookup covers the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantOuterTipsActivity_ViewBinding(final PlantOuterTipsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, and the description string names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // A debouncing listener drops clicks that arrive too quickly after another, so fast taps don't
    // run onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The title's id comes from another module's R class, not the business module used for the
    // other views.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvList, "field 'lvList'", ListView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", SubTextView.class);
    target.lyTips = Utils.findRequiredViewAsType(source, R.id.lyTips, "field 'lyTips'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantOuterTipsActivity target = this.target;
    // This.target acts as the bound flag, so a second unbind fails here instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.lvList = null;
    target.tvTips = null;
    target.lyTips = null;

    // Removing the listener stops the button from holding a reference to the unbound activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
