/*
 * Binds the activity's views from a layout root with ButterKnife helpers and wires nine clickable
 * views to the activity's handlers: back, complete, search, country and five levels. Each view is
 * looked up by resource id, cast to its expected type and stored in the activity's field.
 * Clickable views are also kept here so their listeners can be removed later. unbind reverses the
 * binding and works once: a second call throws.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class AdministrativeAreaSelectActivity_ViewBinding implements Unbinder {

  /**
   * Set in the constructor and cleared by unbind. A null value marks the binding as already
   * cleared.
   */
  private AdministrativeAreaSelectActivity target;

  /**
   * Kept only so unbind can detach the click listeners. The activity's own typed fields are nulled
   * separately.
   */
  private View btnBackView;
  private View tvCompleteView;
  private View lySearchView;
  private View lyCountryView;
  private View lyLevel1View;
  private View lyLevel2View;
  private View lyLevel3View;
  private View lyLevel4View;
  private View lyLevel5View;

  /**
   * Searches the whole window, so the activity's layout must already be set. Otherwise the
   * required-view lookups fail.
   */
  @UiThread
  public AdministrativeAreaSelectActivity_ViewBinding(AdministrativeAreaSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source is the root searched for every id. Each lookup is required and throws if the view
   * is missing, so the layout must contain all the ids below.
   */
  @UiThread
  public AdministrativeAreaSelectActivity_ViewBinding(final AdministrativeAreaSelectActivity target,
                                                      View source) {
    this.target = target;

    // Reused for each clickable view. It is found once, cast into the activity's field, and saved
    // in the matching field here for unbind.
    View view;
    // The description names both the field and the handler and is only used in the error message
    // when the view is absent.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run onBack
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    // The title view id comes from the rxwidget library's resources
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'",
        SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'onComplete'");
    target.tvComplete = Utils.castView(view, R.id.tvComplete, "field 'tvComplete'", SubTextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onComplete();
      }
    });
    // The search text has no listener of its own. Clicks on the enclosing lySearch layout go to
    // toSearch.
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lySearch, "field 'lySearch' and method 'toSearch'");
    target.lySearch = Utils.castView(view, R.id.lySearch, "field 'lySearch'", LinearLayout.class);
    lySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSearch();
      }
    });
    // The country and level 1 to 5 rows follow the same pattern. A text view is bound for display,
    // and its enclosing layout gets a click listener calling the matching onCountry or onLevelN
    // handler.
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyCountry, "field 'lyCountry' and method 'onCountry'");
    target.lyCountry = Utils.castView(view, R.id.lyCountry, "field 'lyCountry'", LinearLayout.class);
    lyCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCountry();
      }
    });
    target.tvLevel1 = Utils.findRequiredViewAsType(source, R.id.tvLevel1, "field 'tvLevel1'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyLevel1, "field 'lyLevel1' and method 'onLevel1'");
    target.lyLevel1 = Utils.castView(view, R.id.lyLevel1, "field 'lyLevel1'", LinearLayout.class);
    lyLevel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLevel1();
      }
    });
    target.tvLevel2 = Utils.findRequiredViewAsType(source, R.id.tvLevel2, "field 'tvLevel2'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyLevel2, "field 'lyLevel2' and method 'onLevel2'");
    target.lyLevel2 = Utils.castView(view, R.id.lyLevel2, "field 'lyLevel2'", LinearLayout.class);
    lyLevel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLevel2();
      }
    });
    target.tvLevel3 = Utils.findRequiredViewAsType(source, R.id.tvLevel3, "field 'tvLevel3'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyLevel3, "field 'lyLevel3' and method 'onLevel3'");
    target.lyLevel3 = Utils.castView(view, R.id.lyLevel3, "field 'lyLevel3'", LinearLayout.class);
    lyLevel3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLevel3();
      }
    });
    target.tvLevel4 = Utils.findRequiredViewAsType(source, R.id.tvLevel4, "field 'tvLevel4'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyLevel4, "field 'lyLevel4' and method 'onLevel4'");
    target.lyLevel4 = Utils.castView(view, R.id.lyLevel4, "field 'lyLevel4'", LinearLayout.class);
    lyLevel4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLevel4();
      }
    });
    target.tvLevel5 = Utils.findRequiredViewAsType(source, R.id.tvLevel5, "field 'tvLevel5'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyLevel5, "field 'lyLevel5' and method 'onLevel5'");
    target.lyLevel5 = Utils.castView(view, R.id.lyLevel5, "field 'lyLevel5'", LinearLayout.class);
    lyLevel5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLevel5();
      }
    });
    // The list, index bar, root layout and no-data text are bound without listeners, so any
    // interaction with them is handled by the activity.
    target.lyIndexes = Utils.findRequiredViewAsType(source, R.id.lyIndexes, "field 'lyIndexes'", LinearLayout.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvList, "field 'lvList'", ListView.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be cleared first. A second unbind then fails with the
    // explicit message instead of a null dereference on btnBackView below.
    AdministrativeAreaSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the activity does not keep the views after unbinding. Any code in the activity
    // that touches these fields afterwards sees null.
    target.btnBack = null;
    target.tvTitle = null;
    target.tvComplete = null;
    target.tvSearch = null;
    target.lySearch = null;
    target.tvCountry = null;
    target.lyCountry = null;
    target.tvLevel1 = null;
    target.lyLevel1 = null;
    target.tvLevel2 = null;
    target.lyLevel2 = null;
    target.tvLevel3 = null;
    target.lyLevel3 = null;
    target.tvLevel4 = null;
    target.lyLevel4 = null;
    target.tvLevel5 = null;
    target.lyLevel5 = null;
    target.lyIndexes = null;
    target.lvList = null;
    target.lyRoot = null;
    target.tvNoData = null;

    // Each anonymous listener holds a reference to the activity. Removing them stops a view that
    // outlives the binding from keeping the activity alive or calling its handlers after unbind.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    lySearchView.setOnClickListener(null);
    lySearchView = null;
    lyCountryView.setOnClickListener(null);
    lyCountryView = null;
    lyLevel1View.setOnClickListener(null);
    lyLevel1View = null;
    lyLevel2View.setOnClickListener(null);
    lyLevel2View = null;
    lyLevel3View.setOnClickListener(null);
    lyLevel3View = null;
    lyLevel4View.setOnClickListener(null);
    lyLevel4View = null;
    lyLevel5View.setOnClickListener(null);
    lyLevel5View = null;
  }
}
