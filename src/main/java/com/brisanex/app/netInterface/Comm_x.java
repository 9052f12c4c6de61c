/*
 * Builds a new header map on each call, carrying the stored TOKEN preference under the "token"
 * key, read through AbSharedUtil with the application context.
 */
package com.brisanex.app.netInterface;

import com.brisanex.app.MyApplication;
import com.brisanex.app.commutils.AbSharedUtil;

import java.util.HashMap;
import java.util.Map;

public class Comm_x {

    public static Map<String, String> getHeads() {
        Map<String, String> reHeads = new HashMap<>();
        reHeads.put("token", AbSharedUtil.getString(MyApplication.mContext, "TOKEN"));
        return reHeads;
    }
}
