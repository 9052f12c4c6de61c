/*
 * Feeds the main screen with three independent loads: the home record by user id, the user
 * profile, and the user level. Each reads the stored user id, and the profile call also reads
 * phone and password. Each attaches the Comm_x headers, parses the body with Gson and passes the
 * bean to the matching activity method. Only a failed home-record load is reported to the
 * activity; a failed profile load shows a toast and a failed level load is only logged.
 */
package com.brisanex.app.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.brisanex.app.MainActivity;
import com.brisanex.app.MyApplication;
import com.brisanex.app.commutils.AbSharedUtil;
import com.brisanex.app.commutils.ToastUtil;
import com.brisanex.app.netBean.LevelBean;
import com.brisanex.app.netBean.LoanPersonalBean;
import com.brisanex.app.netBean.UserInfoBean;
import com.brisanex.app.netInterface.Comm_x;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivityPresenter {
    private final MainActivity activity;

    public MainActivityPresenter(MainActivity mainActivity){
      activity=mainActivity;
    }

    /**
     * A GET keyed by the stored user id and tagged with the caller's TAG.
     */
    public void reqRecodePersonal(String TAG) {
        Map<String, String> heads = Comm_x.getHeads();
        OkHttpUtils.get().url("http://203.0.113.10/front/user/home")
                .addParams("userId", AbSharedUtil.getString(activity, "USERID"))
                .headers(heads)
                .tag(TAG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("reqRecodePersonal", "获取个人信息失败404");
                        ToastUtil.showToast("网络异常");
                        // This runs after the toast, so the activity hears about every transport
                        // failure of this request.
                        activity.failed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ll_yh", "获取个人信息结果： " + response);
                        LoanPersonalBean loanPersonalBean = new Gson().fromJson(response, LoanPersonalBean.class);
                        activity.getInfoSuccess(loanPersonalBean);
                    }
                });
    }
    /**
     * Posts the stored user id, phone and password under the fixed tag "bank" rather than a caller
     * TAG. A parsed profile goes to getUserInfoSuccess.
     */
    public void reqUserInfo() {
        Map<String, String> heads = Comm_x.getHeads();

        OkHttpUtils.post().url("http://203.0.113.10/front/user/myInfo")
                .addParams("userId", AbSharedUtil.getString(activity, "USERID"))
                .addParams("phone", AbSharedUtil.getString(activity, "PHONE"))
                .addParams("loginPassword", AbSharedUtil.getString(activity, "USERPSW"))
                .headers(heads)
                .tag("bank")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ll_yh", "获取个人信息失败404");
                        ToastUtil.showToast("刷新个人信息失败");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ll_yh", "获取个人信息结果： " + response);
                        UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                        activity.getUserInfoSuccess(userInfoBean);
                    }
                });
    }
    /**
     * The user id is read through MyApplication.mContext instead of the activity, and the request
     * is tagged "PayLoanActivity".
     */
    public void getLevel() {
        Map<String, String> heads = Comm_x.getHeads();

        OkHttpUtils.post().url("http://203.0.113.10/front/user/userLevel")
                .addParams("userId", AbSharedUtil.getString(MyApplication.mContext, "USERID"))
                .headers(heads)
                .tag("PayLoanActivity")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only logs; the activity is never told that the level could not be
                        // loaded.
                        Log.e("ll_yh", "获取个人等级失败404");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ll_yh", "获取个人等级结果： " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // An empty data string calls nothing, so the screen keeps whatever
                            // level it already shows. A missing data key throws and is dropped the
                            // same way by the catch.
                            if ("".equals(jsonObject.getString("data"))) {

                            } else {

                                // The whole response is parsed into LevelBean, not only the data
                                // field.
                                LevelBean levelBean = new Gson().fromJson(response, LevelBean.class);
                                activity.getLevelSuccess(levelBean);

                            }
                        } catch (JSONException e) {
                            return;
                        }
                    }
                });

    }

}
