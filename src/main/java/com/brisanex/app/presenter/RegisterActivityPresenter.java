package com.brisanex.app.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.brisanex.app.netBean.GetCommentBean;
import com.brisanex.app.netBean.LoginBean;
import com.brisanex.app.view.activity.RegisterActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RegisterActivityPresenter {
    private final RegisterActivity activity;

    public RegisterActivityPresenter(RegisterActivity activity) {
        this.activity = activity;
    }

    public void getCode(String TAG, String url, String phone) {
        OkHttpUtils.get().url(url)
                .addParams("phone", phone)
                .tag(TAG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ll_yh", "获取验证码失败404");
                        activity.sendFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ll_yh", "获取验证码结果： " + response);
                        GetCommentBean bean = new Gson().fromJson(response, GetCommentBean.class);
                        activity.sendSuccess(bean);
                    }
                });
    }

    public void goRegister(String TAG, String url, String phone, String pwd, String code) {
        OkHttpUtils.post().url(url)
                .addParams("phone", phone)
                .addParams("password", pwd)
                .addParams("code", code)
                .tag(TAG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ll_yh", "注册失败404");
                        activity.registerFail();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ll_yh", "注册结果： " + response);
                        GetCommentBean bean = new Gson().fromJson(response, GetCommentBean.class);
                        activity.registerSuccess(bean);
                    }
                });
    }

    public void reqLogin(String TAG, String url, String phone, String pwd) {
        OkHttpUtils.post().url(url)
                .addParams("phone", phone)
                .addParams("password", pwd)
                .tag(TAG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ll_yh", "自动登录失败404");
                        activity.loginFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ll_yh", "登陆结果");
                        LoginBean bean = new Gson().fromJson(response, LoginBean.class);
                        activity.LoginSuccess(bean);
                    }
                });
    }
}
