/*
 * Shows a one-day ranking of plants with a date selector, a sort direction selector and a list
 * whose rows open plant detail. The state lives in curDate and direction. The date buttons, the
 * date picker and the sort popup each change one of them, redraw its label with updateDateStr or
 * updateRankStr, and then call toGetRank, which asks the listener for data through onDatePick. The
 * results come back through update, which sorts them and fills the adapter. init must run first
 * because it sets the time zone, draws both labels and creates the adapter and the item click
 * handler.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.graphics.Color;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class BusinessOperaDayPRView extends AbsFrameLayout {

    @BindView(R.id.lvPlant)
    ListView lvPlant;
    @BindView(R.id.lyDayPr)
    LinearLayout lyDayPr;
    @BindView(R.id.tvDate)
    SubTextView tvDate;
    @BindView(R.id.btnLeft)
    SubImageButton btnLeft;
    @BindView(R.id.btnRight)
    SubImageButton btnRight;
    @BindView(R.id.lySort)
    LinearLayout lySort;
    @BindView(R.id.lvContainer)
    FrameLayout lvContainer;
    @BindView(R.id.lyRank)
    LinearLayout lyRank;
    @BindView(R.id.tvRank)
    SubTextView tvRank;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.tvSort)
    SubTextView tvSort;
    @BindView(R.id.ivAttention)
    ImageView ivAttention;

    private TimeZone businessTimeZone;
    private BusinessOperaViewOnClickListener mListener;
    private BusinessOperaRankAdapter mAdapter;
    private AdaptiveWidthListPop mAdaptiveWidthListPop;
    /**
     * Sort direction, "DESC" or "ASC" as chosen in the popup; updateRankStr resets any value that
     * fails the validity check to "ASC".
     */
    private String direction = "ASC";
    /**
     * The selected day; null until first read, then set to yesterday in businessTimeZone by
     * whichever of updateDateStr, showDatePop or toGetRank reads it first.
     */
    private Date curDate;

    public BusinessOperaDayPRView(Context context) {
        super(context, null, R.layout.business_opera_day_pr_view_layout);
    }

    public void init(BusinessOperaViewOnClickListener listener, TimeZone timezone) {
        mListener = listener;
        businessTimeZone = timezone;
        if (businessTimeZone == null) {
            businessTimeZone = TimeZone.getDefault();
        }
        // Sets curDate to yesterday when it is unset and draws the date label before any data is
        // requested.
        updateDateStr();
        updateRankStr();

        initList();
    }

    private void initList() {
        lyDayPr.setFocusable(false);
        // Taps on the whole block open the full list only when the inner permission is present.
        lyDayPr.setEnabled(PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A1"));
        // The adapter is created here with mode 2 and the listener; update creates one only when
        // init has not.
        mAdapter = new BusinessOperaRankAdapter(mPActivity, 2, mListener);
        lvPlant.setAdapter(mAdapter);
        // ListEmptyView.build may return null, and in that case no empty view is attached.
        ListEmptyView emptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (emptyView != null) {
            // The empty view is added to lvContainer at full width and 300 dp tall, so
            // setEmptyView has a view in the hierarchy to show.
            lvContainer.addView(emptyView, new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT,
                            MeasureUtil.dip2px(getContext(), 300)));
            lvPlant.setEmptyView(emptyView);
        }
        lvPlant.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without the inner permission a tap only shows a toast.
                if (PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A6")) {
                    // The position is checked against the adapter count before getItem, so a tap
                    // that arrives while the data is being swapped cannot read past the end.
                    if (mAdapter != null && mAdapter.getCount() > position) {
                        PlantRankRetBean.CommonBean data = mAdapter.getItem(position);
                        if (data != null && mListener != null) {
                            if (PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A6")) {
                                // Code 17 goes to the listener together with the station id, name,
                                // entity relation and role code of the tapped row.
                                mListener.onItemClick(17, data.getStationId(), data.getName(), data.getEntityRel(), data.getRoleCode());
                            } else {
                                ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_plant_detail));
                            }
                        }
                    }
                } else {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_plant_detail));
                }
            }
        });
    }

    public void update(PlantRankRetBean bean) {
        if (mAdapter == null) {
            mAdapter = new BusinessOperaRankAdapter(mPActivity, 2, mListener);
            lvPlant.setAdapter(mAdapter);
        }
        // A null bean or a null list keeps the current rows.
        if (bean != null && bean.getCommon() != null) {
            // Sorts the bean's own list in place with PrComparator before the adapter gets it, so
            // the order of the caller's list changes too.
            Collections.sort(bean.getCommon(), new PlantRankRetBean.PrComparator());
            mAdapter.setDatas(bean.getCommon());
        }
    }

    @OnClick(R.id.tvDate)
    void showDatePop() {
        if (curDate == null) {
            curDate = DateTimeUtil.getYesterdayDate(businessTimeZone);
        }

        long curDateLong = DateTimeUtil.getCurrentDateLong(businessTimeZone);
        // hourDateLong is 24 × 3600 × 1000 = 86,400,000 ms, which is one day.
        long hourDateLong = BigDecimalUtil.multiply(24L, BigDecimalUtil.multiply(60L * 60L, 1000L));
        long monthDateLong = BigDecimalUtil.multiply(30L, hourDateLong);
        // The start is 10 × 365 = 3650 days before the current value, without counting leap days.
        long startDateLong = BigDecimalUtil.subtract(curDateLong, BigDecimalUtil.multiply(10L, BigDecimalUtil.multiply(365L, hourDateLong)));
        // The end is one day before the current value, so the picker cannot go past yesterday.
        long endDateLong = BigDecimalUtil.subtract(curDateLong, BigDecimalUtil.multiply(1L, hourDateLong));
        Calendar startDate = Calendar.getInstance();
        // Each calendar uses businessTimeZone so that the picker works in the business day rather
        // than the device day.
        startDate.setTimeZone(businessTimeZone);
        startDate.setTime(new Date(startDateLong));
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeZone(businessTimeZone);
        endDate.setTime(new Date(endDateLong));
        Calendar curCalendar = Calendar.getInstance();
        curCalendar.setTimeZone(businessTimeZone);
        curCalendar.setTime(curDate);

        TimePickerView pvCustomLunar = new TimePickerView.Builder(mPActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (date != null) {
                    // The picked date is converted into businessTimeZone by DateTimeUtil before it
                    // replaces curDate; a null date changes nothing.
                    curDate = DateTimeUtil.changeDateWithTimeZoneByDateStr(date, businessTimeZone);
                    updateDateStr();
                    toGetRank();
                }
            }
        })
                .setSubmitText(getResources().getString(com.draradex.yst830c.R.string.pickerview_submit))//确定按钮文字
                .setCancelText(getResources().getString(com.draradex.yst830c.R.string.pickerview_cancel))//取消按钮文字
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(15)
                .setDate(curCalendar)
                .setRangDate(startDate, endDate)
                .build();

        if (pvCustomLunar != null) {
            pvCustomLunar.show();
        }
    }

    @OnClick(R.id.btnLeft)
    void onDatePre() {
        // Moves curDate one day back, then redraws the label and requests the ranking for that
        // day.
        curDate = DateTimeUtil.add(curDate, -1, Calendar.DAY_OF_YEAR);
        updateDateStr();
        toGetRank();
    }

    @OnClick(R.id.btnRight)
    void onDateNext() {
        // Moves one day forward; updateDateStr hides btnRight once the check against yesterday
        // holds, which stops further forward taps.
        curDate = DateTimeUtil.add(curDate, 1, Calendar.DAY_OF_YEAR);
        updateDateStr();
        toGetRank();
    }

    @OnClick(R.id.lyRank)
    void onRank() {
        // Closes a popup that is still showing so that two never stack.
        if (mAdaptiveWidthListPop != null && mAdaptiveWidthListPop.isShowing()) {
            mAdaptiveWidthListPop.dismiss();
        }

        // The popup takes its width from the measured width of lyRank.
        int lyWidth = lyRank.getMeasuredWidth();
        final List<SingleListEntity> entities = new ArrayList<>();
        // Entry 0 is DESC and entry 1 is ASC; the entry equal to the current direction is marked
        // as selected.
        entities.add(new SingleListEntity(OperationHelper.parseRankTypeStr(mPActivity, "DESC"),
                "DESC", "DESC".equals(direction)));
        entities.add(new SingleListEntity(OperationHelper.parseRankTypeStr(mPActivity, "ASC"),
                "ASC", "ASC".equals(direction)));

        mAdaptiveWidthListPop = new AdaptiveWidthListPop(mPActivity, entities, lyWidth, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is checked before it is read; the popup is dismissed whether or not
                // a choice was applied.
                if (entities != null && entities.size() > position) {
                    direction = entities.get(position).getValue();
                    updateRankStr();
                    toGetRank();
                }
                mAdaptiveWidthListPop.dismiss();
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        mAdaptiveWidthListPop.showAsDropDown(lyRank, 0, 0);
    }

    @OnClick(R.id.lyDayPr)
    void showPlantList() {
        if (mListener != null) {
            // Sends code 15 with the current direction, and an empty string as the third argument.
            mListener.onClick(15, direction, "");
        }
    }

    public void toGetRank(){
        // Nothing is requested without a listener or while the direction fails the validity check.
        if (mListener != null && StringUtil.isStringValueValid(direction)) {
            if (curDate == null) {
                curDate = DateTimeUtil.getYesterdayDate(businessTimeZone);
            }
            // Each part is formatted in businessTimeZone with zero padding: "MM" gives 03 for
            // March and "dd" gives 07 for the seventh.
            String year = DateTimeUtil.formatDate(curDate, businessTimeZone, "yyyy");
            String month = DateTimeUtil.formatDate(curDate, businessTimeZone, "MM");
            String day = DateTimeUtil.formatDate(curDate, businessTimeZone, "dd");
            // Code 16 carries the date parts and the direction; the listener does the fetch, and
            // the result comes back through update.
            mListener.onDatePick(16, year, month, day, direction);
        }
    }

    private void updateDateStr() {
        if (curDate == null) {
            curDate = DateTimeUtil.getYesterdayDate(businessTimeZone);
        }
        String date = DateTimeUtil.formatDate(curDate, businessTimeZone, "yyyy/MM/dd");
        tvDate.setText(date);
        // The forward button is hidden when DateTimeUtil reports curDate at the yesterday bound by
        // day of year, and shown otherwise.
        btnRight.setVisibility(DateTimeUtil.isOverSameFieldByYesterdayDate(curDate, Calendar.DAY_OF_YEAR, businessTimeZone) ? View.INVISIBLE : View.VISIBLE);
    }

    private void updateRankStr() {
        // Any direction that fails the validity check becomes ASC before the label is set, so the
        // label shows one of the two popup choices.
        if (!StringUtil.isStringValueValid(direction)) {
            direction = "ASC";
        }
        tvRank.setText(OperationHelper.parseRankTypeStr(mPActivity, direction));
    }
}
