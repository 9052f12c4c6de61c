/*
 * Runs the two token verify requests against the test server and checks both what they send and
 * what comes back. Each send goes through an anonymous subclass that copies the outgoing JSON and
 * the onResult or onError argument into the test's fields. waitFor holds the test until one of
 * those callbacks has fired, and only then do the assertions run. The second test points the
 * brisanex.server property at an address no request can reach, then restores server.url()
 * afterwards.
 */
package com.zenbevio.secure.verify;

import com.brisanex.app.AppTestBase;
import com.brisanex.app.MyApplication;
import com.zenbevio.secure.model.PayRequest;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TokenVerifyTest extends AppTestBase {
    /**
     * Shared by both verifies. Its second argument is the value the first test expects as
     * order_no.
     */
    private final PayRequest pay = new PayRequest("tk-1", "NO20240001", "800.00");
    private JSONObject sent, result;
    private String error;

    @Test
    public void payAndSignVerifyAreAnsweredUnpaid() throws Exception {
        new TokenPayVerify(MyApplication.mContext, pay) {
            protected void addVerifyCode(JSONObject json, String... datas) {
                // super runs first so the captured object already carries the fields the base
                // class adds, such as verify_code and trans_code.
                super.addVerifyCode(json, datas);
                sent = json;
            }
            protected void onResult(JSONObject response) { result = response; }
            protected void onError(String message) { error = message; }
        }.send("246810", "extra");
        // Returns once either callback has set its field, so the result assertions only run after
        // an answer or an error.
        waitFor(() -> result != null || error != null);
        assertEquals("unpaid", result.getString("ret_code"));
        assertEquals("246810", sent.getString("verify_code"));
        assertEquals("token_pay_verify", sent.getString("trans_code"));
        assertEquals("NO20240001", sent.getString("order_no"));

        // Cleared so the next waitFor waits for the sign answer instead of returning at once on
        // the pay answer.
        result = null;
        new TokenSignVerify(MyApplication.mContext, pay) {
            protected void addVerifyCode(JSONObject json, String... datas) {
                super.addVerifyCode(json, datas);
                sent = json;
            }
            protected void onResult(JSONObject response) { result = response; }
            protected void onError(String message) { error = message; }
        }.send("135790", "extra");
        waitFor(() -> result != null || error != null);
        assertEquals("unpaid", result.getString("ret_code"));
        assertEquals("135790", sent.getString("verify_code"));
        assertEquals("token_sign_verify", sent.getString("trans_code"));
    }

    @Test
    public void unreachableServerReachesOnError() throws Exception {
        // Sends the next request to a local address it cannot reach, so only the error path can
        // answer.
        System.setProperty("brisanex.server", "http://127.0.0.1:1");
        try {
            new TokenPayVerify(MyApplication.mContext, pay) {
                protected void onResult(JSONObject response) { result = response; }
                protected void onError(String message) { error = message; }
            }.send("246810");
            waitFor(() -> result != null || error != null);
            // Checks only that no success answer arrived.
            assertEquals(null, result);
        } finally {
            // Restored in finally so later tests reach the test server again, even if the
            // assertion fails.
            System.setProperty("brisanex.server", server.url());
        }
    }
}
