/*
 * Builds a single-choice list for the collector being added. Row 0 stands for a new collector;
 * each further row is one of the plant's gateways, fetched from the server after the screen opens.
 * The row whose device id equals the incoming replaceId starts checked, or row 0 when there is
 * none. Tapping any row returns RESULT_OK with that row's data and closes the screen; backing out
 * returns no result.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.adapter.ListPopAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.PlantGatewayListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * What the collector being added is for: a new one, or the replacement of one of the plant's
 * collectors. The choice goes back as replaceSn, replaceId and replaceType ("" for a new one).
 */
public class DeviceAddPurposeMethodActivity extends AbstractActivity {

    private String plantId;
    /**
     * Device id of the collector chosen so far; it decides which row starts checked.
     */
    private String replaceId;
    /**
     * Row 0 is added in onCreate and gateway rows are appended after it in the server's order, so
     * a position of 1 or more is always a gateway.
     */
    private final List<SingleListEntity> entities = new ArrayList<>();
    private ListPopAdapter mAdapter;

    /**
     * Started for a result under REQUEST_CODE_MODIFY_ADD_COLLECTOR_PURPOSE so the caller can pick
     * out this reply.
     */
    public static void startFromReplace(Activity from, String plantId, TimeZone plantTimezone, String replaceSn, String replaceId, String replaceType) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putSerializable("plantTimezone", plantTimezone);
        bundle.putString("replaceSn", replaceSn);
        bundle.putString("replaceId", replaceId);
        bundle.putString("replaceType", replaceType);
        AppUtil.startActivityForResult_(from, DeviceAddPurposeMethodActivity.class, bundle, RequestCode.REQUEST_CODE_MODIFY_ADD_COLLECTOR_PURPOSE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_add_purpose_method_activity);
        ActivityManager.getStackManager().pushActivity(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            plantId = bundle.getString("plantId", "");
            replaceId = bundle.getString("replaceId", "");
        }
        // the first row adds the collector as a new one
        entities.add(new SingleListEntity(getResources().getString(R.string.dv_purpose_new), "", "", !StringUtil.isStringValueValid(replaceId)));
        // The adapter shares this list, so rows appended later appear after notifyDataSetChanged.
        mAdapter = new ListPopAdapter(mPActivity, entities, true, false, true, false);
        ListView lvList = findViewById(R.id.lvList);
        lvList.setAdapter(mAdapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 holds "" as both value and other info, so choosing it sends back an empty
                // serial and id.
                SingleListEntity entity = mAdapter.getItem(position);
                Bundle result = new Bundle();
                result.putString("replaceSn", entity.getOtherInfo());
                result.putString("replaceId", entity.getValue());
                // The type is derived from the serial for gateway rows only; row 0 gets ""
                // directly.
                result.putString("replaceType", position == 0 ? "" : DeviceHelper.formatGatewayDeviceTypeBySn(entity.getOtherInfo()));
                setResult(RESULT_OK, new Intent().putExtras(result));
                AppUtil.finish_(mPActivity);
            }
        });
        doGetGateways();
    }

    private void doGetGateways() {
        if (!StringUtil.isStringValueValid(plantId)) {
            return;
        }
        // Rows are added only on a good reply; otherwise the list keeps just the new-collector
        // row.
        new PlantServiceImpl(mPActivity).getPlantGatewayList(plantId, true).subscribe(new CommonSubscriber<PlantGatewayListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlantGatewayListRetBean retBean) {
                if (retBean == null || retBean.getCommon() == null) {
                    return;
                }
                for (PlantGatewayListRetBean.CommonBean bean : retBean.getCommon()) {
                    // The text embeds the formatted serial, the value is the device id and the
                    // other info is the raw serial, which the click handler reads back.
                    entities.add(new SingleListEntity(String.format(getResources().getString(R.string.dv_purpose_replace), StringUtil.formatStr(bean.getSn())),
                            bean.getDeviceId(), bean.getSn(), StringUtil.isStringValueValid(replaceId) && replaceId.equals(bean.getDeviceId())));
                }
                // Needed because the list changed outside the adapter.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public void onBack(View view) {
        AppUtil.finish_(mPActivity);
    }
}
