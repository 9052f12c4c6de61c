/*
 * Runs the ID-card verification flow for the fragment: fetch saved real-name data, look up the age
 * for a card number, have the server check the name for that card, post everything with three
 * image files, and fetch the user profile. reqUserAge hands the age together with header and login
 * strings from its reply to getAgeSuccess. reqNameAuth and postRealName take header and login as
 * parameters, and in this class only the age reply yields them. All calls are tagged with the
 * fragment's TAG, and transport errors on every call except getRealName go to getTokenFailed.
 */
package com.brisanex.app.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.brisanex.app.MyApplication;
import com.brisanex.app.commutils.AbSharedUtil;
import com.brisanex.app.netBean.IdCardBean;
import com.brisanex.app.netBean.RealNameBean;
import com.brisanex.app.netBean.UserInfoBean;
import com.brisanex.app.netInterface.Comm_x;
import com.brisanex.app.view.fragment.IdCardFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

import org.json.JSONObject;

public class IdCardFragmentPresenter {
    private final IdCardFragment fragment;

    public IdCardFragmentPresenter(IdCardFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Sends the stored user id with Comm_x headers and expects a RealNameBean-shaped reply.
     */
    public void getRealName() {
        OkHttpUtils.get().url("http://203.0.113.10/front/user/realApprovePage")
                .addParams("userId", AbSharedUtil.getString(MyApplication.mContext, "USERID"))
                .headers(Comm_x.getHeads())
                .tag(fragment.TAG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 离开页面时取消的请求也走这里，不提示
                        Log.e("ll_yh", "获取实名信息失败404");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ll_yh", "获取实名信息结果： " + response);
                        // An empty answer parses to null; "{}" (nothing uploaded yet) to an empty bean.
                        RealNameBean bean = new Gson().fromJson(response, RealNameBean.class);
                        fragment.setRealView(bean);
                    }
                });
    }

    /**
     * No headers or user id are sent, only the card number.
     */
    public void reqUserAge(String card) {
        OkHttpUtils.get().url("http://203.0.113.10/third/idcard/age")
                .addParams("card", card)
                .tag(fragment.TAG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ll_yh", "获取年龄失败404");
                        fragment.getTokenFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ll_yh", "获取年龄结果： " + response);
                        // optString yields an empty string when age is absent, so such a reply
                        // goes to getAgeFail. Example: {"age":25,"header":"h","login":"l"} gives
                        // getAgeSuccess("25","h","l"), because optString turns the number into
                        // text.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String age = jsonObject.optString("age");
                            if (TextUtils.isEmpty(age)) {
                                fragment.getAgeFail();
                            } else {
                                fragment.getAgeSuccess(age, jsonObject.optString("header"), jsonObject.optString("login"));
                            }
                        } catch (Exception e) {
                            fragment.getAgeFail();
                        }
                    }
                });
    }

    /**
     * header and login are final so the callback can pass the caller's values back unchanged in
     * both outcomes.
     */
    public void reqNameAuth(String card, String name, final String header, final String login) {
        OkHttpUtils.get().url("http://203.0.113.10/third/idcard/nameCheck")
                .addParams("card", card)
                .addParams("name", name)
                .addParams("header", header)
                .addParams("login", login)
                .tag(fragment.TAG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ll_yh", "实名验证失败404");
                        fragment.getTokenFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ll_yh", "实名验证结果： " + response);
                        try {
                            // isSuccess is passed on as text; a missing key gives an empty string
                            // rather than false.
                            fragment.getNameAuth(new JSONObject(response).optString("isSuccess"), header, login);
                        } catch (Exception e) {
                            // An unparseable reply is reported as the string false, with the same
                            // header and login.
                            fragment.getNameAuth("false", header, login);
                        }
                    }
                });
    }

    /**
     * The File objects come from path strings; a null path makes the File constructor throw
     * NullPointerException before any request is built.
     */
    public void postRealName(String name, String card, String age, String header, String login,
                             String faceFile, String backFile, String headFile) {
        File face = new File(faceFile);
        File back = new File(backFile);
        File head = new File(headFile);
        // addFile makes this a multipart POST; the three images go under faceFile, backFile and
        // headFile, each with its own file name.
        OkHttpUtils.post().url("http://203.0.113.10/front/user/realApproveForApp")
                .addParams("userId", AbSharedUtil.getString(MyApplication.mContext, "USERID"))
                .addParams("realName", name)
                .addParams("idcard", card)
                .addParams("age", age)
                .addParams("header", header)
                .addParams("login", login)
                .addFile("faceFile", face.getName(), face)
                .addFile("backFile", back.getName(), back)
                .addFile("headFile", head.getName(), head)
                .headers(Comm_x.getHeads())
                .tag(fragment.TAG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ll_yh", "提交实名认证失败404");
                        fragment.getTokenFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ll_yh", "提交实名认证结果： " + response);
                        IdCardBean bean = new Gson().fromJson(response, IdCardBean.class);
                        // A blank body parses to a null bean, which submitSuccess receives as it
                        // is.
                        fragment.submitSuccess(bean);
                    }
                });
    }

    public void reqUserInfo() {
        // Each profile fetch sends the stored phone and login password along with the user id.
        OkHttpUtils.post().url("http://203.0.113.10/front/user/myInfo")
                .addParams("userId", AbSharedUtil.getString(MyApplication.mContext, "USERID"))
                .addParams("phone", AbSharedUtil.getString(MyApplication.mContext, "PHONE"))
                .addParams("loginPassword", AbSharedUtil.getString(MyApplication.mContext, "USERPSW"))
                .headers(Comm_x.getHeads())
                .tag(fragment.TAG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ll_yh", "获取个人信息失败404");
                        fragment.getTokenFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ll_yh", "获取个人信息结果： " + response);
                        UserInfoBean bean = new Gson().fromJson(response, UserInfoBean.class);
                        // getInfoSuccess receives the whole UserInfoBean, whose users list may be
                        // null.
                        fragment.getInfoSuccess(bean);
                    }
                });
    }
}
