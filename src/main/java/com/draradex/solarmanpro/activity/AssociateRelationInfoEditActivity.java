/*
 * Lets the user choose a role for a plant's relation to a client user or a business, then
 * associates the plant through that relation. The static start helpers pack the relation type,
 * name, plant id, relation id and optional user id into extras, and onCreate reads them back into
 * fields. Tapping the role row opens AssociateRoleActivity for a result, which fills roleId and
 * the role text. save then creates or modifies the relation, and when that call returns through
 * onRightReturn it passes the relation id to associatePlant. associatePlant posts an
 * EditPlantRelationEvent, opens the matching associated-list screen and finishes this one.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.event.EditPlantRelationEvent;
import com.draradex.solarmanpro.help.RoleHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.AssociatePlantToBusinessReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.AssociatePlantToCUserReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.BuildRelationshipReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;

import rx.Observable;

/**
 * Gives a relation (to a user or a business) its role, then associates the plant through it. A
 * relation without a role is modified; for a user with no relation yet, one is created.
 */
public class AssociateRelationInfoEditActivity extends AbstractActivity implements View.OnClickListener {
    /**
     * Decides which services and role lists are used, here and in AssociateRoleActivity and
     * AssociateRelationTypeChooseActivity. It travels as a Serializable extra, and a deserialized
     * enum constant is the same instance, so the == checks on it hold.
     */
    public enum RelationType {
        USER,
        BUSINESS
    }

    private RelationType relationType;
    private String plantId;
    /**
     * Empty or null means no relation exists yet, so save creates one instead of modifying it.
     */
    private String relationId;
    /**
     * Read only on the create path of save, and only for users; business starts always leave it
     * null.
     */
    private String userId;
    /**
     * Null until a role is picked in onActivityResult; save refuses to send anything while it is
     * empty.
     */
    private String roleId;
    private TextView tvRole;
    private UserServiceImpl userService;

    public static void startFromByUser(Activity activity, String name, String plantId, String relationId) {
        // Passes a null user id. The user id is used only when relationId is empty, so callers
        // without a relation need the five-argument overload.
        startFromByUser(activity, name, plantId, relationId, null);
    }

    public static void startFromByUser(Activity activity, String name, String plantId, String relationId, String userId) {
        start(activity, RelationType.USER, name, plantId, relationId, userId);
    }

    public static void startFromByBusiness(Activity activity, String name, String plantId, String relationId) {
        start(activity, RelationType.BUSINESS, name, plantId, relationId, null);
    }

    /**
     * The extra keys here must match the ones onCreate reads.
     */
    private static void start(Activity activity, RelationType type, String name, String plantId, String relationId, String userId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("relationType", type);
        bundle.putString("name", name);
        bundle.putString("plantId", plantId);
        bundle.putString("relationId", relationId);
        bundle.putString("userId", userId);
        AppUtil.startActivity_(activity, AssociateRelationInfoEditActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.associate_relation_info_edit_activity);
        ActivityManager.getStackManager().pushActivity(this);

        // The extras are assumed present, which holds when the screen is opened through start.
        Bundle bundle = getIntent().getExtras();
        relationType = (RelationType) bundle.getSerializable("relationType");
        plantId = bundle.getString("plantId");
        relationId = bundle.getString("relationId");
        userId = bundle.getString("userId");
        ((TextView) findViewById(R.id.tvTitle)).setText(getResources().getString(R.string.associate_relation_info_edit_title));
        ((TextView) findViewById(R.id.tvName)).setText(StringUtil.formatStr(bundle.getString("name")));
        tvRole = findViewById(R.id.tvRole);
        // All three views share this listener; onClick tells them apart by view id.
        for (int id : new int[]{R.id.btnBack, R.id.tvSave, R.id.lyRole}) {
            findViewById(id).setOnClickListener(this);
        }
        userService = new UserServiceImpl(mPActivity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                onBackKey();
                break;
            case R.id.lyRole:
                // Passes the current roleId so the picker can check that row, and relationType so
                // it loads user or business roles; the answer comes back to onActivityResult under
                // the same request code.
                AssociateRoleActivity.startFrom(mPActivity, roleId, RequestCode.REQUEST_CODE_CHOOSE_ASSOCIATE_ROLE, relationType);
                break;
            case R.id.tvSave:
                save();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks and a null result, so a back press leaves
        // the earlier role in place.
        if (requestCode == RequestCode.REQUEST_CODE_CHOOSE_ASSOCIATE_ROLE && resultCode == RESULT_OK && data != null) {
            // "roleID" is the key AssociateRoleActivity writes to its result.
            roleId = data.getStringExtra("roleID");
            tvRole.setText(RoleHelper.parsDefaultRoleValueTypeByRole(mPActivity, data.getStringExtra("roleTitle")));
        }
    }

    private void save() {
        // With no role chosen, a toast is shown and no request is sent.
        if (!StringUtil.isStringValueValid(roleId)) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.create_new_business_tips13));
            return;
        }
        // Final so the subscriber below can read it after the call returns.
        final boolean hasRelation = StringUtil.isStringValueValid(relationId);
        Observable<CommonStringRetBean> call;
        // With no relation id, a new relation is built from roleId and userId. The two modify
        // branches keep the existing id and change only its role.
        if (!hasRelation) {
            call = userService.addTargetPerson(new BuildRelationshipReqBean(StringUtil.getLongValue(roleId), StringUtil.getLongValue(userId), 2), true);
        } else if (relationType == RelationType.USER) {
            call = userService.modifyTargetPerson(relationId, roleId, true);
        } else {
            call = userService.modifyTargetBusiness(relationId, roleId, true);
        }
        call.subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
            // A null retBean on the create path gives a null id, which associatePlant treats as a
            // stop, so the screen stays open.
            @Override
            protected void onRightReturn(CommonStringRetBean retBean) {
                // A new relation's id comes back as the common string.
                associatePlant(hasRelation ? relationId : retBean == null ? null : retBean.getCommon());
            }
        });
    }

    /**
     * Returns without a request if either id is empty. The user call sends relId as an int and
     * plantId as a string, while the business call sends both as longs; for example, relId "57"
     * becomes a one-element list holding 57.
     */
    private void associatePlant(String relId) {
        if (!StringUtil.isStringValueValid(relId) || !StringUtil.isStringValueValid(plantId)) {
            return;
        }
        PlantServiceImpl plantService = new PlantServiceImpl(mPActivity);
        Observable<BaseRetBean> call = relationType == RelationType.USER
                ? plantService.associatePlant2CUser(new AssociatePlantToCUserReqBean(Collections.singletonList(StringUtil.getIntValue(relId)),
                Collections.singletonList(plantId)), true)
                : plantService.associatePlant2Business(new AssociatePlantToBusinessReqBean(Collections.singletonList(StringUtil.getLongValue(relId)),
                Collections.singletonList(StringUtil.getLongValue(plantId))), true);
        call.subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean retBean) {
                // Tells EventBus subscribers that this plant's relations changed before the screen
                // is left; the second argument is an empty string.
                EventBus.getDefault().post(new EditPlantRelationEvent(plantId, ""));
                if (relationType == RelationType.USER) {
                    PlantAssociatedUserListActivity.startFrom(mPActivity);
                } else {
                    PlantAssociatedBusinessListActivity.startFrom(mPActivity);
                }
                // Finishes this screen after opening the list for the relation type.
                AppUtil.finish_(mPActivity);
            }
        });
    }
}
