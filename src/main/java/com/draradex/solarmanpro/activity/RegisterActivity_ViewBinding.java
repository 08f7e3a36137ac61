/*
 * Looks up the register screen's views by id under a source view, stores each on a field of the
 * given RegisterActivity, and routes clicks on ten of them to the activity's handler methods. The
 * constructor does all lookups and wiring in one pass; any missing id or wrong view type makes it
 * fail, so the layout must already be inflated under the source. The ten clickable views are also
 * kept here, because unbind needs them to detach their listeners after it has nulled the
 * activity's fields. Call unbind exactly once after a successful constructor; a second call
 * throws.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value is how unbind detects that bindings were
     * already cleared.
     */
    private RegisterActivity target;

    /**
     * These ten fields hold the same View objects as the matching activity fields. unbind nulls
     * the activity fields first, so it needs these to reach the views and remove their listeners.
     */
    private View lyBusinessCategoryClickView;
    private View btnBackClickView;
    private View tvPhoneClickView;
    private View btnSendClickView;
    private View tvStatementClickView;
    private View btnNextClickView;
    private View tvSwitchClickView;
    private View lyBusinessTypeClickView;
    private View lyBusinessNameClickView;
    private View lyBusinessAreaClickView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // The window's decor view is the whole view tree, so every id below is searched across the
        // window. setContentView must already have run, or the first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, so the View found by id is the same instance that gets
        // both the typed field and the listener.
        View view;
        // findRequiredViewAsType finds and casts in one call. The quoted text names the field in
        // the error raised when the id is absent or the view has another type.
        target.tvBusinessCategory = Utils.findRequiredViewAsType(source, R.id.tvBusinessCategory, "field 'tvBusinessCategory'", SubTextView.class);
        // Clickable views are first found as plain View, then cast separately. The description
        // names both the field and the handler, so a failure points at both.
        view = Utils.findRequiredView(source, R.id.lyBusinessCategory, "field 'lyBusinessCategory' and method 'onBusinessCategory'");
        target.lyBusinessCategory = Utils.castView(view, R.id.lyBusinessCategory, "field 'lyBusinessCategory'", LinearLayout.class);
        lyBusinessCategoryClickView = view;
        // A debouncing listener ignores a click that arrives before the main thread has handled
        // the previous debounced click. A fast double tap therefore calls onBusinessCategory once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls through the final constructor parameter, not this.target, so the listener
                // holds the activity for as long as it stays attached to the view.
                target.onBusinessCategory();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
        // The back control must be a SubImageButton or a subclass; any other view type under
        // btnBack makes castView throw.
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
        btnBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        // This id comes from com.draradex.rxwidget.R, not the app's own R. The layout must use the id
        // declared in that package.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", SubTextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", SubTextView.class);
        // Each clickable view follows the same four steps: find, cast to the field type, remember
        // for unbind, attach a debounced handler.
        view = Utils.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'onPhone'");
        target.tvPhone = Utils.castView(view, R.id.tvPhone, "field 'tvPhone'", SubTextView.class);
        tvPhoneClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPhone();
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", SubEditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", SubEditText.class);
        view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onSend'");
        // btnSend is typed SubTextView, not a button, so the layout's btnSend element must be a
        // SubTextView or a subclass.
        target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", SubTextView.class);
        btnSendClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSend();
            }
        });
        // Bound without a listener, so only the activity's own code reads or changes this
        // checkbox.
        target.cbStatement = Utils.findRequiredViewAsType(source, R.id.cbStatement, "field 'cbStatement'", CheckBox.class);
        // Tapping the statement text calls showStatement; toggling the checkbox itself is a
        // separate view with no handler here.
        view = Utils.findRequiredView(source, R.id.tvStatement, "field 'tvStatement' and method 'showStatement'");
        target.tvStatement = Utils.castView(view, R.id.tvStatement, "field 'tvStatement'", SubTextView.class);
        tvStatementClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showStatement();
            }
        });
        target.tvStatementTips = Utils.findRequiredViewAsType(source, R.id.tvStatementTips, "field 'tvStatementTips'", SubTextView.class);
        target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", SubEditText.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", SubEditText.class);
        target.etPsw = Utils.findRequiredViewAsType(source, R.id.etPsw, "field 'etPsw'", SubEditText.class);
        target.tvBusinessType = Utils.findRequiredViewAsType(source, R.id.tvBusinessType, "field 'tvBusinessType'", SubTextView.class);
        target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tvBusinessName, "field 'tvBusinessName'", SubTextView.class);
        target.tvBusinessNamePre = Utils.findRequiredViewAsType(source, R.id.tvBusinessNamePre, "field 'tvBusinessNamePre'", SubTextView.class);
        target.tvBusinessArea = Utils.findRequiredViewAsType(source, R.id.tvBusinessArea, "field 'tvBusinessArea'", SubTextView.class);
        target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tvSuccess, "field 'tvSuccess'", SubTextView.class);
        // toNext is the only handler wired to a SubButton; the other handlers hang off text views,
        // layouts and an image button.
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'toNext'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", SubButton.class);
        btnNextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toNext();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSwitch, "field 'tvSwitch' and method 'toSwitch'");
        target.tvSwitch = Utils.castView(view, R.id.tvSwitch, "field 'tvSwitch'", SubTextView.class);
        tvSwitchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toSwitch();
            }
        });
        // Like tvTitle, this id belongs to another package's R class, so the layout must use the
        // scrollView id declared there.
        target.scrollView = Utils.findRequiredViewAsType(source, com.hiflying.R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
        target.lyPhoneEmail = Utils.findRequiredViewAsType(source, R.id.lyPhoneEmail, "field 'lyPhoneEmail'", LinearLayout.class);
        target.lyAccount = Utils.findRequiredViewAsType(source, R.id.lyAccount, "field 'lyAccount'", LinearLayout.class);
        target.lyBusiness = Utils.findRequiredViewAsType(source, R.id.lyBusiness, "field 'lyBusiness'", LinearLayout.class);
        // lyBusinessType, lyBusinessName and lyBusinessArea are LinearLayout rows made clickable
        // as a whole; the matching tv fields are bound without listeners.
        view = Utils.findRequiredView(source, R.id.lyBusinessType, "field 'lyBusinessType' and method 'onBusinessType'");
        target.lyBusinessType = Utils.castView(view, R.id.lyBusinessType, "field 'lyBusinessType'", LinearLayout.class);
        lyBusinessTypeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBusinessType();
            }
        });
        view = Utils.findRequiredView(source, R.id.lyBusinessName, "field 'lyBusinessName' and method 'onBusinessName'");
        target.lyBusinessName = Utils.castView(view, R.id.lyBusinessName, "field 'lyBusinessName'", LinearLayout.class);
        lyBusinessNameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBusinessName();
            }
        });
        view = Utils.findRequiredView(source, R.id.lyBusinessArea, "field 'lyBusinessArea' and method 'onBusinessArea'");
        target.lyBusinessArea = Utils.castView(view, R.id.lyBusinessArea, "field 'lyBusinessArea'", LinearLayout.class);
        lyBusinessAreaClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBusinessArea();
            }
        });
    }

    /**
     * CallSuper requires any overriding unbind to call this one, so the activity fields and
     * listeners are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // The first call sets target to null below, so a second call lands here and throws instead
        // of touching views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field work, so the instance is already marked unbound even if a later
        // step throws.
        this.target = null;

        // Nulling every bound field drops the activity's references to the view tree, so the views
        // can be collected while the activity object lives on.
        target.tvBusinessCategory = null;
        target.lyBusinessCategory = null;
        target.btnBack = null;
        target.toolbar = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.tvTips = null;
        target.tvPhone = null;
        target.etName = null;
        target.etCode = null;
        target.btnSend = null;
        target.cbStatement = null;
        target.tvStatement = null;
        target.tvStatementTips = null;
        target.etNickName = null;
        target.etUserName = null;
        target.etPsw = null;
        target.tvBusinessType = null;
        target.tvBusinessName = null;
        target.tvBusinessNamePre = null;
        target.tvBusinessArea = null;
        target.tvSuccess = null;
        target.btnNext = null;
        target.tvSwitch = null;
        target.scrollView = null;
        target.lyRoot = null;
        target.lyPhoneEmail = null;
        target.lyAccount = null;
        target.lyBusiness = null;
        target.lyBusinessType = null;
        target.lyBusinessName = null;
        target.lyBusinessArea = null;

        // The listeners capture the activity, so removing them cuts each view's link back to it.
        // All ten click fields are non-null here, because any instance that reaches unbind has a
        // constructor that finished, and it assigns all ten.
        lyBusinessCategoryClickView.setOnClickListener(null);
        lyBusinessCategoryClickView = null;
        btnBackClickView.setOnClickListener(null);
        btnBackClickView = null;
        tvPhoneClickView.setOnClickListener(null);
        tvPhoneClickView = null;
        btnSendClickView.setOnClickListener(null);
        btnSendClickView = null;
        tvStatementClickView.setOnClickListener(null);
        tvStatementClickView = null;
        btnNextClickView.setOnClickListener(null);
        btnNextClickView = null;
        tvSwitchClickView.setOnClickListener(null);
        tvSwitchClickView = null;
        lyBusinessTypeClickView.setOnClickListener(null);
        lyBusinessTypeClickView = null;
        lyBusinessNameClickView.setOnClickListener(null);
        lyBusinessNameClickView = null;
        lyBusinessAreaClickView.setOnClickListener(null);
        lyBusinessAreaClickView = null;
    }
}
