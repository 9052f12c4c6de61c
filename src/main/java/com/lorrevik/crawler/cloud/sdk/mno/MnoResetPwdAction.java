/*
 * Resets a service password against a remote service in rounds. resetPwd(listener) clears the
 * token and submits with every field null. A CCOM4211 reply stores a token and passes the listener
 * the extra fields the server wants. After that, sendResetPwdSmsCode can request an SMS, and
 * resetPwd is called again with the code, the password and the extra5 list. A main-looper Handler
 * routes replies by action type to the reset listener or the SMS listener, and a successful reset
 * clears the token.
 */
package com.lorrevik.crawler.cloud.sdk.mno;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.lorrevik.crawler.cloud.sdk.model.CloudResponse;
import com.lorrevik.crawler.cloud.sdk.SdkHelper;
import com.lorrevik.crawler.cloud.sdk.core.RequestTask;
import com.lorrevik.crawler.cloud.sdk.util.Logger;
import com.lorrevik.crawler.cloud.sdk.util.SdkException;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 运营商密码重置处理流程
 */
public class MnoResetPwdAction extends MnoSmsAction {
    /**
     * Passed to RequestTask in resetPwd. SMS replies use smsActionType from
     * MnoSmsAction.
     */
    private final int resetPwdActionType = 4;
    private SparseArray<OnMnoResetPwdListener> resetPwdListeners = new SparseArray<>();

    public MnoResetPwdAction() {
        // It is assigned in this constructor so that replies from the inherited sendSms come back
        // through this class's smsActionType case.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (smsListeners == null && resetPwdListeners == null)
                    return;
                if (!(msg.obj instanceof CloudResponse)) {
                    return;
                }
                CloudResponse resp = (CloudResponse) msg.obj;
                // resetPwdActionType is 4 and smsActionType is 3; a reply with any other arg1 is
                // ignored.
                switch (msg.arg1) {
                    case resetPwdActionType:
                        if (resetPwdListeners == null)
                            return;
                        for (int i = 0; i < resetPwdListeners.size(); i++) {
                            OnMnoResetPwdListener listener = resetPwdListeners.valueAt(i);
                            if (TextUtils.equals(resp.getCode(), "CCOM1000")) {//成功
                                // Clearing the token ends the round: sendResetPwdSmsCode then
                                // fails until a new CCOM4211 reply stores one.
                                token = null;
                                if (listener != null) {
                                    listener.onResetPwdSuccess();
                                }
                            } else if (TextUtils.equals(resp.getCode(), "CCOM4211")) {
                                // The next resetPwd call sends this stored token through
                                // createParams, which ties the rounds together.
                                token = resp.getToken();
                                if (listener != null) {
                                    listener.onResetPwdInputExtraData(resp.getExtra1(), resp.getExtra3()
                                            , resp.getExtra4(), resp.getExtra2(), resp.getExtra6(), resp.getExtra5(), resp.getMessage());
                                }
                            } else {
                                if (listener != null) {
                                    listener.onResetPwdFailure(resp.getCode(), resp.getMessage());
                                }
                            }
                        }
                        break;
                    case smsActionType:
                        if (smsListeners == null)
                            return;
                        for (int i = 0; i < smsListeners.size(); i++) {
                            OnMnoSendSmsListener listener = smsListeners.valueAt(i);
                            if (TextUtils.equals(resp.getCode(), "CCOM1000")) {//成功
                                if (listener != null) {
                                    listener.onSendSmsSuccess();
                                }
                            } else {
                                if (listener != null) {
                                    listener.onSendSmsFailure(resp.getCode(), resp.getMessage());
                                }
                            }
                        }
                        break;
                }
            }
        };
    }

    /**
     * 重置运营商服务密码
     * @param listener 重置回调接口
     */
    public void resetPwd(OnMnoResetPwdListener listener){
        // Clearing the token first makes this call the start of a new round, so createParams gets
        // no token left from an earlier attempt.
        token = null;
        resetPwd(null, null,null,listener);
    }

    /**
     * 首次提交时各参数均可为null
     * 返回码为CCOM4211时需输入附加字段后再次提交
     *
     * @param smsCode              短信验证码
     * @param pwd                  服务密码
     * @param extra5               附加字段信息
     * @param listener             重置回调接口
     */
    public void resetPwd(String smsCode, String pwd, List<String> extra5, OnMnoResetPwdListener listener) {
        // There are no input checks here. Null arguments are allowed on the first submit, and a
        // null value is left out of the JSON object.
        // Replaces the earlier caller's listener; a null one is kept so its reply is still handled.
        resetPwdListeners.clear();
        resetPwdListeners.put(0, listener);
        try {
            //申请请求参数
            JSONObject cloudParam = SdkHelper.createParams(token);
            cloudParam.put("smsCode", smsCode);
            cloudParam.put("pwd", pwd);
            // The extra5 list is sent as a JSON array under the key callNumbers.
            cloudParam.put("callNumbers", extra5 == null ? null : new JSONArray(extra5));
            RequestTask task = new RequestTask("https://crawler-api.example/clweb/api/mno/resetpwd",
                    cloudParam.toString(), SdkHelper.createHeaders(), resetPwdActionType, handler);
            new Thread(task).start();//开启线程提交请求
        } catch (SdkException e) {
            Logger.log(e);
            if (listener != null) {
                listener.onResetPwdFailure("CCOM-1", e.getMessage());
            }
        } catch (Exception ee) {
            Logger.log(ee);
            if (listener != null) {
                listener.onResetPwdFailure("CCOM-1", "\u672a\u77e5\u5f02\u5e38");
            }
        }
    }

    public void sendResetPwdSmsCode(OnMnoSendSmsListener listener) {
        // The token only comes from a CCOM4211 reply, so calling this before the first resetPwd
        // round fails at once on the caller's thread. sendSms repeats the same check.
        if (TextUtils.isEmpty(token)) {
            if (listener != null) {
                listener.onSendSmsFailure("CCOM-1", "\u975e\u6cd5\u64cd\u4f5c");
            }
            Logger.log("\u975e\u6cd5\u8bf7\u6c42(\u7528\u6237\u7ed5\u8fc7resetpwd\u8bf7\u6c42)");
            return;
        }
        sendSms("https://crawler-api.example/clweb/api/mno/sendresetpwdsms", listener);
    }
}
