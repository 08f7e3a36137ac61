/*
 * Shows the ways a plant can be extended, in two lists: device operations and relation operations.
 * Each list is filled with string codes only when permission checks pass, and it is hidden when it
 * ends up empty. The plant id, relation entity, role codes and timezone arrive through intent
 * extras and feed both the checks and the screens that are launched. Tapping a row passes its code
 * to toSelectMethod, which picks the next screen. Adding a child device first loads the plant's
 * gateways, then continues only if one of them is not auto-discovered; otherwise it shows a tips
 * dialog.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.dialog.CustomTipsDialog;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.PlantGatewayListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class PlantAddMethodActivity extends AbstractActivity {
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.lyDevice)
    LinearLayout lyDevice;
    @BindView(R.id.lyRelation)
    LinearLayout lyRelation;
    @BindView(R.id.lvDevice)
    ListViewForScrollView lvDevice;
    @BindView(R.id.lvRelation)
    ListViewForScrollView lvRelation;

    /**
     * Read from the extras with "" as the default; every add action returns early when it is null
     * or empty.
     */
    private String plantId;
    /**
     * Both stay null when the screen is started through the three-argument startFrom, and are
     * passed to the permission checks as they are.
     */
    private RelationEntity relationEntity;
    private List<RoleCodeItemEntity> roleCodeList;
    private TimeZone plantTimezone;
    private Adapter deviceAdapter;
    private Adapter relationAdapter;
    private PlantServiceImpl plantService;
    /**
     * Filled from the gateway list response and read by checkIsCanAddChildDevice(); null until a
     * response with data arrives.
     */
    private List<PlantGatewayListRetBean.CommonBean> commonBeanList = null;

    /**
     * This overload omits relationEntity and roleCodeList, so onCreate reads null for both.
     */
    public static void startFrom(Activity activity, String plantId, TimeZone plantTimezone) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putSerializable("plantTimezone", plantTimezone);
        AppUtil.startActivity_(activity, PlantAddMethodActivity.class, bundle);
    }

    public static void startFrom(Activity activity, String plantId, RelationEntity relationEntity, List<RoleCodeItemEntity> roleCodeList, TimeZone plantTimezone) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putParcelable("relationEntity", relationEntity);
        // The cast requires the caller to pass an ArrayList (or null); any other List type throws
        // ClassCastException here.
        bundle.putParcelableArrayList("roleCodeList", (ArrayList) roleCodeList);
        bundle.putSerializable("plantTimezone", plantTimezone);
        AppUtil.startActivity_(activity, PlantAddMethodActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.plant_add_method_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras, every field stays null, so each add action returns immediately because
        // plantId is null.
        if (null != bundle) {
            plantId = bundle.getString("plantId", "");
            relationEntity = bundle.getParcelable("relationEntity");
            roleCodeList = bundle.getParcelableArrayList("roleCodeList");
            plantTimezone = (TimeZone) bundle.getSerializable("plantTimezone");
        }
        initView();
    }

    private void initView() {
        // Both lists use the same adapter class but hold separate code lists, so the click
        // handlers below read from their own adapter.
        deviceAdapter = new Adapter(mPActivity);
        relationAdapter = new Adapter(mPActivity);
        lvDevice.setAdapter(deviceAdapter);
        lvRelation.setAdapter(relationAdapter);
        lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is a String code such as "ADD_GATEWAY", which is then sent to
                // toSelectMethod.
                if (null != deviceAdapter && null != deviceAdapter.getItem(position)) {
                    String data = (String) deviceAdapter.getItem(position);
                    toSelectMethod(data);
                }
            }
        });
        lvRelation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null != relationAdapter && null != relationAdapter.getItem(position)) {
                    String data = (String) relationAdapter.getItem(position);
                    toSelectMethod(data);
                }
            }
        });
        //设备操作权限
        if (PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission("A/B/A8", relationEntity, roleCodeList, "OP/A4")) {
            // The order of these adds fixes the row order: the gateway row comes first, then the
            // child device row.
            List<String> typeList = new ArrayList<>();
            typeList.add("ADD_GATEWAY");
            typeList.add("ADD_CHILD_DEVICE");
            deviceAdapter.setDatas(typeList);
            lyDevice.setVisibility(View.VISIBLE);
        } else {
            lyDevice.setVisibility(View.GONE);
        }
        //管理员操作权限
        List<String> typeList = new ArrayList<>();
        // Each relation code is added on its own check, so the list can hold any subset of user,
        // business and member, in that order.
        if (PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission("A/B/A17", relationEntity, roleCodeList, "OUT_FORBID")) {
            typeList.add("ADD_RELATION_USER");
        }
        if (PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission("A/B/A19", relationEntity, roleCodeList, "OUT_FORBID")) {
            typeList.add("ADD_RELATION_BUSINESS");
        }
        // The member option depends only on an inner permission code, not on the relation entity
        // or the role codes.
        if (PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A14")) {
            typeList.add("ADD_RELATION_MEMBER");
        }
        relationAdapter.setDatas(typeList);
        // The whole section is hidden when no check passes; for example, all three failing leaves
        // an empty list and sets the layout to GONE.
        if (!typeList.isEmpty()) {
            lyRelation.setVisibility(View.VISIBLE);
        } else {
            lyRelation.setVisibility(View.GONE);
        }
    }

    private void toSelectMethod(String data) {
        // Guards the switch, because switching on a null String throws NullPointerException.
        if (null == data) {
            return;
        }
        switch (data) {
            case "ADD_GATEWAY":
                toAddCollector();
                break;
            case "ADD_CHILD_DEVICE":
                toAddChildDevice();
                break;
            case "ADD_CHILD_SYSTEM":
                break;
            case "ADD_RELATION_USER":
                toAddCUser();
                break;
            case "ADD_RELATION_BUSINESS":
                toAddBusiness();
                break;
            case "ADD_RELATION_MEMBER":
                toAddMember();
                break;
            default:
                break;
        }
    }

    private void toAddCollector() {
        // The add actions quietly do nothing without a plant id; the same guard appears in each
        // method below.
        if (null == plantId || plantId.equals("")) {
            return;
        }
        PlantCollectorListActivity.startFromPlant(mPActivity, plantId, plantTimezone);
    }

    private void toAddChildDevice() {
        if (null == plantId || plantId.equals("")) {
            return;
        }
        // Created on the first child device tap and reused for later taps.
        if (null == plantService) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        // The result arrives asynchronously, so the decision to navigate is made in the callbacks,
        // not right after this call.
        plantService.getPlantGatewayList(plantId, true).subscribe(new CommonSubscriber<PlantGatewayListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlantGatewayListRetBean response) {
                // A null response leaves commonBeanList with whatever value it had before.
                if (null != response) {
                    commonBeanList = response.getCommon();
                }
            }

            @Override
            protected void onErrorReturn(int code, PlantGatewayListRetBean response) {
                super.onErrorReturn(code, response);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // The check runs from onFinish, so it uses whatever commonBeanList holds once the
                // request has ended.
                toCheckIsCanAddChildDevice();
            }
        });
    }

    private void toAddCUser() {
        if (null == plantId || plantId.equals("")) {
            return;
        }
        PlantAssociatedUserListActivity.startFrom(mPActivity, plantId, relationEntity, roleCodeList);
    }

    private void toAddBusiness() {
        if (null == plantId || plantId.equals("")) {
            return;
        }
        PlantAssociatedBusinessListActivity.startFrom(mPActivity, plantId, relationEntity, roleCodeList);
    }

    private void toAddMember() {
        if (null == plantId || plantId.equals("")) {
            return;
        }
        PlantAssociatedMemberListActivity.startFrom(mPActivity, plantId);
    }

    //跳转到添加子设备页
    private void toCheckIsCanAddChildDevice() {
        // For example, gateways [auto, auto] give false and show the dialog, while [auto, manual]
        // give true and open the manual add screen.
        if (checkIsCanAddChildDevice()) {
            PlantCollectorListActivity.startFromManual(mPActivity, plantId, plantTimezone);
        } else {
            showTipsDialog();
        }
    }

    //检测是否可以添加子设备
    private boolean checkIsCanAddChildDevice() {
        // No gateways at all means no child device can be added, so the dialog is shown.
        if (null == commonBeanList || commonBeanList.isEmpty()) {
            return false;
        }
        //有可以手动添加子设备的网关
        for (PlantGatewayListRetBean.CommonBean bean : commonBeanList) {
            // Null entries are skipped; the first gateway that is not auto-discovered is enough to
            // return true.
            if (null != bean && !bean.isAutoDiscovery()) {
                return true;
            }
        }
        return false;
    }

    private void showTipsDialog() {
        CustomTipsDialog.Builder builder = new CustomTipsDialog.Builder(mPActivity);
        builder.setTitle(getResources().getString(R.string.plant_add_method_tips_title));
        builder.setMessage(getResources().getString(R.string.plant_add_method_tips_message));
        builder.setPositiveButton(getResources().getString(R.string.plant_add_method_tips_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // The question-mark image opens the help screen that explains the device add methods.
        builder.setDoubtImage(R.mipmap.ic_doubt_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceAddMethodHelpActivity.startFrom(mPActivity);
            }
        });
        builder.create().show();
    }

    @OnClick({R.id.btnBack})
    void onBack() {
        onBackKey();
    }

    /**
     * Shows String codes in rows of type LvItem, each inflated from the plant add method row
     * layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<String, PlantAddMethodActivity> {

        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.plant_add_method_lv_item_layout);
        }
    }

    static class LvItem extends AbsLvItemView<String, PlantAddMethodActivity> {
        @BindView(R.id.tvOperate)
        SubTextView tvOperate;
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.ivArrow)
        ImageView ivArrow;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends String> aList) {
            // The base update runs first, and only then is the row's entity read.
            super.updateUi(position, aList);
            // Maps the code to a display title through PlantHelper, then formats it with
            // StringUtil before setting the label.
            tvOperate.setText(StringUtil.formatStr(PlantHelper.parsePlantAddOperationTitle(mPActivity, entity)));
            // Hides the divider under the last row only; with 3 rows, position 2 hides it. Both
            // branches set the visibility because list rows can be reused.
            if (position == aList.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
