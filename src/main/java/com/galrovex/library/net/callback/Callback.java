/*
 * Callback contract for OkHttpUtils: the response is parsed off the main thread, then either
 * onError or onResponse runs on the main thread.
 */
package com.galrovex.library.net.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** 在网络线程把响应转成 T；抛出的异常交给 onError */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /**
     * Receives network failures, non-2xx statuses and parse exceptions alike.
     */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
