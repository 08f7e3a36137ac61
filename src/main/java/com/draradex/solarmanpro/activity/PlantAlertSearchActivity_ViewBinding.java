/*
 * Connects a PlantAlertSearchActivity's views to its fields and sends the screen's UI events to
 * its methods, then undoes all of it in unbind. The constructor looks up each view by id under the
 * given root, casts it, and stores it on the target. Back, search and delete get debounced click
 * listeners, and the search box gets a text watcher that only reports finished edits. Views that
 * carry a listener are also kept in private fields so that unbind can detach the same listeners.
 * unbind works once: it clears target first, so a second call throws.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantAlertSearchActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value is how unbind tells that the
     * bindings are already gone.
     */
    private PlantAlertSearchActivity target;

    /**
     * These fields hold only the views that got a listener, so unbind can detach them after the
     * target's own fields have been nulled.
     */
    private View view7f090039;
    /**
     * Kept because removeTextChangedListener needs the same watcher instance that was added.
     */
    private TextWatcher view7f0900b4TextWatcher;
    private View view7f0900b4;
    private View view7f0903c0;
    private View view7f0900f4;

    @UiThread
    public PlantAlertSearchActivity_ViewBinding(PlantAlertSearchActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlantAlertSearchActivity_ViewBinding(final PlantAlertSearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at once if the id is absent; the description string names the
        // field and the handler in that error.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
        view7f090039 = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap calls onBack once
        // rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onTextChanged'");
        target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", SubEditText.class);
        view7f0900b4 = view;
        // Only afterTextChanged forwards to the activity, and it passes the live Editable; the
        // other two callbacks are left empty on purpose.
        view7f0900b4TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view7f0900b4TextWatcher);
        // The search text view is itself the search button: a click runs onSearch.
        view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onSearch'");
        target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
        view7f0903c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onDel'");
        target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
        view7f0900f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDel();
            }
        });
        // These three views get no listener, so they are bound straight to the target and need no
        // private field.
        target.lyHistory = Utils.findRequiredViewAsType(source, R.id.lyHistory, "field 'lyHistory'", LinearLayout.class);
        target.divideLine = Utils.findRequiredView(source, R.id.divideLine, "field 'divideLine'");
        target.lvList = Utils.findRequiredViewAsType(source, R.id.lvList, "field 'lvList'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlantAlertSearchActivity target = this.target;
        // A second unbind lands here, because the line below has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.ivDelete = null;
        target.lyHistory = null;
        target.divideLine = null;
        target.lvList = null;

        view7f090039.setOnClickListener(null);
        view7f090039 = null;
        ((TextView) view7f0900b4).removeTextChangedListener(view7f0900b4TextWatcher);
        view7f0900b4TextWatcher = null;
        view7f0900b4 = null;
        view7f0903c0.setOnClickListener(null);
        view7f0903c0 = null;
        view7f0900f4.setOnClickListener(null);
        view7f0900f4 = null;
    }
}
