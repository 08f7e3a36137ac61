/*
 * Looks up the views of the new-business screen from a root view, stores them in the activity's
 * fields, and routes clicks on eight of them to the activity's handler methods (onBack, onSave,
 * onPhone, onBusinessType, onBusinessName, onBusinessArea, onRole, onBusinessCategory). The
 * constructor does all the binding in one pass. Every lookup is required, so a missing or wrongly
 * typed view stops construction. unbind reverses both steps: it nulls the activity's fields and
 * detaches the listeners. It may run only once per instance.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;

public class CreateNewBusinessActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind. A null value means the bindings are
     * already released, so a second unbind call throws.
     */
    private CreateNewBusinessActivity target;

    /**
     * The view7f fields hold only the eight views that received a click listener, so unbind can
     * detach exactly those. Views bound only as fields are not kept here.
     */
    private View view7f090039;
    private View view7f0903bc;
    private View view7f090391;
    private View view7f09016f;
    private View view7f09016e;
    private View view7f09016c;
    private View view7f09020a;
    private View view7f09016d;

    @UiThread
    public CreateNewBusinessActivity_ViewBinding(CreateNewBusinessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateNewBusinessActivity_ViewBinding(final CreateNewBusinessActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
        view7f090039 = view;
        // DebouncingOnClickListener briefly ignores further clicks after one is handled, so a
        // quick double tap on the back button calls onBack once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        // tvTitle is resolved through the rxwidget module's R class rather than this app's, so the
        // layout must carry that module's id.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onSave'");
        target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", SubTextView.class);
        view7f0903bc = view;
        // onSave is wired the same way as back; any validation or request happens inside the
        // activity's onSave, not here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSave();
            }
        });
        // From here, views without a handler are bound as fields only. They get no listener and no
        // view7f slot, so unbind only nulls them.
        target.rBtn1 = Utils.findRequiredViewAsType(source, R.id.rBtn1, "field 'rBtn1'", RadioButton.class);
        target.rBtn2 = Utils.findRequiredViewAsType(source, R.id.rBtn2, "field 'rBtn2'", RadioButton.class);
        target.rgCheck = Utils.findRequiredViewAsType(source, R.id.rgCheck, "field 'rgCheck'", RadioGroupLinear.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", SubEditText.class);
        target.lyName = Utils.findRequiredViewAsType(source, R.id.lyName, "field 'lyName'", LinearLayout.class);
        target.tvEmailPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tvEmailPhoneTitle, "field 'tvEmailPhoneTitle'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'onPhone'");
        target.tvPhone = Utils.castView(view, R.id.tvPhone, "field 'tvPhone'", SubTextView.class);
        view7f090391 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhone();
            }
        });
        target.etEmailPhone = Utils.findRequiredViewAsType(source, R.id.etEmailPhone, "field 'etEmailPhone'", SubEditText.class);
        target.lyEmailPhone = Utils.findRequiredViewAsType(source, R.id.lyEmailPhone, "field 'lyEmailPhone'", LinearLayout.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", SubEditText.class);
        target.lyUserName = Utils.findRequiredViewAsType(source, R.id.lyUserName, "field 'lyUserName'", LinearLayout.class);
        target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tvPassword, "field 'tvPassword'", SubTextView.class);
        target.lyPassword = Utils.findRequiredViewAsType(source, R.id.lyPassword, "field 'lyPassword'", LinearLayout.class);
        target.tvBusinessType = Utils.findRequiredViewAsType(source, R.id.tvBusinessType, "field 'tvBusinessType'", SubTextView.class);
        // For each clickable row, the LinearLayout container receives the click, not its inner
        // SubTextView. Taps anywhere on the row reach the handler.
        view = Utils.findRequiredView(source, R.id.lyBusinessType, "field 'lyBusinessType' and method 'onBusinessType'");
        target.lyBusinessType = Utils.castView(view, R.id.lyBusinessType, "field 'lyBusinessType'", LinearLayout.class);
        view7f09016f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBusinessType();
            }
        });
        target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tvBusinessName, "field 'tvBusinessName'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.lyBusinessName, "field 'lyBusinessName' and method 'onBusinessName'");
        target.lyBusinessName = Utils.castView(view, R.id.lyBusinessName, "field 'lyBusinessName'", LinearLayout.class);
        view7f09016e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBusinessName();
            }
        });
        target.tvBusinessArea = Utils.findRequiredViewAsType(source, R.id.tvBusinessArea, "field 'tvBusinessArea'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.lyBusinessArea, "field 'lyBusinessArea' and method 'onBusinessArea'");
        target.lyBusinessArea = Utils.castView(view, R.id.lyBusinessArea, "field 'lyBusinessArea'", LinearLayout.class);
        view7f09016c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBusinessArea();
            }
        });
        target.tvRole = Utils.findRequiredViewAsType(source, R.id.tvRole, "field 'tvRole'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.lyRole, "field 'lyRole' and method 'onRole'");
        target.lyRole = Utils.castView(view, R.id.lyRole, "field 'lyRole'", LinearLayout.class);
        view7f09020a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRole();
            }
        });
        // lyRoot and tvBusinessNamePre are plain field bindings placed between the clickable rows;
        // they take part in no click handling.
        target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
        target.tvBusinessNamePre = Utils.findRequiredViewAsType(source, R.id.tvBusinessNamePre, "field 'tvBusinessNamePre'", SubTextView.class);
        target.tvBusinessCategory = Utils.findRequiredViewAsType(source, R.id.tvBusinessCategory, "field 'tvBusinessCategory'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.lyBusinessCategory, "field 'lyBusinessCategory' and method 'onBusinessCategory'");
        target.lyBusinessCategory = Utils.castView(view, R.id.lyBusinessCategory, "field 'lyBusinessCategory'", LinearLayout.class);
        view7f09016d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBusinessCategory();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateNewBusinessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before touching anything else makes a repeated call fail at the check
        // above instead of dereferencing view7f fields that are already null.
        this.target = null;

        target.btnBack = null;
        target.tvTitle = null;
        target.tvSave = null;
        target.rBtn1 = null;
        target.rBtn2 = null;
        target.rgCheck = null;
        target.etName = null;
        target.lyName = null;
        target.tvEmailPhoneTitle = null;
        target.tvPhone = null;
        target.etEmailPhone = null;
        target.lyEmailPhone = null;
        target.etUserName = null;
        target.lyUserName = null;
        target.tvPassword = null;
        target.lyPassword = null;
        target.tvBusinessType = null;
        target.lyBusinessType = null;
        target.tvBusinessName = null;
        target.lyBusinessName = null;
        target.tvBusinessArea = null;
        target.lyBusinessArea = null;
        target.tvRole = null;
        target.lyRole = null;
        target.lyRoot = null;
        target.tvBusinessNamePre = null;
        target.tvBusinessCategory = null;
        target.lyBusinessCategory = null;

        // Each anonymous listener captured the final target parameter, so detaching it drops the
        // views' last path back to the activity.
        view7f090039.setOnClickListener(null);
        view7f090039 = null;
        view7f0903bc.setOnClickListener(null);
        view7f0903bc = null;
        view7f090391.setOnClickListener(null);
        view7f090391 = null;
        view7f09016f.setOnClickListener(null);
        view7f09016f = null;
        view7f09016e.setOnClickListener(null);
        view7f09016e = null;
        view7f09016c.setOnClickListener(null);
        view7f09016c = null;
        view7f09020a.setOnClickListener(null);
        view7f09020a = null;
        view7f09016d.setOnClickListener(null);
        view7f09016d = null;
    }
}
