/*
 * Binds the views of the plant add-method screen onto the fields of a PlantAddMethodActivity,
 * wires its back button, and undoes both on unbind. The one-argument constructor searches the
 * window's decor view. The two-argument constructor looks up each id under the given root, casts
 * the view to the field's type and assigns it, and fails as soon as a required view is absent.
 * unbind may run only once; it clears the activity's view fields and the back button's click
 * listener.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantAddMethodActivity_ViewBinding implements Unbinder {
  private PlantAddMethodActivity target;

  /**
   * Kept only so unbind can remove the click listener that the constructor puts on the back
   * button.
   */
  private View view2131296313;

  @UiThread
  public PlantAddMethodActivity_ViewBinding(PlantAddMethodActivity target) {
    // The decor view is the window's root, so every view in the activity's content can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantAddMethodActivity_ViewBinding(final PlantAddMethodActivity target, View source) {
    this.target = target;

    View view;
    // Throws if btnBack is missing from source, so a layout without it fails at bind time rather
    // than later with a null field.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    view2131296313 = view;
    // Debounced listener: rapid repeat taps are collapsed so onBack does not run twice in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // tvTitle's id comes from the com.draradex.rxwidget R class, not this module's.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.lvDevice = Utils.findRequiredViewAsType(source, R.id.lvDevice, "field 'lvDevice'", ListViewForScrollView.class);
    target.lyDevice = Utils.findRequiredViewAsType(source, R.id.lyDevice, "field 'lyDevice'", LinearLayout.class);
    target.lvRelation = Utils.findRequiredViewAsType(source, R.id.lvRelation, "field 'lvRelation'", ListViewForScrollView.class);
    target.lyRelation = Utils.findRequiredViewAsType(source, R.id.lyRelation, "field 'lyRelation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantAddMethodActivity target = this.target;
    // A second unbind is treated as an error, not as a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.lvDevice = null;
    target.lyDevice = null;
    target.lvRelation = null;
    target.lyRelation = null;

    // Removing the listener drops the anonymous listener's reference to the activity, which it
    // captured as target.
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
  }
}
