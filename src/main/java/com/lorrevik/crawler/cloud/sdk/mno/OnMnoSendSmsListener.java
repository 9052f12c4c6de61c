/*
 * Callbacks reporting whether sending an SMS code succeeded, or failure with code and message.
 */
package com.lorrevik.crawler.cloud.sdk.mno;

/**
 * 发送短信验证码回调接口
 */
public interface OnMnoSendSmsListener {
    void onSendSmsSuccess();

    void onSendSmsFailure(String code, String msg);
}
