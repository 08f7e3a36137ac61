/*
 * Connects a PlantSearchActivity to the views in its layout and undoes that link on unbind. The
 * constructor looks up each required view under the source view, casts it to the field's type and
 * stores it on the activity. The back button, the search box, the search label and the delete icon
 * also get listeners that call the matching activity method. Those four views are also kept in
 * private fields so that unbind can detach their listeners. unbind works once, and a second call
 * throws.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantSearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views and callbacks. unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private PlantSearchActivity target;

  /**
   * The back button, kept so unbind can remove its click listener.
   */
  private View view2131296313;

  /**
   * The same watcher instance must be passed to removeTextChangedListener, so it is stored instead
   * of being left anonymous.
   */
  private TextWatcher view2131296436TextWatcher;

  private View view2131296436;

  private View view2131297216;

  private View view2131296500;

  @UiThread
  public PlantSearchActivity_ViewBinding(PlantSearchActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantSearchActivity_ViewBinding(final PlantSearchActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws if the id is absent. The description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    view2131296313 = view;
    // The debouncing listener ignores extra clicks that arrive right after the first, so a quick
    // double tap runs onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onTextChanged'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", SubEditText.class);
    view2131296436 = view;
    // Only afterTextChanged forwards to the activity. It receives the final Editable after every
    // change, including text set in code.
    view2131296436TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296436TextWatcher);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onSearch'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    view2131297216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onDel'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDel();
      }
    });
    // These three views have no listeners, so they are only assigned to the activity and not kept
    // here.
    target.lyHistory = Utils.findRequiredViewAsType(source, R.id.lyHistory, "field 'lyHistory'", LinearLayout.class);
    target.divideLine = Utils.findRequiredView(source, R.id.divideLine, "field 'divideLine'");
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvList, "field 'lvList'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantSearchActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views are released, so a repeated call stops at the guard
    // above.
    this.target = null;

    target.btnBack = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.ivDelete = null;
    target.lyHistory = null;
    target.divideLine = null;
    target.lvList = null;

    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    ((TextView) view2131296436).removeTextChangedListener(view2131296436TextWatcher);
    view2131296436TextWatcher = null;
    view2131296436 = null;
    view2131297216.setOnClickListener(null);
    view2131297216 = null;
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
  }
}
