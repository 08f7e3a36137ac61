/*
 * Wires the views of AssociateAlreadyBindedBusinessActivity. Each required view is found under a
 * source view, cast to its field type and stored on the activity, and the back button and search
 * text get click listeners that call onBack and onSearch. Those two views are also kept here so
 * unbind can detach their listeners after it nulls the activity's fields; unbind may run only once
 * per instance.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;

public class AssociateAlreadyBindedBusinessActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private AssociateAlreadyBindedBusinessActivity target;

  /**
   * Held only so unbind can remove the click listener from the back button.
   */
  private View btnBackView;

  private View tvSearchView;

  @UiThread
  public AssociateAlreadyBindedBusinessActivity_ViewBinding(
      AssociateAlreadyBindedBusinessActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssociateAlreadyBindedBusinessActivity_ViewBinding(
      final AssociateAlreadyBindedBusinessActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent under source; the description string names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // Debounced, so a second tap arriving right after the first does not call onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", SubEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onSearch'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    target.lvBusiness = Utils.findRequiredViewAsType(source, R.id.lvBusiness, "field 'lvBusiness'", PullToRefreshListView.class);
    target.lySearch = Utils.findRequiredViewAsType(source, R.id.lySearch, "field 'lySearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssociateAlreadyBindedBusinessActivity target = this.target;
    // A second unbind fails here instead of silently clearing nothing, because target is set to
    // null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.lvBusiness = null;
    target.lySearch = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
