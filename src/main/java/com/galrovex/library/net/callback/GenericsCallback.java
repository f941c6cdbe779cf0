/*
 * Callback base that finds T by reflection and parses the response body with the given
 * serializator.
 */
package com.galrovex.library.net.callback;

import com.galrovex.library.net.JsonGenericsSerializator;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

/**
 * 把响应体转成子类类型参数给出的 T。
 */
public abstract class GenericsCallback<T> extends Callback<T> {

    private final JsonGenericsSerializator mSerializator;

    public GenericsCallback(JsonGenericsSerializator serializator) {
        mSerializator = serializator;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response, int id) throws IOException {
        // Reads the type argument of the direct superclass, so it must be subclassed with a
        // concrete class, such as an anonymous new GenericsCallback<TuijianBean>(s) {...}. If the
        // type is left generic, the cast fails.
        Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // string() reads the whole body into memory.
        T result = mSerializator.transform(response.body().string(), entityClass);
        if (result == null) {
            // A null result becomes an IOException, which OkHttpUtils routes to onError.
            throw new IOException("empty response");
        }
        return result;
    }
}
