/*
 * Test steps that drive the app under Robolectric while setting up server state through direct
 * calls to the stub server. authSteps, applyLoan and idCard read USERID and TOKEN from the app's
 * shared preferences, so a user must be logged in first, as AppTestBase.loggedInUser does. Those
 * steps change only the server; reload makes the home fetch the new state.
 */
package com.brisanex.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brisanex.app.commutils.AbSharedUtil;

import org.json.JSONObject;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the home, login and mine-page tests share (server state through AppTestBase.call, waiting, reading views). */
public final class AppSteps {
    private AppSteps() {
    }

    /** Lets the home reload its data the way the app does on return (isFreshStates, onResume), and waits for it. */
    public static void reload(ActivityController<MainActivity> c) throws Exception {
        MyApplication.isFreshStates = true;
        // The flag must be set before the resume. settle then waits for the resulting HTTP calls
        // and runs their callbacks.
        c.pause().resume();
        AppTestBase.settle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the view, idles the main looper, and answers the class name of the activity it started (null if none). */
    public static String click(Activity a, View v) {
        v.performClick();
        // Idling runs anything the click posted, so an activity it starts is recorded before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        // This takes the intent out of Robolectric's queue, so each click sees only activities
        // started since the previous check.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** A new phone registered at the server with this password, not logged in. */
    public static String registered(String password) throws Exception {
        String phone = AppTestBase.newPhone();
        AppTestBase.call("/front/user/sendCode", "phone", phone);
        // The stub server exposes the SMS code it issued, so registration needs no real message.
        AppTestBase.call("/front/user/regist", "phone", phone, "password", password, "code", AppTestBase.server.smsCode(phone));
        return phone;
    }

    /** Completes steps from..to-1 of the six authentication steps (0 ID card ... 5 Taobao) of the logged-in user at the server. */
    public static void authSteps(int from, int to) throws Exception {
        String uid = AbSharedUtil.getString(MyApplication.mContext, "USERID");
        // Indexed by step number. Slot 0 stays null because the ID card step needs a multipart
        // upload and is done by idCard.
        String[][] steps = {null,
                {"/front/user/addUserInfo", "userId", uid, "provinceId", "1", "cityId", "2", "areaId", "3", "detailAddress", "长安街1号"},
                {"/front/user/collectionMoneyInfo", "userId", uid, "bankName", "工商银行", "bankNo", "4111111111111111", "phone", "13800138000"},
                {"/front/user/authenticationService", "userId", uid, "serverCode", "123456"},
                {"/front/user/savezhiMaScoreAndAccount", "id", uid, "alipayAccount", "13800138000", "zmScore", "700"},
                {"/front/user/taobaoFlag", "id", uid}};
        // For example, authSteps(0, 5) runs steps 0 to 4 and leaves step 5 undone.
        for (int i = from; i < to; i++) {
            if (i == 0) {
                idCard(uid);
                continue;
            }
            JSONObject r = AppTestBase.call(steps[i][0], Arrays.copyOfRange(steps[i], 1, steps[i].length));
            // Endpoints report success in one of two shapes: a status of "200" or a true success
            // flag.
            assertTrue(r.toString(), "200".equals(r.optString("status")) || r.optBoolean("success"));
        }
    }

    /** Adds a bank card (if none) and applies for 800 yuan over 7 days for the logged-in user. */
    public static void applyLoan() throws Exception {
        String uid = AbSharedUtil.getString(MyApplication.mContext, "USERID");
        // Adds a card only when the list is empty, so a second loan reuses the existing card.
        if (AppTestBase.call("/front/user/bankList", "userId", uid).getJSONArray("banks").length() == 0) {
            AppTestBase.call("/front/user/collectionMoneyInfo", "userId", uid, "bankName", "工商银行", "bankNo", "4111111111111111", "phone", "13800138000");
        }
        // Lists again so a card just added is seen, then takes the first card's id.
        String bankId = AppTestBase.call("/front/user/bankList", "userId", uid).getJSONArray("banks").getJSONObject(0).getString("id");
        JSONObject r = AppTestBase.call("/front/loan/apply", "userId", uid, "bankId", bankId, "loanAmount", "800", "poundage", "202",
                "term", "7", "tokenKey", "device", "token", AbSharedUtil.getString(MyApplication.mContext, "TOKEN"));
        assertEquals(r.toString(), true, r.getBoolean("SUCCESS"));
    }

    private static void idCard(String uid) throws Exception {
        Random random = new Random();
        // Seventeen digits: a fixed six-digit area prefix, a birth date from 1970 to 1999 with the
        // day capped at 28 so every month is valid, and a three-digit sequence, e.g.
        // 11010119850314042.
        String card = String.format("110101%04d%02d%02d%03d", 1970 + random.nextInt(30), 1 + random.nextInt(12), 1 + random.nextInt(28), random.nextInt(1000));
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        // Weighted digit sum whose remainder mod 11 picks the check character, e.g. remainder 0
        // gives '1' and remainder 2 gives 'X', making an 18-character number.
        for (int i = 0; i < 17; i++) sum += (card.charAt(i) - '0') * weights[i];
        card += "10X98765432".charAt(sum % 11);
        // The age answer supplies the age, header and login values that the name check and the
        // upload must echo back.
        JSONObject age = AppTestBase.call("/third/idcard/age", "card", card);
        AppTestBase.call("/third/idcard/nameCheck", "card", card, "name", "张三", "header", age.getString("header"), "login", age.getString("login"));
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("userId", uid)
                .addFormDataPart("realName", "张三").addFormDataPart("idcard", card).addFormDataPart("age", age.getString("age"))
                .addFormDataPart("header", age.getString("header")).addFormDataPart("login", age.getString("login"));
        for (String f : new String[]{"faceFile", "backFile", "headFile"}) {
            form.addFormDataPart(f, f + ".jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3}));
        }
        // Sent with OkHttp directly because call only builds form-encoded bodies; it carries the
        // stored token header as call does.
        Request request = new Request.Builder().url(AppTestBase.server.url() + "/front/user/realApproveForApp")
                .header("token", AbSharedUtil.getString(MyApplication.mContext, "TOKEN")).post(form.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            // This endpoint reports success as the string "1".
            assertEquals("1", new JSONObject(response.body().string()).getString("success"));
        }
    }
}
