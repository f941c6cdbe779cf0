/*
 * Static string key-value store over one private SharedPreferences file; init must run first,
 * since both other methods use the field it sets and fail while it is null.
 */
package com.galrovex.library.storge;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用内的简单键值存储（SharedPreferences），在 Application 中 init 一次。
 */
public class LattePreference {

    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = context.getSharedPreferences("latte_profile", Context.MODE_PRIVATE);
    }

    public static void addCustomAppProfile(String key, String value) {
        sPreferences.edit().putString(key, value).apply();
    }

    public static String getCustomAppProfile(String key) {
        // A missing key comes back as the empty string, never null.
        return sPreferences.getString(key, "");
    }
}
