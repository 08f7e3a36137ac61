/*
 * Binds the six text views of one alert row onto a PlantAlertListActivity.LvItem and clears them
 * again. The row itself is the View that is searched, so each id must sit inside the row's own
 * layout, and a missing id makes the lookup throw. unbind may be called only once.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantAlertListActivity$LvItem_ViewBinding implements Unbinder {
  private PlantAlertListActivity.LvItem target;

  @UiThread
  public PlantAlertListActivity$LvItem_ViewBinding(PlantAlertListActivity.LvItem target) {
    // The item is passed as both target and source because it is its own root view.
    this(target, target);
  }

  @UiThread
  public PlantAlertListActivity$LvItem_ViewBinding(PlantAlertListActivity.LvItem target,
      View source) {
    this.target = target;
    // Each lookup casts the view to SubTextView, so the row layout must declare these ids with
    // that type or binding fails at once.
    target.tvAlertName = Utils.findRequiredViewAsType(source, R.id.tvAlertName, "field 'tvAlertName'", SubTextView.class);
    target.tvAlertLevel = Utils.findRequiredViewAsType(source, R.id.tvAlertLevel, "field 'tvAlertLevel'", SubTextView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tvDevice, "field 'tvDevice'", SubTextView.class);
    target.tvScope = Utils.findRequiredViewAsType(source, R.id.tvScope, "field 'tvScope'", SubTextView.class);
    target.tvAlertType = Utils.findRequiredViewAsType(source, R.id.tvAlertType, "field 'tvAlertType'", SubTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantAlertListActivity.LvItem target = this.target;
    // Guards against a double unbind: a second call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAlertName = null;
    target.tvAlertLevel = null;
    target.tvDevice = null;
    target.tvScope = null;
    target.tvAlertType = null;
    target.tvDate = null;
  }
}
