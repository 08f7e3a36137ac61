/*
 * Keeps a working copy of the business's per-language names, shows it as a list and edits it
 * through dialogs. startFrom bundles a copy of the caller's list, or an empty one, and onCreate
 * reads it into nameListBeanList, the single source for the displayed rows. Tapping a row edits or
 * deletes that index, and Add first asks for a language that is still free, then for its name.
 * Every change calls updateList, which rebuilds the rows from the working list in the same order.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.adapter.ListPopAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.constant.SupportedLanguageType;
import com.draradex.solarmanpro.help.LanguageHelper;
import com.draradex.solarmanpro.okhttp.requestBean.RegisterOrgReqBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.widget.SubEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits a business's names, one per language (LanguageHelper's languages, each at most once). Done
 * returns the list as "nameListBeanList" (request code 48); back leaves the caller's list as it
 * was.
 */
public class BusinessNameListActivity extends AbstractActivity implements View.OnClickListener {
    /**
     * Row positions equal indexes here, because updateList adds one row per entry in list order.
     */
    private ArrayList<RegisterOrgReqBean.NameListBean> nameListBeanList;
    /**
     * Display rows only; they are rebuilt from nameListBeanList and never edited directly.
     */
    private final List<SingleListEntity> list = new ArrayList<>();
    private ListPopAdapter adapter;

    public static void startFrom(Activity activity, List<RegisterOrgReqBean.NameListBean> nameListBeanList) {
        Bundle bundle = new Bundle();
        // A null list is sent as an empty one, and a non-null list is copied, so the bundled list
        // is a separate list object from the caller's.
        bundle.putParcelableArrayList("nameListBeanList",
                nameListBeanList == null ? new ArrayList<RegisterOrgReqBean.NameListBean>() : new ArrayList<>(nameListBeanList));
        AppUtil.startActivityForResult_(activity, BusinessNameListActivity.class, bundle, RequestCode.REQUEST_CODE_MODIFY_BUSINESS_NAME_LIST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_name_list_activity);
        ActivityManager.getStackManager().pushActivity(this);

        nameListBeanList = getIntent().getParcelableArrayListExtra("nameListBeanList");
        // Guards against a start that carried no list, so later code can index the list without
        // null checks.
        if (nameListBeanList == null) {
            nameListBeanList = new ArrayList<>();
        }
        findViewById(R.id.tvComplete).setOnClickListener(this);
        findViewById(R.id.btnAdd).setOnClickListener(this);
        // A tap opens the name dialog on the same index, keeping that entry's language.
        adapter = SingleCheckedListActivity.initList(this, getResources().getString(R.string.business_name_list_title), list,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        showNameDialog(position, nameListBeanList.get(position).getLanguage());
                    }
                });
        // Must follow initList, because updateList notifies the adapter that initList returns.
        updateList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvComplete:
                Intent data = new Intent();
                // Returns the whole working list, including edits and deletions.
                data.putParcelableArrayListExtra("nameListBeanList", nameListBeanList);
                setResult(RESULT_OK, data);
                AppUtil.finish_(mPActivity);
                break;
            case R.id.btnAdd:
                onAdd();
                break;
            default:
                break;
        }
    }

    private void updateList() {
        list.clear();
        // Each row is the business_name_list_item format filled with the language's display value
        // and the name.
        for (RegisterOrgReqBean.NameListBean bean : nameListBeanList) {
            list.add(new SingleListEntity(-1, String.format(getResources().getString(R.string.business_name_list_item),
                    LanguageHelper.getLanguageTypeByCode(bean.getLanguage()).getTypeValue(), bean.getName())));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Offers the languages that have no name yet, then asks for the name.
     */
    private void onAdd() {
        final List<SupportedLanguageType> types = new ArrayList<>();
        // The list-wide check runs first; if it fails, types stays empty and the toast is shown.
        // Otherwise each supported language is tested on its own.
        if (LanguageHelper.checkIsCanAddLanguageType(nameListBeanList)) {
            for (SupportedLanguageType type : LanguageHelper.getSupportedLanguageTypes()) {
                if (LanguageHelper.checkIsCanAddLanguageType(nameListBeanList, type)) {
                    types.add(type);
                }
            }
        }
        if (types.isEmpty()) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.business_name_list_full));
            return;
        }
        // The dialog item index equals the index in types, which the click handler relies on.
        String[] names = new String[types.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = types.get(i).getTypeValue();
        }
        new AlertDialog.Builder(mPActivity).setTitle(R.string.lt_language).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Position -1 marks an add, so the positive button appends instead of replacing.
                showNameDialog(-1, types.get(which).getCode());
            }
        }).show();
    }

    /**
     * Adds (position -1) or edits the name of one language; an empty name changes nothing.
     */
    private void showNameDialog(final int position, final String language) {
        final SubEditText etName = new SubEditText(mPActivity);
        etName.setHint(R.string.lt_business_name);
        // Prefills the current name only when editing an existing entry.
        if (position >= 0) {
            etName.setText(nameListBeanList.get(position).getName());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mPActivity)
                .setTitle(LanguageHelper.getLanguageTypeByCode(language).getTypeValue())
                .setView(etName)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed first, so a name of "  " becomes "" and the dialog closes with
                        // no change.
                        String name = etName.getText().toString().trim();
                        if (name.isEmpty()) {
                            return;
                        }
                        // A new bean replaces the old one, and its language comes from the dialog
                        // argument, so editing a name never changes its language.
                        RegisterOrgReqBean.NameListBean bean = new RegisterOrgReqBean.NameListBean(language, name);
                        if (position < 0) {
                            nameListBeanList.add(bean);
                        } else {
                            // set keeps the entry at its index, so the row order stays the same.
                            nameListBeanList.set(position, bean);
                        }
                        updateList();
                    }
                })
                .setNegativeButton(R.string.cancel, null);
        // Delete is offered only for existing entries, never while adding.
        if (position >= 0) {
            builder.setNeutralButton(R.string.lt_delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Removes by index; later entries shift down, and updateList rebuilds the rows
                    // so positions stay aligned.
                    nameListBeanList.remove(position);
                    updateList();
                }
            });
        }
        builder.show();
    }
}
