/*
 * Tests the bank card step of AuthActivity against the test server, starting from a user who has
 * passed the ID card and personal steps. One run picks a bank, enters a card and phone, and
 * expects the server to store the card, set hasBank and move on to PhoneAuthFragment. The other
 * checks the order of the form's refusals: card number, then phone, then bank. It then expects a
 * card the server fails to leave no stored card and keep BankAuthFragment shown.
 */
package com.brisanex.app.view.fragment;

import android.os.Looper;
import android.widget.TextView;

import com.brisanex.app.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BankAuthFragmentTest extends AuthTestBase {

    /** Opens the bank picker and takes its default entry. */
    private void pickBank() {
        click(R.id.rl_bank_name);
        // The bank picker is a PopupWindow, so it is reached through the application shadow's
        // latest popup rather than the fragment's views; its confirm button takes whichever entry
        // is preselected.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fourElementCheckThenTheCardIsSavedAndThePhoneStep() throws Exception {
        open(named("hasPersonalInfo", 1));
        // The card holder's name is shown masked, with an asterisk between the two characters of
        // the realName set by named().
        assertEquals("张*三", ((TextView) view(R.id.tv_name)).getText().toString());
        pickBank();
        assertEquals("中国工商银行", ((TextView) view(R.id.tv_bank_name)).getText().toString());
        type(R.id.et_bankcard_id, "4111111111111111");
        type(R.id.et_phone_number, "13800138000");
        click(R.id.bt_submit);
        // Submission goes to the server off the main thread, so the test polls until the fragment
        // in fl_auth has been swapped.
        waitFor(() -> step() instanceof PhoneAuthFragment);
        JSONObject bank = call("/front/user/bankList").getJSONArray("banks").getJSONObject(0);
        assertEquals("中国工商银行 4111111111111111 13800138000",
                bank.getString("bankName") + " " + bank.getString("bankNo") + " " + bank.getString("phone"));
        assertEquals(1, me().getInt("hasBank"));
    }

    @Test
    public void refusesEmptyFieldsNoBankAndACardFailingTheCheck() throws Exception {
        open(named("hasPersonalInfo", 1));
        assertTrue(submitSays("银行卡号不能为空"));
        // This card differs from the accepted one only in its last digit; the form lets it pass,
        // and only the server's check answers with the failure toast.
        type(R.id.et_bankcard_id, "4111111111111112");
        assertTrue(submitSays("手机号不能为空"));
        type(R.id.et_phone_number, "13800138000");
        assertTrue(submitSays("请选择开户银行"));
        pickBank();
        // Cleared so the wait below can only match a toast raised by this submit.
        ShadowToast.reset();
        click(R.id.bt_submit);
        waitFor(() -> "认证失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, call("/front/user/bankList").getJSONArray("banks").length());
        assertTrue(step() instanceof BankAuthFragment);
    }
}
