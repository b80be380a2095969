/*
 * One shared OkHttp client, built once with the NetConfig timeouts in milliseconds, sends each
 * call from post asynchronously.
 */
package com.lanremex.hryfine.net;

import com.selviro.net.NetConfig;
import com.selviro.net.param.base.BaseParam;
import com.selviro.net.response.OktCallback;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Sends a request to NetConfig.URL_ROOT + its url as a form POST whose "param" is the encrypted
 * parameter; the answer goes to the callback.
 */
public class OkHttp {
    /**
     * Created eagerly, so every caller of getInstance shares one client and its connection pool.
     */
    private static final OkHttp instance = new OkHttp();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(NetConfig.CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(NetConfig.READ_TIMEOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(NetConfig.WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
            .build();

    public static OkHttp getInstance() {
        return instance;
    }

    public Call post(BaseParam param, OktCallback callback) {
        Request request = new Request.Builder()
                .url(NetConfig.URL_ROOT + param.url)
                .post(new FormBody.Builder().add("param", param.getAES()).build())
                .build();
        // enqueue returns at once. OkHttp runs the request on its own dispatcher threads and calls
        // the callback there, not on the caller's thread. The returned Call lets the caller cancel
        // the request.
        Call call = client.newCall(request);
        call.enqueue(callback);
        return call;
    }
}
