package com.zhy.http.okhttp;

// Replaces OkHttpUtils of hongyang's okhttputils (com.zhy:okhttputils, not served), written from
// the app's calls: request builders over okhttp3, one shared client, cancel by tag.

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static volatile OkHttpUtils instance;
    private final OkHttpClient client;
    private final Map<Object, Long> cancelTimes = new HashMap<>();

    private OkHttpUtils(OkHttpClient client) {
        this.client = client != null ? client : new OkHttpClient();
    }

    /** Keeps the given client for every later request (a default client when null). */
    public static OkHttpUtils initClient(OkHttpClient client) {
        synchronized (OkHttpUtils.class) {
            instance = new OkHttpUtils(client);
        }
        return instance;
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils(null);
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** True when cancelTag(tag) ran after the given System.nanoTime(). */
    public synchronized boolean cancelledSince(Object tag, long start) {
        Long time = tag == null ? null : cancelTimes.get(tag);
        return time != null && time >= start;
    }

    /**
     * Cancels the queued and running calls whose request carries this tag, and answers still waiting
     * for the main thread; they all end in onError.
     */
    public synchronized void cancelTag(Object tag) {
        cancelTimes.put(tag, System.nanoTime());
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
