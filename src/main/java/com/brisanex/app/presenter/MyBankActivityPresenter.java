/*
 * Loads the bank cards for the bank-card screen, optionally after logging in again. When isLogin
 * is true, doGetToken re-posts the stored phone and password and saves the returned token, uid and
 * time. It then calls reqBankList, which posts the stored user id and credentials with the Comm_x
 * headers and passes the parsed card list to the activity. Network failures in either step are
 * reported through reqFail, while a refused or unreadable login goes to goLogin.
 */
package com.brisanex.app.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.brisanex.app.MyApplication;
import com.brisanex.app.commutils.AbSharedUtil;
import com.brisanex.app.netBean.BankList;
import com.brisanex.app.netInterface.Comm_x;
import com.brisanex.app.view.activity.MyBankActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class MyBankActivityPresenter {
    /**
     * Receives every callback and is the Context for reading stored values.
     */
    private final MyBankActivity activity;

    public MyBankActivityPresenter(MyBankActivity myBankActivity){
        activity=myBankActivity;
    }
    /**
     * When doGetToken chains into this method it passes its own TAG, so both requests share one
     * tag.
     */
    public void reqBankList(String TAG) {
        Map<String, String> heads = Comm_x.getHeads();
        OkHttpUtils.post().url("http://203.0.113.10/front/user/bankList")
                .addParams("userId", AbSharedUtil.getString(activity, "USERID"))
                .addParams("phone", AbSharedUtil.getString(activity, "PHONE"))
                .addParams("loginPassword", AbSharedUtil.getString(activity, "USERPSW"))
                .headers(heads)
                .tag(TAG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("reqBankList", "获取银行卡信息失败404");
                        // reqFail is the only failure signal here; no toast is shown.
                        activity.reqFail();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ll_yh", "获取银行卡信息结果： " + response);
                        BankList bankList = new Gson().fromJson(response, BankList.class);
                        activity.getBankSuccess(bankList.getBanks());
                    }
                });
    }

    /**
     * When isLogin is false, no request is sent and the activity goes to login directly.
     */
    public void doGetToken(final String TAG) {
        if (MyApplication.isLogin) {
            //登陆获取token
            OkHttpUtils.post().url("http://203.0.113.10/front/user/login")
                    .addParams("phone", AbSharedUtil.getString(activity, "PHONE"))
                    .addParams("password", AbSharedUtil.getString(activity, "USERPSW"))
                    .tag(TAG)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("ll_yh", "获取token失败404");
                            e.printStackTrace();
                            activity.reqFail();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("ll_yh", "登陆结果");
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String success = jsonObject.getString("success");
                                // Any value other than the text "true" redirects to login; a
                                // missing key throws into the catch below.
                                if ("true".equals(success)) {
                                    MyApplication.isLogin = true;
                                    AbSharedUtil.putString(MyApplication.mContext, "TOKEN", jsonObject.getString("token"));
                                    AbSharedUtil.putString(MyApplication.mContext, "USERID", jsonObject.getString("uid"));
                                    AbSharedUtil.putString(MyApplication.mContext, "TOKEN_TIME", "" + System.currentTimeMillis());

                                    // Cards are requested only after the new uid is stored,
                                    // because reqBankList reads USERID at the time it is called.
                                    reqBankList(TAG);
                                } else {
                                    activity.goLogin();

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                activity.goLogin();
                            }
                        }
                    });
        } else {
            activity.goLogin();
        }
    }

}
