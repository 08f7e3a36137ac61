/*
 * Finds each bound view of InputCollectorActivity by resource id, casts it into the matching
 * activity field and wires five click handlers. The constructor must run before the activity uses
 * those fields. unbind reverses every step and may be called only once.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;

public class InputCollectorActivity_ViewBinding implements Unbinder {
  private InputCollectorActivity target;

  /**
   * Each of these view fields keeps a clicked view so that unbind can detach its listener.
   */
  private View view2131296313;

  private View view2131296321;

  private View view2131296325;

  private View view2131296317;

  private View view2131296775;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  @UiThread
  public InputCollectorActivity_ViewBinding(InputCollectorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputCollectorActivity_ViewBinding(final InputCollectorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    view2131296313 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.btnDoubt, "field 'btnDoubt' and method 'onDoubt'");
    target.btnDoubt = Utils.castView(view, R.id.btnDoubt, "field 'btnDoubt'", SubImageButton.class);
    view2131296321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoubt();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFlashlight, "field 'btnFlashlight' and method 'onFlashlight'");
    target.btnFlashlight = Utils.castView(view, R.id.btnFlashlight, "field 'btnFlashlight'", SubImageButton.class);
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlashlight();
      }
    });
    target.etSn = Utils.findRequiredViewAsType(source, R.id.etSn, "field 'etSn'", SubEditText.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", SubButton.class);
    view2131296317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
    target.tvReplace = Utils.findRequiredViewAsType(source, R.id.tvReplace, "field 'tvReplace'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyReplace, "field 'lyReplace' and method 'toReplace'");
    target.lyReplace = Utils.castView(view, R.id.lyReplace, "field 'lyReplace'", LinearLayout.class);
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toReplace();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputCollectorActivity target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnDoubt = null;
    target.btnFlashlight = null;
    target.etSn = null;
    target.btnConfirm = null;
    target.mIv1 = null;
    target.tvReplace = null;
    target.lyReplace = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reference the activity.
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
  }
}
