package com.zhy.http.okhttp.builder;

// Replaces GetBuilder of okhttputils (com.zhy:okhttputils, not served): params go in the query.

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    public Request buildRequest() {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            httpUrl.addQueryParameter(p.getKey(), p.getValue());
        }
        return requestBuilder().url(httpUrl.build()).get().build();
    }
}
