/*
 * Binds one row of the associated-business list: it fills the row's portrait, name, delete and
 * container fields and routes taps on the delete text to the row's onDelete. unbind nulls those
 * fields and detaches the one click listener. After the first unbind, a second call throws.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.SubTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlantAssociatedBusinessListActivity$LvItem_ViewBinding implements Unbinder {
    private PlantAssociatedBusinessListActivity.LvItem target;

    private View view7f090324;

    @UiThread
    public PlantAssociatedBusinessListActivity$LvItem_ViewBinding(PlantAssociatedBusinessListActivity.LvItem target) {
        // The row object is itself the view that holds its layout, so it serves as both the target
        // and the root for the id lookups.
        this(target, target);
    }

    @UiThread
    public PlantAssociatedBusinessListActivity$LvItem_ViewBinding(final PlantAssociatedBusinessListActivity.LvItem target, View source) {
        this.target = target;

        View view;
        target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
        // Only tvDelete has a handler, so it is the one view kept in a field for unbind.
        view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onDelete'");
        target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", SubTextView.class);
        view7f090324 = view;
        // Debouncing keeps a fast double tap from opening two delete confirmations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDelete();
            }
        });
        target.lyItem = Utils.findRequiredViewAsType(source, R.id.lyItem, "field 'lyItem'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlantAssociatedBusinessListActivity.LvItem target = this.target;
        // Nulling target below makes this check fire on any repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPortrait = null;
        target.tvName = null;
        target.tvDelete = null;
        target.lyItem = null;

        // The listener is detached after the row's fields are cleared, using the view kept in this
        // binding's own field.
        view7f090324.setOnClickListener(null);
        view7f090324 = null;
    }
}
