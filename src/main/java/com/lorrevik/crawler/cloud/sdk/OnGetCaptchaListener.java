package com.lorrevik.crawler.cloud.sdk;

/**
 * 获取验证码回调接口
 */
public interface OnGetCaptchaListener {
    /**
     * @param image the captcha image bytes, decoded from Base64
     */
    void onGetCaptchaSuccess(byte[] image);

    void onGetCaptchaFailure(String code, String msg);
}
