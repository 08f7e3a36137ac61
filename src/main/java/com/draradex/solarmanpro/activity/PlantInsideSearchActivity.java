/*
 * Runs a search screen inside one plant, with one tab per device type passed in through the
 * intent. onCreate reads the plant id, the device type list and the time zone, then builds
 * parallel lists of PlantInsideSearchFragment pages and tab titles for the ViewPager. A search can
 * start from the keyboard's search action, the search button or a history row. Each one marks
 * every fragment as having a new keyword and refreshes only the page currently shown. Plant
 * relation and role data are loaded asynchronously and stay null until that request succeeds.
 * Public getters and addSearchHistory expose the key, the ids, the time zone and the stored
 * history.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.db.PlantSearchInsideHistoryItemBean;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.SearchPlantInsideHistoryDao;
import com.draradex.solarmanpro.fragment.PlantInsideSearchFragment;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.PlantBasicInfoRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.CustomViewPager;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 电站内Tab页内搜索界面
 *
 */

public class PlantInsideSearchActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.etSearch)
    SubEditText etSearch;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;
    @BindView(R.id.searchViewpager)
    CustomViewPager searchViewpager;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.divideLine1)
    View divideLine1;

    @BindView(R.id.lvHistory)
    ListView lvHistory;

    @BindView(R.id.lyHistory)
    LinearLayout lyHistory;

    @BindView(R.id.lyData)
    LinearLayout lyData;

    /**
     * Tab order follows this list, so index i of this list, searchFragments and tabTitleStrs all
     * describe the same tab; null or empty means no tabs.
     */
    private List<Integer> deviceTypeList;
    private String plantId;

    /**
     * Holds only PlantInsideSearchFragment instances, one per device type, in tab order; it stays
     * empty when there are no device types.
     */
    private ArrayList<Fragment> searchFragments;
    private String[] tabTitleStrs;


    private SearchPlantInsideHistoryDao mDao;
    private Adapter historyAdapter;

    private PlantServiceImpl plantService;
    private RelationEntity relationEntity;
    private List<RoleCodeItemEntity> roleCodeList;
    private MyPagerAdapter mAdapter;
    /**
     * Toast text for a search with an empty key; set through setSearchTips, and while null or
     * empty nothing is shown.
     */
    private String noKeyTips;

    /**
     * Index of the selected page, updated in onPageSelected and read by gotoSearch to pick the
     * fragment to refresh.
     */
    private int currentIndex = 0;

    private TimeZone plantTimeZone;

    /**
     * ****************************生命周期区*************************************
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, because initView uses the bound views; the
        // extras must be read before initView, because initTimeZone only fills plantTimeZone when
        // the intent gave none.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_inside_search_activity);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras every field stays null, so getPlantBasic returns at once and initView
        // takes the no-permission branch.
        if (bundle != null) {
            plantId = bundle.getString("plantId", "");
            deviceTypeList = bundle.getIntegerArrayList("deviceTypeList");
            plantTimeZone = (TimeZone) bundle.getSerializable("plantTimeZone");
        }
        initView();
        getPlantBasic();
    }

    private void initView() {
        initTimeZone();
        plantService = new PlantServiceImpl(mPActivity);
        mDao = new SearchPlantInsideHistoryDao(mPActivity, PlantSearchInsideHistoryItemBean.class);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed here; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    toSearch();
                    return true;
                }
                return false;
            }
        });
        etSearch.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int currentLength, String currentContent) {
                // Runs only when the text is exactly empty: clearing the box resets every
                // fragment's keyword flag to false, while whitespace-only text does not trigger
                // it.
                if ("".equals(currentContent)) {
                    setNewKeywords(false);
                }
            }
        });

        historyAdapter = new PlantInsideSearchActivity.Adapter(mPActivity);
        lvHistory.setAdapter(historyAdapter);

        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null != historyAdapter) {
                    // A history row copies its key into the box and then goes through the same
                    // toSearch path as a typed search.
                    PlantSearchInsideHistoryItemBean bean = (PlantSearchInsideHistoryItemBean) historyAdapter.getItem(position);
                    if (null != bean) {
                        etSearch.setText(bean.getSearchKey());
                        toSearch();
                    }
                }
            }
        });
        lvHistory.setVisibility(View.GONE);

        searchFragments = new ArrayList<>();
        if (deviceTypeList != null && !deviceTypeList.isEmpty()) {
            tabTitleStrs = new String[deviceTypeList.size()];
            String deviceTypeString;
            for (int i = 0; i < deviceTypeList.size(); i++) {
                // The fragment gets the device type at the same index i that its title gets below.
                PlantInsideSearchFragment fragment = AppUtil.pagerFragment(this, searchViewpager, i, new PlantInsideSearchFragment());
                fragment.setType(deviceTypeList.get(i));
                searchFragments.add(fragment);

                // -1 marks the plant-wide search tab
                if (deviceTypeList.get(i) != -1) {
                    deviceTypeString = DeviceHelper.getDeviceTypeNameByType(mPActivity, deviceTypeList.get(i));
                } else {
                    deviceTypeString = getResources().getString(R.string.plant_inside_search_activity_text4);
                }
                tabTitleStrs[i] = deviceTypeString;
                // The hint reflects only the first tab. For example, a list starting with -1 uses
                // text2, and any other first type formats text1 with that type's name.
                if (i == 0) {
                    if (deviceTypeList.get(i) != -1) {
                        etSearch.setHint(String.format(getResources().getString(R.string.plant_inside_search_activity_text1), deviceTypeString));
                    } else {
                        etSearch.setHint(getResources().getString(R.string.plant_inside_search_activity_text2));
                    }
                }
            }

            mAdapter = new MyPagerAdapter(getSupportFragmentManager());
            searchViewpager.setAdapter(mAdapter);
            searchViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Bounds check against the fragment list; the selected page refreshes with the
                    // current keyword state, and its index becomes the target of later searches.
                    if (searchFragments != null
                            && searchFragments.size() > position) {
                        ((AbstractFragment) searchFragments.get(position)).onUpdate();
                        currentIndex = position;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {

                }

                @Override
                public void onTabReselect(int position) {

                }
            });

            // The tab strip is tied to the pager with the same titles and fragments, then both
            // start at page 0.
            tabLayout.setViewPager(searchViewpager, tabTitleStrs, this, searchFragments);
            tabLayout.setCurrentTab(tabLayout.getCurrentTab());
            searchViewpager.setCurrentItem(0);
            currentIndex = 0;
        } else {
            // No adapter is set in this branch, and because searchFragments stays empty, later
            // searches only toggle the history panel.
            etSearch.setHint(getResources().getString(R.string.no_permission_to_plant_detail));
        }

        // Shows the soft keyboard for etSearch 200 ms after setup. The task runs on the Timer's
        // own thread, and cancelling after its single run lets that thread end.
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(etSearch, 0);
                }
                timer.cancel();
            }
        };
        timer.schedule(task, 200);
    }

    private void initTimeZone() {
        // Precedence is the intent's zone first, then the stored business zone id, then the device
        // default; for example, a stored empty id falls through to TimeZone.getDefault().
        if (plantTimeZone == null) {
            String timeZoneID = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
            if (StringUtil.isStringValueValid(timeZoneID)) {
                plantTimeZone = TimeZone.getTimeZone(timeZoneID);
            } else {
                plantTimeZone = TimeZone.getDefault();
            }
            if (plantTimeZone == null) {
                plantTimeZone = TimeZone.getDefault();
            }
        }
    }

    public void getPlantBasic() {
        // Without a plant id no request is made, and getRelationEntity and getRoleCodeList keep
        // returning null.
        if (null == plantId || plantId.equals("")) {
            return;
        }
        if (null == plantService) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.getPlantBasicInfo(plantId, AppUtil.getLan(mPActivity), false)
                .subscribe(new CommonSubscriber<PlantBasicInfoRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantBasicInfoRetBean data) {
                        // The fields are written only on a successful, non-null response, so a
                        // failed request leaves any earlier values in place.
                        if (null != data) {
                            relationEntity = data.getEntityRel();
                            roleCodeList = data.getRoleCode();
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }


    /**
     * ****************************数据处理区***************************************
     */

    private void toSearch() {
        // The key is trimmed, so a box holding only spaces counts as empty and only shows the tip
        // toast, if one is set.
        String searchString = etSearch.getText().toString().trim();
        if (!searchString.equals("")) {
            gotoSearch();
        } else {
            if (null != noKeyTips && !noKeyTips.equals("")) {
                ToastUtil.showShort(mAppContext, noKeyTips);
            }
        }
    }

    private void gotoSearch() {
        // Every fragment is flagged first, but only the current one is refreshed now; the other
        // pages refresh when they are selected, through onPageSelected.
        setNewKeywords(true);
        lyHistory.setVisibility(View.GONE);
        if (searchFragments != null && searchFragments.size() > currentIndex) {
            ((AbstractFragment) searchFragments.get(currentIndex)).onUpdate();
        }
    }

    private void setNewKeywords(boolean hasData) {
        if (null != searchFragments && !searchFragments.isEmpty()) {
            for (int i = 0; i < searchFragments.size(); i++) {
                if (searchFragments.get(i) instanceof PlantInsideSearchFragment) {
                    PlantInsideSearchFragment fragment = (PlantInsideSearchFragment) searchFragments.get(i);
                    fragment.setNewKeywords(hasData);
                }
            }
        }
    }

    /**
     * Null or empty keys are ignored. An existing record with the same key is deleted before the
     * add, so repeating a search leaves one entry with a fresh "yyyy-MM-dd HH:mm:ss" time instead
     * of a duplicate.
     */
    public void addSearchHistory(String keys) {
        if (null == keys || keys.equals("")) {
            return;
        }
        if (null != mDao) {
            mDao.deleteRecordByKey(keys);
            PlantSearchInsideHistoryItemBean bean
                    = new PlantSearchInsideHistoryItemBean(DateTimeUtil.getCurrentDateStr("yyyy-MM-dd HH:mm:ss"), keys);
            mDao.add(bean);
        }
    }

    public String getSearchKey() {
        return etSearch.getText().toString().trim();
    }

    public String getPlantId() {
        return plantId;
    }

    /**
     * Null or empty hints are ignored, so the hint set in initView stays.
     */
    public void setSearchHint(String hint) {
        if (null != hint && !hint.equals("")) {
            etSearch.setHint(hint);
        }
    }

    public void setSearchTips(String keys) {
        noKeyTips = keys;
    }

    public RelationEntity getRelationEntity() {
        return relationEntity;
    }

    public List<RoleCodeItemEntity> getRoleCodeList() {
        return roleCodeList;
    }


    public TimeZone getPlantTimeZone() {
        return plantTimeZone;
    }

    /**
     * Reads searchFragments and tabTitleStrs at call time, so page count, page contents and titles
     * all follow the same indices built in initView.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return searchFragments == null ? null : searchFragments.get(position);
        }

        @Override
        public int getCount() {
            return searchFragments == null ? 0 : searchFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitleStrs == null ? "" : tabTitleStrs[position];
        }
    }

    /**
     * History-row view that shows the search key of its bound entity in tvHistory, after the base
     * updateUi has run for that position.
     */
    static class LvItem
            extends AbsLvItemView<PlantSearchInsideHistoryItemBean, PlantInsideSearchActivity>
    {

        @BindView(R.id.tvHistory)
        SubTextView tvHistory;

        public LvItem(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void updateUi(int pos, List<? extends PlantSearchInsideHistoryItemBean> data) {
            super.updateUi(pos, data);
            tvHistory.setText(entity.getSearchKey());
        }
    }

    /**
     * Single-row-type list adapter that creates an LvItem from search_history_item_layout for each
     * history bean.
     */
    static class Adapter
            extends AbsSingleTypeLvAdapter<PlantSearchInsideHistoryItemBean, PlantInsideSearchActivity>
    {
        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.search_history_item_layout);
        }
    }

    /**
     * ****************************交互动作处理区************************************
     */

    @OnClick(R.id.tvSearch)
    void onSearch() {
        toSearch();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    /**
     * The keys must match the ones onCreate reads. The list is cast to ArrayList, so a List of any
     * other implementation throws ClassCastException, while null passes through.
     */
    public static void startFrom(Activity activity, String id, List<Integer> list, TimeZone tz) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", id);
        bundle.putIntegerArrayList("deviceTypeList", (ArrayList<Integer>) list);
        bundle.putSerializable("plantTimeZone", tz);
        AppUtil.startActivity_(activity, PlantInsideSearchActivity.class, bundle);
    }
}
