/*
 * Lets the user pick a region as a chain: a country, then areas of up to five levels below it.
 * ids, names and timezones hold the chain by level; curLevel is the level whose areas are listed.
 * Choosing an area clears the levels below, fills the slot and asks for the next level, and the
 * list moves down only if sub-areas come back. A region passed in seeds the chain; its names load
 * in the background. Completing returns the chain, the deepest time zone found and the joined
 * names.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.adapter.ListPopAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.help.PlantInfoHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoByLatLonRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.CommonServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import rx.Observable;

/**
 * Picks a region: a country, then an area of each level below it (up to five) for as long as the
 * chosen area has sub-areas. The list shows the areas of one level, searchable and indexed by
 * initial. Returns "region" (GetPlantListReqBean.RegionBean: the area ids and the deepest time zone
 * known) and "regionName".
 */
public class AdministrativeAreaSelectActivity extends AbstractActivity {

    /**
     * The current region goes in under "region" so the screen opens on it; the result comes back
     * to onActivityResult with the given request code.
     */
    public static void startFrom(Activity activity, GetPlantListReqBean.RegionBean region, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("region", region);
        AppUtil.startActivityForResult_(activity, AdministrativeAreaSelectActivity.class, bundle, requestCode);
    }

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvComplete)
    SubTextView tvComplete;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;
    @BindView(R.id.lySearch)
    LinearLayout lySearch;
    @BindView(R.id.tvCountry)
    SubTextView tvCountry;
    @BindView(R.id.lyCountry)
    LinearLayout lyCountry;
    @BindView(R.id.tvLevel1)
    SubTextView tvLevel1;
    @BindView(R.id.lyLevel1)
    LinearLayout lyLevel1;
    @BindView(R.id.tvLevel2)
    SubTextView tvLevel2;
    @BindView(R.id.lyLevel2)
    LinearLayout lyLevel2;
    @BindView(R.id.tvLevel3)
    SubTextView tvLevel3;
    @BindView(R.id.lyLevel3)
    LinearLayout lyLevel3;
    @BindView(R.id.tvLevel4)
    SubTextView tvLevel4;
    @BindView(R.id.lyLevel4)
    LinearLayout lyLevel4;
    @BindView(R.id.tvLevel5)
    SubTextView tvLevel5;
    @BindView(R.id.lyLevel5)
    LinearLayout lyLevel5;
    @BindView(R.id.lyIndexes)
    LinearLayout lyIndexes;
    @BindView(R.id.lvList)
    ListView lvList;
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    @BindView(R.id.tvNoData)
    SubTextView tvNoData;

    /**
     * Indexed like ids: [0] is the country row, [i] the row of level i.
     */
    private LinearLayout[] lyLevels;
    private SubTextView[] tvLevels;

    /** The chosen areas: [0] the country, [i] level i. */
    private final String[] ids = new String[6];
    /**
     * Shown names by level, null where none is known.
     */
    private final String[] names = new String[6];
    /**
     * Each chosen area's default time zone, by level.
     */
    private final String[] timezones = new String[6];
    /** The time zone the region came with; dropped when the country changes. */
    private String timezone;
    /** The level whose areas the list shows. */
    private int curLevel = 0;
    /**
     * The full area list of curLevel, sorted by name; fillList filters it.
     */
    private List<AreaInfoByLatLonRetBean.CommonBean> areas = new ArrayList<>();
    /**
     * Index for index with shownEntities, so a list position finds its area.
     */
    private final List<AreaInfoByLatLonRetBean.CommonBean> shownAreas = new ArrayList<>();
    private final List<SingleListEntity> shownEntities = new ArrayList<>();
    /**
     * Trimmed search text, or null for no filter.
     */
    private String keyword;
    private ListPopAdapter adapter;
    private CommonServiceImpl commonService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.administrative_area_select_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        lyLevels = new LinearLayout[]{lyCountry, lyLevel1, lyLevel2, lyLevel3, lyLevel4, lyLevel5};
        tvLevels = new SubTextView[]{tvCountry, tvLevel1, tvLevel2, tvLevel3, tvLevel4, tvLevel5};
        commonService = new CommonServiceImpl(mPActivity);

        GetPlantListReqBean.RegionBean region = getIntent().getParcelableExtra("region");
        final String[] presetIds = PlantInfoHelper.idsOf(region);
        // Only an unbroken chain from the country down counts.
        for (int i = 0; i < presetIds.length && StringUtil.isStringValueValid(presetIds[i]); i++) {
            ids[i] = presetIds[i];
            curLevel = i;
        }
        // The region's own time zone, the fallback if no chosen area gives one.
        timezone = region == null ? null : region.getTimezone();
        PlantInfoHelper.loadRegionNames(this, region, new PlantInfoHelper.RegionNamesListener() {
            @Override
            public void onRegionNames(String[] found) {
                for (int i = 0; i < found.length; i++) {
                    // A name fills only an empty slot whose id is still the one passed in, so a
                    // name arriving after the user chose another area is not shown.
                    if (names[i] == null && presetIds[i] != null && presetIds[i].equals(ids[i])) {
                        names[i] = found[i];
                    }
                }
                updateRows();
            }
        });

        adapter = new ListPopAdapter(mPActivity, shownEntities, true, false, true, false);
        lvList.setAdapter(adapter);
        // tvNoData shows when no area passes the filter.
        lvList.setEmptyView(tvNoData);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes shownAreas, built in step with the adapter's entries.
                choose(shownAreas.get(position));
            }
        });
        updateRows();
        // Lists the level of the deepest preset area, its siblings, with it marked.
        loadAreas(curLevel);
    }

    /** Loads the areas of a level: the countries, or the sub-areas of the area chosen above it. */
    private void loadAreas(final int level) {
        String lan = AppUtil.getLan(mPActivity);
        // Countries come from the level-1 query; deeper levels from the parent chosen one level
        // up.
        Observable<AreaInfoByLatLonRetBean> observable = level == 0 ? commonService.getAreaInfoByLevel(1, lan, true)
                : commonService.getAreaInfoByParentId(ids[level - 1], lan, true);
        observable.subscribe(new CommonSubscriber<AreaInfoByLatLonRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(AreaInfoByLatLonRetBean retBean) {
                List<AreaInfoByLatLonRetBean.CommonBean> list = retBean == null ? null : retBean.getCommon();
                // An area without sub-areas ends the region; the list keeps its level.
                if (level > curLevel && (list == null || list.isEmpty())) {
                    return;
                }
                curLevel = level;
                // A null list becomes empty, so fillList and sort need no check.
                areas = list == null ? new ArrayList<AreaInfoByLatLonRetBean.CommonBean>() : list;
                Collections.sort(areas, new Comparator<AreaInfoByLatLonRetBean.CommonBean>() {
                    @Override
                    public int compare(AreaInfoByLatLonRetBean.CommonBean o1, AreaInfoByLatLonRetBean.CommonBean o2) {
                        // Case-insensitive order by name, with a null name sorted as "".
                        return StringUtil.formatStr(o1.getName(), "").compareToIgnoreCase(StringUtil.formatStr(o2.getName(), ""));
                    }
                });
                // A new level starts unfiltered; setKeyword also rebuilds the list.
                setKeyword(null);
                updateRows();
            }
        });
    }

    private void choose(AreaInfoByLatLonRetBean.CommonBean bean) {
        // Only a different country drops the region's time zone; choosing the same one keeps it.
        if (curLevel == 0 && (ids[0] == null || !ids[0].equals(bean.getId()))) {
            timezone = null;
        }
        // Clears this level and all below: choosing at level 1 keeps the country and clears levels
        // 1 to 5.
        for (int i = curLevel; i < ids.length; i++) {
            ids[i] = null;
            names[i] = null;
            timezones[i] = null;
        }
        ids[curLevel] = bean.getId();
        names[curLevel] = bean.getName();
        timezones[curLevel] = bean.getDefaultTimezone();
        // Rebuilt so the new choice is marked in the list.
        fillList();
        updateRows();
        // Level 5 has no level below, so nothing more loads there.
        if (curLevel < ids.length - 1) {
            loadAreas(curLevel + 1);
        }
    }

    private void setKeyword(String key) {
        // Blank input, as StringUtil.isStringValueValid judges it, clears the filter.
        keyword = StringUtil.isStringValueValid(key) ? key.trim() : null;
        tvSearch.setText(keyword == null ? "" : keyword);
        fillList();
    }

    /** Shows the areas of the level that hold the keyword, with an index of their initials. */
    private void fillList() {
        shownAreas.clear();
        shownEntities.clear();
        lyIndexes.removeAllViews();
        String lastInitial = null;
        for (AreaInfoByLatLonRetBean.CommonBean bean : areas) {
            String name = StringUtil.formatStr(bean.getName(), "");
            // Both sides are lowercased, so the filter ignores case.
            if (keyword != null && !name.toLowerCase(Locale.getDefault()).contains(keyword.toLowerCase(Locale.getDefault()))) {
                continue;
            }
            // An empty name is indexed under "#"; others under their first letter, uppercased.
            String initial = name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase(Locale.getDefault());
            if (!initial.equals(lastInitial)) {
                // The index entry jumps to the first shown area with that initial; the sort groups
                // them.
                addIndex(initial, shownAreas.size());
                lastInitial = initial;
            }
            shownAreas.add(bean);
            // The area whose id is the one chosen at this level is marked selected.
            shownEntities.add(new SingleListEntity(name, bean.getId(), bean.getId() != null && bean.getId().equals(ids[curLevel])));
        }
        adapter.notifyDataSetChanged();
    }

    private void addIndex(String initial, final int position) {
        SubTextView tv = new SubTextView(mPActivity);
        tv.setText(initial);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(ContextCompat.getColor(mPActivity, R.color.title_bg_color));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the list so that area is at the top.
                lvList.setSelection(position);
            }
        });
        lyIndexes.addView(tv);
    }

    /** A level's row shows once the level above is chosen; the one being chosen is marked. */
    private void updateRows() {
        for (int i = 0; i < lyLevels.length; i++) {
            // Row i shows when level i-1 is chosen and level i is chosen or being chosen: with a
            // country set, level 1 empty and curLevel 1, row 1 shows and row 2 does not.
            boolean shown = i == 0 || (ids[i - 1] != null && (ids[i] != null || curLevel == i));
            lyLevels[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            // The row being chosen is highlighted, the others white.
            lyLevels[i].setBackgroundResource(i == curLevel ? R.color.widget_item_selected_bg : R.color.white);
            tvLevels[i].setText(names[i] == null ? "" : names[i]);
        }
    }

    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    void onComplete() {
        // A country is required; deeper levels may be left empty.
        if (ids[0] == null) {
            ToastUtil.showShort(mPActivity, getResources().getString(R.string.plant_create_no_region));
            return;
        }
        String tz = timezone;
        // The last valid entry from the country down wins: [T0, null, T2, null, null, null] gives
        // T2. With none, the region's zone is kept.
        for (String t : timezones) {
            tz = StringUtil.isStringValueValid(t) ? t : tz;
        }
        Intent intent = new Intent();
        // The constructor takes levels 1 to 5, then the country, then the time zone.
        intent.putExtra("region", new GetPlantListReqBean.RegionBean(ids[1], ids[2], ids[3], ids[4], ids[5], ids[0], tz));
        intent.putExtra("regionName", PlantInfoHelper.joinNames(names));
        setResult(Activity.RESULT_OK, intent);
        AppUtil.finish_(mPActivity);
    }

    void toSearch() {
        final EditText etKey = new EditText(mPActivity);
        etKey.setSingleLine(true);
        // Starts from the current filter so it can be edited.
        etKey.setText(keyword);
        new AlertDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.area_select_search_hint))
                .setView(etKey)
                .setPositiveButton(getResources().getString(R.string.lt_search), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Filters the current level's list; setKeyword trims it, and blank text
                        // clears it.
                        setKeyword(etKey.getText().toString());
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), null)
                .show();
    }

    void onCountry() {
        // A row tap reloads that level's areas from the choice one level up; onLevel2 lists the
        // sub-areas of the level-1 area.
        loadAreas(0);
    }

    void onLevel1() {
        loadAreas(1);
    }

    void onLevel2() {
        loadAreas(2);
    }

    void onLevel3() {
        loadAreas(3);
    }

    void onLevel4() {
        loadAreas(4);
    }

    void onLevel5() {
        loadAreas(5);
    }
}
