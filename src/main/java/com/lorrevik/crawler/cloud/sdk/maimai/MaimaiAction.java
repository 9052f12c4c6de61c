/*
 * Sends a username and password login to a remote service on a new thread and reports the outcome
 * through a Handler on the main looper to the latest caller's listener. Empty input and errors
 * while building the request are reported at once on the caller's thread. The handler does not
 * switch on msg.arg1, so every CloudResponse it receives is treated as a login reply. CCOM1000
 * counts as success, and any other code counts as failure with the server's code and message.
 */
package com.lorrevik.crawler.cloud.sdk.maimai;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.lorrevik.crawler.cloud.sdk.model.CloudResponse;
import com.lorrevik.crawler.cloud.sdk.SdkHelper;
import com.lorrevik.crawler.cloud.sdk.core.BaseAction;
import com.lorrevik.crawler.cloud.sdk.core.RequestTask;
import com.lorrevik.crawler.cloud.sdk.util.Logger;
import com.lorrevik.crawler.cloud.sdk.util.SdkException;

import org.json.JSONObject;

/**
 * 脉脉用户处理
 */
public final class MaimaiAction extends BaseAction {
    /**
     * Holds only the listener of the latest login, which gets the replies.
     */
    private SparseArray<OnMaimaiLoginListener> loginListeners = new SparseArray<>();//监听

    public MaimaiAction() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (loginListeners == null)
                    return;
                if (!(msg.obj instanceof CloudResponse)) {
                    return;
                }
                CloudResponse resp = (CloudResponse) msg.obj;
                // The array holds at most the entry under key 0, so at most one listener is told.
                for (int i = 0; i < loginListeners.size(); i++) {
                    OnMaimaiLoginListener listener = loginListeners.valueAt(i);
                    if (TextUtils.equals(resp.getCode(), "CCOM1000")) {//成功
                        if (listener != null) {
                            listener.onLoginSuccess();
                        }
                    } else {
                        if (listener != null) {
                            listener.onLoginFailure(resp.getCode(), resp.getMessage());
                        }
                    }
                }
            }
        };
    }

    /**
     * 登录
     *
     * @param userName 用户名
     * @param pwd      密码
     * @param listener 登录回调接口
     */
    public void login(String userName, String pwd, OnMaimaiLoginListener listener) {
        // The checks run in order, so an empty username is reported even when the password is also
        // empty. Neither check sends a request or replaces the stored listener.
        if (TextUtils.isEmpty(userName)) {
            if (listener != null) {
                listener.onLoginFailure("CCOM-1", "\u8bf7\u8f93\u5165\u767b\u5f55\u8d26\u53f7");
            }
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            if (listener != null) {
                listener.onLoginFailure("CCOM-1", "\u8bf7\u8f93\u5165\u767b\u5f55\u5bc6\u7801");
            }
            return;
        }
        // Replaces the earlier caller's listener; a null one is kept so its reply is still handled.
        loginListeners.clear();
        loginListeners.put(0, listener);
        try {
            //申请请求参数
            JSONObject cloudParam = SdkHelper.createParams(token);
            cloudParam.put("userName", userName);
            cloudParam.put("pwd", pwd);
            RequestTask task = new RequestTask("https://crawler-api.example/clweb/api/maimai/login",
                    cloudParam.toString(), SdkHelper.createHeaders(), handler);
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
}
