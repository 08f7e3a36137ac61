/*
 * Lets the user pick a relation's role from roles loaded from the server, and returns the pick to
 * the caller. onCreate first binds the single-choice list to an empty list, then asks
 * LoginServiceImpl for user roles when the type is USER and for business roles otherwise. When
 * that call returns, it fills the list and checks the row whose id equals the passed role id.
 * Tapping a row sets RESULT_OK with the row's value and other info and finishes.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.adapter.ListPopAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.help.RoleHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.RolesRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.LoginServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the role of a relation among the server's roles for outside users or outside businesses.
 * The result holds "roleID" and "roleTitle".
 */
public class AssociateRoleActivity extends AbstractActivity {
    /**
     * Shared between the adapter and the loader; it is filled asynchronously, so the adapter has
     * to be notified after it changes.
     */
    private final List<SingleListEntity> list = new ArrayList<>();
    private ListPopAdapter adapter;

    /**
     * The result goes to the activity's onActivityResult, which is how
     * AssociateRelationInfoEditActivity receives it.
     */
    public static void startFrom(Activity activity, String roleId, int requestCode, AssociateRelationInfoEditActivity.RelationType type) {
        AppUtil.startActivityForResult_(activity, AssociateRoleActivity.class, extras(roleId, type), requestCode);
    }

    /**
     * Started from the fragment, so that the result comes back to the fragment.
     */
    public static void startFrom(Activity activity, Fragment fragment, String roleId, int requestCode, AssociateRelationInfoEditActivity.RelationType type) {
        fragment.startActivityForResult(new Intent(activity, AssociateRoleActivity.class).putExtras(extras(roleId, type)), requestCode);
    }

    /**
     * These keys must match what onCreate reads: "roleId" as a string and "relationType" as a
     * Serializable.
     */
    private static Bundle extras(String roleId, AssociateRelationInfoEditActivity.RelationType type) {
        Bundle bundle = new Bundle();
        bundle.putString("roleId", roleId);
        bundle.putSerializable("relationType", type);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.associate_role_activity);
        ActivityManager.getStackManager().pushActivity(this);

        // May be null, for example before any role has been chosen. Then no row is checked,
        // because equals on a non-null id returns false for null.
        final String roleId = getIntent().getStringExtra("roleId");
        // The list is still empty here; the rows arrive later from the role request.
        adapter = SingleCheckedListActivity.initList(this, getResources().getString(R.string.associate_role_title), list,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent data = new Intent();
                        data.putExtra("roleID", list.get(position).getValue());
                        // AssociateRelationInfoEditActivity passes "roleTitle" through
                        // RoleHelper.parsDefaultRoleValueTypeByRole to build the text it shows.
                        data.putExtra("roleTitle", list.get(position).getOtherInfo());
                        setResult(RESULT_OK, data);
                        AppUtil.finish_(mPActivity);
                    }
                });

        LoginServiceImpl loginService = new LoginServiceImpl(mPActivity);
        // Any value other than USER, including a missing one, loads the business roles.
        boolean isUser = getIntent().getSerializableExtra("relationType") == AssociateRelationInfoEditActivity.RelationType.USER;
        (isUser ? loginService.getOutUserRoles() : loginService.getOutBusinessRoles()).subscribe(new CommonSubscriber<RolesRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(RolesRetBean retBean) {
                // A null response or a null data list leaves the list empty; roles with an empty
                // id are skipped, so every row has a usable id.
                if (retBean != null && retBean.getData() != null) {
                    for (RolesRetBean.DataBean role : retBean.getData()) {
                        if (role != null && StringUtil.isStringValueValid(role.getId())) {
                            // The row text is the role name converted by RoleHelper, and the row
                            // is checked only when its id equals the caller's roleId.
                            list.add(new SingleListEntity(-1, RoleHelper.parsDefaultRoleValueTypeByRole(mAppContext, role.getName()),
                                    role.getId(), StringUtil.formatStr(role.getName(), ""), role.getId().equals(roleId), -1));
                        }
                    }
                }
                // Called even when nothing was added, so the list still redraws after the load.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
