package com.lorrevik.risk.df.android;

// Stand-in for the device-fingerprint SDK's BqsDF (vendor SDK, not served; the fingerprint service
// is not rebuilt). It gathers nothing: the token is derived from the partner id and the device's
// ANDROID_ID, so it is stable for a device. Answers on the main thread.

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class BqsDF {
    private static OnBqsContactsListener contactsListener;

    /** Told the token too when the params ask for the address book (setGatherContact(true)). */
    public static void setOnBqsContactsListener(OnBqsContactsListener listener) {
        contactsListener = listener;
    }

    public static void initialize(Context context, final BqsParams params, final OnBqsDFListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (params == null || TextUtils.isEmpty(params.partnerId)) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailure("-1", "partnerId is empty");
                }
            });
            return;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String tokenKey = UUID.nameUUIDFromBytes((params.partnerId + ":" + androidId)
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        final OnBqsContactsListener contacts = contactsListener;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(tokenKey);
                if (params.gatherContact && contacts != null) {
                    contacts.onSuccess(tokenKey);
                }
            }
        });
    }
}
