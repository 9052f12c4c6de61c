/*
 * Posts the carrier verification result for the current user, made up of the stored user id and a
 * serverCode string, with Comm_x headers. The reply is parsed into SubmitPhoneBean for
 * submitSuccess, and transport errors call submitFail.
 */
package com.brisanex.app.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.brisanex.app.MyApplication;
import com.brisanex.app.commutils.AbSharedUtil;
import com.brisanex.app.netBean.SubmitPhoneBean;
import com.brisanex.app.netInterface.Comm_x;
import com.brisanex.app.view.fragment.PhoneAuthFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class PhoneAuthFragmentPresenter {
    private final PhoneAuthFragment fragment;

    public PhoneAuthFragmentPresenter(PhoneAuthFragment fragment) {
        this.fragment = fragment;
    }

    public void submitPhoneAuth(String serverCode) {
        // The tag is the fixed string PhoneAuthFragment rather than a fragment field, so
        // cancelling by the fragment's own TAG reaches this call only if the two match.
        OkHttpUtils.post().url("http://203.0.113.10/front/user/authenticationService")
                .addParams("userId", AbSharedUtil.getString(MyApplication.mContext, "USERID"))
                .addParams("serverCode", serverCode)
                .headers(Comm_x.getHeads())
                .tag("PhoneAuthFragment")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ll_yh", "运营商认证提交失败404");
                        fragment.submitFail();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ll_yh", "运营商认证提交结果： " + response);
                        SubmitPhoneBean bean = new Gson().fromJson(response, SubmitPhoneBean.class);
                        // status is a string, so submitSuccess must compare text to tell
                        // acceptance from rejection; a blank body gives a null bean.
                        fragment.submitSuccess(bean);
                    }
                });
    }
}
