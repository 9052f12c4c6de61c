/*
 * Logs in again with the phone and password saved in preferences. On success it stores a new
 * token, the user id and the fetch time, which CheckToken compares against its 30-minute lifetime.
 * The listener gets false at once when isLogin is false, false on a network error or a reply that
 * is not a success, and true after the new values are saved.
 */
package com.brisanex.app.commutils.checkutils;

import android.util.Log;

import com.brisanex.app.MyApplication;
import com.brisanex.app.commutils.AbSharedUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * 用保存的手机号和密码重新登录，刷新token
 */
public class GetToken {
    private final TokenListener listener;

    public GetToken(TokenListener listener) {
        this.listener = listener;
    }

    public void doGetToken() {
        // Not logged in: no request is sent.
        if (!MyApplication.isLogin) {
            listener.response(false);
            return;
        }
        // Tagged "GetToken", the handle OkHttpUtils.cancelTag takes to drop this request.
        OkHttpUtils.post().url("http://203.0.113.10/front/user/login")
                .addParams("phone", AbSharedUtil.getString(MyApplication.mContext, "PHONE"))
                .addParams("password", AbSharedUtil.getString(MyApplication.mContext, "USERPSW"))
                .tag("GetToken")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ll_yh", "获取token失败404");
                        listener.response(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Starts false, so a missing key, unparsable JSON or any success value
                        // other than true reports failure. getString coerces a JSON boolean, so
                        // both true and "true" pass.
                        boolean isSuccess = false;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if ("true".equals(jsonObject.getString("success"))) {
                                MyApplication.isLogin = true;
                                AbSharedUtil.putString(MyApplication.mContext, "TOKEN", jsonObject.getString("token"));
                                AbSharedUtil.putString(MyApplication.mContext, "USERID", jsonObject.getString("uid"));
                                // Saved as a decimal millisecond string, the form CheckToken
                                // parses with Long.parseLong.
                                AbSharedUtil.putString(MyApplication.mContext, "TOKEN_TIME", "" + System.currentTimeMillis());
                                isSuccess = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Called after the preference writes are queued, so a listener reading
                        // them sees the new values.
                        listener.response(isSuccess);
                    }
                });
    }

    public interface TokenListener {
        void response(boolean isSuccess);
    }
}
