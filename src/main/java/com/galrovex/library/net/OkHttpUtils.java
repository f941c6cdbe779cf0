/*
 * Fluent helper over one shared OkHttpClient. get() returns a RequestCall, url sets the address,
 * build returns the same object, and execute sends the request asynchronously. The callback parses
 * the response on the network thread, and onResponse or onError is posted to the main thread
 * through one Handler.
 */
package com.galrovex.library.net;

import android.os.Handler;
import android.os.Looper;

import com.galrovex.library.net.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求：OkHttpUtils.get().url(url).build().execute(callback)，回调在主线程。
 * 设置了系统属性 api.base（如 http://127.0.0.1:8090）时，请求改发到它的协议、主机和端口，路径和参数不变。
 */
public class OkHttpUtils {

    /**
     * One client serves all requests, so its connection pool and threads are shared.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** No caller gives its requests an id, so every callback gets this one. */
    private static final int ID = 0;

    public static RequestCall get() {
        return new RequestCall();
    }

    static HttpUrl resolve(String url) {
        // HttpUrl.get throws IllegalArgumentException for an address it cannot parse. Called from
        // execute, this happens on the caller's thread before any request is sent.
        HttpUrl target = HttpUrl.get(url);
        String base = System.getProperty("api.base");
        if (base == null || base.isEmpty()) {
            return target;
        }
        HttpUrl baseUrl = HttpUrl.get(base);
        return target.newBuilder().scheme(baseUrl.scheme()).host(baseUrl.host()).port(baseUrl.port()).build();
    }

    public static class RequestCall {
        private String mUrl;

        public RequestCall url(String url) {
            mUrl = url;
            return this;
        }

        public RequestCall build() {
            return this;
        }

        public <T> void execute(final Callback<T> callback) {
            final Request request = new Request.Builder().url(resolve(mUrl)).build();
            CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    MAIN.post(() -> callback.onError(call, e, ID));
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        // A non-2xx status is turned into an IOException, so it reaches onError
                        // like a network failure.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        // Parsing runs here, off the main thread, and only the finished result is
                        // posted.
                        final T result = callback.parseNetworkResponse(response, ID);
                        MAIN.post(() -> callback.onResponse(result, ID));
                    } catch (final Exception e) {
                        MAIN.post(() -> callback.onError(call, e, ID));
                    } finally {
                        // The response is closed on every path, including after a failed parse.
                        response.close();
                    }
                }
            });
        }
    }
}
