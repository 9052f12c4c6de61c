package com.lorrevik.crawler.cloud.sdk.chsi;

/**
 * 学信网登录回调接口
 */
public interface OnChsiLoginListener {
    void onLoginSuccess();

    /**
     * 需输入验证码 (CCOM3066): image is the decoded captcha; login again with the captcha.
     */
    void onInputCaptcha(byte[] image, String msg);

    void onLoginFailure(String code, String msg);
}
