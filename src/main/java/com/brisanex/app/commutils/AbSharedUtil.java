/*
 * Wraps one private SharedPreferences file for string reads and writes. Writes use apply, so a
 * value is visible in memory at once while the disk write is queued.
 */
package com.brisanex.app.commutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储，所有数据存在同一个SharedPreferences文件里
 */
public class AbSharedUtil {
    private static final String SHARED_PATH = "brisanex_shared";

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(SHARED_PATH, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * 没有保存过时返回""
     */
    public static String getString(Context context, String key) {
        return getSharedPreferences(context).getString(key, "");
    }
}
