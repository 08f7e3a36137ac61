/*
 * Connects a PlantEditMainActivity to the views of its plant editing form. The constructor finds
 * every required view by id and assigns it to a field of the activity. For ten of those views it
 * also attaches a debounced click listener that calls one of the activity's handlers: back, save,
 * the region, location, timezone, type, grid type and currency rows, the tips icon and the start
 * date row. unbind clears all of those fields and removes the ten listeners. The constructor must
 * run after the layout is set, and unbind may run at most once.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantEditMainActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind nulls this first, so a later unbind call
     * fails instead of clearing the fields again.
     */
    private PlantEditMainActivity target;

    /**
     * The views that have click listeners are kept in these ten fields for one reason: unbind must
     * reach them to detach the listeners. Each listener holds the activity, so a view that keeps
     * its listener also keeps the activity reachable.
     */
    private View tvBackClickView;
    private View tvSaveClickView;
    private View lyRegionClickView;
    private View lyLocationClickView;
    private View lyTimezoneClickView;
    private View lyTypeClickView;
    private View lyGridTypeClickView;
    private View ivTipsClickView;
    private View lyStartDateClickView;
    private View lyCurrencyClickView;

    @UiThread
    public PlantEditMainActivity_ViewBinding(PlantEditMainActivity target) {
        // Searches from the decor view, so any view in the window can be found. If the content
        // view is not set yet, the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlantEditMainActivity_ViewBinding(final PlantEditMainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description if the id is
        // missing. castView then checks the type and throws in the same way if the view is not a
        // SubTextView.
        view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onBack'");
        target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", SubTextView.class);
        tvBackClickView = view;
        // The debouncing listener drops a click that follows another too closely, so a double tap
        // on back calls onBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        // The title id comes from the rxwidget module's resources rather than this module's R. The
        // view is still looked up in this activity's window.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onSave'");
        target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", SubTextView.class);
        tvSaveClickView = view;
        // Debouncing here keeps a fast double tap on save from calling onSave twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSave();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", SubEditText.class);
        target.lyName = Utils.findRequiredViewAsType(source, R.id.lyName, "field 'lyName'", LinearLayout.class);
        target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tvRegion, "field 'tvRegion'", SubTextView.class);
        // The click is attached to the whole region row, lyRegion, and not to tvRegion, so a tap
        // anywhere in the row calls toRegion. The same pattern is used below for location,
        // timezone, type, grid type, start date and currency.
        view = Utils.findRequiredView(source, R.id.lyRegion, "field 'lyRegion' and method 'toRegion'");
        target.lyRegion = Utils.castView(view, R.id.lyRegion, "field 'lyRegion'", LinearLayout.class);
        lyRegionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toRegion();
            }
        });
        target.etAddr = Utils.findRequiredViewAsType(source, R.id.etAddr, "field 'etAddr'", SubEditText.class);
        target.lyAddr = Utils.findRequiredViewAsType(source, R.id.lyAddr, "field 'lyAddr'", LinearLayout.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", SubTextView.class);
        // A tap on the location row calls toPickLatLon. The longitude and latitude rows bound next
        // have no listener of their own.
        view = Utils.findRequiredView(source, R.id.lyLocation, "field 'lyLocation' and method 'toPickLatLon'");
        target.lyLocation = Utils.castView(view, R.id.lyLocation, "field 'lyLocation'", LinearLayout.class);
        lyLocationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toPickLatLon();
            }
        });
        // These four views and the create date views below are only stored. No handler is bound to
        // them here.
        target.tvLongitude = Utils.findRequiredViewAsType(source, R.id.tvLongitude, "field 'tvLongitude'", SubTextView.class);
        target.lyLongitude = Utils.findRequiredViewAsType(source, R.id.lyLongitude, "field 'lyLongitude'", LinearLayout.class);
        target.tvLatitude = Utils.findRequiredViewAsType(source, R.id.tvLatitude, "field 'tvLatitude'", SubTextView.class);
        target.lyLatitude = Utils.findRequiredViewAsType(source, R.id.lyLatitude, "field 'lyLatitude'", LinearLayout.class);
        target.tvTimezone = Utils.findRequiredViewAsType(source, R.id.tvTimezone, "field 'tvTimezone'", SubTextView.class);
        // The timezone row follows the same pattern: tvTimezone shows the value and the row takes
        // the tap.
        view = Utils.findRequiredView(source, R.id.lyTimezone, "field 'lyTimezone' and method 'toTimezone'");
        target.lyTimezone = Utils.castView(view, R.id.lyTimezone, "field 'lyTimezone'", LinearLayout.class);
        lyTimezoneClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toTimezone();
            }
        });
        target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tvCreateDate, "field 'tvCreateDate'", SubTextView.class);
        target.lyCreateDate = Utils.findRequiredViewAsType(source, R.id.lyCreateDate, "field 'lyCreateDate'", LinearLayout.class);
        target.lyBaseInfo = Utils.findRequiredViewAsType(source, R.id.lyBaseInfo, "field 'lyBaseInfo'", LinearLayout.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", SubTextView.class);
        // Only the containing rows for type and grid type take taps, and each calls its own
        // handler, showTypePop or showGridPop.
        view = Utils.findRequiredView(source, R.id.lyType, "field 'lyType' and method 'showTypePop'");
        target.lyType = Utils.castView(view, R.id.lyType, "field 'lyType'", LinearLayout.class);
        lyTypeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showTypePop();
            }
        });
        target.tvGridType = Utils.findRequiredViewAsType(source, R.id.tvGridType, "field 'tvGridType'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.lyGridType, "field 'lyGridType' and method 'showGridPop'");
        target.lyGridType = Utils.castView(view, R.id.lyGridType, "field 'lyGridType'", LinearLayout.class);
        lyGridTypeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showGridPop();
            }
        });
        // The capacity, rate, azimuth and inclination inputs, and the rows that hold them, are
        // stored without listeners. Any reading of their text happens in the activity.
        target.etCapacity = Utils.findRequiredViewAsType(source, R.id.etCapacity, "field 'etCapacity'", SubEditText.class);
        target.lyCapacity = Utils.findRequiredViewAsType(source, R.id.lyCapacity, "field 'lyCapacity'", LinearLayout.class);
        target.etRate = Utils.findRequiredViewAsType(source, R.id.etRate, "field 'etRate'", SubEditText.class);
        target.lyRate = Utils.findRequiredViewAsType(source, R.id.lyRate, "field 'lyRate'", LinearLayout.class);
        target.etAzimuth = Utils.findRequiredViewAsType(source, R.id.etAzimuth, "field 'etAzimuth'", SubEditText.class);
        target.lyAzimuth = Utils.findRequiredViewAsType(source, R.id.lyAzimuth, "field 'lyAzimuth'", LinearLayout.class);
        target.etInclination = Utils.findRequiredViewAsType(source, R.id.etInclination, "field 'etInclination'", SubEditText.class);
        target.lyInclination = Utils.findRequiredViewAsType(source, R.id.lyInclination, "field 'lyInclination'", LinearLayout.class);
        // The tips icon is the only ImageView in this binding. castView throws if the view with
        // this id has another type.
        view = Utils.findRequiredView(source, R.id.ivTips, "field 'ivTips' and method 'onTips'");
        target.ivTips = Utils.castView(view, R.id.ivTips, "field 'ivTips'", ImageView.class);
        ivTipsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTips();
            }
        });
        target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", SubTextView.class);
        // A tap anywhere in the start date row calls toPickDate, while tvStartDate shows the
        // value.
        view = Utils.findRequiredView(source, R.id.lyStartDate, "field 'lyStartDate' and method 'toPickDate'");
        target.lyStartDate = Utils.castView(view, R.id.lyStartDate, "field 'lyStartDate'", LinearLayout.class);
        lyStartDateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toPickDate();
            }
        });
        target.lySystemInfo = Utils.findRequiredViewAsType(source, R.id.lySystemInfo, "field 'lySystemInfo'", LinearLayout.class);
        target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tvCurrency, "field 'tvCurrency'", SubTextView.class);
        // The currency row is the last view that gets a click listener. The price, cost and owner
        // views after it are only stored.
        view = Utils.findRequiredView(source, R.id.lyCurrency, "field 'lyCurrency' and method 'toCurrency'");
        target.lyCurrency = Utils.castView(view, R.id.lyCurrency, "field 'lyCurrency'", LinearLayout.class);
        lyCurrencyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toCurrency();
            }
        });
        target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tvPriceTitle, "field 'tvPriceTitle'", SubTextView.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", SubEditText.class);
        target.lyPrice = Utils.findRequiredViewAsType(source, R.id.lyPrice, "field 'lyPrice'", LinearLayout.class);
        target.tvCostTitle = Utils.findRequiredViewAsType(source, R.id.tvCostTitle, "field 'tvCostTitle'", SubTextView.class);
        target.etCost = Utils.findRequiredViewAsType(source, R.id.etCost, "field 'etCost'", SubEditText.class);
        target.lyCost = Utils.findRequiredViewAsType(source, R.id.lyCost, "field 'lyCost'", LinearLayout.class);
        target.lyIncomeInfo = Utils.findRequiredViewAsType(source, R.id.lyIncomeInfo, "field 'lyIncomeInfo'", LinearLayout.class);
        target.etOwnName = Utils.findRequiredViewAsType(source, R.id.etOwnName, "field 'etOwnName'", SubEditText.class);
        target.lyOwnName = Utils.findRequiredViewAsType(source, R.id.lyOwnName, "field 'lyOwnName'", LinearLayout.class);
        target.etOwnPhone = Utils.findRequiredViewAsType(source, R.id.etOwnPhone, "field 'etOwnPhone'", SubEditText.class);
        target.lyOwnPhone = Utils.findRequiredViewAsType(source, R.id.lyOwnPhone, "field 'lyOwnPhone'", LinearLayout.class);
        target.etOwnCompany = Utils.findRequiredViewAsType(source, R.id.etOwnCompany, "field 'etOwnCompany'", SubEditText.class);
        target.lyOwnCompany = Utils.findRequiredViewAsType(source, R.id.lyOwnCompany, "field 'lyOwnCompany'", LinearLayout.class);
        target.lyOwnInfo = Utils.findRequiredViewAsType(source, R.id.lyOwnInfo, "field 'lyOwnInfo'", LinearLayout.class);
        // lyRoot is the last lookup. Any required id missing from the layout stops the constructor
        // with an exception, so an activity is never left with some of its views bound.
        target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PlantEditMainActivity target = this.target;
        // Throws on a second call, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that a repeated call is stopped by the check
        // above.
        this.target = null;

        // The local copy of target is used to null every view field on the activity. Any code in
        // the activity that reads these fields after unbind will get null.
        target.tvBack = null;
        target.tvTitle = null;
        target.tvSave = null;
        target.toolbar = null;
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
        target.tvCreateDate = null;
        target.lyCreateDate = null;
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
        target.lySystemInfo = null;
        target.tvCurrency = null;
        target.lyCurrency = null;
        target.tvPriceTitle = null;
        target.etPrice = null;
        target.lyPrice = null;
        target.tvCostTitle = null;
        target.etCost = null;
        target.lyCost = null;
        target.lyIncomeInfo = null;
        target.etOwnName = null;
        target.lyOwnName = null;
        target.etOwnPhone = null;
        target.lyOwnPhone = null;
        target.etOwnCompany = null;
        target.lyOwnCompany = null;
        target.lyOwnInfo = null;
        target.lyRoot = null;

        // Only the ten views that received listeners are visited. Each one loses its listener
        // before its reference is dropped, which breaks the path from the view back to the
        // activity.
        tvBackClickView.setOnClickListener(null);
        tvBackClickView = null;
        tvSaveClickView.setOnClickListener(null);
        tvSaveClickView = null;
        lyRegionClickView.setOnClickListener(null);
        lyRegionClickView = null;
        lyLocationClickView.setOnClickListener(null);
        lyLocationClickView = null;
        lyTimezoneClickView.setOnClickListener(null);
        lyTimezoneClickView = null;
        lyTypeClickView.setOnClickListener(null);
        lyTypeClickView = null;
        lyGridTypeClickView.setOnClickListener(null);
        lyGridTypeClickView = null;
        ivTipsClickView.setOnClickListener(null);
        ivTipsClickView = null;
        lyStartDateClickView.setOnClickListener(null);
        lyStartDateClickView = null;
        // The currency row is the last of the ten. The order of removal matches the order of
        // binding, but nothing here depends on that order.
        lyCurrencyClickView.setOnClickListener(null);
        lyCurrencyClickView = null;
    }
}
