/*
 * Fetches the loan records for the records screen with one GET carrying the stored user id and the
 * headers from Comm_x. It hands the parsed LoanRecodeBean1 to the activity, or calls getFail when
 * the request fails.
 */
package com.brisanex.app.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.brisanex.app.commutils.AbSharedUtil;
import com.brisanex.app.commutils.ToastUtil;
import com.brisanex.app.netBean.LoanRecodeBean1;
import com.brisanex.app.netInterface.Comm_x;
import com.brisanex.app.view.activity.LoanRecoedActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

public class LoanRecoedActivityPresenter {
    private final LoanRecoedActivity activity;

    public LoanRecoedActivityPresenter(LoanRecoedActivity loanRecoedActivity) {
        activity = loanRecoedActivity;
    }


    /**
     * TAG identifies this request inside OkHttpUtils, so requests tagged by the caller can be
     * grouped or cancelled together.
     */
    public void reqLoanRecode(String TAG) {
        Map<String, String> heads = Comm_x.getHeads();
        OkHttpUtils.get().url("http://203.0.113.10/front/loan/findUserLoan")
                .addParams("userId", AbSharedUtil.getString(activity, "USERID"))
                .headers(heads)
                .tag(TAG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Every transport failure reaches this branch, not only timeouts, and all
                        // of them show the same toast before getFail is called.
                        ToastUtil.showToast("网络请求超时");
                        activity.getFail();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("reqLoanRecode", "获取借款记录结果： " + response);
                        LoanRecodeBean1 loanRecodeBean1 = new Gson().fromJson(response, LoanRecodeBean1.class);
                        activity.getLoanRecodeSuccess(loanRecodeBean1);
                    }
                });
    }

}
