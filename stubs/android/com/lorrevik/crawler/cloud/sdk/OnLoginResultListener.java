package com.lorrevik.crawler.cloud.sdk;

// Stand-in for the crawler SDK's OnLoginResultListener (vendor SDK, not served).

public interface OnLoginResultListener {
    void onLoginSuccess(int statusCode);

    void onLoginFailure(String errorCode, String errorMessage, int statusCode);
}
