/*
 * Fetches the system-message list with a GET request for a fixed type id, parses the JSON body
 * with Gson into a SystemMessageBean, and passes the result or the failure back to the view that
 * created the presenter. Each constructor sets only one of the two view fields, so both callbacks
 * check fragment first and otherwise use activityCenter.
 */
package com.brisanex.app.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.brisanex.app.netBean.SystemMessageBean;
import com.brisanex.app.view.activity.ActivityCenter;
import com.brisanex.app.view.fragment.SystemMessageFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SystemMessageFragmentPresenter {
    private ActivityCenter activityCenter;
    private SystemMessageFragment fragment;

    public SystemMessageFragmentPresenter(ActivityCenter activityCenter) {
        this.activityCenter = activityCenter;
    }

    public SystemMessageFragmentPresenter(SystemMessageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 获取系统消息
     */
    public void reqSystemMessage(String TAG) {
        // The TAG is attached to the request so callers can cancel it through OkHttpUtils by that
        // tag; typeId is always sent as the literal "17".
        OkHttpUtils.get().url("http://203.0.113.10/front/app/withinTheNewsType")
                .addParams("typeId", "17")
                .tag(TAG)
                .build()
         .execute(new StringCallback() {
             @Override
             public void onError(Call call, Exception e, int id) {
                 // A presenter built with the activity constructor leaves fragment null, so its
                 // results go to activityCenter.
                 if (fragment != null) {
                     fragment.sendFailed();
                 } else {
                     activityCenter.sendFailed();
                 }
             }

             @Override
             public void onResponse(String response, int id) {
                 Log.e("reqSystemMessage","获取系统公告消息" + response);
                 Gson gson = new Gson();
                 // Gson throws on a body that is not valid JSON for the bean; nothing here catches
                 // it, so in that case neither sendSuccess is reached.
                 SystemMessageBean systemMessageBean = gson.fromJson(response, SystemMessageBean.class);
                 if (fragment != null) {
                     fragment.sendSuccess(systemMessageBean);
                 } else {
                     activityCenter.sendSuccess(systemMessageBean);
                 }
             }
         });

    }
}
