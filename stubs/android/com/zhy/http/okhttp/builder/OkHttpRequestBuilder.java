/*
 * Collects url, tag, headers and params; build wraps the builder in a RequestCall, which later
 * calls buildRequest on the subclass.
 */
package com.zhy.http.okhttp.builder;

// Replaces the common request builder of okhttputils (com.zhy:okhttputils, not served). The
// fluent methods return the concrete builder type T.

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected final Map<String, String> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public T headers(Map<String, String> headers) {
        this.headers = headers;
        return self();
    }

    public T addParams(String key, String val) {
        params.put(key, val);
        return self();
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    /** Builds the okhttp3 request; called by RequestCall.execute. */
    public abstract Request buildRequest();

    protected Request.Builder requestBuilder() {
        Request.Builder builder = new Request.Builder().tag(tag);
        if (headers != null) {
            builder.headers(Headers.of(headers));
        }
        return builder;
    }
}
