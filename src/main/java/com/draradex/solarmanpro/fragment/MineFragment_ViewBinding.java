/*
 * Wires a MineFragment's layout into its fields and routes clicks on five views to the fragment's
 * handler methods, then undoes both steps on unbind. The constructor looks up each view by id
 * under the source view and assigns it to the matching target field. For each clickable view it
 * also installs a debounced listener and keeps the view so unbind can detach that listener. unbind
 * clears every field and listener, and it may only run once per binding.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bilibili.magicasakura.widgets.TintToolbar;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is how a second unbind call is detected.
   */
  private MineFragment target;

  /**
   * This and the four fields below are kept only so unbind can remove their click listeners.
   */
  private View lyLanguageView;

  private View btnLogoutView;

  private View lySetView;

  private View lyManualView;

  private View btnEditView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found once with findRequiredView, then cast for the field,
    // so the field and the listener host are the same object.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.draradex.igssbusiness.R.id.toolbar, "field 'toolbar'", TintToolbar.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, com.draradex.igssbusiness.R.id.ivPortrait, "field 'ivPortrait'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.draradex.igssbusiness.R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, com.draradex.igssbusiness.R.id.tvRole, "field 'tvRole'", SubTextView.class);
    target.mSubScrollview = Utils.findRequiredViewAsType(source, com.draradex.igssbusiness.R.id.mSubScrollview, "field 'mSubScrollview'", SubScrollView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, com.draradex.igssbusiness.R.id.tvLanguage, "field 'tvLanguage'", SubTextView.class);
    view = Utils.findRequiredView(source, com.draradex.igssbusiness.R.id.lyLanguage, "field 'lyLanguage' and method 'onLanguage'");
    target.lyLanguage = Utils.castView(view, com.draradex.igssbusiness.R.id.lyLanguage, "field 'lyLanguage'", LinearLayout.class);
    lyLanguageView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // dispatched, so a double tap runs onLanguage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Reads the final constructor parameter, not this.target, so the call still reaches the
        // fragment even though unbind nulls this.target; unbind removes the listener to stop that.
        target.onLanguage();
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, com.draradex.igssbusiness.R.id.tvVersion, "field 'tvVersion'", SubTextView.class);
    target.lyAbout = Utils.findRequiredViewAsType(source, com.draradex.igssbusiness.R.id.lyAbout, "field 'lyAbout'", LinearLayout.class);
    // Same find-cast-listen pattern as lyLanguage, routing to onLogout.
    view = Utils.findRequiredView(source, com.draradex.igssbusiness.R.id.btnLogout, "field 'btnLogout' and method 'onLogout'");
    target.btnLogout = Utils.castView(view, com.draradex.igssbusiness.R.id.btnLogout, "field 'btnLogout'", SubButton.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogout();
      }
    });
    target.tvSet = Utils.findRequiredViewAsType(source, com.draradex.igssbusiness.R.id.tvSet, "field 'tvSet'", SubTextView.class);
    // Routes to onSet; tvSet above is bound as a plain field with no listener.
    view = Utils.findRequiredView(source, com.draradex.igssbusiness.R.id.lySet, "field 'lySet' and method 'onSet'");
    target.lySet = Utils.castView(view, com.draradex.igssbusiness.R.id.lySet, "field 'lySet'", LinearLayout.class);
    lySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSet();
      }
    });
    target.tvCustomer = Utils.findRequiredViewAsType(source, com.draradex.igssbusiness.R.id.tvCustomer, "field 'tvCustomer'", SubTextView.class);
    target.lyCustomer = Utils.findRequiredViewAsType(source, com.draradex.igssbusiness.R.id.lyCustomer, "field 'lyCustomer'", LinearLayout.class);
    target.tvManual = Utils.findRequiredViewAsType(source, com.draradex.igssbusiness.R.id.tvManual, "field 'tvManual'", SubTextView.class);
    // Routes to onManual; tvCustomer and lyCustomer get no listener, so tapping them does nothing
    // here.
    view = Utils.findRequiredView(source, com.draradex.igssbusiness.R.id.lyManual, "field 'lyManual' and method 'onManual'");
    target.lyManual = Utils.castView(view, com.draradex.igssbusiness.R.id.lyManual, "field 'lyManual'", LinearLayout.class);
    lyManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManual();
      }
    });
    // Cast to SubImageButton rather than LinearLayout; the wrong type in the layout fails the
    // cast.
    view = Utils.findRequiredView(source, com.draradex.igssbusiness.R.id.btnEdit, "field 'btnEdit' and method 'onEdit'");
    target.btnEdit = Utils.castView(view, com.draradex.igssbusiness.R.id.btnEdit, "field 'btnEdit'", SubImageButton.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    MineFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the view references lets the fragment outlive its destroyed view hierarchy without
    // holding it in memory.
    target.tvTitle = null;
    target.toolbar = null;
    target.ivPortrait = null;
    target.tvName = null;
    target.tvRole = null;
    target.mSubScrollview = null;
    target.tvLanguage = null;
    target.lyLanguage = null;
    target.tvVersion = null;
    target.lyAbout = null;
    target.btnLogout = null;
    target.tvSet = null;
    target.lySet = null;
    target.tvCustomer = null;
    target.lyCustomer = null;
    target.tvManual = null;
    target.lyManual = null;
    target.btnEdit = null;

    // Listener removal comes after field clearing; the held views still exist, so the anonymous
    // listeners that capture target are dropped.
    lyLanguageView.setOnClickListener(null);
    lyLanguageView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    lySetView.setOnClickListener(null);
    lySetView = null;
    lyManualView.setOnClickListener(null);
    lyManualView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
  }
}
