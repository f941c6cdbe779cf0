/*
 * Reports whether the device currently has a connected active network.
 */
package com.galrovex.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConmonUtil {

    /** 当前网络是否已连接 */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as not connected instead of
        // throwing.
        return info != null && info.isConnected();
    }
}
