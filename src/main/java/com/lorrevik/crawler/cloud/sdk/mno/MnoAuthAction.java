/*
 * Handles an SMS-code authorization step. sendAuthSmsCode asks the server to send an SMS through
 * the inherited sendSms, and verifyAuthSmsCode submits the code the user typed. Both need a token
 * that is already set. Each request carries an action type, so one main-looper Handler can route
 * its reply to the SMS listener or the auth listener. A successful verify clears the token, so
 * later calls fail at once until a token is set again.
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

import org.json.JSONObject;

/**
 * 运营商用户授权处理流程
 */
public class MnoAuthAction extends MnoSmsAction {
    private SparseArray<OnMnoAuthListener> authListeners = new SparseArray<>();
    /**
     * Passed to RequestTask in verifyAuthSmsCode. SMS-send replies use smsActionType from
     * MnoSmsAction.
     */
    private final int authActionType = 2;

    public MnoAuthAction() {
        // This constructor replaces the handler field, and sendSms reads handler when it is
        // called, so SMS replies land in this class's smsActionType case.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (authListeners == null && smsListeners == null)
                    return;
                if (!(msg.obj instanceof CloudResponse)) {
                    return;
                }
                CloudResponse resp = (CloudResponse) msg.obj;
                // authActionType is 2 and smsActionType is 3; a reply with any other arg1 matches
                // neither case and is dropped.
                switch (msg.arg1) {
                    case authActionType:
                        if (authListeners == null)
                            return;
                        for (int i = 0; i < authListeners.size(); i++) {
                            OnMnoAuthListener listener = authListeners.valueAt(i);
                            if (TextUtils.equals(resp.getCode(), "CCOM1000")) {//成功
                                // After this, both verifyAuthSmsCode and sendAuthSmsCode fail at
                                // their token checks until a token is set again.
                                token = null;
                                if (listener != null) {
                                    listener.onAuthSuccess();
                                }
                            } else {
                                if (listener != null) {
                                    listener.onAuthFailure(resp.getCode(), resp.getMessage());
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
     * 发送授权短信验证码
     *
     * @param listener 发送验证码回调接口
     */
    public void sendAuthSmsCode(OnMnoSendSmsListener listener) {
        sendSms("https://crawler-api.example/clweb/api/mno/sendauthsms", listener);
    }

    /**
     * 验证授权短信验证码
     *
     * @param smsCode  验证码
     * @param listener 授权结果回调接口
     */
    public void verifyAuthSmsCode(String smsCode, OnMnoAuthListener listener) {
        // The token must already hold a value, since this class only ever clears it. This check
        // runs before the code check, so a caller with neither hears the token failure.
        if (TextUtils.isEmpty(token)) {
            if (listener != null) {
                listener.onAuthFailure("CCOM-1", "\u975e\u6cd5\u64cd\u4f5c");
            }
            Logger.log("\u975e\u6cd5\u8bf7\u6c42(\u7528\u6237\u7ed5\u8fc7login\u8bf7\u6c42)");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            if (listener != null) {
                listener.onAuthFailure("CCOM-1", "\u8bf7\u8f93\u5165\u77ed\u4fe1\u9a8c\u8bc1\u7801");
            }
            Logger.log("\u8f93\u5165\u77ed\u4fe1\u9a8c\u8bc1\u7801\u4e3a\u7a7a");
            return;
        }
        // Replaces the earlier caller's listener; a null one is kept so its reply is still handled.
        authListeners.clear();
        authListeners.put(0, listener);
        try {
            //申请请求参数
            JSONObject cloudParam = SdkHelper.createParams(token);
            cloudParam.put("smsCode", smsCode);
            RequestTask task = new RequestTask("https://crawler-api.example/clweb/api/mno/verifyauthsms",
                    cloudParam.toString(), SdkHelper.createHeaders(), authActionType, handler);
            new Thread(task).start();//开启线程提交请求
        } catch (SdkException e) {
            Logger.log(e);
            if (listener != null) {
                listener.onAuthFailure("CCOM-1", e.getMessage());
            }
        } catch (Exception ee) {
            Logger.log(ee);
            if (listener != null) {
                listener.onAuthFailure("CCOM-1", "\u672a\u77e5\u5f02\u5e38");
            }
        }
    }
}
