/*
 * Callbacks reporting an authorization outcome: success, or failure with code and message.
 */
package com.lorrevik.crawler.cloud.sdk.mno;

/**
 * 运营商授权回调接口
 */
public interface OnMnoAuthListener {
    void onAuthSuccess();

    void onAuthFailure(String code, String msg);
}
