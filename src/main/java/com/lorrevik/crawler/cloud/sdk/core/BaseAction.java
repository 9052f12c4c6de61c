package com.lorrevik.crawler.cloud.sdk.core;

import android.os.Handler;

/**
 * Session state shared by the actions: the token of the current cloud session and the handler
 * that receives RequestTask replies.
 */
public class BaseAction {
    protected static String token;
    protected Handler handler;

    public BaseAction() {
    }
}
