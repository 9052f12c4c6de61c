package com.lorrevik.crawler.cloud.sdk.mno;

import java.util.List;

/**
 * 运营商重置密码回调接口
 */
public interface OnMnoResetPwdListener {
    void onResetPwdSuccess();

    /**
     * 需输入附加字段 (CCOM4211); answer with resetPwd(smsCode, pwd, extra5, listener).
     * The arguments are CloudResponse extra1, extra3, extra4, extra2, extra6, extra5 in this order.
     */
    void onResetPwdInputExtraData(String extra1, String extra3, String extra4, String extra2,
                                  String extra6, List<String> extra5, String message);

    void onResetPwdFailure(String code, String msg);
}
