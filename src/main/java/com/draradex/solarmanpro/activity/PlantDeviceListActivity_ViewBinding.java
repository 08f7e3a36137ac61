/*
 * Connects a PlantDeviceListActivity to the views in its layout. The constructor finds six
 * required views by id and stores each one in a field of the activity. It also gives the back
 * button and the search text debounced click listeners that call onBack and onSearch. unbind
 * reverses this work and may run only once.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.CustomViewPager;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantDeviceListActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the views. unbind sets this to null, which is how a repeated
     * unbind is detected.
     */
    private PlantDeviceListActivity target;

    /**
     * Kept only so that unbind can remove the listener. The listener holds the activity, so
     * leaving it on the view would keep the activity reachable.
     */
    private View btnBackClickView;
    private View tvSearchClickView;

    @UiThread
    public PlantDeviceListActivity_ViewBinding(PlantDeviceListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlantDeviceListActivity_ViewBinding(final PlantDeviceListActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException with this description if no view has this id, instead of
        // leaving the field null.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
        btnBackClickView = view;
        // The debouncing listener drops a click that comes too soon after another, so a quick
        // double tap calls onBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", SubEditText.class);
        target.deviceViewpager = Utils.findRequiredViewAsType(source, R.id.deviceViewpager, "field 'deviceViewpager'", CustomViewPager.class);
        target.lyData = Utils.findRequiredViewAsType(source, R.id.lyData, "field 'lyData'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onSearch'");
        target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
        tvSearchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearch();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PlantDeviceListActivity target = this.target;
        // A second unbind throws here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.etSearch = null;
        target.deviceViewpager = null;
        target.lyData = null;
        target.tabLayout = null;
        target.tvSearch = null;

        btnBackClickView.setOnClickListener(null);
        btnBackClickView = null;
        tvSearchClickView.setOnClickListener(null);
        tvSearchClickView = null;
    }
}
