package com.lorrevik.crawler.cloud.sdk.util;

import android.text.TextUtils;
import android.util.Base64;

public class Base64Decoder {

    /**
     * Decodes the Base64 captcha image of a CloudResponse; null or empty gives null.
     */
    public static byte[] decode(String data) {
        if (TextUtils.isEmpty(data))
            return null;
        return Base64.decode(data, Base64.DEFAULT);
    }
}
