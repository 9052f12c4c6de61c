/*
 * Writes SDK messages to the Android log under one tag: plain text at debug level, and throwables
 * at error level with their stack trace.
 */
package com.lorrevik.crawler.cloud.sdk.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "CrawlerCloudSdk";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
