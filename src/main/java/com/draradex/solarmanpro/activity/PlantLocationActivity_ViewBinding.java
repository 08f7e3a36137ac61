/*
 * Wires a PlantLocationActivity to its layout through Butter Knife. The constructor looks up ten
 * views by id and stores them in the activity's fields. Four of those views get debounced click
 * listeners that call toPickLon, toPickLat, onSave and onBack. unbind reverses this by nulling the
 * activity's fields and detaching the listeners, and it may run only once per binding. The ids
 * come from several modules' R classes, so each one must exist in the layout set on the activity
 * before the constructor runs.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.dylocalmode.R;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantLocationActivity_ViewBinding implements Unbinder {
  private PlantLocationActivity target;

  /**
   * References to the four clickable views, kept so unbind can still clear their listeners after
   * it has nulled the activity's fields.
   */
  private View lyLongitudeView;
  private View lyLatitudeView;
  private View btnCompleteView;
  private View btnBackView;

  @UiThread
  public PlantLocationActivity_ViewBinding(PlantLocationActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window; call this only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantLocationActivity_ViewBinding(final PlantLocationActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException when the id is missing or the view has
    // another class. A failure part way through stops the constructor, leaving the fields set so
    // far assigned and their listeners attached.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.tvLongitude = Utils.findRequiredViewAsType(source, com.draradex.igssbusiness.R.id.tvLongitude, "field 'tvLongitude'", SubTextView.class);
    view = Utils.findRequiredView(source, com.draradex.igssbusiness.R.id.lyLongitude, "field 'lyLongitude' and method 'toPickLon'");
    target.lyLongitude = Utils.castView(view, com.draradex.igssbusiness.R.id.lyLongitude, "field 'lyLongitude'", LinearLayout.class);
    lyLongitudeView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so two taps
    // in quick succession call toPickLon once. The anonymous class captures target, which is why
    // unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPickLon();
      }
    });
    target.tvLatitude = Utils.findRequiredViewAsType(source, com.draradex.igssbusiness.R.id.tvLatitude, "field 'tvLatitude'", SubTextView.class);
    view = Utils.findRequiredView(source, com.draradex.igssbusiness.R.id.lyLatitude, "field 'lyLatitude' and method 'toPickLat'");
    target.lyLatitude = Utils.castView(view, com.draradex.igssbusiness.R.id.lyLatitude, "field 'lyLatitude'", LinearLayout.class);
    lyLatitudeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPickLat();
      }
    });
    // btnComplete is fetched once as a plain View and then cast, so the field, the saved reference
    // and the onSave listener all share one instance.
    view = Utils.findRequiredView(source, com.draradex.igssbusiness.R.id.btnComplete, "field 'btnComplete' and method 'onSave'");
    target.btnComplete = Utils.castView(view, com.draradex.igssbusiness.R.id.btnComplete, "field 'btnComplete'", SubButton.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    target.lyBottom = Utils.findRequiredViewAsType(source, com.draradex.igssbusiness.R.id.lyBottom, "field 'lyBottom'", LinearLayout.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, com.draradex.igssbusiness.R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.draradex.igssbusiness.R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, com.draradex.igssbusiness.R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantLocationActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.tvLongitude = null;
    target.lyLongitude = null;
    target.tvLatitude = null;
    target.lyLatitude = null;
    target.btnComplete = null;
    target.lyBottom = null;
    target.lyRoot = null;
    target.btnBack = null;
    target.tvTitle = null;

    // Listeners are removed through the saved references because the activity fields are already
    // null by now. Setting null drops the anonymous listeners and the activity reference they
    // captured.
    lyLongitudeView.setOnClickListener(null);
    lyLongitudeView = null;
    lyLatitudeView.setOnClickListener(null);
    lyLatitudeView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
