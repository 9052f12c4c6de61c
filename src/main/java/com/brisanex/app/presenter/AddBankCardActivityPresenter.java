/*
 * Sends the two bank-card requests for the add-card screen and hands each parsed reply back to the
 * activity from its callback. authBank runs the four-element check as a GET and passes a
 * BankFourElement to authBankSuccess. submitBankAuth posts the card with the stored user id and
 * Comm_x headers and passes a GetCommentBean to SubmitSuccess. Both error paths go through
 * netError, so the activity hears of every network failure through SubmitSuccess. Each call
 * carries the caller's TAG so it can be cancelled by tag.
 */
package com.brisanex.app.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.brisanex.app.MyApplication;
import com.brisanex.app.commutils.AbSharedUtil;
import com.brisanex.app.netBean.BankFourElement;
import com.brisanex.app.netBean.GetCommentBean;
import com.brisanex.app.netInterface.Comm_x;
import com.brisanex.app.view.activity.AddBankCardActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class AddBankCardActivityPresenter {
    private final AddBankCardActivity activity;

    public AddBankCardActivityPresenter(AddBankCardActivity activity) {
        this.activity = activity;
    }

    /**
     * Sends card number, name, ID number and phone as query parameters, and, unlike
     * submitBankAuth, adds no Comm_x headers.
     */
    public void authBank(String cardId, String realName, String idcard, String phoneNumber, String TAG) {
        OkHttpUtils.get().url("http://203.0.113.10/third/bank/fourElement")
                .addParams("cardId", cardId)
                .addParams("realName", realName)
                .addParams("idcard", idcard)
                .addParams("phone", phoneNumber)
                .tag(TAG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ll_yh", "银行卡四要素验证失败404");
                        // A failed check also reaches SubmitSuccess rather than authBankSuccess,
                        // so the activity sees a network failure the same way for both calls.
                        netError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ll_yh", "银行卡四要素验证结果： " + response);
                        // Gson returns null for an empty body, and that null is passed to
                        // authBankSuccess as it is.
                        BankFourElement bean = new Gson().fromJson(response, BankFourElement.class);
                        activity.authBankSuccess(bean);
                    }
                });
    }

    public void submitBankAuth(String bankName, String cardId, String phoneNumber, String TAG) {
        // userId is read from the stored USERID preference when the request is built, not when the
        // presenter is created.
        OkHttpUtils.post().url("http://203.0.113.10/front/user/collectionMoneyInfo")
                .addParams("userId", AbSharedUtil.getString(MyApplication.mContext, "USERID"))
                .addParams("bankName", bankName)
                .addParams("bankNo", cardId)
                .addParams("phone", phoneNumber)
                .headers(Comm_x.getHeads())
                .tag(TAG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ll_yh", "添加银行卡失败404");
                        netError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ll_yh", "添加银行卡结果： " + response);
                        GetCommentBean bean = new Gson().fromJson(response, GetCommentBean.class);
                        // A completed request whose bean has success false also lands here; the
                        // bean's flag, not the callback, decides the outcome.
                        activity.SubmitSuccess(bean);
                    }
                });
    }

    /**
     * The activity has no failure callback: a failed bean sent to SubmitSuccess closes its dialog
     * and toasts "网络异常", and the user stays on the page.
     */
    private void netError() {
        // GetCommentBean has no setters or field constructor, so parsing a JSON literal is how its
        // private fields get set; the result matches a real failed reply with success false.
        activity.SubmitSuccess(new Gson().fromJson("{\"success\":false,\"msg\":\"网络异常\"}", GetCommentBean.class));
    }
}
