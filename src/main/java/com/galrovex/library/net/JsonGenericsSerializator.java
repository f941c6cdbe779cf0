/*
 * Wraps one reused Gson that turns a JSON string into an instance of a given class.
 */
package com.galrovex.library.net;

import com.google.gson.Gson;

public class JsonGenericsSerializator {

    private final Gson mGson = new Gson();

    public <T> T transform(String response, Class<T> classOfT) {
        // Empty input gives null here, which GenericsCallback turns into an error.
        return mGson.fromJson(response, classOfT);
    }
}
