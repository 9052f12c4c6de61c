/*
 * Posts feedback text with a contact phone and the stored user id, without Comm_x headers, and
 * reports the parsed GetCommentBean to submitSuccess or a transport failure to submitFail.
 */
package com.brisanex.app.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.brisanex.app.MyApplication;
import com.brisanex.app.commutils.AbSharedUtil;
import com.brisanex.app.netBean.GetCommentBean;
import com.brisanex.app.view.activity.QuestionActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class QuestionActivityPresenter {
    private final QuestionActivity activity;

    public QuestionActivityPresenter(QuestionActivity activity) {
        this.activity = activity;
    }

    /**
     * Parameters run phone, content, tag; reContent is sent under the key content.
     */
    public void reqQuestionForPhone(String phone, String reContent, String TAG) {
        OkHttpUtils.post().url("http://203.0.113.10/front/user/feedBack")
                .addParams("phone", phone)
                .addParams("content", reContent)
                .addParams("userId", AbSharedUtil.getString(MyApplication.mContext, "USERID"))
                .tag(TAG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ll_yh", "提交反馈失败404");
                        activity.submitFail();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ll_yh", "提交反馈结果： " + response);
                        GetCommentBean bean = new Gson().fromJson(response, GetCommentBean.class);
                        // A completed request with success false still goes to submitSuccess, so
                        // the bean's flag decides the outcome.
                        activity.submitSuccess(bean);
                    }
                });
    }
}
