/*
 * Binds a PlantMainNewActivity to its layout with Butter Knife. The constructor resolves
 * twenty-eight views by id into the activity's fields and attaches debounced click listeners to
 * eleven of them, each forwarding to an activity handler. Display-only views such as the toolbar,
 * pager and status icons are only assigned. Each clickable view is looked up once, cast for its
 * field and also kept in this object. unbind undoes both steps in that order and fails on a second
 * call, so one binding object serves one bind/unbind cycle.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.CustomViewPager;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantMainNewActivity_ViewBinding implements Unbinder {
  private PlantMainNewActivity target;

  /**
   * One entry per clickable view, eleven in all, each holding a listener that unbind must remove.
   * Keep this list in step with the listener blocks in the constructor and the teardown in unbind.
   */
  private View lyPhoneView;
  private View lyNavView;
  private View btnBackView;
  private View tvSearchView;
  private View btnSearchView;
  private View btnAttentionView;
  private View btnAddView;
  private View btnMoreView;
  private View ivTabsView;
  private View lyTagsView;
  private View ivOuterTipsView;

  @UiThread
  public PlantMainNewActivity_ViewBinding(PlantMainNewActivity target) {
    // Searches from the decor view, so the layout must already be set on the window; views
    // anywhere in the window, including the app bar and toolbar, can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantMainNewActivity_ViewBinding(final PlantMainNewActivity target, View source) {
    this.target = target;

    View view;
    // Most ids come from the igssbusiness R class imported above. A missing id or a view of the
    // wrong class throws IllegalStateException whose message names the quoted field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.lyTabs = Utils.findRequiredViewAsType(source, R.id.lyTabs, "field 'lyTabs'", LinearLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.customViewPager = Utils.findRequiredViewAsType(source, R.id.customViewPager, "field 'customViewPager'", CustomViewPager.class);
    target.ivStation = Utils.findRequiredViewAsType(source, R.id.ivStation, "field 'ivStation'", ImageView.class);
    target.tvUpdateDate = Utils.findRequiredViewAsType(source, R.id.tvUpdateDate, "field 'tvUpdateDate'", SubTextView.class);
    // lyMore is resolved from the configlib module's R class, so that module's id is the one that
    // must be present in the inflated hierarchy.
    target.lyMore = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.lyMore, "field 'lyMore'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.tvPlantName = Utils.findRequiredViewAsType(source, R.id.tvPlantName, "field 'tvPlantName'", SubTextView.class);
    target.ivCommStatus = Utils.findRequiredViewAsType(source, R.id.ivCommStatus, "field 'ivCommStatus'", ImageView.class);
    target.ivAlertStatus = Utils.findRequiredViewAsType(source, R.id.ivAlertStatus, "field 'ivAlertStatus'", ImageView.class);
    // Every clickable view follows one pattern. findRequiredView fetches the untyped view,
    // castView checks its class for the field, the view is saved here, and a
    // DebouncingOnClickListener forwards clicks to the handler named in the message string.
    view = Utils.findRequiredView(source, R.id.lyPhone, "field 'lyPhone' and method 'onPhone'");
    target.lyPhone = Utils.castView(view, R.id.lyPhone, "field 'lyPhone'", LinearLayout.class);
    lyPhoneView = view;
    // doClick runs only while the debouncer is enabled, so two taps landing before it re-enables
    // produce one onPhone call. The listener captures target and holds the activity until unbind
    // detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyNav, "field 'lyNav' and method 'onNav'");
    target.lyNav = Utils.castView(view, R.id.lyNav, "field 'lyNav'", LinearLayout.class);
    lyNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNav();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // tvSearch here and btnSearch below both forward to toSearch, so tapping either view runs the
    // same handler. Each view still needs its own listener and its own cleanup.
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'toSearch'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'toSearch'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", SubImageButton.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAttention, "field 'btnAttention' and method 'onAttention'");
    target.btnAttention = Utils.castView(view, R.id.btnAttention, "field 'btnAttention'", SubImageButton.class);
    btnAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttention();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAdd'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", SubImageButton.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore' and method 'onMore'");
    target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", SubImageButton.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMore();
      }
    });
    // lyRoot is bound as a CoordinatorLayout here, whereas PlantLocationActivity binds its lyRoot
    // as a LinearLayout. The view with this id in this screen's layout must therefore be a
    // CoordinatorLayout.
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.ivTabs, "field 'ivTabs' and method 'onTabs'");
    target.ivTabs = Utils.castView(view, R.id.ivTabs, "field 'ivTabs'", ImageView.class);
    ivTabsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabs();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyTags, "field 'lyTags' and method 'onTags'");
    target.lyTags = Utils.castView(view, R.id.lyTags, "field 'lyTags'", LinearLayout.class);
    lyTagsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTags();
      }
    });
    // hsvTags and the two status text views that follow have no handler, so they are only assigned
    // and never appear in the listener cleanup.
    target.hsvTags = Utils.findRequiredViewAsType(source, R.id.hsvTags, "field 'hsvTags'", HorizontalScrollView.class);
    target.tvCommStatus = Utils.findRequiredViewAsType(source, R.id.tvCommStatus, "field 'tvCommStatus'", SubTextView.class);
    target.tvAlertStatus = Utils.findRequiredViewAsType(source, R.id.tvAlertStatus, "field 'tvAlertStatus'", SubTextView.class);
    // If any lookup above throws, the constructor stops before this point and returns no binding
    // object. The listeners already attached then have no unbind to remove them.
    view = Utils.findRequiredView(source, R.id.ivOuterTips, "field 'ivOuterTips' and method 'showOuterTips'");
    target.ivOuterTips = Utils.castView(view, R.id.ivOuterTips, "field 'ivOuterTips'", ImageView.class);
    ivOuterTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOuterTips();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantMainNewActivity target = this.target;
    // target is cleared first so a repeated unbind throws here before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the activity's view references. Any activity code that
    // runs after unbind must treat these fields as possibly null.
    target.toolbar = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.lyTabs = null;
    target.horizontalScrollView = null;
    target.customViewPager = null;
    target.ivStation = null;
    target.tvUpdateDate = null;
    target.lyMore = null;
    target.rlTitle = null;
    target.tvPlantName = null;
    target.ivCommStatus = null;
    target.ivAlertStatus = null;
    target.lyPhone = null;
    target.lyNav = null;
    target.btnBack = null;
    target.tvSearch = null;
    target.btnSearch = null;
    target.btnAttention = null;
    target.btnAdd = null;
    target.btnMore = null;
    target.lyRoot = null;
    target.ivTabs = null;
    target.lyTags = null;
    target.hsvTags = null;
    target.tvCommStatus = null;
    target.tvAlertStatus = null;
    target.ivOuterTips = null;

    // Listeners are detached through the saved references because the matching activity fields are
    // already null. Setting null drops each anonymous listener and the activity it captured.
    lyPhoneView.setOnClickListener(null);
    lyPhoneView = null;
    lyNavView.setOnClickListener(null);
    lyNavView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnAttentionView.setOnClickListener(null);
    btnAttentionView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    ivTabsView.setOnClickListener(null);
    ivTabsView = null;
    lyTagsView.setOnClickListener(null);
    lyTagsView = null;
    ivOuterTipsView.setOnClickListener(null);
    ivOuterTipsView = null;
  }
}
