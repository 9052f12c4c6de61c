/*
 * Drives the bank step of the fragment flow with the same two calls as the add-card presenter. A
 * GET four-element check hands its BankFourElement to authBankSuccess. A POST of the card details,
 * with the stored user id and Comm_x headers, hands its GetCommentBean to SubmitSuccess. Unlike
 * that presenter, failures of either call go to getTokenFailed, and every call is tagged with the
 * fragment's TAG.
 */
package com.brisanex.app.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.brisanex.app.MyApplication;
import com.brisanex.app.commutils.AbSharedUtil;
import com.brisanex.app.netBean.BankFourElement;
import com.brisanex.app.netBean.GetCommentBean;
import com.brisanex.app.netInterface.Comm_x;
import com.brisanex.app.view.fragment.BankAuthFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class BankAuthFragmentPresenter {
    private final BankAuthFragment fragment;

    public BankAuthFragmentPresenter(BankAuthFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Parameter order is name, ID number, card, phone, unlike the card-first order of the add-card
     * presenter; swapping arguments would send the values under the wrong keys without any error.
     */
    public void authBank(String realName, String idCardNo, String cardId, String phoneNumber) {
        OkHttpUtils.get().url("http://203.0.113.10/third/bank/fourElement")
                .addParams("cardId", cardId)
                .addParams("realName", realName)
                .addParams("idcard", idCardNo)
                .addParams("phone", phoneNumber)
                .tag(fragment.TAG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ll_yh", "银行卡四要素验证失败404");
                        // getTokenFailed is the one failure hook for both calls, so the fragment
                        // cannot tell which request failed.
                        fragment.getTokenFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ll_yh", "银行卡四要素验证结果： " + response);
                        // An empty body parses to null, which authBankSuccess receives unchanged.
                        BankFourElement bean = new Gson().fromJson(response, BankFourElement.class);
                        fragment.authBankSuccess(bean);
                    }
                });
    }

    public void submitBankAuth(String bankName, String cardId, String phoneNumber) {
        // Adds the Comm_x headers that the check call above does not send.
        OkHttpUtils.post().url("http://203.0.113.10/front/user/collectionMoneyInfo")
                .addParams("userId", AbSharedUtil.getString(MyApplication.mContext, "USERID"))
                .addParams("bankName", bankName)
                .addParams("bankNo", cardId)
                .addParams("phone", phoneNumber)
                .headers(Comm_x.getHeads())
                .tag(fragment.TAG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ll_yh", "提交银行卡信息失败404");
                        fragment.getTokenFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ll_yh", "提交银行卡信息结果： " + response);
                        GetCommentBean bean = new Gson().fromJson(response, GetCommentBean.class);
                        // A reply with success false still arrives through SubmitSuccess; only
                        // transport errors take the getTokenFailed path.
                        fragment.SubmitSuccess(bean);
                    }
                });
    }
}
