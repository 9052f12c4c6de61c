/*
 * Runs one blocking POST to the crawler cloud, so it belongs off the main thread. The body goes
 * out as UTF-8 JSON with the given headers, and the reply is parsed into a CloudResponse. A
 * missing or failed answer is replaced by a local one, so a non-null response reaches the handler.
 */
package com.lorrevik.crawler.cloud.sdk.core;

import android.os.Handler;
import android.os.Message;

import com.brisanex.app.netInterface.ServerAddress;
import com.google.gson.Gson;
import com.lorrevik.crawler.cloud.sdk.model.CloudResponse;
import com.lorrevik.crawler.cloud.sdk.util.Logger;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts one JSON request to the crawler cloud and hands the CloudResponse to the handler
 * (Message.obj), with the action type in Message.arg1. Failures arrive as code "CCOM-1".
 */
public class RequestTask implements Runnable {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client is shared by every task, so connections and threads are pooled across requests.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final String url;
    private final String json;
    private final Map<String, String> headers;
    private final int actionType;
    private final Handler handler;

    public RequestTask(String url, String json, Map<String, String> headers, int actionType, Handler handler) {
        this.url = url;
        this.json = json;
        this.headers = headers;
        this.actionType = actionType;
        this.handler = handler;
    }

    public RequestTask(String url, String json, Map<String, String> headers, Handler handler) {
        // Tasks built this way report action type 0 in Message.arg1.
        this(url, json, headers, 0, handler);
    }

    @Override
    public void run() {
        CloudResponse resp;
        try {
            Request.Builder builder = new Request.Builder().url(ServerAddress.resolve(url))
                    .post(RequestBody.create(JSON, json));
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
            try (Response response = client.newCall(builder.build()).execute()) {
                // A missing body counts as empty, which Gson parses to null, so it falls into the
                // check below.
                String body = response.body() == null ? "" : response.body().string();
                resp = new Gson().fromJson(body, CloudResponse.class);
                // Covers an empty body and JSON without a code, such as {}. The local message then
                // carries the HTTP status, e.g. 502.
                if (resp == null || resp.getCode() == null) {
                    resp = new CloudResponse("CCOM-1", "\u670d\u52a1\u5668\u5f02\u5e38(HTTP " + response.code() + ")");
                }
            }
        } catch (Exception e) {
            // Network failures and bodies Gson cannot parse both end here, are logged, and are
            // reported under the same code.
            Logger.log(e);
            resp = new CloudResponse("CCOM-1", "\u7f51\u7edc\u5f02\u5e38");
        }
        // Without a handler the reply is dropped.
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.obj = resp;
            msg.arg1 = actionType;
            handler.sendMessage(msg);
        }
    }
}
