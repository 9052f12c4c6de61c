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
     * The body every action starts from. A null token (a new session) leaves the key out.
     */
    public static JSONObject createParams(String token) {
        JSONObject params = new JSONObject();
        try {
            params.put("token", token);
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
