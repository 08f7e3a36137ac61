/*
 * Binds one collector row's views to a PlantCollectorListActivity.LvItem. The constructor finds
 * the serial number text, the delete text and the divider in the row view, and wires the delete
 * text to onDelete through a debouncing click listener. The delete view is also kept in its own
 * field so unbind can detach its listener, and unbind works only once per binding.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantCollectorListActivity$LvItem_ViewBinding implements Unbinder {
    private PlantCollectorListActivity.LvItem target;
    private View view2131297060;

    @UiThread
    public PlantCollectorListActivity$LvItem_ViewBinding(PlantCollectorListActivity.LvItem target) {
        // With one argument, the item itself is the view searched for these children.
        this(target, target);
    }

    @UiThread
    public PlantCollectorListActivity$LvItem_ViewBinding(PlantCollectorListActivity.LvItem target, View source) {
        this.target = target;
        target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
        View view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onDelete'");
        target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", SubTextView.class);
        this.view2131297060 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDelete();
            }
        });
        target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PlantCollectorListActivity.LvItem target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared first, so a repeat call fails at the check above before it touches any
        // view.
        this.target = null;
        target.tvSn = null;
        target.tvDelete = null;
        target.dividerLine = null;
        this.view2131297060.setOnClickListener(null);
        this.view2131297060 = null;
    }
}
