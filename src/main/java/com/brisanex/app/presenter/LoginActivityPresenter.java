/*
 * Handles the network side of the login screen. reqLogin posts the phone and password the user
 * typed. After login, reqUserInfo and getLevel load the user's profile and level using USERID,
 * PHONE and USERPSW read back through AbSharedUtil, so those values must already be stored when
 * the two calls run. Responses are parsed with Gson into beans and passed to the activity. The
 * level call also tells an empty data field apart from real data and from unparsable JSON.
 */
package com.brisanex.app.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.brisanex.app.commutils.AbSharedUtil;
import com.brisanex.app.netBean.LevelBean;
import com.brisanex.app.netBean.LoginBean;
import com.brisanex.app.netBean.UserInfoBean;
import com.brisanex.app.netInterface.Comm_x;
import com.brisanex.app.view.activity.LoginActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivityPresenter {
    private LoginActivity activity;

    public LoginActivityPresenter(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Credentials come from the caller rather than from stored values, so this works before
     * anything is stored. A transport failure calls loginFail. Any body, including a refused
     * login, goes to LoginSuccess as a parsed LoginBean, and the activity decides what it means.
     */
    public void reqLogin(String TAG, String url, String phone, String psw) {
        OkHttpUtils.post()
                .url("http://203.0.113.10/front/user/login")
                .addParams("phone", phone)
                .addParams("password", psw)
                .tag(TAG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.loginFail();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ll_yh", "登陆结果");
                        LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
                        activity.LoginSuccess(loginBean);
                    }
                });
    }

    /**
     * Uses the fixed tag "LoginActivity" rather than a caller TAG, the same tag as getLevel.
     * Failures are only logged; the activity receives no callback.
     */
    public void reqUserInfo() {
        Map<String, String> heads = Comm_x.getHeads();
        OkHttpUtils.post().url("http://203.0.113.10/front/user/myInfo")
                .addParams("userId", AbSharedUtil.getString(activity, "USERID"))
                .addParams("phone", AbSharedUtil.getString(activity, "PHONE"))
                .addParams("loginPassword", AbSharedUtil.getString(activity, "USERPSW"))
                .headers(heads)
                .tag("LoginActivity")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ll_yh", "获取个人信息失败404");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ll_yh", "获取个人信息结果： " + response);
                        UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                        activity.getInfoSuccess(userInfoBean);
                    }
                });

    }

    public void getLevel() {
        Map<String, String> heads = Comm_x.getHeads();

        // Sends only the stored user id plus the headers from Comm_x.
        OkHttpUtils.post().url("http://203.0.113.10/front/user/userLevel")
                .addParams("userId", AbSharedUtil.getString(activity, "USERID"))
                .headers(heads)
                .tag("LoginActivity")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ll_yh", "获取个人等级失败404");
                        activity.getLevelFail();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ll_yh", "获取个人等级结果： " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // An empty string in data means no level record exists and calls
                            // getLevelEmpty. A missing data key makes getString throw, which is
                            // reported through getLevelFail.
                            if ("".equals(jsonObject.getString("data"))) {
                                activity.getLevelEmpty();
                            } else {
                                // The full response is parsed into LevelBean, not just the data
                                // field.
                                LevelBean levelBean = new Gson().fromJson(response, LevelBean.class);
                                activity.getLevelSuccess(levelBean);
                            }
                        } catch (JSONException e) {
                            activity.getLevelFail();
                            return;
                        }
                    }
                });

    }
}
