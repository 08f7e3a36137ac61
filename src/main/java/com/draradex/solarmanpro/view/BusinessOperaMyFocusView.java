/*
 * Lists the plants the user follows as inflated rows, each with the plant's name and a star that
 * is selected while the plant is followed. update rebuilds every row from a PlantListRetBean.
 * Clicks do no work here; they report a code and the plant's data to the
 * BusinessOperaViewOnClickListener given to init, so nothing is reported before init runs. Opening
 * one plant or the full list is gated by PermissionHelper codes.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.PlantBasicInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantListRetBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.List;
import java.util.TimeZone;

/**
 * The plants the user follows. A row opens the plant (12, needs "A/B/A6"), its star unfollows it
 * (14) or follows it again (13), and the title row opens the whole followed list (18).
 */
public class BusinessOperaMyFocusView extends AbsFrameLayout<AbstractActivity> {

    private final LinearLayout lyPlants;
    private final SubTextView tvEmpty;
    /**
     * Set by init; each click handler reads it at click time, so a listener set after update still
     * receives the clicks.
     */
    private BusinessOperaViewOnClickListener mListener;

    public BusinessOperaMyFocusView(Context context) {
        super(context, null, R.layout.business_opera_my_focus_view_layout);
        lyPlants = findViewById(R.id.lyPlants);
        tvEmpty = findViewById(R.id.tvEmpty);
        findViewById(R.id.lyFocus).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the full list needs "A/B/A1"; without it the tap does nothing and shows
                // no message, unlike a row.
                if (mListener != null && PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A1")) {
                    mListener.onClick(18);
                }
            }
        });
    }

    /**
     * timeZone is not used by this card.
     */
    public void init(BusinessOperaViewOnClickListener listener, TimeZone timeZone) {
        mListener = listener;
    }

    /**
     * A null bean or list shows the empty text.
     */
    public void update(PlantListRetBean bean) {
        // Rows are rebuilt from scratch on each call, so repeated updates never duplicate plants.
        lyPlants.removeAllViews();
        List<PlantBasicInfoRetBean> plants = bean == null ? null : bean.getData();
        // An empty list shows the empty text and adds no rows; a list holding only nulls hides the
        // text yet shows no rows.
        tvEmpty.setVisibility(plants == null || plants.isEmpty() ? VISIBLE : GONE);
        if (plants == null) {
            return;
        }
        for (final PlantBasicInfoRetBean plant : plants) {
            if (plant == null) {
                continue;
            }
            View row = LayoutInflater.from(getContext()).inflate(R.layout.business_opera_my_focus_item_layout, lyPlants, false);
            ((SubTextView) row.findViewById(R.id.tvName)).setText(StringUtil.formatStr(plant.getName()));
            ImageView ivAttention = row.findViewById(R.id.ivAttention);
            ivAttention.setSelected(plant.isFollowing());
            ivAttention.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // isFollowing is read when the star is tapped, so the code follows the
                        // bean's state at that moment; the star's selection itself isn't changed
                        // here.
                        mListener.onItemClick(plant.isFollowing() ? 14 : 13, plant.getId(), plant.getName());
                    }
                }
            });
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked on every tap, so a permission change takes effect without rebuilding
                    // rows; a denied tap shows a toast instead.
                    if (!PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A6")) {
                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_plant_detail));
                    } else if (mListener != null) {
                        // Only this code also passes the plant's entity relation and role code.
                        mListener.onItemClick(12, plant.getId(), plant.getName(), plant.getEntityRel(), plant.getRoleCode());
                    }
                }
            });
            lyPlants.addView(row);
        }
    }
}
