package com.lorrevik.risk.df.android;

// Stand-in for the device-fingerprint SDK's OnBqsContactsListener (vendor SDK, not served).

public interface OnBqsContactsListener {
    void onSuccess(String tokenKey);

    void onFailure(String resultCode, String resultDesc);
}
