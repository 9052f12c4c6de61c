package com.lorrevik.crawler.cloud.sdk;

import com.lorrevik.crawler.cloud.sdk.util.SdkException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Common request body and headers for the crawler cloud API.
 */
public class SdkHelper {

    /**
     * The body every action starts from: the token, the partner id and the identity of the account
     * (mobile, name, ID number) set through BqsCrawlerCloudSDK.setParams. A null value (a new
     * session's token, a field never set) leaves its key out.
     */
    public static JSONObject createParams(String token) {
        JSONObject params = new JSONObject();
        BqsParams user = BqsCrawlerCloudSDK.getParams();
        try {
            params.put("token", token);
            if (user != null) {
                params.put("partnerId", user.partnerId);
                params.put("mobile", user.mobile);
                params.put("name", user.name);
                params.put("certNo", user.certNo);
            }
        } catch (JSONException e) {
            throw new SdkException(e.getMessage());
        }
        return params;
    }

    public static Map<String, String> createHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }
}
