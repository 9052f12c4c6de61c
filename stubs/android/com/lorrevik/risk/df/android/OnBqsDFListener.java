package com.lorrevik.risk.df.android;

// Stand-in for the device-fingerprint SDK's OnBqsDFListener (vendor SDK, not served).

public interface OnBqsDFListener {
    void onSuccess(String tokenKey);

    void onFailure(String resultCode, String resultDesc);
}
