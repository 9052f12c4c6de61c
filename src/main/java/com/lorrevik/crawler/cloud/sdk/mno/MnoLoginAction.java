/*
 * Runs a password login that the server may extend with an SMS step. login posts the password and
 * an optional SMS code on a new thread, and a main-looper Handler reads the reply. Codes CCOM3014
 * and CCOM3069 store the reply's token and ask the caller for an authorization code or a login SMS
 * code. sendLoginSmsCode then needs that token, and calling login again with the code sends the
 * token back. A login without a code clears the token first, and a success clears it too.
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
 * 运营商用户登录处理流程
 */
public class MnoLoginAction extends MnoSmsAction {
    private SparseArray<OnMnoLoginListener> loginListeners = new SparseArray<>();
    /**
     * Passed to RequestTask in login. SMS replies use smsActionType from
     * MnoSmsAction.
     */
    private final int loginActionType = 1;

    public MnoLoginAction() {
        // It is assigned here so that SMS replies from the inherited sendSms reach the
        // smsActionType case below.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (loginListeners == null && smsListeners == null)
                    return;
                if (!(msg.obj instanceof CloudResponse)) {
                    return;
                }
                CloudResponse resp = (CloudResponse) msg.obj;
                // loginActionType is 1 and smsActionType is 3; a reply with any other arg1 matches
                // no case and is ignored.
                switch (msg.arg1) {
                    case loginActionType:
                        if (loginListeners == null)
                            return;
                        for (int i = 0; i < loginListeners.size(); i++) {
                            OnMnoLoginListener listener = loginListeners.valueAt(i);
                            if (TextUtils.equals(resp.getCode(), "CCOM1000")) {//成功
                                token = null;
                                if (listener != null) {
                                    listener.onLoginSuccess();
                                }
                            } else if (TextUtils.equals(resp.getCode(), "CCOM3014")) {
                                // CCOM3014 and CCOM3069 both keep the new token, which
                                // sendLoginSmsCode and the follow-up login depend on. The two
                                // codes differ only in which listener method is called.
                                token = resp.getToken();
                                if (listener != null) {
                                    listener.onInputAuthSmsCode();
                                }
                            } else if (TextUtils.equals(resp.getCode(), "CCOM3069")) {
                                token = resp.getToken();
                                if (listener != null) {
                                    listener.onInputLoginSmsCode();
                                }
                            } else {
                                if (listener != null) {
                                    listener.onLoginFailure(resp.getCode(), resp.getMessage());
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
     * 登陆
     *
     * @param pwd      服务密码
     * @param listener 登录结果回调接口
     */
    public void login(String pwd, OnMnoLoginListener listener) {
        login(pwd, null, listener);
    }

    /**
     * 登录
     *
     * @param pwd      服务密码
     * @param smsCode  短信验证码
     * @param listener 登录结果回调接口
     */
    public void login(String pwd, String smsCode, OnMnoLoginListener listener) {
        // The reset runs before the password check, so even a rejected call without a code drops a
        // stored token. For example, login(pwd, listener) passes null here, clears the token and
        // starts a fresh attempt, while login(pwd, code, listener) keeps the token from the
        // CCOM3014 or CCOM3069 reply.
        if (TextUtils.isEmpty(smsCode))
            token = null;
        if (TextUtils.isEmpty(pwd)) {
            if (listener != null) {
                listener.onLoginFailure("CCOM-1", "\u8bf7\u8f93\u5165\u670d\u52a1\u5bc6\u7801");
            }
            return;
        }
        // Replaces the earlier caller's listener; a null one is kept so its reply is still handled.
        loginListeners.clear();
        loginListeners.put(0, listener);
        try {
            //申请请求参数
            JSONObject cloudParam = SdkHelper.createParams(token);
            cloudParam.put("pwd", pwd);
            // With a null smsCode the key is left out, because org.json's put removes a key whose
            // value is null.
            cloudParam.put("smsCode", smsCode);
            RequestTask task = new RequestTask("https://crawler-api.example/clweb/api/mno/login",
                    cloudParam.toString(), SdkHelper.createHeaders(), loginActionType, handler);
            new Thread(task).start();//开启线程提交请求
        } catch (SdkException e) {
            Logger.log(e);
            if (listener != null) {
                listener.onLoginFailure("CCOM-1", e.getMessage());
            }
        } catch (Exception ee) {
            Logger.log(ee);
            if (listener != null) {
                listener.onLoginFailure("CCOM-1", "\u672a\u77e5\u5f02\u5e38");
            }
        }
    }

    /**
     * 发送登录短信验证码
     *
     * @param listener 发送验证码回调接口
     */
    public void sendLoginSmsCode(OnMnoSendSmsListener listener) {
        sendSms("https://crawler-api.example/clweb/api/mno/sendloginsms", listener);
    }
}
