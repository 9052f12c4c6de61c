/*
 * Callbacks reporting a login outcome: success, or failure with code and message.
 */
package com.lorrevik.crawler.cloud.sdk.maimai;

/**
 * 脉脉登录回调接口
 */
public interface OnMaimaiLoginListener {
    void onLoginSuccess();

    void onLoginFailure(String code, String msg);
}
