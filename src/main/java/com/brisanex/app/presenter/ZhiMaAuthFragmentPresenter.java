/*
 * Drives the Zhima credit screen: doGetToken re-logs in with the stored phone and password and
 * saves the new TOKEN, TOKEN_TIME and USERID. sendZhiMa then posts the Alipay account name and
 * score under that user id with the headers from Comm_x.getHeads(). Failures of either request
 * reach the fragment through sendFail. Login rejection or an unreadable login reply goes to
 * goLogin.
 */
package com.brisanex.app.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.brisanex.app.MyApplication;
import com.brisanex.app.commutils.AbSharedUtil;
import com.brisanex.app.netBean.ZhiMaBean;
import com.brisanex.app.netInterface.Comm_x;
import com.brisanex.app.view.fragment.ZhiMaAuthFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class ZhiMaAuthFragmentPresenter {
    private final ZhiMaAuthFragment fragment;

    public ZhiMaAuthFragmentPresenter(ZhiMaAuthFragment fragment) {
        this.fragment = fragment;
    }

    public void doGetToken(String TAG) {
        // Without the isLogin flag no request is made and the fragment goes straight to login.
        if (MyApplication.isLogin){
            OkHttpUtils.post().url("http://203.0.113.10/front/user/login")
                    .addParams("phone", AbSharedUtil.getString(MyApplication.mContext,"PHONE"))
                    .addParams("password", AbSharedUtil.getString(MyApplication.mContext,"USERPSW"))
                    .tag(TAG)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("ll_yh","获取token失败404");
                            e.printStackTrace();
                            // Unlike the Taobao presenter, a failed re-login reports through
                            // sendFail, so the fragment can close any progress UI it opened.
                            fragment.sendFail();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("ll_yh","登陆结果： ");

                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(response);
                                String isSuccess = jsonObject.getString("success");
                                if ("true".equals(isSuccess)) {

                                    MyApplication.isLogin = true;
                                    AbSharedUtil.putString(MyApplication.mContext,"TOKEN",jsonObject.getString("token"));
                                    // TOKEN_TIME is written before USERID is read, so a reply
                                    // missing "uid" leaves a new token and time stored alongside
                                    // the old user id before goLogin runs.
                                    AbSharedUtil.putString(MyApplication.mContext,"TOKEN_TIME",System.currentTimeMillis() + "");
                                    AbSharedUtil.putString(MyApplication.mContext,"USERID",jsonObject.getString("uid"));
                                    fragment.getTokenSuccess();
                                }else {
                                    fragment.goLogin();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                fragment.goLogin();
                            }
                        }
                    });
        }else {
            fragment.goLogin();
        }
    }

    public void sendZhiMa(String TAG, String accountName, String score) {
        Map<String, String> heads = Comm_x.getHeads();
        // Account name and score are sent as given, with no checks here; a null value passes
        // straight to the form builder.
        PostFormBuilder builder = OkHttpUtils.post().url("http://203.0.113.10/front/user/savezhiMaScoreAndAccount")
                .addParams("id", AbSharedUtil.getString(MyApplication.mContext,"USERID"))
                .addParams("alipayAccount", accountName)
                .addParams("zmScore", score)
                .headers(heads)
                .tag(TAG);
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        fragment.sendFail();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ll_yh","获取提交芝麻信用分" + response);
                        Gson gson = new Gson();
                        ZhiMaBean bean = gson.fromJson(response, ZhiMaBean.class);
                        // The parsed bean is handed over without checking the server's status, so
                        // sendSuccess decides whether the save worked.
                        fragment.sendSuccess(bean);
                    }
                });
    }
}
