/*
 * Starts a direct phone call to a number from the activity the app manager reports as current.
 */
package com.galrovex.library.utils;

import android.content.Intent;
import android.net.Uri;

import com.galrovex.library.manager.AppManager;

public class PhoneUtils {

    /** 直接拨打该号码（需 CALL_PHONE 权限） */
    public static void call(String phoneNumber) {
        AppManager.getInstance().currentActivity()
                .startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
    }
}
