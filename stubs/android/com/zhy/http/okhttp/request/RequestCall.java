/*
 * Parses the body on the okhttp thread and posts the outcome to the main looper; if cancelledSince
 * reports the tag cancelled after execute began, even a parsed result ends in onError.
 */
package com.zhy.http.okhttp.request;

// Replaces RequestCall of okhttputils (com.zhy:okhttputils, not served): runs the request
// asynchronously on the shared client and answers the callback on the main thread. A non-2xx
// answer, a failure or a cancelled call ends in onError.

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class RequestCall {
    private final OkHttpRequestBuilder<?> builder;
    /**
     * Always 0 here; in okhttputils the builder's id(int) sets the id handed to each callback.
     */
    private final int id = 0;

    public RequestCall(OkHttpRequestBuilder<?> builder) {
        this.builder = builder;
    }

    public <T> void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final long start = System.nanoTime();
        final Call call;
        try {
            call = OkHttpUtils.getInstance().getOkHttpClient().newCall(builder.buildRequest());
        } catch (final Exception e) {
            // A bad url, header or param: reported like a failed call.
            sendError(main, callback, null, e);
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                sendError(main, callback, c, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (c.isCanceled()) {
                        throw new IOException("Canceled");
                    }
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response code is " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    final Call done = c;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (OkHttpUtils.getInstance().cancelledSince(done.request().tag(), start)) {
                                callback.onError(done, new IOException("Canceled"), id);
                            } else {
                                callback.onResponse(result, id);
                            }
                        }
                    });
                } catch (Exception e) {
                    sendError(main, callback, c, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void sendError(Handler main, final Callback<?> callback, final Call call, final Exception e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
