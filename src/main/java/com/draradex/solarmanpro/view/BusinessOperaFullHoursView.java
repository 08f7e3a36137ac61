/*
 * Shows a one-day ranking of plants by full-power hours. It has a date pager, a date picker and an
 * ascending/descending choice, and reports every choice to a BusinessOperaViewOnClickListener.
 * Call init first: it stores the listener and time zone, fills the date and order labels, and
 * builds the list adapter. A change of date or order updates curDate or direction, refreshes the
 * labels, and calls toGetRank, which passes year, month, day and order to onDatePick with code 11.
 * Results come back through update, which hands the plant rows to the adapter. All dates are
 * formatted and compared in businessTimeZone rather than the device zone.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.adapter.BusinessOperaRankAdapter;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.help.OperationHelper;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.PlantRankRetBean;
import com.draradex.solarmanpro.pop.AdaptiveWidthListPop;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 日满发小时数排行
 */
public class BusinessOperaFullHoursView extends AbsFrameLayout {
    @BindView(R.id.lyHours)
    LinearLayout lyHours;
    @BindView(R.id.btnLeft)
    SubImageButton btnLeft;
    @BindView(R.id.tvDate)
    SubTextView tvDate;
    @BindView(R.id.btnRight)
    SubImageButton btnRight;
    @BindView(R.id.lyRank)
    LinearLayout lyRank;
    @BindView(R.id.tvRank)
    SubTextView tvRank;
    @BindView(R.id.lvPlant)
    ListView lvPlant;
    @BindView(R.id.ivAttention)
    ImageView ivAttention;
    @BindView(R.id.lvContainer)
    FrameLayout lvContainer;

    private BusinessOperaRankAdapter mAdapter;
    private AdaptiveWidthListPop mAdaptiveWidthListPop;
    private BusinessOperaViewOnClickListener mListener;
    private TimeZone businessTimeZone;//当前选中的电站的时区

    /**
     * The selected day. It starts as null and is set lazily to the current date in
     * businessTimeZone by whichever method reads it first.
     */
    private Date curDate;
    /**
     * Order sent with every rank request, either "ASC" or "DESC".
     */
    private String direction = "ASC";


    public BusinessOperaFullHoursView(Context context) {
        super(context, null, R.layout.business_opera_full_hours_view_layout);
    }

    public void init(final BusinessOperaViewOnClickListener listener, TimeZone timeZone) {
        mListener = listener;
        businessTimeZone = timeZone;
        // A null zone falls back to the device default, so later formatting and the picker
        // calendars never get a null zone.
        if (businessTimeZone == null) {
            businessTimeZone = TimeZone.getDefault();
        }
        // Only the labels and the list are prepared here. No rank request is sent until toGetRank
        // is called.
        updateDateStr();
        updateRankStr();
        initList();
    }

    private void initList() {
        lyHours.setFocusable(false);
        // The "more" row reacts to taps only when the user holds the A/B/A1 inner permission.
        lyHours.setEnabled(PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A1"));

        mAdapter = new BusinessOperaRankAdapter(mPActivity, 1, mListener);
        lvPlant.setAdapter(mAdapter);

        // build can return null. In that case the list simply shows nothing when it is empty.
        ListEmptyView listEmptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (listEmptyView != null) {
            // The empty view is 300dp tall, converted to pixels for the screen density.
            lvContainer.addView(listEmptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MeasureUtil.dip2px(this.getContext(), 300)));
            lvPlant.setEmptyView(listEmptyView);
        }

        //条目点击
        lvPlant.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Users without A/B/A6 get a toast and no detail request is made.
                if (!PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A6")) {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_plant_detail));
                    return;
                }
                // The bounds check skips a click on a row the adapter no longer holds.
                if (mAdapter != null && mAdapter.getCount() > position) {
                    PlantRankRetBean.CommonBean bean = mAdapter.getItem(position);
                    if (bean != null && mListener != null) {
                        if (PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A6")) {
                            // Code 12 asks the host to open the plant's detail, passing the
                            // plant's id, name, relation and role.
                            mListener.onItemClick(12, bean.getStationId(), bean.getName(), bean.getEntityRel(), bean.getRoleCode());
                        } else {
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_plant_detail));
                        }
                    }
                }
            }
        });
    }

    public void update(PlantRankRetBean reportRetBean) {
        // Lets update work even when it runs before init. The adapter then uses whatever mListener
        // holds at that moment.
        if (mAdapter == null) {
            mAdapter = new BusinessOperaRankAdapter(mPActivity, 1, mListener);
            lvPlant.setAdapter(mAdapter);
        }

        // A null bean or a null list leaves the previous rows on screen instead of clearing them.
        if (reportRetBean != null && reportRetBean.getCommon() != null) {
            mAdapter.setDatas(reportRetBean.getCommon());
        }
    }

    @OnClick(R.id.tvDate)
    void showDatePop() {
        if(curDate == null){
            curDate = DateTimeUtil.getCurrentDate(businessTimeZone);
        }
        // The picker range ends at the current moment and starts ten 365-day years earlier. That
        // is 86,400,000 ms per day × 365 × 10 = 31,536,000,000,000 ms. Leap days are ignored, so
        // the start can land a few days after the same calendar date ten years back.
        long currentLong = DateTimeUtil.getCurrentDateLong(businessTimeZone);
        long hourLong = BigDecimalUtil.multiply(24L, BigDecimalUtil.multiply(3600L, 1000L));
        BigDecimalUtil.multiply(30L, hourLong);
        long timeLong = BigDecimalUtil.subtract(currentLong, BigDecimalUtil.multiply(10L, BigDecimalUtil.multiply(365L, hourLong)));

        // Every calendar is set to businessTimeZone so the picker wheels show the plant's local
        // date, not the device's.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeZone(businessTimeZone);
        startCalendar.setTime(new Date(timeLong));
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeZone(businessTimeZone);
        endCalendar.setTime(new Date(currentLong));
        Calendar selectCalendar = Calendar.getInstance();
        selectCalendar.setTimeZone(businessTimeZone);
        selectCalendar.setTime(curDate);

        TimePickerView dateTimePickerView = new TimePickerView.Builder(mPActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (date != null) {
                    // The picked date is converted into businessTimeZone before it is stored. The
                    // label is then refreshed and a new rank request is sent.
                    curDate = DateTimeUtil.changeDateWithTimeZoneByDateStr(date, businessTimeZone);
                    updateDateStr();
                    toGetRank();
                }
            }
        })
                .setSubmitText(getResources().getString(com.draradex.yst830c.R.string.pickerview_submit))
                .setCancelText(getResources().getString(com.draradex.yst830c.R.string.pickerview_cancel))
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("", "", "", "", "", "")
                .setDividerColor(0xFF444444)
                .setContentSize(15)
                .setDate(selectCalendar)//初始化时当前时间
                .setRangDate(startCalendar, endCalendar)//设置可选时间范围
                .build();
        if(dateTimePickerView != null){
            dateTimePickerView.show();
        }

        // Records an analytics event for opening the date picker.
        TCAgent.onEvent(mAppContext, "A11-\u8fd0\u7ef4-\u9996\u9875", "A1115-\u70b9\u51fb\u65e5\u6ee1\u53d1\u5c0f\u65f6\u6392\u540d\u65f6\u95f4\u9009\u62e9\u5668");
    }

    @OnClick(R.id.btnLeft)
    void onDatePre() {
        // Moves back one calendar day. curDate is already set at this point by init through
        // updateDateStr.
        curDate = DateTimeUtil.add(curDate, -1, Calendar.DAY_OF_YEAR);
        updateDateStr();
        toGetRank();

        TCAgent.onEvent(mAppContext, "A11-\u8fd0\u7ef4-\u9996\u9875", "A1114-\u70b9\u51fb\u65e5\u6ee1\u53d1\u5c0f\u65f6\u6392\u540d\u65f6\u95f4\u9009\u62e9\u5668\u5f80\u524d\u4e00\u5929");
    }

    @OnClick(R.id.btnRight)
    void onDateNext() {
        // Moves forward one day. updateDateStr hides btnRight when isOverSameFieldByCurrentDate
        // reports true for DAY_OF_YEAR, so paging forward stops there.
        curDate = DateTimeUtil.add(curDate, 1, Calendar.DAY_OF_YEAR);
        updateDateStr();
        toGetRank();

        TCAgent.onEvent(mAppContext, "A11-\u8fd0\u7ef4-\u9996\u9875", "A1116-\u70b9\u51fb\u65e5\u6ee1\u53d1\u5c0f\u65f6\u6392\u540d\u65f6\u95f4\u9009\u62e9\u5668\u5f80\u540e\u4e00\u5929");
    }

    @OnClick(R.id.lyRank)
    void onRank() {
        // An open popup is closed first so that two dropdowns never stack.
        if (mAdaptiveWidthListPop != null && mAdaptiveWidthListPop.isShowing()) {
            mAdaptiveWidthListPop.dismiss();
        }
        // The popup width matches the rank row. The measured width is 0 if the row has not been
        // laid out yet.
        int width = lyRank.getMeasuredWidth();
        final List<SingleListEntity> entities = new ArrayList<>();
        // There are two fixed options, DESC first and ASC second, and the current direction is
        // marked as selected. A click's position indexes straight into this list.
        entities.add(new SingleListEntity(OperationHelper.parseRankTypeStr(mPActivity, "DESC"), "DESC", "DESC".equals(direction)));
        entities.add(new SingleListEntity(OperationHelper.parseRankTypeStr(mPActivity, "ASC"), "ASC", "ASC".equals(direction)));
        mAdaptiveWidthListPop = new AdaptiveWidthListPop(mPActivity, entities, width, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (entities != null && entities.size() > position) {
                    // Position 0 sets "DESC" and position 1 sets "ASC". The label and the request
                    // follow immediately.
                    direction = entities.get(position).getValue();
                    updateRankStr();
                    toGetRank();

                    if ("ASC".equals(direction)) {
                        TCAgent.onEvent(mAppContext, "A11-\u8fd0\u7ef4-\u9996\u9875", "A1117-\u9009\u62e9\u540e10\u540d");
                    } else {
                        TCAgent.onEvent(mAppContext, "A11-\u8fd0\u7ef4-\u9996\u9875", "A1118-\u9009\u62e9\u524d10\u540d");
                    }
                }
                // The popup closes on any click, including one at an out-of-range position.
                mAdaptiveWidthListPop.dismiss();
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // Shown directly below lyRank with no offset.
        mAdaptiveWidthListPop.showAsDropDown(lyRank, 0, 0);
    }

    public void toGetRank() {
        // Nothing is sent when there is no listener or when direction is empty.
        if (mListener != null && StringUtil.isStringValueValid(direction)) {
            if(curDate == null){
                curDate = DateTimeUtil.getCurrentDate(businessTimeZone);
            }
            // The date is split into strings in the plant's zone. yyyy gives four digits, and MM
            // and dd give zero-padded two-digit values.
            String year = DateTimeUtil.formatDate(curDate, businessTimeZone, "yyyy");
            String month = DateTimeUtil.formatDate(curDate, businessTimeZone, "MM");
            String day= DateTimeUtil.formatDate(curDate, businessTimeZone, "dd");
            mListener.onDatePick(11, year, month, day, direction);
        }
    }

    private void updateDateStr() {
        if(curDate == null){
            curDate = DateTimeUtil.getCurrentDate(businessTimeZone);
        }
        tvDate.setText(DateTimeUtil.formatDate(curDate, businessTimeZone, "yyyy/MM/dd"));
        // INVISIBLE, unlike GONE, keeps the button's space, so the date label does not move when
        // the button is hidden.
        btnRight.setVisibility(DateTimeUtil.isOverSameFieldByCurrentDate(curDate, Calendar.DAY_OF_YEAR, businessTimeZone) ? View.INVISIBLE : View.VISIBLE);
    }

    private void updateRankStr() {
        // Restores "ASC" if direction was emptied, so the label and later requests always carry an
        // order.
        if (!StringUtil.isStringValueValid(direction)) {
            direction = "ASC";
        }
        tvRank.setText(OperationHelper.parseRankTypeStr(mPActivity, direction));
    }

    @OnClick(R.id.lyHours)
    void showPlantList() {
        if (mListener != null) {
            // Code 10 with the key "full_power_hours_day" asks the host for the full plant list in
            // the current order. An analytics event is recorded whether or not a listener is set.
            mListener.onClick(10, direction, "full_power_hours_day");
        }

        TCAgent.onEvent(mAppContext, "A11-\u8fd0\u7ef4-\u9996\u9875", "A1119-\u70b9\u51fb\u65e5\u6ee1\u53d1\u5c0f\u65f6\u6392\u540d\u66f4\u591a");
    }
}
