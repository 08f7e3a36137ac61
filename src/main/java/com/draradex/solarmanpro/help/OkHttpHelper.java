/*
 * One client is created lazily and shared by every caller through getInstance, whose
 * synchronisation keeps two threads from each building one. getDataAsynFromNet enqueues a GET on
 * that client and passes the outcome to a MyNetCall. OkHttp runs these callbacks on its own
 * background thread, so a caller that touches views must switch to the main thread.
 */
package com.draradex.solarmanpro.help;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.constant.NetConstant;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's HTTP client (NetConstant's HTTP timeouts) and plain GETs with a callback. The public-IP
 * lookup is sent to the address in the string resource real_ip_url instead.
 */
public class OkHttpHelper {
    private static OkHttpHelper instance;
    private final OkHttpClient client;

    private OkHttpHelper() {
        client = new OkHttpClient.Builder()
                .connectTimeout(NetConstant.DEFAULT_HTTP_CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(NetConstant.DEFAULT_HTTP_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(NetConstant.DEFAULT_HTTP_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS)
                .build();
    }

    public static synchronized OkHttpHelper getInstance() {
        if (instance == null) {
            instance = new OkHttpHelper();
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public void getDataAsynFromNet(String url, final MyNetCall netCall) {
        // Only a url equal to NetConstant.URL_GET_REAL_IP is replaced; that constant acts as a key
        // for the resource address and is never requested itself.
        if (NetConstant.URL_GET_REAL_IP.equals(url)) {
            url = MyApplication.getAppContext().getString(R.string.real_ip_url);
        }
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                netCall.failed(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The Response is passed on still open, so success must read or close its body.
                netCall.success(call, response);
            }
        });
    }

    public interface MyNetCall {
        void success(Call call, Response response) throws IOException;

        void failed(Call call, IOException e);
    }
}
