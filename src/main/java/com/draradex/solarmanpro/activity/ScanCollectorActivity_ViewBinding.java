/*
 * Binds ScanCollectorActivity's annotated view fields by id and routes widget events to its
 * handler methods. The two-argument constructor looks up each view under a root view and attaches
 * listeners, and the one-argument form uses the window's decor view as that root. Each view with a
 * listener is kept in a field so unbind can detach it; unbind also nulls the activity's view
 * fields and may run only once.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.widget.SubTextView;

/**
 * Holds the target activity until unbind and the listened-to views for later detaching.
 */
public class ScanCollectorActivity_ViewBinding implements Unbinder {
    private ScanCollectorActivity target;

    /**
     * Views with listeners attached, kept only so unbind can remove those listeners.
     */
    private View view2131296325;
    private View view2131296775;
    private View view2131296330;
    private View view2131296476;
    private View view2131296492;

    @UiThread
    public ScanCollectorActivity_ViewBinding(ScanCollectorActivity target) {
        // Lookups start from the window's decor view, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanCollectorActivity_ViewBinding(final ScanCollectorActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, using the
        // quoted description in the message; tvTitle comes from the rxwidget resources.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
        target.mQRCodeView = Utils.findRequiredViewAsType(source, com.draradex.igssbusiness.R.id.zbarview, "field 'mQRCodeView'", ZBarView.class);
        view = Utils.findRequiredView(source, com.draradex.igssbusiness.R.id.btnFlashlight, "field 'btnFlashlight' and method 'onFlashlight'");
        target.btnFlashlight = Utils.castView(view, com.draradex.igssbusiness.R.id.btnFlashlight, "field 'btnFlashlight'", ToggleButton.class);
        view2131296325 = view;
        ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onFlashlight(p1);
            }
        });
        target.tvReplace = Utils.findRequiredViewAsType(source, com.draradex.igssbusiness.R.id.tvReplace, "field 'tvReplace'", SubTextView.class);
        view = Utils.findRequiredView(source, com.draradex.igssbusiness.R.id.lyReplace, "field 'lyReplace' and method 'toReplace'");
        target.lyReplace = Utils.castView(view, com.draradex.igssbusiness.R.id.lyReplace, "field 'lyReplace'", LinearLayout.class);
        view2131296775 = view;
        // Debouncing filters rapid repeated taps, so one burst of taps gives one toReplace call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toReplace();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, com.draradex.igssbusiness.R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        // btnManual, icDoubt and ivBack are bound only for their click methods, with no field in
        // the activity.
        view = Utils.findRequiredView(source, com.draradex.igssbusiness.R.id.btnManual, "method 'onManual'");
        view2131296330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onManual();
            }
        });
        view = Utils.findRequiredView(source, com.draradex.igssbusiness.R.id.icDoubt, "method 'onDoubt'");
        view2131296476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoubt();
            }
        });
        view = Utils.findRequiredView(source, com.draradex.igssbusiness.R.id.ivBack, "method 'onBack'");
        view2131296492 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanCollectorActivity target = this.target;
        // A second unbind throws IllegalStateException instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped first so this binding no longer holds the activity.
        this.target = null;

        // After this the activity's view fields are null, which its null checks on mQRCodeView
        // handle.
        target.tvTitle = null;
        target.mQRCodeView = null;
        target.btnFlashlight = null;
        target.tvReplace = null;
        target.lyReplace = null;
        target.toolbar = null;

        ((CompoundButton) view2131296325).setOnCheckedChangeListener(null);
        view2131296325 = null;
        view2131296775.setOnClickListener(null);
        view2131296775 = null;
        view2131296330.setOnClickListener(null);
        view2131296330 = null;
        view2131296476.setOnClickListener(null);
        view2131296476 = null;
        view2131296492.setOnClickListener(null);
        view2131296492 = null;
    }
}
