/*
 * Connects PlantAssociatedBusinessListActivity's views to its fields and routes back and add
 * clicks to onBack and onAdd. Views that get a listener are also kept in private fields so that
 * unbind can detach them after clearing the target's fields. unbind works once, because it clears
 * target first.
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
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantAssociatedBusinessListActivity_ViewBinding implements Unbinder {
    private PlantAssociatedBusinessListActivity target;

    private View view7f090039;
    private View view7f090037;

    @UiThread
    public PlantAssociatedBusinessListActivity_ViewBinding(PlantAssociatedBusinessListActivity target) {
        // The decor view is the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlantAssociatedBusinessListActivity_ViewBinding(final PlantAssociatedBusinessListActivity target, View source) {
        this.target = target;

        View view;
        // If a required view is missing, the lookup fails here and the message names the field and
        // its handler.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
        view7f090039 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        // tvTitle and lyMore come from other modules' R classes and get no listener, so only the
        // target's fields hold them.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAdd'");
        target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", SubImageButton.class);
        view7f090037 = view;
        // Debouncing keeps a quick double tap on add from opening the type-choice screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAdd();
            }
        });
        target.lyMore = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.lyMore, "field 'lyMore'", LinearLayout.class);
        target.lvBusiness = Utils.findRequiredViewAsType(source, R.id.lvBusiness, "field 'lvBusiness'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlantAssociatedBusinessListActivity target = this.target;
        // A repeat unbind throws here, because target is nulled on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.tvTitle = null;
        target.btnAdd = null;
        target.lyMore = null;
        target.lvBusiness = null;

        // Both click listeners are detached through the views kept in this binding's own fields.
        view7f090039.setOnClickListener(null);
        view7f090039 = null;
        view7f090037.setOnClickListener(null);
        view7f090037 = null;
    }
}
