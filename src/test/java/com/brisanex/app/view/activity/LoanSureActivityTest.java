/*
 * Robolectric tests of the loan confirmation screen, which sure() opens with the amount as a
 * string extra. Each test sets up a logged-in user and cards on the test server, clicks through
 * the screen, and checks its text, the toasts, the server's loan list or the stored token.
 */
package com.brisanex.app.view.activity;

import android.content.Intent;

import com.brisanex.app.MyApplication;
import com.brisanex.app.R;
import com.brisanex.app.commutils.AbSharedUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoanSureActivityTest extends LoanTestBase {

    private static LoanSureActivity sure(String money) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoanSureActivity.class).putExtra("loanMoney", money);
        return Robolectric.buildActivity(LoanSureActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheFeeAndTheRefusals() throws Exception {
        loggedInUser("abc123");
        addCard("中国工商银行", CARD1);
        LoanSureActivity sure = sure("1500");
        // 375 is a quarter of 1500, and 1125 is the remaining amount paid out.
        assertEquals("375 元", text(sure, R.id.tv_shouxufei));
        assertEquals("1125 元", text(sure, R.id.tv_daozhang_money));
        assertEquals("您需要 7 天后，还款1500 元", text(sure, R.id.tv_loan_sum));
        // The card number arrives with a server reply. Waiting for it keeps the later refusal from
        // being the no-card case.
        waitFor(() -> CARD1.equals(text(sure, R.id.tv_bank_number)));
        // The agreement starts ticked, so this click clears it and the screen itself refuses the
        // confirm.
        click(sure, R.id.iv_agree);
        click(sure, R.id.bt_loan_sure);
        assertEquals("请先勾选协议", toast());
        click(sure, R.id.iv_agree);
        click(sure, R.id.bt_loan_sure);
        // With the box ticked again, the request reaches the server. The server refuses 1500 as
        // over the user's limit and stores no loan.
        waitFor(() -> "借款金额超出您的额度".equals(toast()));
        assertEquals(0, call("/front/loan/findUserLoan", "userId", uid()).getJSONArray("list").length());
    }

    @Test
    public void confirmWithoutACardIsRefused() throws Exception {
        loggedInUser("abc123");
        LoanSureActivity sure = sure("800");
        // With no card on the server, settle lets the card lookup finish before the confirm click.
        settle();
        click(sure, R.id.bt_loan_sure);
        settle();
        assertEquals("获取银行卡失败", toast());
    }

    @Test
    public void renewsAnOldTokenOrSendsToLogin() throws Exception {
        loggedInUser("abc123");
        addCard("中国工商银行", CARD1);
        String token = AbSharedUtil.getString(MyApplication.mContext, "TOKEN");
        // A stored time of "0" makes the token look old, so opening the screen must renew it.
        AbSharedUtil.putString(MyApplication.mContext, "TOKEN_TIME", "0");
        LoanSureActivity sure = sure("800");
        waitFor(() -> CARD1.equals(text(sure, R.id.tv_bank_number)));
        assertNotEquals(token, AbSharedUtil.getString(MyApplication.mContext, "TOKEN"));
        // When the user is logged out and the token is old, the screen is expected to show the
        // expired-login toast and start LoginActivity.
        MyApplication.isLogin = false;
        AbSharedUtil.putString(MyApplication.mContext, "TOKEN_TIME", "0");
        LoanSureActivity out = sure("800");
        assertEquals("登录信息失效，请重新登录", toast());
        assertTrue(next(out).getComponent().getClassName().endsWith("LoginActivity"));
    }
}
