package com.lorrevik.crawler.cloud.sdk.mno;

import android.text.TextUtils;
import android.util.SparseArray;

import com.lorrevik.crawler.cloud.sdk.SdkHelper;
import com.lorrevik.crawler.cloud.sdk.core.BaseAction;
import com.lorrevik.crawler.cloud.sdk.core.RequestTask;
import com.lorrevik.crawler.cloud.sdk.util.Logger;
import com.lorrevik.crawler.cloud.sdk.util.SdkException;

import org.json.JSONObject;

/**
 * 发送短信 通用处理流程
 * 不能外部直接调用
 */
class MnoSmsAction extends BaseAction {
    /**
     * Shared by the subclasses. Holds only the listener of the latest sendSms call, which gets the
     * SMS replies.
     */
    protected SparseArray<OnMnoSendSmsListener> smsListeners = new SparseArray<>();
    /**
     * A compile-time constant, so subclass handlers can use it as a case label.
     */
    protected final int smsActionType = 3;

    protected void sendSms(String url, OnMnoSendSmsListener listener) {
        if (TextUtils.isEmpty(token)) {
            if (listener != null) {
                listener.onSendSmsFailure("CCOM-1", "\u975e\u6cd5\u64cd\u4f5c");
            }
            Logger.log("\u975e\u6cd5\u8bf7\u6c42(\u7528\u6237\u7ed5\u8fc7login\u8bf7\u6c42)");
            return;
        }
        // Replaces the earlier caller's listener; a null one is kept so its reply is still handled.
        smsListeners.clear();
        smsListeners.put(0, listener);
        try {
            //申请请求参数
            JSONObject cloudParam = SdkHelper.createParams(token);
            // handler is the one the subclass constructor assigned, so the reply reaches that
            // subclass's smsActionType case.
            RequestTask task = new RequestTask(url,
                    cloudParam.toString(), SdkHelper.createHeaders(), smsActionType, handler);
            new Thread(task).start();//开启线程提交请求
        } catch (SdkException e) {
            Logger.log(e);
            if (listener != null) {
                listener.onSendSmsFailure("CCOM-1", e.getMessage());
            }
        } catch (Exception ee) {
            Logger.log(ee);
            if (listener != null) {
                listener.onSendSmsFailure("CCOM-1", "\u672a\u77e5\u5f02\u5e38");
            }
        }
    }
}
