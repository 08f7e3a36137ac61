/*
 * Declares the message calls: a GET of MESSAGE_PATH/count with a language, a paged and sorted GET
 * of the messages tied to one alert id, and a JSON POST that marks messages read. The mark-read
 * reply is only a BaseRetBean. getMessageList is the method bound to the count endpoint.
 */
package com.draradex.solarmanpro.okhttp.service;

import com.draradex.solarmanpro.okhttp.requestBean.ReadMessageReqBean;
import com.draradex.solarmanpro.okhttp.retBean.AlertMessageDetailListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.MessageListRetBean;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

public interface MessageService {

    /**
     * Relative path shared by all three calls; Retrofit URL-encodes the alert id into {alertId}.
     */
    String MESSAGE_PATH = "message-s/acc/message";

    //各类消息的未读数
    @GET(MESSAGE_PATH + "/count")
    Observable<MessageListRetBean> getMessageList(@Query("language") String language);

    //某报警的消息列表
    @GET(MESSAGE_PATH + "/alert/{alertId}")
    Observable<AlertMessageDetailListRetBean> getAlertMessageDetailList(@Path("alertId") String alertId, @Query("page") int page, @Query("size") int size,
                                                                        @Query("order.direction") String direction, @Query("order.property") String property,
                                                                        @Query("language") String language);

    //标记已读
    @POST(MESSAGE_PATH + "/read")
    @Headers("Content-Type: application/json")
    Observable<BaseRetBean> readMessage(@Body ReadMessageReqBean bean);
}
