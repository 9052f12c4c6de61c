package com.zhy.http.okhttp.callback;

// Replaces StringCallback of okhttputils (com.zhy:okhttputils, not served): the body as a string.

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
