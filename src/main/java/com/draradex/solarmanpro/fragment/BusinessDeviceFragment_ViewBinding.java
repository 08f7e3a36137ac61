/*
 * Binds the views of BusinessDeviceFragment and wires the device row's click to toDeviceList. The
 * constructor looks up each required view, failing if one is missing or of the wrong type. It
 * keeps a reference to the clickable row so unbind can remove the listener as well as null the
 * fragment's fields.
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

public class BusinessDeviceFragment_ViewBinding implements Unbinder {
  private BusinessDeviceFragment target;

  private View lyDeviceView;

  @UiThread
  public BusinessDeviceFragment_ViewBinding(final BusinessDeviceFragment target, View source) {
    this.target = target;

    View view;
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.ivDevice, "field 'ivDevice'", ImageView.class);
    // A single lookup serves both the field and the click handler, so the error text names both
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.lyDevice, "field 'lyDevice' and method 'toDeviceList'");
    target.lyDevice = Utils.castView(view, R.id.lyDevice, "field 'lyDevice'", LinearLayout.class);
    // Kept only so unbind can detach the listener, since target.lyDevice is nulled first.
    lyDeviceView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a double tap opens the list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDeviceList();
      }
    });
    target.lyDetail = Utils.findRequiredViewAsType(source, R.id.lyDetail, "field 'lyDetail'", LinearLayout.class);
    target.mSvDevice = Utils.findRequiredViewAsType(source, R.id.mSvDevice, "field 'mSvDevice'", SubScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessDeviceFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDevice = null;
    target.lyDevice = null;
    target.lyDetail = null;
    target.mSvDevice = null;

    // Removing the listener drops the listener's hold on the fragment through the captured target.
    lyDeviceView.setOnClickListener(null);
    lyDeviceView = null;
  }
}
