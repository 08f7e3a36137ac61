/*
 * Shows one list, chosen by the request code passed in as "kind": phone codes from a resource
 * array, numbered business types or categories from BusinessHelper, or countries loaded from the
 * area service. Rows are appended to list and then shown through the adapter that initList builds,
 * and a tap turns the tapped row into the result Intent and closes the screen. The value passed as
 * "checked" ticks the row whose code equals it. SupportedLanguageListActivity reuses initList for
 * its own list.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.adapter.ListPopAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.help.BusinessHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoByLatLonRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.CommonServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one entry of a list and returns it to the caller under the request code it was started
 * with: phone country codes (44), business types (46), countries from the area service (47),
 * business categories (72). The result holds "displayName", "code", "type" and "otherInfo" (a
 * country's time zone).
 */
public class SingleCheckedListActivity extends AbstractActivity {
    /**
     * Rows are appended here before notifyDataSetChanged is called, and the click handler reads
     * the tapped row from it by position, so row order and list order must stay the same.
     */
    private final List<SingleListEntity> list = new ArrayList<>();
    private ListPopAdapter adapter;
    /**
     * 0 when the intent has no extras, which matches none of the request codes and so loads the
     * business category list.
     */
    private int kind;
    /**
     * Code of the entry to tick, compared as a string; "" ticks nothing.
     */
    private String checked;

    public static void startFromPhoneCode(Activity activity, String title, String code) {
        AppUtil.startActivityForResult_(activity, SingleCheckedListActivity.class,
                extras(title, RequestCode.REQUEST_CODE_MODIFY_PHONE_AREA_CODE, code), RequestCode.REQUEST_CODE_MODIFY_PHONE_AREA_CODE);
    }

    /**
     * Started from the fragment, so that the result comes back to the fragment.
     */
    public static void startFromPhoneCode(Activity activity, Fragment fragment, String title, String code) {
        fragment.startActivityForResult(new Intent(activity, SingleCheckedListActivity.class)
                .putExtras(extras(title, RequestCode.REQUEST_CODE_MODIFY_PHONE_AREA_CODE, code)), RequestCode.REQUEST_CODE_MODIFY_PHONE_AREA_CODE);
    }

    public static void startFromBusinessType(Activity activity, String title, int type) {
        AppUtil.startActivityForResult_(activity, SingleCheckedListActivity.class,
                extras(title, RequestCode.REQUEST_CODE_MODIFY_BUSINESS_TYPE_CODE, String.valueOf(type)), RequestCode.REQUEST_CODE_MODIFY_BUSINESS_TYPE_CODE);
    }

    public static void startFromBusinessCountry(Activity activity, String title, String code) {
        AppUtil.startActivityForResult_(activity, SingleCheckedListActivity.class,
                extras(title, RequestCode.REQUEST_CODE_MODIFY_BUSINESS_COUNTRY_CODE, code), RequestCode.REQUEST_CODE_MODIFY_BUSINESS_COUNTRY_CODE);
    }

    public static void startFromBusinessCategory(Activity activity, String title, int type) {
        AppUtil.startActivityForResult_(activity, SingleCheckedListActivity.class,
                extras(title, RequestCode.REQUEST_CODE_MODIFY_BUSINESS_CATEGORY_CODE, String.valueOf(type)), RequestCode.REQUEST_CODE_MODIFY_BUSINESS_CATEGORY_CODE);
    }

    /**
     * The kind is both an extra and the request code each starter passes, so the result returns
     * under the same code that chose the list.
     */
    private static Bundle extras(String title, int kind, String checked) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("kind", kind);
        bundle.putString("checked", checked);
        return bundle;
    }

    /**
     * Sets the title bar (back closes the screen) and shows the entries in lvList, the selected one
     * ticked; a tap on a row goes to listener.
     */
    static ListPopAdapter initList(final AbstractActivity activity, String title, List<SingleListEntity> list,
                                   AdapterView.OnItemClickListener listener) {
        ((TextView) activity.findViewById(R.id.tvTitle)).setText(title);
        // Back goes through onBackKey, so a subclass that overrides it also handles the on-screen
        // button.
        activity.findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackKey();
            }
        });
        ListView lvList = activity.findViewById(R.id.lvList);
        // The flags turn on the selection mark for the text and the image but not for the
        // background; the fourth flag is off.
        ListPopAdapter adapter = new ListPopAdapter(activity, list, true, false, true, false);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(listener);
        return adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_checked_list_activity);
        ActivityManager.getStackManager().pushActivity(this);

        Bundle bundle = getIntent().getExtras();
        kind = bundle == null ? 0 : bundle.getInt("kind");
        // Missing extras leave checked as "", so no row starts ticked.
        checked = StringUtil.formatStr(bundle == null ? null : bundle.getString("checked"), "");
        adapter = initList(this, bundle == null ? "" : bundle.getString("title", ""), list, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onChecked(list.get(position));
            }
        });

        // Only the country list needs the network; the other lists are built on the spot.
        if (kind == RequestCode.REQUEST_CODE_MODIFY_BUSINESS_COUNTRY_CODE) {
            doGetCountries();
        } else {
            initLocalList();
        }
    }

    private void initLocalList() {
        if (kind == RequestCode.REQUEST_CODE_MODIFY_PHONE_AREA_CODE) {
            // Each entry is "code|country".
            for (String item : getResources().getStringArray(R.array.phone_area_codes)) {
                String[] parts = item.split("\\|");
                // For an item "1|Example", parts[0] "1" becomes the code and parts[1] "Example"
                // the country, and both go into the row's formatted text.
                list.add(new SingleListEntity(-1, String.format(getResources().getString(R.string.single_checked_list_phone_item), parts[1], parts[0]),
                        parts[0], "", parts[0].equals(checked), -1));
            }
        } else {
            // Types and categories are numbered from 1; the helper gives "" past the last one.
            boolean isType = kind == RequestCode.REQUEST_CODE_MODIFY_BUSINESS_TYPE_CODE;
            for (int i = 1; ; i++) {
                String text = isType ? BusinessHelper.parseBusinessTypeTitleStr(mPActivity, i) : BusinessHelper.parseBusinessCategoryTitleStr(mPActivity, i);
                if (text.isEmpty()) {
                    break;
                }
                // Each row's type is its index and its code the index as a string. If the helper
                // gives titles for 1 to 3 and "" for 4, there are three rows with codes "1", "2"
                // and "3".
                list.add(new SingleListEntity(i, text, String.valueOf(i), "", String.valueOf(i).equals(checked), -1));
            }
        }
        // The rows were added after the adapter was built, so the list view is told to redraw
        // them.
        adapter.notifyDataSetChanged();
    }

    /**
     * The countries are the areas of level 1; their id is the code the callers keep.
     */
    private void doGetCountries() {
        new CommonServiceImpl(mPActivity).getAreaInfoByLevel(1, AppUtil.getLan(mPActivity), true)
                .subscribe(new CommonSubscriber<AreaInfoByLatLonRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(AreaInfoByLatLonRetBean retBean) {
                        if (retBean != null && retBean.getCommon() != null) {
                            for (AreaInfoByLatLonRetBean.CommonBean bean : retBean.getCommon()) {
                                // Areas without an id are skipped, since the id is both the
                                // returned code and the key that ticks a row.
                                if (bean != null && bean.getId() != null) {
                                    list.add(new SingleListEntity(-1, StringUtil.formatStr(bean.getName()), bean.getId(),
                                            StringUtil.formatStr(bean.getDefaultTimezone(), ""), bean.getId().equals(checked), -1));
                                }
                            }
                        }
                        // This runs even when the body or its list is null, so the screen then
                        // shows an empty list.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void onChecked(SingleListEntity entity) {
        Intent data = new Intent();
        data.putExtra("displayName", entity.getText());
        data.putExtra("code", entity.getValue());
        // The type is the business index for type and category rows and -1 for phone codes and
        // countries.
        data.putExtra("type", entity.getType());
        // Holds the country's default time zone, or "" for every other list and for countries
        // without one.
        data.putExtra("otherInfo", entity.getOtherInfo());
        // The result is set before finishing, so the caller's onActivityResult receives it with
        // RESULT_OK.
        setResult(RESULT_OK, data);
        AppUtil.finish_(mPActivity);
    }
}
