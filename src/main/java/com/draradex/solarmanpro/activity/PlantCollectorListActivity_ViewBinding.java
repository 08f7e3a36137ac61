/*
 * Binds the views of PlantCollectorListActivity. The constructor looks up the back and add
 * buttons, the title, the collector list and the tips in the window's decor view, and sends the
 * two buttons' clicks to onBack and onAdd through debouncing listeners. The button views are also
 * kept in fields so unbind can detach their listeners while it clears the activity's view fields;
 * unbind fails if called twice.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantCollectorListActivity_ViewBinding implements Unbinder {
    private PlantCollectorListActivity target;
    private View view2131296311;
    private View view2131296313;

    @UiThread
    public PlantCollectorListActivity_ViewBinding(PlantCollectorListActivity target) {
        // The decor view holds the whole window, so lookups succeed only after the content view is
        // set, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlantCollectorListActivity_ViewBinding(PlantCollectorListActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
        this.view2131296313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        // The title id comes from the rxwidget R class, so the layout must include a view with
        // that id or this required lookup fails.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
        View view2 = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAdd'");
        target.btnAdd = Utils.castView(view2, R.id.btnAdd, "field 'btnAdd'", SubImageButton.class);
        this.view2131296311 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAdd();
            }
        });
        target.lvCollector = Utils.findRequiredViewAsType(source, R.id.lvCollector, "field 'lvCollector'", PullToRefreshListView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", SubTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlantCollectorListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the view fields makes a second unbind throw at the check above
        // instead of acting on stale views.
        this.target = null;
        target.btnBack = null;
        target.tvTitle = null;
        target.btnAdd = null;
        target.lvCollector = null;
        target.tvTips = null;
        this.view2131296313.setOnClickListener(null);
        this.view2131296313 = null;
        this.view2131296311.setOnClickListener(null);
        this.view2131296311 = null;
    }
}
