/*
 * Wires AssociateAlreadyBindedUserActivity's views. The list, search field, back button, title,
 * search text and search bar are found under a source view, cast and stored on the activity's
 * fields, and the back button and search text get debounced listeners that call onBack and
 * onSearch. The two clicked views are kept so unbind can drop their listeners; unbind nulls every
 * bound field and may be called only once.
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

public class AssociateAlreadyBindedUserActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private AssociateAlreadyBindedUserActivity target;

  private View btnBackView;

  private View tvSearchView;

  @UiThread
  public AssociateAlreadyBindedUserActivity_ViewBinding(
      AssociateAlreadyBindedUserActivity target) {
    // Searches from the decor view, so setContentView must already have run, as it does in the
    // activity's onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssociateAlreadyBindedUserActivity_ViewBinding(
      final AssociateAlreadyBindedUserActivity target, View source) {
    this.target = target;

    View view;
    // The list is bound from the lvUser id onto the lvList field; each lookup throws if an id is
    // missing or has a different view class.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvUser, "field 'lvList'", PullToRefreshListView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", SubEditText.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // Debounced, so a rapid second tap does not call onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onSearch'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    target.lySearch = Utils.findRequiredViewAsType(source, R.id.lySearch, "field 'lySearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssociateAlreadyBindedUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;
    target.etSearch = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.tvSearch = null;
    target.lySearch = null;

    // Listeners are removed from the kept views so they stop holding on to the activity once its
    // fields are cleared.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
