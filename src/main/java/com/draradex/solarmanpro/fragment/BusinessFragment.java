/*
 * Hosts the business pages as swipeable tabs inside a drawer layout, with a toolbar add button
 * that opens a popup. initView decides from PermissionHelper which page types to show, builds one
 * tab view and one child fragment per type in the same order, and links the pager and the tabs in
 * both directions. A tab click moves the pager. A page change calls selectTab, which restyles the
 * tabs, scrolls the tab strip and asks the selected child fragment to update. Tab index, pager
 * position and adapter position must stay identical for this to work.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bilibili.magicasakura.widgets.TintToolbar;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.activity.PlantCreateMainActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.constant.BusinessPageType;
import com.draradex.solarmanpro.help.BusinessHelper;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.pop.BusinessAddPop;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.widget.CustomViewPager;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.TextSizeChangeView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class BusinessFragment extends AbstractFragment {

    @BindView(R.id.toolbar)
    TintToolbar toolbar;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.btnAdd)
    SubImageButton btnAdd;

    @BindView(R.id.mainViewpager)
    CustomViewPager customViewPager;
    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.lyTabs)
    LinearLayout lyTabs;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.lvRight)
    ListView lvRight;

    /**
     * Recreated on each showPop, and any earlier instance still showing is dismissed first.
     */
    private BusinessAddPop mAddPop;
    /**
     * One entry per visible page type; stays null when no type is permitted.
     */
    private TextSizeChangeView[] tabViews;
    private int mScreenWidth;
    private CustomViewPagerAdapter customViewPagerAdapter;
    private List<BusinessPageType> businessPageTypes;
    private BusinessOperationFragment operationFragment = null;
    private BusinessDeviceFragment deviceFragment = null;

    /**
     * Index of the selected tab, shared by the pager and the tab strip.
     */
    private int currentIndex = 0;

    public BusinessFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.business_fragment, container, false);
        unbinder = ButterKnife.bind(this, parent);
        initView();
        return parent;
    }

    private void initView() {
        // Reset so a recreated view always starts on the first tab.
        currentIndex = 0;
        if (PermissionHelper.getInstance()
                .checkIsHasInnerPermission("A/B/A2")) {
            btnAdd.setVisibility(View.VISIBLE);
        } else {
            btnAdd.setVisibility(View.GONE);
        }
        // Locked closed, so the drawer cannot be opened by a swipe.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mScreenWidth = MeasureUtil.getScreenWidth(mAppContext);
        businessPageTypes = new ArrayList<BusinessPageType>();
        // A page type is added only when both its inner permission and its plate check pass;
        // OPERATE goes before DEVICE, which fixes the tab order.
        if (PermissionHelper.getInstance().checkIsHasInnerPermission(BusinessPageType.OPERATE.getPermissionType())
                && PermissionHelper.getInstance().checkIsShowBusinessPlateByType(BusinessPageType.OPERATE.getType())) {
            businessPageTypes.add(BusinessPageType.OPERATE);
        }
        if (PermissionHelper.getInstance().checkIsHasInnerPermission(BusinessPageType.DEVICE.getPermissionType())
                && PermissionHelper.getInstance().checkIsShowBusinessPlateByType(BusinessPageType.DEVICE.getType())) {
            businessPageTypes.add(BusinessPageType.DEVICE);
        }
        // Clears tabs left from an earlier view before new ones are added.
        lyTabs.removeAllViews();
        customViewPagerAdapter = new CustomViewPagerAdapter(getChildFragmentManager());
        // With no permitted types, no tabs are built and the pager gets an empty adapter.
        if (businessPageTypes != null && !businessPageTypes.isEmpty()) {
            int tabsNumber = businessPageTypes.size();
            tabViews = new TextSizeChangeView[tabsNumber];
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    (int) getResources().getDimension(R.dimen.tab_height));
            // Same 10dp margin on both sides of every tab.
            params.leftMargin = MeasureUtil.dip2px(mAppContext, 10);
            params.rightMargin = MeasureUtil.dip2px(mAppContext, 10);
            for (int i = 0; i < tabsNumber; i++) {
                BusinessPageType businessPageType = businessPageTypes.get(i);
                TextSizeChangeView tabView = new TextSizeChangeView(mPActivity);
                // When detached, getResources cannot be used, so the text is set straight from the
                // resource id.
                if (isDetached()) {
                    tabView.setText(businessPageType.getTypeValueRes());
                } else {
                    tabView.setText(getResources().getString(businessPageType.getTypeValueRes()));
                }
                tabView.setTextColor(ContextCompat.getColor(mAppContext, com.draradex.sensor.R.color.white));
                tabView.setTextSelectedColor(ContextCompat.getColor(mAppContext, com.draradex.sensor.R.color.white));
                // Only the tab at currentIndex, which is 0 here, starts selected.
                if (i == currentIndex) {
                    tabView.setSelected(true);
                } else {
                    tabView.setSelected(false);
                }
                tabViews[i] = tabView;
                tabViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finds the clicked tab's index by identity among lyTabs children and
                        // moves the pager there; the page listener then restyles the tabs.
                        for (int j = 0; j < lyTabs.getChildCount(); j++) {
                            TextSizeChangeView textView = (TextSizeChangeView) lyTabs.getChildAt(j);
                            if (textView == v) {
                                customViewPager.setCurrentItem(j);
                            }
                        }
                    }
                });
                lyTabs.addView(tabView, params);
                // A fragment is added in the same loop pass as its tab, so adapter position i
                // matches tab i.
                if (businessPageType == BusinessPageType.OPERATE) {
                    operationFragment = new BusinessOperationFragment();
                    customViewPagerAdapter.addFragment(operationFragment);
                } else if (businessPageType == BusinessPageType.DEVICE) {
                    deviceFragment = new BusinessDeviceFragment();
                    customViewPagerAdapter.addFragment(deviceFragment);
                }
            }
        }
        customViewPager.setAdapter(customViewPagerAdapter);
        // Runs before the page listener is added, so selectTab is not called for the first page;
        // its tab was already selected in the loop.
        customViewPager.setCurrentItem(currentIndex);
        customViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    private void selectTab(int currentIndex) {
        this.currentIndex = currentIndex;
        TextSizeChangeView selectTab = (TextSizeChangeView) lyTabs.getChildAt(currentIndex);
        for (int i = 0; i < lyTabs.getChildCount(); i++) {
            TextSizeChangeView tab = (TextSizeChangeView) lyTabs.getChildAt(i);
            if (tab != selectTab) {
                tab.setSelected(false);
            } else {
                tab.setSelected(true);
            }
        }

        // center the selected tab horizontally
        int scrollPos = selectTab.getLeft() + selectTab.getMeasuredWidth() / 2 - mScreenWidth / 2;
        // Example: left 300, measured width 200, screen 1080 gives 300 + 100 - 540 = -140, and the
        // scroll view holds the position within its range, so it stays at 0.
        horizontalScrollView.smoothScrollTo(scrollPos, 0);

        // Skips the fragment update when the index is past the adapter's page count.
        if (customViewPagerAdapter != null && customViewPagerAdapter.getCount() > currentIndex) {
            // Wrapping instantiateItem in start and finish update returns the fragment the adapter
            // already holds for that position, or adds and commits it if absent.
            customViewPagerAdapter.startUpdate(customViewPager);
            Object item = customViewPagerAdapter.instantiateItem(customViewPager, currentIndex);
            customViewPagerAdapter.finishUpdate(customViewPager);
            if (item instanceof AbstractFragment) {
                AbstractFragment fragment = (AbstractFragment) item;
                // Tells the newly selected page to refresh; only the operation page records a
                // display event.
                fragment.onUpdate();
                if (fragment instanceof BusinessOperationFragment) {
                    TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1101-显示运维-首页界面");
                } else if (fragment instanceof BusinessDeviceFragment) {

                }
            }
        }
    }

    private void showPop() {
        // Dismissing the old popup first avoids stacking two popups on repeated taps.
        if (mAddPop != null && mAddPop.isShowing()) {
            mAddPop.dismiss();
        }
        // A third of the toolbar width, raised to a minimum; for example a 900px toolbar gives
        // 300, replaced by the minimum when that is larger.
        int width = toolbar.getMeasuredWidth() / 3;
        int minWidth = (int) getResources().getDimension(R.dimen.business_add_pop_min_width);
        if (width < minWidth) {
            width = minWidth;
        }
        final List<SingleListEntity> entities = BusinessHelper.formatSupportedBusinessAddTypeList(mPActivity);
        mAddPop = new BusinessAddPop(mPActivity, entities, width, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A position outside the list leaves -1, which falls to default and opens nothing.
                int type = -1;
                if (entities != null && entities.size() > position) {
                    type = entities.get(position).getType();
                }
                switch (type) {
                    case 1:
                        PlantCreateMainActivity.startFrom(mPActivity);
                        TCAgent.onEvent(mAppContext, "A11-运维-首页", "A19-点击新建电站");
                        break;
                    default:
                        break;
                }
                // The popup closes after any item click, including types that do nothing.
                mAddPop.dismiss();
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // Anchored under the add button with no offset.
        mAddPop.showAsDropDown(btnAdd, 0, 0);
    }

    @OnClick(R.id.btnAdd)
    void onAdd() {
        showPop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns fragments in the order added, so position i is the fragment added i-th; getItem is
     * used only when the FragmentManager has no fragment stored for that position.
     */
    static class CustomViewPagerAdapter extends FragmentPagerAdapter {
        private final List<AbstractFragment> mFragments
                = new ArrayList<AbstractFragment>();

        public CustomViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(AbstractFragment fragment) {
            mFragments.add(fragment);
        }

        @Override
        public AbstractFragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
