/*
 * Drives the Taobao authorization screen with three form POSTs: a re-login that refreshes the
 * stored token, a flag submission, and a user-info fetch. Phone, password and user id are read
 * from AbSharedUtil under the keys PHONE, USERPSW and USERID. A successful login writes TOKEN,
 * USERID and TOKEN_TIME back to that store, and the other two requests read USERID and the headers
 * from Comm_x.getHeads(). A caller that needs a fresh token therefore runs doGetToken first and
 * starts the other calls from fragment.getTokenSuccess(). Results and failures go to the
 * fragment's callbacks.
 */
package com.brisanex.app.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.brisanex.app.MyApplication;
import com.brisanex.app.commutils.AbSharedUtil;
import com.brisanex.app.commutils.ToastUtil;
import com.brisanex.app.netBean.SubmitPhoneBean;
import com.brisanex.app.netBean.UserInfoBean;
import com.brisanex.app.netInterface.Comm_x;
import com.brisanex.app.view.fragment.TaoBaoAuthFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class TaoBaoAuthFragmentPresenter {
    private final TaoBaoAuthFragment fragment;

    public TaoBaoAuthFragmentPresenter(TaoBaoAuthFragment fragment) {
        this.fragment = fragment;
    }

    public void doGetToken(String TAG) {
        // Re-login is only tried when the app flag says a user is logged in; otherwise the
        // fragment is sent straight to login with no request.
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
                            // On a network error only a toast is shown; none of the fragment's
                            // callbacks run in this branch.
                            ToastUtil.showToast("提交失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("ll_yh","登陆结果： ");

                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(response);
                                // org.json's getString turns a boolean into its text, so a JSON
                                // true and a string "true" both pass the check below; a missing
                                // "success" key throws and ends in goLogin.
                                String isSuccess = jsonObject.getString("success");
                                if ("true".equals(isSuccess)) {

                                    // isLogin is set before "token" and "uid" are read, so if
                                    // either key is missing the flag stays true while the catch
                                    // block still calls goLogin.
                                    MyApplication.isLogin = true;
                                    AbSharedUtil.putString(MyApplication.mContext,"TOKEN",jsonObject.getString("token"));
                                    AbSharedUtil.putString(MyApplication.mContext,"USERID",jsonObject.getString("uid"));
                                    // The save time is stored as the decimal text of
                                    // System.currentTimeMillis(), so a reader must parse it back
                                    // to a long.
                                    AbSharedUtil.putString(MyApplication.mContext,"TOKEN_TIME",System.currentTimeMillis() + "");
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

    public void submitTaoBaoAuth(String TAG) {
        Map<String, String> heads = Comm_x.getHeads();
        // The id comes from USERID, which doGetToken stores; before any successful login it holds
        // whatever AbSharedUtil returns for an unset key.
        PostFormBuilder builder = OkHttpUtils.post().url("http://203.0.113.10/front/user/taobaoFlag")
                .addParams("id", AbSharedUtil.getString(MyApplication.mContext,"USERID"))
                .headers(heads)
                .tag(TAG);
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ll_yh","上传淘宝信息失败404");
                        ToastUtil.showToast("提交失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ll_yh","上传淘宝信息结果： " + response);
                        Gson gson = new Gson();
                        // The fragment gets the parsed bean whatever the server reported, so
                        // submitSuccess has to check the bean's own status.
                        SubmitPhoneBean bean = gson.fromJson(response, SubmitPhoneBean.class);
                        fragment.submitSuccess(bean);

                    }
                });
    }

    public void reqUserInfo(String TAG) {
        Map<String, String> head = Comm_x.getHeads();
        // The stored phone and password travel with this request as form fields, next to the
        // stored user id.
        String psw = AbSharedUtil.getString(MyApplication.mContext, "USERPSW");
        String phone = AbSharedUtil.getString(MyApplication.mContext, "PHONE");
        PostFormBuilder builder = OkHttpUtils.post().url("http://203.0.113.10/front/user/myInfo")
                .addParams("userId", AbSharedUtil.getString(MyApplication.mContext,"USERID"))
                .addParams("phone", phone)
                .addParams("loginPassword", psw)
                .headers(head)
                .tag(TAG);
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ll_yh","获取个人信息失败404");
                        // Network errors reach the fragment through getInfoFail; a body that
                        // cannot be parsed throws inside onResponse instead.
                        fragment.getInfoFail();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ll_yh","获取个人信息结果： " + response);
                        Gson gson = new Gson();
                        UserInfoBean bean = gson.fromJson(response, UserInfoBean.class);
                        fragment.getInfoSuccess(bean);

                    }
                });
    }
}
