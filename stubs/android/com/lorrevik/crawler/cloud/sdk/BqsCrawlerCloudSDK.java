package com.lorrevik.crawler.cloud.sdk;

// Stand-in for the crawler SDK's BqsCrawlerCloudSDK (vendor SDK, not served): its hosted carrier
// and Taobao login pages are not rebuilt. A login answers the listener on the main thread from
// the params alone: failure "CCOM-1" without params or mobile number, else success. statusCode
// tells the login: STATUS_MNO (carrier) or STATUS_TAOBAO.

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;


public class BqsCrawlerCloudSDK {
    public static final int STATUS_MNO = 1;
    public static final int STATUS_TAOBAO = 2;
    private static BqsParams params;
    private static OnLoginResultListener listener;

    public static void setParams(BqsParams bqsParams) {
        params = bqsParams;
    }

    /** The params the app set; the SDK's actions send their account fields (SdkHelper.createParams). */
    static BqsParams getParams() {
        return params;
    }

    /** The activity the hosted pages would start from; the stand-in shows no pages. */
    public static void setFromActivity(Activity activity) {
    }

    public static void setOnLoginResultListener(OnLoginResultListener resultListener) {
        listener = resultListener;
    }

    public static void loginMno() {
        login(STATUS_MNO);
    }

    public static void loginTaobao() {
        login(STATUS_TAOBAO);
    }

    private static void login(final int statusCode) {
        final OnLoginResultListener l = listener;
        final String error = params == null ? "未设置参数" : TextUtils.isEmpty(params.mobile) ? "未设置手机号码" : null;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    l.onLoginSuccess(statusCode);
                } else {
                    l.onLoginFailure("CCOM-1", error, statusCode);
                }
            }
        });
    }
}
