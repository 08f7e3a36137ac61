/*
 * Binds PlantCreateMainActivity's view fields to views found by id under a root view, and wires
 * click handlers on twelve of them to the activity's methods, using ButterKnife helpers. For each
 * view, the constructor looks it up, checks its class and assigns it to the activity's field. For
 * each clickable view, it also keeps the view in a private field and installs a debounced listener
 * that calls back into the activity. unbind reverses this: it nulls every bound field, detaches
 * each stored listener and drops its own reference to the activity. It may run only once after
 * construction, because a second call throws.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;

/**
 * An instance is useful only until unbind runs; after that, both its own references and every
 * activity field it assigned are null.
 */
public class PlantCreateMainActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, which treats null here as the sign that bindings
     * were already cleared.
     */
    private PlantCreateMainActivity target;

    /**
     * Each click-view field holds the same View that the matching activity field holds. unbind
     * nulls the activity's fields before it detaches listeners, so it needs its own handle to
     * these views.
     */
    private View tvBackClickView;
    private View tvSaveClickView;
    private View lyRegionClickView;
    private View lyLocationClickView;
    private View lyLongitudeClickView;
    private View lyLatitudeClickView;
    private View lyTimezoneClickView;
    private View lyCurrencyClickView;
    private View lyTypeClickView;
    private View lyGridTypeClickView;
    private View ivTipsClickView;
    private View lyStartDateClickView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set. Otherwise the first required lookup finds nothing and throws.
     */
    @UiThread
    public PlantCreateMainActivity_ViewBinding(PlantCreateMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view that contains all the ids below. Every lookup is required: a
     * missing id or a view of the wrong class throws, and activity fields assigned before the
     * failure stay set.
     */
    @UiThread
    public PlantCreateMainActivity_ViewBinding(final PlantCreateMainActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, so one found View is both cast into the activity's field
        // and stored for unbind.
        View view;
        // The description string names both the field and the handler method, so a failure message
        // points at what the layout lacks; it is used only for error text.
        view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onBack'");
        target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", SubTextView.class);
        tvBackClickView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable, posted to the
        // main thread, has run. Its enabled flag is shared by all its instances, so a fast double
        // tap calls onBack once, and a tap here briefly blocks the other debounced rows too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous listener captures the final target parameter, not this.target. It
                // therefore keeps the activity reachable until unbind removes the listener from
                // the view.
                target.onBack();
            }
        });
        // This id comes from the com.draradex.rxwidget resource class, not this module's. The layout
        // bound here has to include that module's title view.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
        // Save uses the same debounced pattern, so a quick double tap on save delivers a single
        // onSave call.
        view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onSave'");
        target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", SubTextView.class);
        tvSaveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSave();
            }
        });
        // Views without a handler go through findRequiredViewAsType, which does lookup and cast in
        // one call; nothing about them is kept for unbind.
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", SubEditText.class);
        target.lyName = Utils.findRequiredViewAsType(source, R.id.lyName, "field 'lyName'", LinearLayout.class);
        target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tvRegion, "field 'tvRegion'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.lyRegion, "field 'lyRegion' and method 'toRegion'");
        target.lyRegion = Utils.castView(view, R.id.lyRegion, "field 'lyRegion'", LinearLayout.class);
        lyRegionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toRegion();
            }
        });
        target.etAddr = Utils.findRequiredViewAsType(source, R.id.etAddr, "field 'etAddr'", SubEditText.class);
        target.lyAddr = Utils.findRequiredViewAsType(source, R.id.lyAddr, "field 'lyAddr'", LinearLayout.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", SubTextView.class);
        // The location row and the separate longitude and latitude rows each get a distinct
        // handler. Rewiring one of the three does not touch the others.
        view = Utils.findRequiredView(source, R.id.lyLocation, "field 'lyLocation' and method 'toPickLatLon'");
        target.lyLocation = Utils.castView(view, R.id.lyLocation, "field 'lyLocation'", LinearLayout.class);
        lyLocationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toPickLatLon();
            }
        });
        target.tvLongitude = Utils.findRequiredViewAsType(source, R.id.tvLongitude, "field 'tvLongitude'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.lyLongitude, "field 'lyLongitude' and method 'toPickLon'");
        target.lyLongitude = Utils.castView(view, R.id.lyLongitude, "field 'lyLongitude'", LinearLayout.class);
        lyLongitudeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toPickLon();
            }
        });
        target.tvLatitude = Utils.findRequiredViewAsType(source, R.id.tvLatitude, "field 'tvLatitude'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.lyLatitude, "field 'lyLatitude' and method 'toPickLat'");
        target.lyLatitude = Utils.castView(view, R.id.lyLatitude, "field 'lyLatitude'", LinearLayout.class);
        lyLatitudeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toPickLat();
            }
        });
        target.tvTimezone = Utils.findRequiredViewAsType(source, R.id.tvTimezone, "field 'tvTimezone'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.lyTimezone, "field 'lyTimezone' and method 'toTimezone'");
        target.lyTimezone = Utils.castView(view, R.id.lyTimezone, "field 'lyTimezone'", LinearLayout.class);
        lyTimezoneClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toTimezone();
            }
        });
        target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tvCurrency, "field 'tvCurrency'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.lyCurrency, "field 'lyCurrency' and method 'toCurrency'");
        target.lyCurrency = Utils.castView(view, R.id.lyCurrency, "field 'lyCurrency'", LinearLayout.class);
        lyCurrencyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toCurrency();
            }
        });
        // The create-date row is bound without a click handler, unlike the start-date row further
        // down, so this class makes it display-only.
        target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tvCreateDate, "field 'tvCreateDate'", SubTextView.class);
        target.lyCreateDate = Utils.findRequiredViewAsType(source, R.id.lyCreateDate, "field 'lyCreateDate'", LinearLayout.class);
        target.etOwnPhone = Utils.findRequiredViewAsType(source, R.id.etOwnPhone, "field 'etOwnPhone'", SubEditText.class);
        target.lyOwnPhone = Utils.findRequiredViewAsType(source, R.id.lyOwnPhone, "field 'lyOwnPhone'", LinearLayout.class);
        target.lyBaseInfo = Utils.findRequiredViewAsType(source, R.id.lyBaseInfo, "field 'lyBaseInfo'", LinearLayout.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.lyType, "field 'lyType' and method 'showTypePop'");
        target.lyType = Utils.castView(view, R.id.lyType, "field 'lyType'", LinearLayout.class);
        lyTypeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTypePop();
            }
        });
        target.tvGridType = Utils.findRequiredViewAsType(source, R.id.tvGridType, "field 'tvGridType'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.lyGridType, "field 'lyGridType' and method 'showGridPop'");
        target.lyGridType = Utils.castView(view, R.id.lyGridType, "field 'lyGridType'", LinearLayout.class);
        lyGridTypeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showGridPop();
            }
        });
        // Capacity, rate, azimuth and inclination inputs are plain bindings; no input filters,
        // watchers or listeners are attached to them here.
        target.etCapacity = Utils.findRequiredViewAsType(source, R.id.etCapacity, "field 'etCapacity'", SubEditText.class);
        target.lyCapacity = Utils.findRequiredViewAsType(source, R.id.lyCapacity, "field 'lyCapacity'", LinearLayout.class);
        target.etRate = Utils.findRequiredViewAsType(source, R.id.etRate, "field 'etRate'", SubEditText.class);
        target.lyRate = Utils.findRequiredViewAsType(source, R.id.lyRate, "field 'lyRate'", LinearLayout.class);
        target.etAzimuth = Utils.findRequiredViewAsType(source, R.id.etAzimuth, "field 'etAzimuth'", SubEditText.class);
        target.lyAzimuth = Utils.findRequiredViewAsType(source, R.id.lyAzimuth, "field 'lyAzimuth'", LinearLayout.class);
        target.etInclination = Utils.findRequiredViewAsType(source, R.id.etInclination, "field 'etInclination'", SubEditText.class);
        target.lyInclination = Utils.findRequiredViewAsType(source, R.id.lyInclination, "field 'lyInclination'", LinearLayout.class);
        // ivTips is the only clickable view bound as ImageView rather than SubTextView or
        // LinearLayout, and castView throws if the layout's view under this id has another class.
        view = Utils.findRequiredView(source, R.id.ivTips, "field 'ivTips' and method 'onTips'");
        target.ivTips = Utils.castView(view, R.id.ivTips, "field 'ivTips'", ImageView.class);
        ivTipsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTips();
            }
        });
        target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", SubTextView.class);
        // toPickDate is wired to the start-date row. The text view showing the date, tvStartDate,
        // is bound just above and is only looked up, not listened to.
        view = Utils.findRequiredView(source, R.id.lyStartDate, "field 'lyStartDate' and method 'toPickDate'");
        target.lyStartDate = Utils.castView(view, R.id.lyStartDate, "field 'lyStartDate'", LinearLayout.class);
        lyStartDateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toPickDate();
            }
        });
        target.tvCostTitle = Utils.findRequiredViewAsType(source, R.id.tvCostTitle, "field 'tvCostTitle'", SubTextView.class);
        target.etCost = Utils.findRequiredViewAsType(source, R.id.etCost, "field 'etCost'", SubEditText.class);
        target.lyCost = Utils.findRequiredViewAsType(source, R.id.lyCost, "field 'lyCost'", LinearLayout.class);
        target.lySystemInfo = Utils.findRequiredViewAsType(source, R.id.lySystemInfo, "field 'lySystemInfo'", LinearLayout.class);
        // lyRoot has no handler, but as a required lookup it still must exist under source, or the
        // constructor throws.
        target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
        target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tvPriceTitle, "field 'tvPriceTitle'", SubTextView.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", SubEditText.class);
        target.lyPrice = Utils.findRequiredViewAsType(source, R.id.lyPrice, "field 'lyPrice'", LinearLayout.class);
        target.lyIncomeInfo = Utils.findRequiredViewAsType(source, R.id.lyIncomeInfo, "field 'lyIncomeInfo'", LinearLayout.class);
        target.etOwnName = Utils.findRequiredViewAsType(source, R.id.etOwnName, "field 'etOwnName'", SubEditText.class);
        target.lyOwnName = Utils.findRequiredViewAsType(source, R.id.lyOwnName, "field 'lyOwnName'", LinearLayout.class);
        target.etOwnCompany = Utils.findRequiredViewAsType(source, R.id.etOwnCompany, "field 'etOwnCompany'", SubEditText.class);
        target.lyOwnCompany = Utils.findRequiredViewAsType(source, R.id.lyOwnCompany, "field 'lyOwnCompany'", LinearLayout.class);
        target.lyOwnInfo = Utils.findRequiredViewAsType(source, R.id.lyOwnInfo, "field 'lyOwnInfo'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies the target to a local before clearing the field. The rest of the method still
        // reaches the activity, while any later call sees null and throws IllegalStateException.
        PlantCreateMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulls every field the constructor assigned, including those without handlers, so the
        // activity no longer references the views of the unbound layout.
        target.tvBack = null;
        target.tvTitle = null;
        target.tvSave = null;
        target.etName = null;
        target.lyName = null;
        target.tvRegion = null;
        target.lyRegion = null;
        target.etAddr = null;
        target.lyAddr = null;
        target.tvLocation = null;
        target.lyLocation = null;
        target.tvLongitude = null;
        target.lyLongitude = null;
        target.tvLatitude = null;
        target.lyLatitude = null;
        target.tvTimezone = null;
        target.lyTimezone = null;
        target.tvCurrency = null;
        target.lyCurrency = null;
        target.tvCreateDate = null;
        target.lyCreateDate = null;
        target.etOwnPhone = null;
        target.lyOwnPhone = null;
        target.lyBaseInfo = null;
        target.tvType = null;
        target.lyType = null;
        target.tvGridType = null;
        target.lyGridType = null;
        target.etCapacity = null;
        target.lyCapacity = null;
        target.etRate = null;
        target.lyRate = null;
        target.etAzimuth = null;
        target.lyAzimuth = null;
        target.etInclination = null;
        target.lyInclination = null;
        target.ivTips = null;
        target.tvStartDate = null;
        target.lyStartDate = null;
        target.tvCostTitle = null;
        target.etCost = null;
        target.lyCost = null;
        target.lySystemInfo = null;
        target.lyRoot = null;
        target.tvPriceTitle = null;
        target.etPrice = null;
        target.lyPrice = null;
        target.lyIncomeInfo = null;
        target.etOwnName = null;
        target.lyOwnName = null;
        target.etOwnCompany = null;
        target.lyOwnCompany = null;
        target.lyOwnInfo = null;

        // Listeners are removed through the stored views, because the activity's fields were just
        // nulled. Removing each anonymous listener also drops its captured reference to the
        // activity. Each stored view is non-null here, since a constructor that returned has set
        // all twelve.
        tvBackClickView.setOnClickListener(null);
        tvBackClickView = null;
        tvSaveClickView.setOnClickListener(null);
        tvSaveClickView = null;
        lyRegionClickView.setOnClickListener(null);
        lyRegionClickView = null;
        lyLocationClickView.setOnClickListener(null);
        lyLocationClickView = null;
        lyLongitudeClickView.setOnClickListener(null);
        lyLongitudeClickView = null;
        lyLatitudeClickView.setOnClickListener(null);
        lyLatitudeClickView = null;
        lyTimezoneClickView.setOnClickListener(null);
        lyTimezoneClickView = null;
        lyCurrencyClickView.setOnClickListener(null);
        lyCurrencyClickView = null;
        lyTypeClickView.setOnClickListener(null);
        lyTypeClickView = null;
        lyGridTypeClickView.setOnClickListener(null);
        lyGridTypeClickView = null;
        ivTipsClickView.setOnClickListener(null);
        ivTipsClickView = null;
        lyStartDateClickView.setOnClickListener(null);
        lyStartDateClickView = null;
    }
}
