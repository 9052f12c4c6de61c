/*
 * Checks token expiry and renewal through values kept under TOKEN, TOKEN_TIME, USERID and USERPSW.
 * CheckToken.checkToken returns true when the stored token is missing or expired. GetToken logs in
 * again with the stored password, and MyBankActivity is expected to renew the token before it
 * loads.
 */
package com.brisanex.app.commutils.checkutils;

import android.support.v7.widget.RecyclerView;

import com.brisanex.app.AppTestBase;
import com.brisanex.app.MyApplication;
import com.brisanex.app.R;
import com.brisanex.app.commutils.AbSharedUtil;
import com.brisanex.app.view.activity.LoginActivity;
import com.brisanex.app.view.activity.MyBankActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TokenRenewalTest extends AppTestBase {
    /**
     * Holds the result passed to the GetToken callback. A null value means there is no answer yet,
     * which the waits rely on, so it is reset before each call.
     */
    private Boolean got;

    private static void put(String key, String value) {
        AbSharedUtil.putString(MyApplication.mContext, key, value);
    }

    private static String get(String key) {
        return AbSharedUtil.getString(MyApplication.mContext, key);
    }

    @Test
    public void tokenLifetimeRules() {
        assertTrue(CheckToken.checkToken());
        put("TOKEN", "t");
        // A token 29 minutes old stays valid and one 31 minutes old expires, so the cut-off lies
        // between them. An unparseable time or an empty token also counts as expired.
        put("TOKEN_TIME", "" + (System.currentTimeMillis() - 29 * 60 * 1000));
        assertFalse(CheckToken.checkToken());
        put("TOKEN_TIME", "" + (System.currentTimeMillis() - 31 * 60 * 1000));
        assertTrue(CheckToken.checkToken());
        put("TOKEN_TIME", "yesterday");
        assertTrue(CheckToken.checkToken());
        put("TOKEN_TIME", "" + System.currentTimeMillis());
        put("TOKEN", "");
        assertTrue(CheckToken.checkToken());
    }

    @Test
    public void expiredTokenIsRenewedBeforeTheScreenLoads() throws Exception {
        String phone = loggedInUser("secret1");
        call("/front/user/collectionMoneyInfo", "userId", get("USERID"), "bankName", "工商银行", "bankNo", "4111111111111111", "phone", phone);
        String old = get("TOKEN");
        // Backdating TOKEN_TIME by 31 minutes makes the token expired under the rule tested above.
        put("TOKEN_TIME", "" + (System.currentTimeMillis() - 31 * 60 * 1000));
        MyBankActivity activity = Robolectric.buildActivity(MyBankActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_bank);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        // After the screen loads, a new token must be stored and count as fresh, and no recorded
        // request URL may contain the password.
        assertNotEquals(old, get("TOKEN"));
        assertFalse(CheckToken.checkToken());
        assertFalse(server.urls().toString().contains("secret1"));

        // With a zero timestamp and isLogin cleared, opening the screen is expected to start
        // LoginActivity instead.
        put("TOKEN_TIME", "0");
        MyApplication.isLogin = false;
        MyBankActivity loggedOut = Robolectric.buildActivity(MyBankActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void getTokenFailsWithoutLoginOrWithAWrongPassword() throws Exception {
        // With no logged-in user, the callback receives false before doDGetToken returns, so no
        // wait is needed.
        new GetToken(ok -> got = ok).doGetToken();
        assertEquals(false, got);
        loggedInUser("secret1");
        String token = get("TOKEN");
        // A wrong stored password must fail and leave the old token untouched. Restoring the right
        // password must succeed and replace the token.
        put("USERPSW", "wrong1");
        got = null;
        new GetToken(ok -> got = ok).doGetToken();
        waitFor(() -> got != null);
        assertFalse(got);
        assertEquals(token, get("TOKEN"));
        put("USERPSW", "secret1");
        got = null;
        new GetToken(ok -> got = ok).doGetToken();
        waitFor(() -> got != null);
        assertTrue(got);
        assertNotEquals(token, get("TOKEN"));
    }
}
