/*
 * Connects PlantRelationItemView's annotated fields to child views found by id under a source
 * view, and routes clicks on three of them to the view's toAdd method. The constructor looks up
 * and casts six views, and keeps the three clickable ones so unbind can later remove their
 * listeners. unbind clears the target's fields, detaches those listeners and drops its own
 * references, and may run only once.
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
import com.draradex.solarmanpro.widget.NoScrollGridView;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantRelationItemView_ViewBinding implements Unbinder {
    private PlantRelationItemView target;
    private View tvNoDataView;
    private View lyInfoView;
    private View lyRootView;

    @UiThread
    public PlantRelationItemView_ViewBinding(PlantRelationItemView target) {
        // Uses the target itself as the root to search, which suits a view that inflates its own
        // layout.
        this(target, target);
    }

    @UiThread
    public PlantRelationItemView_ViewBinding(final PlantRelationItemView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.tvNoData, "field 'tvNoData' and method 'toAdd'");
        target.tvNoData = Utils.castView(view, R.id.tvNoData, "field 'tvNoData'", SubTextView.class);
        tvNoDataView = view;
        // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a quick double tap
        // calls toAdd once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toAdd();
            }
        });
        // No click is bound to the grid here; its item clicks are set up in initType.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
        view = Utils.findRequiredView(source, R.id.lyInfo, "field 'lyInfo' and method 'toAdd'");
        target.lyInfo = Utils.castView(view, R.id.lyInfo, "field 'lyInfo'", LinearLayout.class);
        lyInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toAdd();
            }
        });
        view = Utils.findRequiredView(source, R.id.lyRoot, "field 'lyRoot' and method 'toAdd'");
        target.lyRoot = Utils.castView(view, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
        lyRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toAdd();
            }
        });
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", SubTextView.class);
        target.lyType = Utils.findRequiredViewAsType(source, R.id.lyType, "field 'lyType'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlantRelationItemView target = this.target;
        // A second unbind call fails here because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNoData = null;
        target.gridView = null;
        target.lyInfo = null;
        target.lyRoot = null;
        target.tvType = null;
        target.lyType = null;

        // Removing the listeners stops these views from keeping a reference to the unbound target.
        tvNoDataView.setOnClickListener(null);
        tvNoDataView = null;
        lyInfoView.setOnClickListener(null);
        lyInfoView = null;
        lyRootView.setOnClickListener(null);
        lyRootView = null;
    }
}
