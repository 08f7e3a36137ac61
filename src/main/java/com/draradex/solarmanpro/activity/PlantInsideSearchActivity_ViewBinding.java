/*
 * Binds the search activity's views and its two click handlers through ButterKnife's Unbinder
 * contract. The one-argument constructor uses the window's decor view as the lookup root. Each
 * lookup is required, so a missing id throws during construction. btnBack and tvSearch get
 * debouncing click listeners that call onBack and onSearch. unbind clears the target's fields and
 * the listeners, and a second call throws.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.CustomViewPager;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantInsideSearchActivity_ViewBinding implements Unbinder {
  private PlantInsideSearchActivity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the target's
   * own fields are nulled.
   */
  private View viewBtnBack;

  private View viewTvSearch;

  @UiThread
  public PlantInsideSearchActivity_ViewBinding(PlantInsideSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantInsideSearchActivity_ViewBinding(final PlantInsideSearchActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    viewBtnBack = view;
    // DebouncingOnClickListener ignores further clicks that arrive within the same frame, so a
    // rapid double tap calls onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", SubEditText.class);
    // A single lookup serves both the tvSearch field and its onSearch click handler; the
    // description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onSearch'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    target.searchViewpager = Utils.findRequiredViewAsType(source, R.id.searchViewpager, "field 'searchViewpager'", CustomViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.divideLine1 = Utils.findRequiredView(source, R.id.divideLine1, "field 'divideLine1'");
    target.lvHistory = Utils.findRequiredViewAsType(source, R.id.lvHistory, "field 'lvHistory'", ListView.class);
    target.lyHistory = Utils.findRequiredViewAsType(source, R.id.lyHistory, "field 'lyHistory'", LinearLayout.class);
    target.lyData = Utils.findRequiredViewAsType(source, R.id.lyData, "field 'lyData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantInsideSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call fails the null check above
    // instead of touching a released activity.
    this.target = null;

    target.btnBack = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.searchViewpager = null;
    target.tabLayout = null;
    target.ivDelete = null;
    target.divideLine1 = null;
    target.lvHistory = null;
    target.lyHistory = null;
    target.lyData = null;

    // Removing the listeners drops their anonymous classes' reference to the target, so the views
    // no longer keep the activity reachable.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
