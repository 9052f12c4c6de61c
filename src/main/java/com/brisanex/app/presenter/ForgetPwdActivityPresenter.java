/*
 * Handles password recovery in two calls: getCode asks the server to send a code to the phone, and
 * resetPwd posts the phone, the code the user received and the new password. Each reply is parsed
 * into GetCommentBean and passed to the activity's success method, while transport errors go to a
 * separate failure method. Neither call sends auth headers or a user id.
 */
package com.brisanex.app.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.brisanex.app.netBean.GetCommentBean;
import com.brisanex.app.view.activity.ForgetPwdActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ForgetPwdActivityPresenter {
    private final ForgetPwdActivity activity;

    public ForgetPwdActivityPresenter(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取找回密码的验证码
     */
    public void getCode(String TAG, String phone) {
        // Only the phone is sent, and as a GET it travels in the query string.
        OkHttpUtils.get().url("http://203.0.113.10/front/user/sendForgetCode")
                .addParams("phone", phone)
                .tag(TAG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.sendFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ll_yh", "找回密码验证码结果： " + response);
                        // Reaching here only means the request completed; the bean's success flag
                        // tells whether the code was sent, and a blank body yields a null bean.
                        activity.sendSuccess(new Gson().fromJson(response, GetCommentBean.class));
                    }
                });
    }

    /**
     * 重设登录密码
     */
    public void resetPwd(String TAG, String phone, String code, String password) {
        // POST keeps the code and new password out of the query string, unlike getCode.
        OkHttpUtils.post().url("http://203.0.113.10/front/user/forgetLoginCode")
                .addParams("phone", phone)
                .addParams("code", code)
                .addParams("password", password)
                .tag(TAG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only transport errors land here; a rejected code comes back through
                        // resetSuccess with success false.
                        activity.resetFail();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ll_yh", "重设密码结果： " + response);
                        activity.resetSuccess(new Gson().fromJson(response, GetCommentBean.class));
                    }
                });
    }
}
