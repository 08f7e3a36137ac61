/*
 * Binds the four views of the create-client-user screen and sends their clicks to the activity.
 * The title is a plain field. Save, the email tab and the phone tab are both fields and click
 * sources. Back has a click listener only. Each listener passes the clicked view to the single
 * onClick method, which tells them apart by id. unbind clears the fields and listeners and may run
 * only once.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class CreateNewClientUserActivity_ViewBinding implements Unbinder {
    private CreateNewClientUserActivity target;

    private View view7f0900ec;
    private View view7f090312;
    private View view7f090313;
    private View view7f090372;

    @UiThread
    public CreateNewClientUserActivity_ViewBinding(CreateNewClientUserActivity target) {
        // Searches the whole window from its decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateNewClientUserActivity_ViewBinding(final CreateNewClientUserActivity target, View source) {
        this.target = target;

        View view;
        // R here is the rxwidget module's class, so R.id.tvTitle comes from there; the other ids
        // are written with their full package.
        target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTVTitle'",
                SubTextView.class);
        view = Utils.findRequiredView(source, com.draradex.sensor.R.id.tvMore, "field 'mTVSave' and method 'onClick'");
        target.mTVSave = Utils.castView(view, com.draradex.sensor.R.id.tvMore, "field 'mTVSave'",
                SubTextView.class);
        view7f090372 = view;
        // All four listeners call onClick(p0) with the clicked view, so onClick's switch on getId
        // picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.draradex.igssbusiness.R.id.tvCreateByEmail, "field 'mTVCreateByEmail' and " +
                "method 'onClick'");
        target.mTVCreateByEmail = Utils.castView(view, com.draradex.igssbusiness.R.id.tvCreateByEmail, "field " +
                "'mTVCreateByEmail'", SubTextView.class);
        view7f090312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.draradex.igssbusiness.R.id.tvCreateByPhone, "field 'mTVCreateByPhone' and " +
                "method 'onClick'");
        target.mTVCreateByPhone = Utils.castView(view, com.draradex.igssbusiness.R.id.tvCreateByPhone, "field " +
                "'mTVCreateByPhone'", SubTextView.class);
        view7f090313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ivBack is required in the layout but kept in no activity field; its only trace is
        // view7f0900ec, used to detach the listener later.
        view = Utils.findRequiredView(source, com.draradex.igssbusiness.R.id.ivBack, "method 'onClick'");
        view7f0900ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateNewClientUserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVTitle = null;
        target.mTVSave = null;
        target.mTVCreateByEmail = null;
        target.mTVCreateByPhone = null;

        view7f090372.setOnClickListener(null);
        view7f090372 = null;
        view7f090312.setOnClickListener(null);
        view7f090312 = null;
        view7f090313.setOnClickListener(null);
        view7f090313 = null;
        view7f0900ec.setOnClickListener(null);
        view7f0900ec = null;
    }
}
