/*
 * Collects a new plant's details and sends them to the server as a creation request. Every choice
 * made on the screen is kept in the protected fields: region and its names, coordinates, type,
 * grid type, currency and start date. Pickers, pop-up lists and returning activities write these
 * fields and then call updateView, which redraws all of them. On opening, initView fills today's
 * date and the locale's currency, then asks LocationInfoHelper for the user's area, which fills
 * only what is still unset. onSave runs checkAndBuild, posts AddPlantEvent, opens the collector
 * list and finishes; the edit subclass overrides initView and onSave and keeps the rest.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.event.AddPlantEvent;
import com.draradex.solarmanpro.help.LocationInfoHelper;
import com.draradex.solarmanpro.help.PlantInfoHelper;
import com.draradex.solarmanpro.listener.LocationDetailInfoReceiveListener;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantListReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.PlantInfoReqBean;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoByLatLonRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCreateRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.pop.BottomListPop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.PlantGeoUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.LocationNewPicker;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Creates a plant: its basic information (name, region, address, location, time zone), its system
 * (type, grid connection, capacity, angles, start date), its income (currency, price, cost) and
 * its owner. Saved, it goes on to adding collectors. PlantEditMainActivity edits with the same form.
 */
public class PlantCreateMainActivity extends AbstractActivity implements LocationNewPicker.ValueChoosedListener {

    /**
     * Nothing is passed in the bundle, so the form always opens empty.
     */
    public static void startFrom(Activity activity) {
        AppUtil.startActivity_(activity, PlantCreateMainActivity.class, new Bundle());
    }

    @BindView(R.id.tvBack)
    SubTextView tvBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvSave)
    SubTextView tvSave;
    @BindView(R.id.etName)
    SubEditText etName;
    @BindView(R.id.lyName)
    LinearLayout lyName;
    @BindView(R.id.tvRegion)
    SubTextView tvRegion;
    @BindView(R.id.lyRegion)
    LinearLayout lyRegion;
    @BindView(R.id.etAddr)
    SubEditText etAddr;
    @BindView(R.id.lyAddr)
    LinearLayout lyAddr;
    @BindView(R.id.tvLocation)
    SubTextView tvLocation;
    @BindView(R.id.lyLocation)
    LinearLayout lyLocation;
    @BindView(R.id.tvLongitude)
    SubTextView tvLongitude;
    @BindView(R.id.lyLongitude)
    LinearLayout lyLongitude;
    @BindView(R.id.tvLatitude)
    SubTextView tvLatitude;
    @BindView(R.id.lyLatitude)
    LinearLayout lyLatitude;
    @BindView(R.id.tvTimezone)
    SubTextView tvTimezone;
    @BindView(R.id.lyTimezone)
    LinearLayout lyTimezone;
    @BindView(R.id.tvCurrency)
    SubTextView tvCurrency;
    @BindView(R.id.lyCurrency)
    LinearLayout lyCurrency;
    @BindView(R.id.tvCreateDate)
    SubTextView tvCreateDate;
    @BindView(R.id.lyCreateDate)
    LinearLayout lyCreateDate;
    @BindView(R.id.etOwnPhone)
    SubEditText etOwnPhone;
    @BindView(R.id.lyOwnPhone)
    LinearLayout lyOwnPhone;
    @BindView(R.id.lyBaseInfo)
    LinearLayout lyBaseInfo;
    @BindView(R.id.tvType)
    SubTextView tvType;
    @BindView(R.id.lyType)
    LinearLayout lyType;
    @BindView(R.id.tvGridType)
    SubTextView tvGridType;
    @BindView(R.id.lyGridType)
    LinearLayout lyGridType;
    @BindView(R.id.etCapacity)
    SubEditText etCapacity;
    @BindView(R.id.lyCapacity)
    LinearLayout lyCapacity;
    @BindView(R.id.etRate)
    SubEditText etRate;
    @BindView(R.id.lyRate)
    LinearLayout lyRate;
    @BindView(R.id.etAzimuth)
    SubEditText etAzimuth;
    @BindView(R.id.lyAzimuth)
    LinearLayout lyAzimuth;
    @BindView(R.id.etInclination)
    SubEditText etInclination;
    @BindView(R.id.lyInclination)
    LinearLayout lyInclination;
    @BindView(R.id.ivTips)
    ImageView ivTips;
    @BindView(R.id.tvStartDate)
    SubTextView tvStartDate;
    @BindView(R.id.lyStartDate)
    LinearLayout lyStartDate;
    @BindView(R.id.tvCostTitle)
    SubTextView tvCostTitle;
    @BindView(R.id.etCost)
    SubEditText etCost;
    @BindView(R.id.lyCost)
    LinearLayout lyCost;
    @BindView(R.id.lySystemInfo)
    LinearLayout lySystemInfo;
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    @BindView(R.id.tvPriceTitle)
    SubTextView tvPriceTitle;
    @BindView(R.id.etPrice)
    SubEditText etPrice;
    @BindView(R.id.lyPrice)
    LinearLayout lyPrice;
    @BindView(R.id.lyIncomeInfo)
    LinearLayout lyIncomeInfo;
    @BindView(R.id.etOwnName)
    SubEditText etOwnName;
    @BindView(R.id.lyOwnName)
    LinearLayout lyOwnName;
    @BindView(R.id.etOwnCompany)
    SubEditText etOwnCompany;
    @BindView(R.id.lyOwnCompany)
    LinearLayout lyOwnCompany;
    @BindView(R.id.lyOwnInfo)
    LinearLayout lyOwnInfo;

    /**
     * Created in onCreate before initView runs, because the edit subclass's initView calls it at
     * once.
     */
    protected PlantServiceImpl plantService;
    /** The chosen region; its timezone is the plant's. */
    protected GetPlantListReqBean.RegionBean region;
    /**
     * Joined names of the chosen region's areas; it is set together with region.
     */
    protected String regionName;
    /** 999 is unset, as PlantLocationActivity takes it. */
    protected double longitude = 999;
    /**
     * Both coordinates hold 999 until set, and only a pair with neither at 999 counts as a
     * location.
     */
    protected double latitude = 999;
    /**
     * Codes taken from the type and grid type value arrays; null until picked, and checkAndBuild
     * rejects a null one.
     */
    protected String type;
    protected String gridType;
    /**
     * Starts as the locale's currency code, or USD when initView cannot find one.
     */
    protected String currency;
    /** The start of operation, UTC seconds of the day's start in the plant's time zone. */
    protected Long startDate;

    /**
     * The one bottom list on screen, kept so a new list can close the old one and the click
     * handler can close itself.
     */
    private BottomListPop listPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_create_main_activity);
        // Views must be bound before initView touches them.
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        plantService = new PlantServiceImpl(mPActivity);
        initView();
    }

    protected void initView() {
        tvTitle.setText(getResources().getString(R.string.plant_create_title));
        // A new plant shows today as its creation date; the edit subclass replaces it with the
        // stored one.
        tvCreateDate.setText(DateTimeUtil.getCurrentDateStr("yyyy-MM-dd"));
        try {
            // Currency.getInstance throws IllegalArgumentException when the locale's country is
            // not a supported ISO country, which lands in the fallback below.
            currency = Currency.getInstance(Locale.getDefault()).getCurrencyCode();
        } catch (IllegalArgumentException e) {
            currency = "USD";
        }
        // Draws the defaults at once, since the location answer may come later or not at all.
        updateView();
        // Starts from where the user is: the region and the location found for it.
        new LocationInfoHelper(this, new LocationDetailInfoReceiveListener() {
            /** Without a location fix only the country is found, and its centre is no plant's place. */
            private boolean countryOnly;

            @Override
            public void onReceiveRegionList(List<AreaInfoByLatLonRetBean.CommonBean> list) {
                // Area level 1 is the country; the deepest area's time zone is taken.
                String[] ids = new String[6];
                String[] names = new String[6];
                String[] timezones = new String[6];
                for (AreaInfoByLatLonRetBean.CommonBean bean : list) {
                    int i = bean == null ? -1 : StringUtil.getIntValue(bean.getLevel()) - 1;
                    if (i >= 0 && i < ids.length) {
                        ids[i] = bean.getId();
                        names[i] = bean.getName();
                        timezones[i] = bean.getDefaultTimezone();
                    }
                }
                String timezone = null;
                // Keeps the last valid time zone in level order, so the deepest level that has one
                // wins: country X, province none, city Y gives Y.
                for (String t : timezones) {
                    timezone = StringUtil.isStringValueValid(t) ? t : timezone;
                }
                // setDefaultRegion ignores the result when the country slot is empty.
                setDefaultRegion(ids, names, timezone);
            }

            @Override
            public void onReceiveRegion(AreaInfoByLatLonRetBean.CommonBean bean) {
                // Once this is set, coordinates that arrive later are not taken.
                countryOnly = true;
                setDefaultRegion(new String[]{bean.getId()}, new String[]{bean.getName()}, bean.getDefaultTimezone());
            }

            @Override
            public void onReceiveLatLon(double lon, double lat) {
                // Fills the coordinates only while both are still unset, so a position the user
                // already picked is kept.
                if (!countryOnly && longitude == 999 && latitude == 999) {
                    longitude = lon;
                    latitude = lat;
                    updateView();
                }
            }

            // The remaining callbacks need no action on this screen.
            @Override
            public void onReceiveRegion(int pos, AreaInfoByLatLonRetBean.CommonBean bean) {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onComplete() {
            }
        }).getCurrentArea(false);
    }

    /** Takes a region found for the user's location, unless one was chosen already. */
    private void setDefaultRegion(String[] ids, String[] names, String timezone) {
        // A region already chosen wins. Picking a time zone first also creates a region, so that
        // blocks the default as well.
        if (region != null || ids[0] == null) {
            return;
        }
        // Copies into six slots so the single-id array from onReceiveRegion leaves the lower
        // levels null: {id} becomes {id, null, null, null, null, null}.
        String[] all = new String[6];
        System.arraycopy(ids, 0, all, 0, ids.length);
        // The constructor takes levels 2 to 6 first, then the country from slot 0, then the time
        // zone.
        region = new GetPlantListReqBean.RegionBean(all[1], all[2], all[3], all[4], all[5], all[0], timezone);
        regionName = PlantInfoHelper.joinNames(names);
        updateView();
    }

    protected void updateView() {
        tvRegion.setText(StringUtil.formatStr(regionName, ""));
        tvTimezone.setText(region == null ? "" : StringUtil.formatStr(region.getTimezone(), ""));
        // If either coordinate is 999, the location, longitude and latitude texts all stay empty.
        boolean hasLocation = longitude != 999 && latitude != 999;
        tvLocation.setText(hasLocation ? getResources().getString(R.string.plant_list_location,
                String.valueOf(latitude), String.valueOf(longitude)) : "");
        tvLongitude.setText(hasLocation ? PlantGeoUtil.convertToSexagesimalNew(longitude) : "");
        tvLatitude.setText(hasLocation ? PlantGeoUtil.convertToSexagesimalNew(latitude) : "");
        tvType.setText(type == null ? "" : PlantInfoHelper.labelOf(mPActivity, R.array.plant_type_values, R.array.plant_type_labels, type));
        tvGridType.setText(gridType == null ? "" : PlantInfoHelper.labelOf(mPActivity, R.array.plant_grid_type_values, R.array.plant_grid_type_labels, gridType));
        // The start date is stored as the start of a day in the plant's time zone, so it is read
        // back in that zone to show the same day.
        tvStartDate.setText(startDate == null ? "" : DateTimeUtil.parseSecond2DateStrWithUTCStr(startDate, "yyyy-MM-dd", plantTimeZone()));
        tvCurrency.setText(StringUtil.formatStr(currency, ""));
        // Price and cost titles carry the currency code; checkAndBuild also uses these titles as
        // labels in its error message.
        tvPriceTitle.setText(getResources().getString(R.string.plant_create_price, StringUtil.formatStr(currency)));
        tvCostTitle.setText(getResources().getString(R.string.plant_create_cost, StringUtil.formatStr(currency)));
    }

    /**
     * Checks the form (each missing or wrong field with its own message) and gives the plant's
     * information, or null when a check fails.
     */
    protected PlantInfoReqBean checkAndBuild() {
        // Trimmed, so a name of only spaces counts as missing.
        String name = etName.getText().toString().trim();
        String addr = etAddr.getText().toString().trim();
        String capacity = etCapacity.getText().toString().trim();
        int error = 0;
        // The checks run in this order, and only the first failing one is shown.
        if (name.isEmpty()) {
            error = R.string.plant_create_no_name;
        } else if (region == null || !StringUtil.isStringValueValid(region.getNationId())) {
            error = R.string.plant_create_no_region;
        } else if (addr.isEmpty()) {
            error = R.string.plant_create_no_addr;
        } else if (!StringUtil.isStringValueValid(region.getTimezone())) {
            error = R.string.plant_create_no_timezone;
        } else if (type == null) {
            error = R.string.plant_create_no_type;
        } else if (gridType == null) {
            error = R.string.plant_create_no_grid_type;
        } else if (capacity.isEmpty()) {
            error = R.string.plant_create_no_capacity;
        }
        if (error != 0) {
            ToastUtil.showShort(mPActivity, getResources().getString(error));
            return null;
        }
        // The numbers are optional except the capacity, but must be numbers when given.
        SubEditText[] edits = {etCapacity, etRate, etAzimuth, etInclination, etPrice, etCost};
        CharSequence[] labels = {getText(R.string.plant_create_capacity), getText(R.string.plant_create_rate),
                getText(R.string.plant_create_azimuth), getText(R.string.plant_create_inclination), tvPriceTitle.getText(), tvCostTitle.getText()};
        String[] numbers = new String[edits.length];
        for (int i = 0; i < edits.length; i++) {
            numbers[i] = edits[i].getText().toString().trim();
            // An empty field is allowed; a non-empty value that isNumeric rejects stops the save
            // with that field's label, for example letters typed in the rate.
            if (!numbers[i].isEmpty() && !StringUtil.isNumeric(numbers[i])) {
                ToastUtil.showShort(mPActivity, getResources().getString(R.string.plant_create_not_number, labels[i]));
                return null;
            }
        }
        PlantInfoReqBean bean = new PlantInfoReqBean();
        bean.setName(name);
        bean.setRegion(region);
        bean.setLocationAddress(addr);
        // Coordinates are sent only when both are set; otherwise the bean's location is left
        // unset.
        if (longitude != 999 && latitude != 999) {
            bean.setLocationLng(longitude);
            bean.setLocationLat(latitude);
        }
        bean.setCurrency(currency);
        bean.setType(type);
        bean.setGridInterconnectionType(gridType);
        bean.setInstalledCapacity(numberOf(numbers[0]));
        bean.setRatedPower(numberOf(numbers[1]));
        bean.setAzimuth(numberOf(numbers[2]));
        bean.setInclination(numberOf(numbers[3]));
        bean.setPrice(numberOf(numbers[4]));
        bean.setCost(numberOf(numbers[5]));
        // May be null, since the start date is optional.
        bean.setStartOperatingTime(startDate);
        // An empty owner field becomes null rather than an empty string.
        bean.setOwnerName(emptyToNull(etOwnName.getText().toString().trim()));
        bean.setContactPhone(emptyToNull(etOwnPhone.getText().toString().trim()));
        bean.setOwnerCompany(emptyToNull(etOwnCompany.getText().toString().trim()));
        return bean;
    }

    private static String emptyToNull(String value) {
        return value.isEmpty() ? null : value;
    }

    /**
     * Empty gives null; a non-empty value has already passed the numeric check above before it
     * reaches Double.valueOf.
     */
    private static Double numberOf(String value) {
        return value.isEmpty() ? null : Double.valueOf(value);
    }

    /**
     * Uses the region's time zone id when one is set, otherwise the phone's default zone;
     * TimeZone.getTimeZone gives GMT for an id it does not know.
     */
    protected TimeZone plantTimeZone() {
        return region != null && StringUtil.isStringValueValid(region.getTimezone()) ? TimeZone.getTimeZone(region.getTimezone()) : TimeZone.getDefault();
    }

    /** A list to pick one value from; what is the RequestCode of the field it sets. */
    private void showPop(final int what, final List<SingleListEntity> list) {
        // Only one list is shown at a time.
        if (listPop != null && listPop.isShowing()) {
            listPop.dismiss();
        }
        listPop = new BottomListPop(mPActivity, list, false, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listPop.dismiss();
                String value = list.get(position).getValue();
                if (what == RequestCode.REQUEST_CODE_MODIFY_PLANT_TIMEZONE) {
                    // A time zone can be picked before any region, so an empty region is created
                    // just to hold it.
                    if (region == null) {
                        region = new GetPlantListReqBean.RegionBean();
                    }
                    region.setTimezone(value);
                } else if (what == RequestCode.REQUEST_CODE_MODIFY_PLANT_CURRENCY) {
                    currency = value;
                } else if (what == RequestCode.REQUEST_CODE_MODIFY_PLANT_TYPE) {
                    type = value;
                } else if (what == RequestCode.REQUEST_CODE_MODIFY_PLANT_GRID_TYPE) {
                    gridType = value;
                }
                // Redraws after any pick so the related titles, such as price and cost, follow the
                // new value.
                updateView();
            }
        }, null);
        listPop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Each value serves as both label and value. Only an entry equal to selected is marked, so a
     * null selected marks none.
     */
    private static List<SingleListEntity> entitiesOf(List<String> values, String selected) {
        List<SingleListEntity> list = new ArrayList<>();
        for (String value : values) {
            list.add(new SingleListEntity(value, value, value.equals(selected)));
        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves every field as it was.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == RequestCode.REQUEST_CODE_MODIFY_PLANT_AREA) {
            // Replaces the whole region, including its time zone, together with its name.
            region = data.getParcelableExtra("region");
            regionName = data.getStringExtra("regionName");
        } else if (requestCode == RequestCode.REQUEST_EDIT_STATION_LOCATION) {
            // A missing extra falls back to 999, meaning unset.
            longitude = data.getDoubleExtra("lon", 999);
            latitude = data.getDoubleExtra("lat", 999);
            String addr = data.getStringExtra("addr");
            // The address found for the location fills the address field only when it is empty, so
            // a typed address is kept.
            if (StringUtil.isStringValueValid(addr) && etAddr.getText().toString().trim().isEmpty()) {
                etAddr.setText(addr);
            }
        }
        updateView();
    }

    @Override
    public void onValueChooseed(LocationNewPicker.Type type, String value) {
        if (type == LocationNewPicker.Type.LON) {
            longitude = PlantGeoUtil.convertToDecimalByStringNew(value);
            latitude = latitude == 999 ? 0 : latitude;
        } else {
            latitude = PlantGeoUtil.convertToDecimalByStringNew(value);
            longitude = longitude == 999 ? 0 : longitude;
        }
        updateView();
    }

    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    /**
     * Nothing is sent when checkAndBuild returns null, because it has already shown the error.
     */
    void onSave() {
        PlantInfoReqBean bean = checkAndBuild();
        if (bean == null) {
            return;
        }
        plantService.createPlant(bean, true).subscribe(new CommonSubscriber<PlantCreateRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlantCreateRetBean retBean) {
                // A reply without an id leaves the user on the form.
                if (retBean == null || !StringUtil.isStringValueValid(retBean.getId())) {
                    return;
                }
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_create_done));
                // PlantListActivity listens for this event and reloads its list.
                EventBus.getDefault().post(new AddPlantEvent(retBean.getId()));
                PlantCollectorListActivity.startFrom(mPActivity, retBean);
                AppUtil.finish_(mPActivity);
            }
        });
    }

    void toRegion() {
        // Passes the current region so the picker starts from it; the answer comes back under
        // REQUEST_CODE_MODIFY_PLANT_AREA.
        AdministrativeAreaSelectActivity.startFrom(mPActivity, region, RequestCode.REQUEST_CODE_MODIFY_PLANT_AREA);
    }

    void toPickLatLon() {
        // Passes the current coordinates, which are 999 when unset.
        PlantLocationActivity.startFrom(mPActivity, getResources().getString(R.string.plant_create_main_activity_list4), longitude, latitude);
    }

    void toPickLon() {
        // An unset coordinate opens the picker at 0; the choice comes back to onValueChooseed
        // through this activity.
        new LocationNewPicker(mPActivity, LocationNewPicker.Type.LON, longitude == 999 ? 0 : longitude, this).show();
    }

    void toPickLat() {
        new LocationNewPicker(mPActivity, LocationNewPicker.Type.LAT, latitude == 999 ? 0 : latitude, this).show();
    }

    void toTimezone() {
        // Lists every time zone id Java knows, in the order getAvailableIDs returns them, with the
        // region's zone marked.
        List<String> ids = new ArrayList<>();
        Collections.addAll(ids, TimeZone.getAvailableIDs());
        showPop(RequestCode.REQUEST_CODE_MODIFY_PLANT_TIMEZONE, entitiesOf(ids, region == null ? null : region.getTimezone()));
    }

    void toCurrency() {
        List<String> codes = new ArrayList<>();
        // Collects every available currency code and sorts it alphabetically, with the current one
        // marked.
        for (Currency c : Currency.getAvailableCurrencies()) {
            codes.add(c.getCurrencyCode());
        }
        Collections.sort(codes);
        showPop(RequestCode.REQUEST_CODE_MODIFY_PLANT_CURRENCY, entitiesOf(codes, currency));
    }

    void showTypePop() {
        showPop(RequestCode.REQUEST_CODE_MODIFY_PLANT_TYPE,
                PlantInfoHelper.entitiesOf(mPActivity, R.array.plant_type_values, R.array.plant_type_labels, type));
    }

    void showGridPop() {
        showPop(RequestCode.REQUEST_CODE_MODIFY_PLANT_GRID_TYPE,
                PlantInfoHelper.entitiesOf(mPActivity, R.array.plant_grid_type_values, R.array.plant_grid_type_labels, gridType));
    }

    void onTips() {
        CustomAlertDialog.showTips(mPActivity, getResources().getString(R.string.plant_create_tips_title),
                getResources().getString(R.string.plant_create_tips_message));
    }

    void toPickDate() {
        // The picker opens at today unless a start date is set, in which case it opens at that day
        // as read in the plant's time zone.
        Calendar selected = Calendar.getInstance();
        if (startDate != null) {
            // The unpadded "yyyy-M-d" pattern splits into plain integers, and the month is lowered
            // by one because Calendar months count from 0: "…-3-7" gives month index 2 and day 7.
            String[] ymd = DateTimeUtil.parseSecond2DateStrWithUTCStr(startDate, "yyyy-M-d", plantTimeZone()).toString().split("-");
            selected.set(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        }
        // The picker's range ends at the current day, so no future start date can be picked.
        Calendar start = Calendar.getInstance();
        start.set(1990, Calendar.JANUARY, 1);
        new TimePickerView.Builder(mPActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The milliseconds from getTime are divided by 1000 before the start of the day is
                // taken.
                if (date != null) {
                    // The picked day (shown in the phone's time zone) starts in the plant's time zone.
                    startDate = DateTimeUtil.getUTCSecondEarlyMorningBySecond(
                            DateTimeUtil.changeDateWithTimeZoneByDateStr(date, plantTimeZone()).getTime() / 1000, plantTimeZone());
                    updateView();
                }
            }
        })
                .setSubmitText(getResources().getString(com.draradex.yst830c.R.string.pickerview_submit))
                .setCancelText(getResources().getString(com.draradex.yst830c.R.string.pickerview_cancel))
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("", "", "", "", "", "")
                .setDate(selected)
                .setRangDate(start, Calendar.getInstance())
                .build().show();
    }
}
