/*
 * Gives activities the message calls. Each method gets MessageService from ServiceFactory, passes
 * its arguments through in the same order and composes the reply with
 * ApiTransformer.apiTransformer, using the activity stored by the constructor and the caller's
 * flag.
 */
package com.draradex.solarmanpro.okhttp.serviceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.okhttp.ServiceFactory;
import com.draradex.solarmanpro.okhttp.requestBean.ReadMessageReqBean;
import com.draradex.solarmanpro.okhttp.retBean.AlertMessageDetailListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.MessageListRetBean;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;

import rx.Observable;

public class MessageServiceImpl {

    private AbstractActivity ctx;

    public MessageServiceImpl(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    public Observable<MessageListRetBean> getMessageList(String language, boolean isShowProgressDialog) {
        return ServiceFactory.instanceMessageService().getMessageList(language)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * Paging comes before sort here, unlike AlertServiceImpl.getPlantAlertList, which takes sort
     * first; the flag comes last.
     */
    public Observable<AlertMessageDetailListRetBean> getAlertMessageDetailList(String alertId, int page, int size, String direction, String property,
                                                                               String language, boolean isShowProgressDialog) {
        return ServiceFactory.instanceMessageService().getAlertMessageDetailList(alertId, page, size, direction, property, language)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * The reply carries only the base fields, so the outcome is read from BaseRetBean alone.
     */
    public Observable<BaseRetBean> readMessage(ReadMessageReqBean bean, boolean isShowProgressDialog) {
        return ServiceFactory.instanceMessageService().readMessage(bean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }
}
