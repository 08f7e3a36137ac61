/*
 * Each method sends one follow or unfollow request for a plant. Only when the reply counts as
 * right does it hand the reply's data to the listener, and then post an AttentionOperateEvent with
 * the plant id on the default EventBus. Errors are left to CommonSubscriber's default handling, so
 * neither the listener nor the bus hears of a failure. The listener may be null, in which case
 * only the event is posted.
 */
package com.draradex.solarmanpro.help;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.event.AttentionOperateEvent;
import com.draradex.solarmanpro.listener.PlantAttentionChangeListener;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.PlantAttentionRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;

import org.greenrobot.eventbus.EventBus;

/**
 * Follows and unfollows plants: on success the listener gets the plant ids and an
 * AttentionOperateEvent is posted.
 */
public class PlantAttentionHelper {
    private final PlantAttentionChangeListener listener;

    public PlantAttentionHelper(PlantAttentionChangeListener listener) {
        this.listener = listener;
    }

    public void addAttentionPlant(AbstractActivity activity, final String plantId, boolean isShowProgress) {
        new PlantServiceImpl(activity).addAttentionPlant(plantId, isShowProgress)
                .subscribe(new CommonSubscriber<PlantAttentionRetBean>(activity) {
                    @Override
                    protected void onRightReturn(PlantAttentionRetBean retBean) {
                        if (listener != null) {
                            // A null reply reaches the listener as null data, so its handler must
                            // accept null.
                            listener.addAttentionSuccess(retBean == null ? null : retBean.getData());
                        }
                        // The event carries the requested plantId, not data from the reply, so
                        // subscribers learn which plant changed even when the reply has no data.
                        EventBus.getDefault().post(new AttentionOperateEvent(plantId));
                    }
                });
    }

    public void deleteAttentionPlant(AbstractActivity activity, final String plantId, boolean isShowProgress) {
        new PlantServiceImpl(activity).deleteAttentionPlant(plantId, isShowProgress)
                .subscribe(new CommonSubscriber<PlantAttentionRetBean>(activity) {
                    @Override
                    protected void onRightReturn(PlantAttentionRetBean retBean) {
                        if (listener != null) {
                            // Unfollowing follows the same order as following: the listener gets
                            // the data first, then the event is posted.
                            listener.removeAttentionSuccess(retBean == null ? null : retBean.getData());
                        }
                        EventBus.getDefault().post(new AttentionOperateEvent(plantId));
                    }
                });
    }
}
