/*
 * Wraps the plant-statistics requests of ServiceFactory.instanceOperationService() as RxJava 1
 * Observables. Each public method makes one service call and fills in any fixed literal arguments.
 * It then composes the result with ApiTransformer.apiTransformer, built from the stored activity
 * and the caller's shouldStartAnim flag. No method subscribes, so the caller must subscribe to the
 * returned Observable. The activity given to the constructor is the only state the methods share.
 */
package com.draradex.solarmanpro.okhttp.serviceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.okhttp.ServiceFactory;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantCountInfoReqBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountPowerHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountProductionInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountStatusInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRankRetBean;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;

import rx.Observable;

public class OperationServiceImpl {
    /**
     * Activity given at construction; every method passes it to ApiTransformer.apiTransformer.
     */
    private AbstractActivity ctx;

    /**
     * Stores the activity reference without a null check.
     */
    public OperationServiceImpl(AbstractActivity context) {
        ctx = context;
    }

    /**
     * Fixes the four leading arguments to 1, 10, "ASC" and "name", so the caller can vary only the
     * request bean and the animation flag.
     */
    public Observable<PlantListRetBean>
    getAttentionPlantList(GetPlantCountInfoReqBean bean,
                          boolean shouldStartAnim) {
        return ServiceFactory.instanceOperationService()
                             .getAttentionPlantList(1, 10, "ASC", "name", bean)
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * The leading 1 and 10 are fixed, while order type, day range and group type come from the
     * caller; the literal "fullPowerHoursDay" is the only argument that sets this apart from
     * getDayPrRankList.
     */
    public Observable<PlantRankRetBean>
    getFullHoursRankList(GetPlantCountInfoReqBean bean, String orderType, String startDay,
                         String endDay, String groupType, boolean shouldStartAnim) {
        return ServiceFactory.instanceOperationService()
                             .getRankPlantList(1, 10, orderType, "fullPowerHoursDay",
                                               startDay, endDay, groupType, bean)
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * Same call as getFullHoursRankList, but with "pr" in the fourth position instead of
     * "fullPowerHoursDay".
     */
    public Observable<PlantRankRetBean>
    getDayPrRankList(GetPlantCountInfoReqBean bean, String orderType, String startDay,
                     String endDay, String groupType, boolean shouldStartAnim) {
        return ServiceFactory.instanceOperationService()
                             .getRankPlantList(1, 10, orderType, "pr", startDay, endDay, groupType,
                                               bean)
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * The bean is the only request argument.
     */
    public Observable<PlantCountStatusInfoRetBean>
    getPlantCountStatusInfo(GetPlantCountInfoReqBean bean,
                            boolean shouldStartAnim) {
        return ServiceFactory.instanceOperationService()
                             .getPlantCountStatusInfo(bean)
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * Has the same single-bean shape as the status request but returns a
     * PlantCountProductionInfoRetBean.
     */
    public Observable<PlantCountProductionInfoRetBean>
    getPlantCountProductionInfo(GetPlantCountInfoReqBean bean, boolean shouldStartAnim) {
        return ServiceFactory.instanceOperationService()
                             .getPlantCountProductionInfo(bean)
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * Forwards both a start time and an end time, in that order, ahead of the bean.
     */
    public Observable<PlantCountPowerHistoryRetBean>
    getPlantCountHistory4Month(String startTime, String endTime, GetPlantCountInfoReqBean bean,
                               boolean shouldStartAnim) {
        return ServiceFactory.instanceOperationService()
                             .getPlantCount4Month(startTime, endTime, bean)
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * Takes only a start time, unlike the month variant; both variants return
     * PlantCountPowerHistoryRetBean.
     */
    public Observable<PlantCountPowerHistoryRetBean>
    getPlantCountHistory4Year(String startTime, GetPlantCountInfoReqBean bean,
                              boolean shouldStartAnim) {
        return ServiceFactory.instanceOperationService()
                             .getPlantCount4Year(startTime, bean)
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }
}
