/*
 * Binds and releases the views of ApplicationFragment in Butter Knife style. The constructor looks
 * up the title and grid in the inflated layout and stores them in the fragment's fields, failing
 * if either view is missing or has the wrong type. unbind nulls those fields and can run only
 * once.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class ApplicationFragment_ViewBinding implements Unbinder {
  private ApplicationFragment target;

  @UiThread
  public ApplicationFragment_ViewBinding(ApplicationFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    // The grid id comes from a different R class than the title id, matching the ids used in the
    // fragment's annotations.
    target.gridView = Utils.findRequiredViewAsType(source, com.draradex.igssbusiness.R.id.gridView, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.gridView = null;
  }
}
