/*
 * Connects CropImageActivity's crop view and its two text buttons to their fields and click
 * methods. The constructor finds each view by id in the source view, which is the window's decor
 * view when only the activity is given. It stores each view in the activity and attaches
 * debouncing listeners that call onCancel and onCrop. unbind clears those fields and listeners and
 * works once; a second call throws IllegalStateException.
 */
package com.draradex.solarmanpro.cropimage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class CropImageActivity_ViewBinding implements Unbinder {
  private CropImageActivity target;

  /**
   * These are kept so unbind can detach the listeners after the activity's own fields are nulled.
   */
  private View tvCancelView;
  private View tvCropView;

  @UiThread
  public CropImageActivity_ViewBinding(CropImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropImageActivity_ViewBinding(final CropImageActivity target, View source) {
    this.target = target;

    View view;
    target.likeView = Utils.findRequiredViewAsType(source, R.id.likeView, "field 'likeView'", LikeQQCropView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onCancel'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", SubTextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCrop, "field 'tvCrop' and method 'onCrop'");
    target.tvCrop = Utils.castView(view, R.id.tvCrop, "field 'tvCrop'", SubTextView.class);
    tvCropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCrop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CropImageActivity target = this.target;
    // target is nulled right after this check, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.likeView = null;
    target.tvCancel = null;
    target.tvCrop = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvCropView.setOnClickListener(null);
    tvCropView = null;
  }
}
