/*
 * Adds a collector, prepared on an earlier screen, to a plant as soon as this screen opens, then
 * shows how that went. startFromAdd packs the plant id, serial and request into the extras, and
 * onCreate reads them back and calls doAdd. The server's reply drives showResult, which reveals
 * the done button whether the add succeeded or not. On success an AddCollectorEvent carrying the
 * plant id is posted on the default EventBus before the result is drawn.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.event.AddCollectorEvent;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.AddCollectorReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.TimeZone;

/**
 * Adds the checked collector to the plant, tells the collector lists, and shows the outcome with a
 * button back.
 */
public class CollectorAddCompleteActivity extends AbstractActivity {

    private String plantId;
    /**
     * The request built by the caller; null when the extras lack it, and then doAdd sends nothing.
     */
    private AddCollectorReqBean collectorBean;
    private TextView tvResult;
    private View ivResult;
    private View btnDone;

    /**
     * The serial travels apart from the bean and is only shown on this screen.
     */
    public static void startFromAdd(Activity from, String plantId, TimeZone plantTimezone, String sn, AddCollectorReqBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putSerializable("plantTimezone", plantTimezone);
        bundle.putString("sn", sn);
        bundle.putSerializable("collectorBean", bean);
        AppUtil.startActivity_(from, CollectorAddCompleteActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collector_add_complete_activity);
        ActivityManager.getStackManager().pushActivity(this);

        Bundle bundle = getIntent().getExtras();
        // Starts empty so the serial line still gets a formatted value when there are no extras.
        String sn = "";
        if (bundle != null) {
            plantId = bundle.getString("plantId", "");
            sn = bundle.getString("sn", "");
            collectorBean = (AddCollectorReqBean) bundle.getSerializable("collectorBean");
        }
        ((TextView) findViewById(R.id.tvSn)).setText(StringUtil.formatStr(sn));
        tvResult = findViewById(R.id.tvResult);
        ivResult = findViewById(R.id.ivResult);
        btnDone = findViewById(R.id.btnConfirm);
        // Called from onCreate, so the request is sent again each time the activity is created.
        doAdd();
    }

    private void doAdd() {
        // Without a plant id or request, nothing is sent and no result is shown, leaving the done
        // button as the layout has it.
        if (!StringUtil.isStringValueValid(plantId) || collectorBean == null) {
            return;
        }
        new PlantServiceImpl(mPActivity).addCollector(plantId, collectorBean, true)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean retBean) {
                        // Posted before the result is drawn, so subscribers hear of the new
                        // collector even if this screen closes right away.
                        EventBus.getDefault().post(new AddCollectorEvent(plantId));
                        showResult(true);
                    }

                    @Override
                    protected void onErrorReturn(int code, BaseRetBean retBean) {
                        // The base error handling runs first, then the failure text is shown.
                        super.onErrorReturn(code, retBean);
                        showResult(false);
                    }
                });
    }

    private void showResult(boolean isAdded) {
        tvResult.setText(isAdded ? R.string.dv_collector_added : R.string.dv_collector_add_failed);
        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift on
        // failure.
        ivResult.setVisibility(isAdded ? View.VISIBLE : View.INVISIBLE);
        btnDone.setVisibility(View.VISIBLE);
    }

    /** The back button of the title bar and of the result. */
    public void onBack(View view) {
        AppUtil.finish_(mPActivity);
    }
}
