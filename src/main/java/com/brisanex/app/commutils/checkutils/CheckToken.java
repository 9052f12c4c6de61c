/*
 * Decides from stored preferences whether a token must be fetched again.
 */
package com.brisanex.app.commutils.checkutils;

import android.text.TextUtils;

import com.brisanex.app.MyApplication;
import com.brisanex.app.commutils.AbSharedUtil;

public class CheckToken {
    /**
     * token有效期30分钟
     */
    private static final long TOKEN_LIFETIME = 30 * 60 * 1000L;

    /**
     * @return true 需要重新获取token
     */
    public static boolean checkToken() {
        String token = AbSharedUtil.getString(MyApplication.mContext, "TOKEN");
        String tokenTime = AbSharedUtil.getString(MyApplication.mContext, "TOKEN_TIME");
        // No saved token or time counts as needing a new token.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(tokenTime)) {
            return true;
        }
        try {
            // The lifetime is 1,800,000 ms. A time saved at 1,000,000 with now at 2,900,001 gives
            // 1,900,001, which is too old. A token exactly 1,800,000 ms old still passes.
            return System.currentTimeMillis() - Long.parseLong(tokenTime) > TOKEN_LIFETIME;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
