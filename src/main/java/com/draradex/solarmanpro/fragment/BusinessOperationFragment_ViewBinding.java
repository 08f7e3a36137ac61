/*
 * Connects a BusinessOperationFragment to its inflated layout. The constructor looks up each
 * required view in source and stores it in the fragment's fields. It also wires three row layouts
 * to the fragment's navigation methods through debounced click listeners. unbind reverses this by
 * clearing the fragment's fields and detaching the listeners; it must follow the constructor and
 * succeeds only once.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.SubScrollView;

public class BusinessOperationFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a second unbind call is
   * detected.
   */
  private BusinessOperationFragment target;

  /**
   * The three row views are kept apart from the fragment's fields so unbind can still reach them
   * to remove click listeners after those fields are nulled.
   */
  private View lyPlantView;

  private View lyPlantAlertView;

  private View lyPlantDeviceView;

  /**
   * Must run on the UI thread because it touches views; a required id missing from source makes
   * Utils fail with the quoted description instead of leaving a null field.
   */
  @UiThread
  public BusinessOperationFragment_ViewBinding(final BusinessOperationFragment target, View source) {
    this.target = target;

    View view;
    target.ivPlant = Utils.findRequiredViewAsType(source, R.id.ivPlant, "field 'ivPlant'", ImageView.class);
    // The view is fetched untyped first because it serves two bindings, the field through castView
    // and the click handler, and castView reports a type mismatch with its own description.
    view = Utils.findRequiredView(source, R.id.lyPlant, "field 'lyPlant' and method 'toPlantList'");
    target.lyPlant = Utils.castView(view, R.id.lyPlant, "field 'lyPlant'", LinearLayout.class);
    lyPlantView = view;
    // DebouncingOnClickListener ignores repeated clicks delivered in quick succession, so a double
    // tap calls toPlantList once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPlantList();
      }
    });
    target.ivPlantAlert = Utils.findRequiredViewAsType(source, R.id.ivPlantAlert, "field 'ivPlantAlert'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lyPlantAlert, "field 'lyPlantAlert' and method 'toPlantAlert'");
    target.lyPlantAlert = Utils.castView(view, R.id.lyPlantAlert, "field 'lyPlantAlert'", LinearLayout.class);
    lyPlantAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPlantAlert();
      }
    });
    // mSvDetail and lyDetail have no handlers, so they are only looked up and stored.
    target.mSvDetail = Utils.findRequiredViewAsType(source, R.id.mSvDetail, "field 'mSvDetail'", SubScrollView.class);
    target.lyDetail = Utils.findRequiredViewAsType(source, R.id.lyDetail, "field 'lyDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lyPlantDevice, "field 'lyPlantDevice' and method 'toPlantDevice'");
    target.lyPlantDevice = Utils.castView(view, R.id.lyPlantDevice, "field 'lyPlantDevice'", LinearLayout.class);
    lyPlantDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPlantDevice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes any second call throw, while the
    // rest of the method still works on the local reference.
    BusinessOperationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlant = null;
    target.lyPlant = null;
    target.ivPlantAlert = null;
    target.lyPlantAlert = null;
    target.mSvDetail = null;
    target.lyDetail = null;
    target.lyPlantDevice = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment, so the view tree
    // no longer keeps it reachable.
    lyPlantView.setOnClickListener(null);
    lyPlantView = null;
    lyPlantAlertView.setOnClickListener(null);
    lyPlantAlertView = null;
    lyPlantDeviceView.setOnClickListener(null);
    lyPlantDeviceView = null;
  }
}
