/*
 * Two static helpers. One reads a bundled asset fully into a UTF-8 string, and the other formats a
 * millisecond timestamp.
 */
package com.galrovex.icon.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

    /** 读取随应用打包的 assets 文件的文本 */
    public static String readTextFromSDcard(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Bytes are gathered first and decoded once at the end, so a multi-byte character
            // split across two 4096-byte reads stays whole.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception, so callers that do not
            // catch it stop there.
            throw new IllegalStateException("missing asset " + name, e);
        }
    }

    /** 毫秒时间戳转成 yyyy-MM-dd HH:mm */
    public static String longtoDate(long time) {
        // Uses the device's default time zone and makes a new formatter per call, since
        // SimpleDateFormat is not thread-safe. For example, 0 gives 1970-01-01 08:00 in a UTC+8
        // zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
