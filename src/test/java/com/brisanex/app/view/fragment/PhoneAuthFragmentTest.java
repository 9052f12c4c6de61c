/*
 * Tests the carrier step of AuthActivity for a user who has passed the ID card, personal and bank
 * steps. A six-digit service password authorizes the account, sets hasMobileAuthentication and
 * moves on to ZhiMaAuthFragment. The refusal test covers the unticked agreement, an empty or wrong
 * password, and a carrier login that fails for an empty phone.
 */
package com.brisanex.app.view.fragment;

import android.widget.TextView;

import com.brisanex.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PhoneAuthFragmentTest extends AuthTestBase {

    @Test
    public void carrierLoginThenServiceCodeThenTheCreditStep() throws Exception {
        open(named("hasPersonalInfo", 1, "hasBank", 1));
        // The phone is masked, keeping the first three and last four digits, for example
        // 13800138000 as 138****8000.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), ((TextView) view(R.id.tv_phone_number)).getText().toString());
        type(R.id.et_serve_pwd, "123456");
        click(R.id.bt_submit);
        waitFor(() -> step() instanceof ZhiMaAuthFragment);
        assertTrue(ShadowToast.showedToast("运营商授权成功"));
        assertEquals(1, me().getInt("hasMobileAuthentication"));
    }

    @Test
    public void refusesUncheckedAgreementEmptyOrWrongServiceCodeAndAFailedLogin() throws Exception {
        open(named("hasPersonalInfo", 1, "hasBank", 1));
        click(R.id.iv_agree);
        assertTrue(submitSays("请先勾选协议"));
        click(R.id.iv_agree);
        assertTrue(submitSays("服务密码不能为空"));
        // A five-digit password passes the form but the server answers with the wrong-password
        // toast.
        type(R.id.et_serve_pwd, "12345");
        click(R.id.bt_submit);
        waitFor(() -> "服务密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Reopening with an empty phone makes the carrier login fail even with a good password.
        open(named("hasPersonalInfo", 1, "hasBank", 1, "phone", ""));
        type(R.id.et_serve_pwd, "123456");
        click(R.id.bt_submit);
        waitFor(() -> "运营商授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, me().getInt("hasMobileAuthentication"));
        assertTrue(step() instanceof PhoneAuthFragment);
    }
}
