package com.brisanex.app.commutils;

import android.widget.Toast;

import com.brisanex.app.MyApplication;

/**
 * Shows a short toast with the application context, so no activity is needed.
 */
public class ToastUtil {

    public static void showToast(String msg) {
        Toast.makeText(MyApplication.mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
