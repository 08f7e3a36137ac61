/*
 * Connects AssociateAlreadyExistedUserActivity to its layout: it finds the list and search field
 * by id and assigns them to the activity's fields. It routes taps on tvSearch to onSearch and taps
 * on btnBack to onClick through debouncing listeners. unbind clears the target, nulls both fields
 * and removes both listeners, and fails if it is called twice.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.SubEditText;

public class AssociateAlreadyExistedUserActivity_ViewBinding implements Unbinder {
  private AssociateAlreadyExistedUserActivity target;

  /**
   * Holds the tvSearch view so that unbind can detach its listener.
   */
  private View view2131297216;

  /**
   * Holds the btnBack view for the same purpose.
   */
  private View view2131296313;

  @UiThread
  public AssociateAlreadyExistedUserActivity_ViewBinding(
      AssociateAlreadyExistedUserActivity target) {
    // Uses the window's decor view as the lookup root, so the ids are found anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssociateAlreadyExistedUserActivity_ViewBinding(
      final AssociateAlreadyExistedUserActivity target, View source) {
    this.target = target;

    View view;
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvPlant, "field 'lvList'", PullToRefreshListView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", SubEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onSearch'");
    view2131297216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    view2131296313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through because onClick switches on its id.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssociateAlreadyExistedUserActivity target = this.target;
    // A second unbind throws here instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;
    target.etSearch = null;

    view2131297216.setOnClickListener(null);
    view2131297216 = null;
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
  }
}
