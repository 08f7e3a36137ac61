/*
 * Shows one kind of plant relation as a labelled card holding either a grid of entries or an
 * empty-state message, and opens the matching list screen when tapped. initType must be called
 * first: it stores the plant id, relation type and permission data, sets the label and empty-state
 * text, and creates the grid adapter. updateUI then hands entries to that adapter and switches
 * between the message and the grid. Taps on the root, the info area, the empty-state text or any
 * grid cell all end in toNext, which chooses the activity to start from curType.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.activity.PlantAssociatedBusinessListActivity;
import com.draradex.solarmanpro.activity.PlantAssociatedMemberListActivity;
import com.draradex.solarmanpro.activity.PlantAssociatedUserListActivity;
import com.draradex.solarmanpro.adapter.PlantRelationGridAdapter;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.bean.SingleGridEntity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.NoScrollGridView;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.List;

public class PlantRelationItemView extends AbsFrameLayout {
    @BindView(R.id.tvNoData)
    SubTextView tvNoData;
    @BindView(R.id.gridView)
    NoScrollGridView gridView;
    @BindView(R.id.lyInfo)
    LinearLayout lyInfo;
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    @BindView(R.id.tvType)
    SubTextView tvType;
    @BindView(R.id.lyType)
    LinearLayout lyType;
    private PlantRelationGridAdapter mGridAdapter;
    /**
     * Starts empty, so toNext does nothing until initType supplies a non-empty id.
     */
    private String plantId = "";
    private String curType = "";
    private String curPermissionType = "";
    /**
     * Only decides which empty-state text initType shows.
     */
    private boolean isHasPermission = false;
    private RelationEntity relationEntity;
    private List<RoleCodeItemEntity> roleCodeList;

    public PlantRelationItemView(Context context) {
        super(context, null, R.layout.plant_relation_item_view_layout);
    }

    public void initType(String plantId, String curType, boolean isHasPermission, RelationEntity relationEntity, List<RoleCodeItemEntity> roleCodeList) {
        this.plantId = plantId;
        this.curType = curType;
        this.isHasPermission = isHasPermission;
        this.relationEntity = relationEntity;
        this.roleCodeList = roleCodeList;
        // The label comes from the relation type; StringUtil.formatStr wraps the helper's result
        // before display.
        tvType.setText(StringUtil.formatStr(PlantHelper.parsePlantAddOperationLabel(mPActivity, this.curType)));
        // With permission the empty state shows the type's operation description, and without it
        // the type's no-data text.
        if (isHasPermission) {
            tvNoData.setText(StringUtil.formatStr(PlantHelper.parsePlantAddOperationDesc(mPActivity, this.curType)));
        } else {
            tvNoData.setText(StringUtil.formatStr(PlantHelper.parsePlantAddOperationNoData(mPActivity, this.curType)));
        }
        // A new adapter is created on every initType call, so any entries given to the previous
        // adapter are no longer shown.
        mGridAdapter = new PlantRelationGridAdapter(mPActivity, curType);
        gridView.setAdapter(mGridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is ignored: every cell opens the same list as tapping the card
                // itself.
                toNext();
            }
        });
    }

    /**
     * A null or empty list shows the message and hides the grid, and any other list does the
     * reverse; the list is passed to the adapter in both cases, so earlier entries are replaced.
     */
    public void updateUI(List<SingleGridEntity> list) {
        if (list == null || list.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }
        // Before initType the adapter is null, so the entries are dropped although visibility
        // still changes.
        if (mGridAdapter != null) {
            mGridAdapter.setDatas(list);
        }
    }

    @OnClick({R.id.lyRoot, R.id.lyInfo, R.id.tvNoData})
    void toAdd() {
        toNext();
    }

    private void toNext() {
        // Stops when the type or id has not been set, which includes the empty default id.
        if (curType == null || plantId == null || plantId.equals("")) {
            return;
        }
        // Types are matched as exact strings and an unknown type starts nothing; the member list
        // receives only the plant id, while the user and business lists also get the relation
        // entity and role codes.
        if ("ADD_RELATION_USER".equals(curType)) {
            PlantAssociatedUserListActivity.startFrom(mPActivity, plantId, relationEntity, roleCodeList);
        } else if ("ADD_RELATION_BUSINESS".equals(curType)) {
            PlantAssociatedBusinessListActivity.startFrom(mPActivity, plantId, relationEntity, roleCodeList);
        } else if ("ADD_RELATION_MEMBER".equals(curType)) {
            PlantAssociatedMemberListActivity.startFrom(mPActivity, plantId);
        }
    }
}
