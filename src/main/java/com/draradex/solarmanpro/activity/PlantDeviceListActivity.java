/*
 * Shows the device list as one pager tab per device type, with an extra first tab that spans every
 * type. mFragments, the tab titles and the pager positions share one index, and the casts to
 * DeviceListFragment rely on that. A search hands the keyword to every tab but reloads only the
 * visible one; each other tab reloads through the page listener when the user moves to it.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.fragment.DeviceListFragment;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.widget.CustomViewPager;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices of all plants, one tab per device type after "All", searched by serial.
 */
public class PlantDeviceListActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.etSearch)
    SubEditText etSearch;
    @BindView(R.id.deviceViewpager)
    CustomViewPager deviceViewpager;
    @BindView(R.id.lyData)
    LinearLayout lyData;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;

    /**
     * Filled in initView in pager order, so index i is the fragment at page i.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>();

    public static void startFrom(Activity from) {
        AppUtil.startActivity_(from, PlantDeviceListActivity.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_device_list_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        initView();
    }

    private void initView() {
        List<String> typeValues = DeviceHelper.getDeviceTypeValues();
        // One title more than there are types: index 0 is "All", and type i goes to index i + 1.
        String[] titles = new String[typeValues.size() + 1];
        titles[0] = getResources().getString(R.string.dv_filter_all);
        // byType(null) backs the "All" tab, while each type's tab below gets its own value.
        mFragments.add(AppUtil.pagerFragment(this, deviceViewpager, 0, DeviceListFragment.byType(null)));
        for (int i = 0; i < typeValues.size(); i++) {
            titles[i + 1] = DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, typeValues.get(i));
            mFragments.add(AppUtil.pagerFragment(this, deviceViewpager, i + 1, DeviceListFragment.byType(typeValues.get(i))));
        }
        // Every page selection reloads that page, so a tab reached after a search shows the new
        // keyword.
        deviceViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((DeviceListFragment) mFragments.get(position)).onUpdate();
            }
        });
        tabLayout.setViewPager(deviceViewpager, titles, this, mFragments);
        // Opens on the "All" tab.
        deviceViewpager.setCurrentItem(0);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key does the same as tvSearch; returning true consumes it,
                // and any other action is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                    return true;
                }
                return false;
            }
        });
    }

    /** Every tab takes the keyword; the one shown reloads now, the others when shown. */
    @OnClick(R.id.tvSearch)
    void onSearch() {
        // Taken untrimmed, so spaces and an empty string are passed as typed.
        String keyword = etSearch.getText().toString();
        for (Fragment fragment : mFragments) {
            ((DeviceListFragment) fragment).setKeyword(keyword);
        }
        ((DeviceListFragment) mFragments.get(deviceViewpager.getCurrentItem())).onUpdate();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }
}
