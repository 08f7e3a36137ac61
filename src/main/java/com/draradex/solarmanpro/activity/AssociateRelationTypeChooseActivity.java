/*
 * Shows a single-choice list of ways to associate a relation with a plant: two entries for a
 * business and three for a user. Each entry's type is the string resource id of its text, so
 * toNext can switch on that id and open the matching screen with the plant id. The list UI and its
 * click wiring come from SingleCheckedListActivity.initList.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses how to associate a business or a client user with the plant: one already bound to this
 * organisation, (users only) any existing user found by a search, or a new one.
 */
public class AssociateRelationTypeChooseActivity extends AbstractActivity {
    /**
     * The only state kept; it is forwarded unchanged to whichever screen is chosen.
     */
    private String plantId;

    public static void startFromAssociateBusinessActionType(Activity activity, String title, String plantId) {
        start(activity, title, plantId, AssociateRelationInfoEditActivity.RelationType.BUSINESS);
    }

    public static void startFromAssociateUserActionType(Activity activity, String title, String plantId) {
        start(activity, title, plantId, AssociateRelationInfoEditActivity.RelationType.USER);
    }

    /**
     * The title becomes the list header, and relationType picks the entries; the keys match those
     * onCreate reads.
     */
    private static void start(Activity activity, String title, String plantId, AssociateRelationInfoEditActivity.RelationType type) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("plantId", plantId);
        bundle.putSerializable("relationType", type);
        AppUtil.startActivity_(activity, AssociateRelationTypeChooseActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.associate_relation_type_choose_activity);
        ActivityManager.getStackManager().pushActivity(this);

        Bundle bundle = getIntent().getExtras();
        // relationType is read only once, just below. BUSINESS yields the two business entries,
        // and any other value, including a missing one, yields the three user entries.
        plantId = bundle.getString("plantId");

        // Each entry's type is the string resource of its text, which tells where it leads.
        int[] actions = bundle.getSerializable("relationType") == AssociateRelationInfoEditActivity.RelationType.BUSINESS
                ? new int[]{R.string.associate_relation_type_bound_business, R.string.associate_relation_type_new_business}
                : new int[]{R.string.associate_relation_type_bound_user, R.string.associate_relation_type_existed_user, R.string.associate_relation_type_new_user};
        // Final so the click listener can map a tapped position back to its entry.
        final List<SingleListEntity> list = new ArrayList<>();
        for (int action : actions) {
            // The resource id serves both as the entry's type and as the source of its text, so
            // both always agree.
            list.add(new SingleListEntity(action, getResources().getString(action)));
        }
        // A missing title falls back to an empty header. Positions match the order of the actions
        // array.
        SingleCheckedListActivity.initList(this, bundle.getString("title", ""), list, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toNext(list.get(position).getType());
            }
        });
    }

    /**
     * An id outside the five cases does nothing. No branch finishes this screen here, so pressing
     * back from the next screen can return to it.
     */
    private void toNext(int action) {
        switch (action) {
            case R.string.associate_relation_type_bound_business:
                AssociateAlreadyBindedBusinessActivity.startFromRelation(mPActivity, plantId);
                break;
            case R.string.associate_relation_type_new_business:
                CreateNewBusinessActivity.startFrom(mPActivity, plantId);
                break;
            case R.string.associate_relation_type_bound_user:
                AssociateAlreadyBindedUserActivity.startFromRelation(mPActivity, plantId);
                break;
            case R.string.associate_relation_type_existed_user:
                AssociateAlreadyExistedUserActivity.startFrom(mPActivity, plantId);
                break;
            case R.string.associate_relation_type_new_user:
                CreateNewClientUserActivity.startFrom(mPActivity, plantId);
                break;
            default:
                break;
        }
    }
}
