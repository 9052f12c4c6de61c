/*
 * Holds one crawler cloud answer as Gson fills it from the response JSON by field name. It exposes
 * only getters, so a parsed response is read-only to the SDK.
 */
package com.lorrevik.crawler.cloud.sdk.model;

import java.util.List;

/**
 * A crawler cloud answer: {code, message, token, image (Base64), extra1..extra6}. extra5 is the
 * list the app answers through MnoResetPwdAction.resetPwd(.., List<String> extra5, ..).
 */
public class CloudResponse {
    private String code;
    private String message;
    private String token;
    private String image;
    private String extra1;
    private String extra2;
    private String extra3;
    private String extra4;
    private List<String> extra5;
    private String extra6;

    /**
     * Used by Gson, which then sets the fields by name; a key absent from the JSON leaves its
     * field null.
     */
    public CloudResponse() {
    }

    /**
     * Builds a local answer, as RequestTask does on failure; every other field stays null.
     */
    public CloudResponse(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public String getImage() {
        return image;
    }

    public String getExtra1() {
        return extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public String getExtra4() {
        return extra4;
    }

    public List<String> getExtra5() {
        return extra5;
    }

    public String getExtra6() {
        return extra6;
    }
}
