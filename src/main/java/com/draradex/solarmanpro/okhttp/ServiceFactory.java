/*
 * Creates and caches one Retrofit implementation per service interface, all sharing one OkHttp
 * client that adds the signed-in user's token to each request. Every instanceXxxService call goes
 * through the synchronized instance lookup. On first use, that lookup builds the service with
 * field-based fastjson conversion and RxJava call adapters. Later calls return the cached object.
 */
package com.draradex.solarmanpro.okhttp;

import android.text.TextUtils;

import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.help.BaseUrlHelper;
import com.draradex.solarmanpro.help.OkHttpHelper;
import com.draradex.solarmanpro.okhttp.service.AlertService;
import com.draradex.solarmanpro.okhttp.service.CommonService;
import com.draradex.solarmanpro.okhttp.service.DeviceService;
import com.draradex.solarmanpro.okhttp.service.LoginService;
import com.draradex.solarmanpro.okhttp.service.MessageService;
import com.draradex.solarmanpro.okhttp.service.OperationService;
import com.draradex.solarmanpro.okhttp.service.PlantService;
import com.draradex.solarmanpro.okhttp.service.UserService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * One Retrofit service per interface on the base URL. JSON is read and written field by field (the
 * JSON names are the beans' field names); the signed-in user's token goes in the Authorization
 * header.
 */
public class ServiceFactory {
    /**
     * Field-based parsing, package-private and also used by ApiException.getBody, so error bodies
     * are read the same way as replies.
     */
    static final ParserConfig PARSER_CONFIG = new ParserConfig(true);

    /**
     * Keyed by interface class and only touched inside the synchronized instance, so each
     * interface is built once.
     */
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();
    /**
     * Built on first need, and only read or set from instance while its lock is held.
     */
    private static OkHttpClient client;

    public static UserService instanceUserService() {
        return instance(UserService.class);
    }

    public static DeviceService instanceDeviceService() {
        return instance(DeviceService.class);
    }

    public static OperationService instanceOperationService() {
        return instance(OperationService.class);
    }

    public static LoginService instanceLoginService() {
        return instance(LoginService.class);
    }

    public static PlantService instancePlantService() {
        return instance(PlantService.class);
    }

    public static AlertService instanceAlertService() {
        return instance(AlertService.class);
    }

    public static MessageService instanceMessageService() {
        return instance(MessageService.class);
    }

    public static CommonService instanceCommonService() {
        return instance(CommonService.class);
    }

    private static synchronized <S> S instance(Class<S> service) {
        Object s = SERVICES.get(service);
        if (s == null) {
            // The base URL is read once here and a cached service keeps it, so a later
            // BaseUrlHelper change does not reach services already built.
            s = new Retrofit.Builder()
                    .baseUrl(BaseUrlHelper.getBaseUrl())
                    .client(client())
                    .addConverterFactory(new Retrofit2ConverterFactory()
                            .setParserConfig(PARSER_CONFIG)
                            .setSerializeConfig(new SerializeConfig(true)))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(service);
            SERVICES.put(service, s);
        }
        return service.cast(s);
    }

    private static OkHttpClient client() {
        if (client == null) {
            // newBuilder keeps the shared client's pool and settings and adds one interceptor for
            // the token.
            client = OkHttpHelper.getInstance().getClient().newBuilder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // The user is read on every request, so signing in or out takes effect without
                    // rebuilding the client.
                    UserBean user = UserDao.getInStance().getUserBean();
                    // Both parts must be non-empty, otherwise the request goes out unchanged. Type
                    // "Bearer" and token "t1" give the header "Bearer t1", which replaces any
                    // existing Authorization header.
                    if (user != null && !TextUtils.isEmpty(user.getTokenType()) && !TextUtils.isEmpty(user.getAccessToken())) {
                        request = request.newBuilder()
                                .header("Authorization", user.getTokenType() + " " + user.getAccessToken())
                                .build();
                    }
                    return chain.proceed(request);
                }
            }).build();
        }
        return client;
    }
}
