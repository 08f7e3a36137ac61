/*
 * Shows, for one plant, which of nine fixed plant and device operations are permitted, given a
 * relation that points either to an organisation or to a user. startFrom packs the plant id,
 * relation and role codes into the launch bundle. onCreate binds the views, reads those values
 * back and calls initView. initView picks the tip text from the relation's source and fills a list
 * adapter. Each row carries the result of PermissionHelper's inner-and-outer permission check, and
 * LvItem renders it as a numbered label with one of two icons.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.constant.PlantOuterOperationType;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.ArrayList;
import java.util.List;

public class PlantOuterTipsActivity extends AbstractActivity{
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.lvList)
    ListView lvList;
    @BindView(R.id.tvTips)
    SubTextView tvTips;
    @BindView(R.id.lyTips)
    LinearLayout lyTips;

    private String plantId;
    private RelationEntity relationEntity;
    private List<RoleCodeItemEntity> roleCodeList;

    private Adapter mAdapter;

    /**
     * authorName starts empty and isFromOrg starts true, so without a relation the organisation
     * tip template is shown with an empty name.
     */
    private String authorName = "";
    private boolean isFromOrg = true;

    public static void startFrom(Activity from, String plantId, RelationEntity relationEntity, List<RoleCodeItemEntity> roleCodeList) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putParcelable("relationEntity", relationEntity);
        // The cast requires roleCodeList to be an ArrayList or null; any other List implementation
        // throws ClassCastException before the activity starts.
        bundle.putParcelableArrayList("roleCodeList", (ArrayList<? extends Parcelable>) roleCodeList);
        AppUtil.startActivity_(from, PlantOuterTipsActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_outer_tips_activity);
        // Views must be bound before initView runs, because it writes to tvTips and lvList.
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        final Bundle bundle = getIntent().getExtras();
        // Without extras, plantId, relationEntity and roleCodeList all stay null, and the screen
        // still builds using the defaults above.
        if (bundle != null) {
            plantId = bundle.getString("plantId", "");
            relationEntity = bundle.getParcelable("relationEntity");
            roleCodeList = bundle.getParcelableArrayList("roleCodeList");
        }
        initView();
    }

    private void initView(){
        // The relation decides both the tip template and whose name fills it. The organisation's
        // name is used when checkPlantIsFromOrg is true, otherwise the user's name; a missing
        // organisation or user leaves authorName empty.
        if(relationEntity != null){
            if(PermissionHelper.getInstance().checkPlantIsFromOrg(relationEntity)){
                isFromOrg = true;
                if(relationEntity.getOrganization() != null){
                    authorName = relationEntity.getOrganization().getName();
                }
            }else {
                isFromOrg = false;
                if(relationEntity.getUserInfo() != null){
                    authorName = relationEntity.getUserInfo().getName();
                }
            }
        }
        if(isFromOrg){
            tvTips.setText(String.format(getResources().getString(R.string.plant_outer_tips_text2), StringUtil.formatStr(authorName)));
        }else {
            tvTips.setText(String.format(getResources().getString(R.string.plant_outer_tips_text3), StringUtil.formatStr(authorName)));
        }
        mAdapter = new Adapter(mPActivity);
        lvList.setAdapter(mAdapter);

        // Row order here sets the numbers shown, so PLANT_EDIT is row 1 and PLANT_SYSTEM_LAYOUT is
        // row 9. Every row is listed regardless of permission; only its icon differs.
        List<SingleListEntity> list = new ArrayList<>();
        list.add(formatSingleListEntity(PlantOuterOperationType.PLANT_EDIT));
        list.add(formatSingleListEntity(PlantOuterOperationType.PLANT_SET));
        list.add(formatSingleListEntity(PlantOuterOperationType.DEVICE_VIEW));
        list.add(formatSingleListEntity(PlantOuterOperationType.DEVICE_ADD));
        list.add(formatSingleListEntity(PlantOuterOperationType.DEVICE_EDIT));
        list.add(formatSingleListEntity(PlantOuterOperationType.DEVICE_DELETE));
        list.add(formatSingleListEntity(PlantOuterOperationType.PLANT_ALERT));
        list.add(formatSingleListEntity(PlantOuterOperationType.PLANT_ABOUT));
        list.add(formatSingleListEntity(PlantOuterOperationType.PLANT_SYSTEM_LAYOUT));
        mAdapter.setDatas(list);
    }

    private SingleListEntity formatSingleListEntity(PlantOuterOperationType outerOperationType){
        // Builds a row from the type's id, its localized label and a boolean from the permission
        // check. relationEntity and roleCodeList may be null here when the launch extras were
        // missing.
        return new SingleListEntity(outerOperationType.getType(), getResources().getString(outerOperationType.getTypeValueRes()), PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission(outerOperationType.getPermissionType(), relationEntity, roleCodeList, outerOperationType.getOuterPermissionType()));
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }


    static class LvItem extends AbsLvItemView<SingleListEntity, PlantOuterTipsActivity> {
        @BindView(R.id.ivPermission)
        ImageView ivPermission;
        @BindView(R.id.tvOperate)
        SubTextView tvOperate;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends SingleListEntity> datas) {
            super.updateUi(position, datas);
            // entity is read after super.updateUi, so it must hold this position's item by then.
            // The index is shifted by one, so position 0 shows "1." before its text.
            tvOperate.setText((position+1) + "." +StringUtil.formatStr(entity.getText()));
            // Chooses between two gray icons by the row's selected flag, the only per-row
            // difference that depends on permission.
            ivPermission.setImageResource(entity.isSelected() ? R.mipmap.ic_gou_gray : R.mipmap.ic_cha_gray);
        }
    }

    static class Adapter extends AbsSingleTypeLvAdapter<SingleListEntity, PlantOuterTipsActivity> {

        public Adapter(Activity activity) {
            // All rows share LvItem and one item layout, because this list has a single row type.
            super(activity, LvItem.class, R.layout.plant_outer_tips_lv_item_layout);
        }
    }

}
