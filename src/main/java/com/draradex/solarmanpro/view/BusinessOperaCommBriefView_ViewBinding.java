/*
 * Connects BusinessOperaCommBriefView to its layout. The constructor looks up each view by id
 * under a source root and stores it in the target's package-visible fields. It also wires the six
 * row taps and the help icon tap to the target's handler methods. unbind reverses this work by
 * clearing those fields and detaching the listeners, and it may run only once per binding. The
 * View references held here exist so that unbind can detach the listeners later.
 */
package com.draradex.solarmanpro.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class BusinessOperaCommBriefView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that the bindings were
   * already cleared.
   */
  private BusinessOperaCommBriefView target;

  /**
   * Kept only so unbind can remove this view's click listener; the target keeps its own typed
   * field for the same layout.
   */
  private View lyPlantAllView;

  private View lyPlantNoDeviceView;

  private View lyPlantAllOfflineView;

  private View lyPlantPartOfflineView;

  private View lyPlantNormalView;

  private View lyCommView;

  private View ivNoDeviceDoubtView;

  @UiThread
  public BusinessOperaCommBriefView_ViewBinding(BusinessOperaCommBriefView target) {
    // Uses the target as its own root, so every id must be found within the target's own view
    // hierarchy.
    this(target, target);
  }

  @UiThread
  public BusinessOperaCommBriefView_ViewBinding(final BusinessOperaCommBriefView target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing, so a layout without
    // lyComm stops construction here.
    view = Utils.findRequiredView(source, R.id.lyComm, "field 'lyComm' and method 'showPlantList'");
    // castView checks that the found view is a LinearLayout and throws with the field description
    // when it is not.
    target.lyComm = Utils.castView(view, R.id.lyComm, "field 'lyComm'", LinearLayout.class);
    lyCommView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap calls showPlantList once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPlantList();
      }
    });
    // The text views have no click handlers, so a single typed lookup both finds and casts each
    // one.
    target.tvALL = Utils.findRequiredViewAsType(source, R.id.tvALL, "field 'tvALL'", SubTextView.class);
    target.tvNoDevice = Utils.findRequiredViewAsType(source, R.id.tvNoDevice, "field 'tvNoDevice'", SubTextView.class);
    target.tvAllOffline = Utils.findRequiredViewAsType(source, R.id.tvAllOffline, "field 'tvAllOffline'", SubTextView.class);
    target.tvPartOffline = Utils.findRequiredViewAsType(source, R.id.tvPartOffline, "field 'tvPartOffline'", SubTextView.class);
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tvNormal, "field 'tvNormal'", SubTextView.class);
    target.tvNoDeviceTitle = Utils.findRequiredViewAsType(source, R.id.tvNoDeviceTitle, "field 'tvNoDeviceTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyPlantAll, "field 'lyPlantAll' and method 'showAllPlantList'");
    target.lyPlantAll = Utils.castView(view, R.id.lyPlantAll, "field 'lyPlantAll'", LinearLayout.class);
    lyPlantAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllPlantList();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyPlantNoDevice, "field 'lyPlantNoDevice' and method 'showNoDevicePlantList'");
    target.lyPlantNoDevice = Utils.castView(view, R.id.lyPlantNoDevice, "field 'lyPlantNoDevice'", LinearLayout.class);
    lyPlantNoDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNoDevicePlantList();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyPlantAllOffline, "field 'lyPlantAllOffline' and method 'showAllOffPlantList'");
    target.lyPlantAllOffline = Utils.castView(view, R.id.lyPlantAllOffline, "field 'lyPlantAllOffline'", LinearLayout.class);
    lyPlantAllOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllOffPlantList();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyPlantPartOffline, "field 'lyPlantPartOffline' and method 'showPartOffPlantList'");
    target.lyPlantPartOffline = Utils.castView(view, R.id.lyPlantPartOffline, "field 'lyPlantPartOffline'", LinearLayout.class);
    lyPlantPartOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPartOffPlantList();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyPlantNormal, "field 'lyPlantNormal' and method 'showNormalPlantList'");
    target.lyPlantNormal = Utils.castView(view, R.id.lyPlantNormal, "field 'lyPlantNormal'", LinearLayout.class);
    lyPlantNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNormalPlantList();
      }
    });
    // The help icon gets a click handler but no field on the target, so only its View is kept
    // here.
    view = Utils.findRequiredView(source, R.id.ivNoDeviceDoubt, "method 'showDialog'");
    ivNoDeviceDoubtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, so its fields can still be cleared after this.target
    // is set to null.
    BusinessOperaCommBriefView target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the target's references to its views means the target no longer keeps them
    // reachable.
    target.lyComm = null;
    target.tvALL = null;
    target.tvNoDevice = null;
    target.tvAllOffline = null;
    target.tvPartOffline = null;
    target.tvNormal = null;
    target.tvNoDeviceTitle = null;
    target.lyPlantAll = null;
    target.lyPlantNoDevice = null;
    target.lyPlantAllOffline = null;
    target.lyPlantPartOffline = null;
    target.lyPlantNormal = null;

    // The listeners are removed before the references are nulled; each anonymous listener holds
    // the target, so a view left with its listener would keep the target reachable.
    lyCommView.setOnClickListener(null);
    lyCommView = null;
    lyPlantAllView.setOnClickListener(null);
    lyPlantAllView = null;
    lyPlantNoDeviceView.setOnClickListener(null);
    lyPlantNoDeviceView = null;
    lyPlantAllOfflineView.setOnClickListener(null);
    lyPlantAllOfflineView = null;
    lyPlantPartOfflineView.setOnClickListener(null);
    lyPlantPartOfflineView = null;
    lyPlantNormalView.setOnClickListener(null);
    lyPlantNormalView = null;
    ivNoDeviceDoubtView.setOnClickListener(null);
    ivNoDeviceDoubtView = null;
  }
}
