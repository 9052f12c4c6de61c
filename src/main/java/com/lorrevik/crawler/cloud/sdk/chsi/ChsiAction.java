/*
 * Drives a login against a remote service that may ask for a captcha. login checks its input,
 * posts the credentials on a new thread, and the reply returns through a main-looper Handler that
 * calls the latest caller's listener. When a reply asks for a captcha, the handler stores the
 * reply's token and hands the listener the decoded image. getCaptcha refuses to run without that
 * token, and a later login that carries a captcha sends the same token back through createParams.
 * A login without a captcha clears the token first, so each fresh attempt starts without one.
 */
package com.lorrevik.crawler.cloud.sdk.chsi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.lorrevik.crawler.cloud.sdk.OnGetCaptchaListener;
import com.lorrevik.crawler.cloud.sdk.model.CloudResponse;
import com.lorrevik.crawler.cloud.sdk.SdkHelper;
import com.lorrevik.crawler.cloud.sdk.core.BaseAction;
import com.lorrevik.crawler.cloud.sdk.core.RequestTask;
import com.lorrevik.crawler.cloud.sdk.util.Base64Decoder;
import com.lorrevik.crawler.cloud.sdk.util.Logger;
import com.lorrevik.crawler.cloud.sdk.util.SdkException;

import org.json.JSONObject;

/**
 * 学信网用户接入处理
 */
public final class ChsiAction extends BaseAction {
    /**
     * Each holds only the listener of the latest call, which gets the replies.
     */
    private SparseArray<OnChsiLoginListener> loginListeners = new SparseArray<>();//监听
    private SparseArray<OnGetCaptchaListener> captchaListeners = new SparseArray<>();

    public ChsiAction() {
        // The Handler is bound to the main looper, so every listener call caused by a server reply
        // runs on the main thread. Input-check and request-building failures instead call the
        // listener at once on the caller's thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (loginListeners == null && captchaListeners == null)
                    return;
                if (!(msg.obj instanceof CloudResponse)) {
                    return;
                }
                CloudResponse resp = (CloudResponse) msg.obj;
                // Replies are routed by msg.arg1. The value 1 is the type login passes to
                // RequestTask, and any other value, including the 2 that getCaptcha passes, falls
                // to the captcha branch.
                switch (msg.arg1) {
                    case 1:
                        if (loginListeners == null)
                            return;
                        // Each array only ever holds the one entry under key 0, so this loop runs
                        // zero or one time.
                        for (int i = 0; i < loginListeners.size(); i++) {
                            OnChsiLoginListener listener = loginListeners.valueAt(i);
                            if (TextUtils.equals(resp.getCode(), "CCOM1000")) {//成功
                                if (listener != null) {
                                    listener.onLoginSuccess();
                                }
                            } else if (TextUtils.equals(resp.getCode(), "CCOM3066")) {
                                // Storing this token is what lets getCaptcha pass its check and
                                // lets the follow-up login with a captcha send it back.
                                token = resp.getToken();
                                if (listener != null) {
                                    listener.onInputCaptcha(Base64Decoder.decode(resp.getImage()), resp.getMessage());
                                }
                            } else {
                                if (listener != null) {
                                    listener.onLoginFailure(resp.getCode(), resp.getMessage());
                                }
                            }
                        }
                        break;
                    default:
                        if (captchaListeners == null)
                            return;
                        for (int i = 0; i < captchaListeners.size(); i++) {
                            OnGetCaptchaListener listener = captchaListeners.valueAt(i);
                            if (TextUtils.equals(resp.getCode(), "CCOM1000")) {//成功
                                if (listener != null) {
                                    listener.onGetCaptchaSuccess(Base64Decoder.decode(resp.getImage()));
                                }
                            } else {
                                if (listener != null) {
                                    listener.onGetCaptchaFailure(resp.getCode(), resp.getMessage());
                                }
                            }
                        }
                        break;
                }
            }
        };
    }

    /**
     * 获取验证码
     * 类型2
     *
     * @param listener 获取验证码回调接口
     */
    public void getCaptcha(OnGetCaptchaListener listener) {
        // The token exists only after a login reply asked for a captcha. Without it the call fails
        // at once and no request is sent.
        if (TextUtils.isEmpty(token)) {
            if (listener != null) {
                listener.onGetCaptchaFailure("CCOM-1", "\u975e\u6cd5\u64cd\u4f5c");
            }
            Logger.log("\u975e\u6cd5\u8bf7\u6c42(\u7528\u6237\u7ed5\u8fc7login\u8bf7\u6c42)");
            return;
        }
        // Replaces the earlier caller's listener; a null one is kept so its reply is still handled.
        captchaListeners.clear();
        captchaListeners.put(0, listener);
        // createParams can throw SdkException, which reaches the listener with its own message;
        // any other exception reaches it with a fixed message.
        try {
            //申请请求参数
            JSONObject cloudParam = SdkHelper.createParams(token);
            RequestTask task = new RequestTask("https://crawler-api.example/clweb/api/chsi/getcaptcha",
                    cloudParam.toString(), SdkHelper.createHeaders(), 2, handler);
            new Thread(task).start();//开启线程提交请求
        } catch (SdkException e) {
            Logger.log(e);
            if (listener != null) {
                listener.onGetCaptchaFailure("CCOM-1", e.getMessage());
            }
        } catch (Exception ee) {
            Logger.log(ee);
            if (listener != null) {
                listener.onGetCaptchaFailure("CCOM-1", "\u672a\u77e5\u5f02\u5e38");
            }
        }
    }

    /**
     * 登录
     *
     * @param userName 用户名
     * @param pwd      密码
     * @param listener 登录回调接口
     */
    public void login(String userName, String pwd, OnChsiLoginListener listener) {
        login(userName, pwd, null, listener);
    }

    /**
     * 登录
     *
     * @param userName 用户名
     * @param pwd      密码
     * @param captcha  验证码
     * @param listener 登录回调接口
     */
    public void login(String userName, String pwd, String captcha, OnChsiLoginListener listener) {
        // Only a login without a captcha resets the token, and the reset runs before the input
        // checks, so even a rejected call drops it. For example, login(user, pwd, listener) passes
        // a null captcha here and starts clean, while a call with a captcha keeps the token from
        // the CCOM3066 reply.
        if (TextUtils.isEmpty(captcha))
            token = null;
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
        // A null listener still replaces the earlier one: the request is sent, and its reply sets
        // the token but reaches no one.
        loginListeners.clear();
        loginListeners.put(0, listener);
        try {
            //申请请求参数
            JSONObject cloudParam = SdkHelper.createParams(token);
            cloudParam.put("userName", userName);
            cloudParam.put("pwd", pwd);
            // The captcha key is added only when a captcha was given.
            if (!TextUtils.isEmpty(captcha)) {
                cloudParam.put("captcha", captcha);
            }
            RequestTask task = new RequestTask("https://crawler-api.example/clweb/api/chsi/login",
                    cloudParam.toString(), SdkHelper.createHeaders(), 1, handler);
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
