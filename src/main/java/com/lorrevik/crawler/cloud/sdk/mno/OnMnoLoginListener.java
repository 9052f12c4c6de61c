package com.lorrevik.crawler.cloud.sdk.mno;

/**
 * 运营商登录回调接口
 */
public interface OnMnoLoginListener {
    void onLoginSuccess();

    /**
     * 需输入授权短信验证码 (CCOM3014): sendAuthSmsCode / verifyAuthSmsCode of MnoAuthAction
     */
    void onInputAuthSmsCode();

    /**
     * 需输入登录短信验证码 (CCOM3069): sendLoginSmsCode, then login with smsCode
     */
    void onInputLoginSmsCode();

    void onLoginFailure(String code, String msg);
}
