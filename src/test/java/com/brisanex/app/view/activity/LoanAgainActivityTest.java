/*
 * Checks LoanAgainActivity. It fills the amount, card, term and dates of the user's open loan from
 * the server, and it forwards the amount and term to LoanSureActivity. There the server refuses a
 * second loan while one is open. The second test covers the local refusals when there is no loan
 * or the agreement is not ticked.
 */
package com.brisanex.app.view.activity;

import android.content.Intent;

import com.brisanex.app.R;
import com.brisanex.app.commutils.TimeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class LoanAgainActivityTest extends LoanTestBase {

    @Test
    public void showsTheLoanOwedAndItsLoanAgainIsRefusedWhileOpen() throws Exception {
        loggedInUser("abc123");
        applyLoan(addCard("中国工商银行", CARD1), 800);
        long applied = call("/front/loan/findUserLoan", "userId", uid()).getJSONArray("list").getJSONObject(0).getLong("applyTime");
        LoanAgainActivity again = Robolectric.buildActivity(LoanAgainActivity.class).setup().get();
        waitFor(() -> "800 元".equals(text(again, R.id.tv_loan_money)));
        // The card is shown by its bank name and last four digits.
        assertEquals("中国工商银行（尾号0018）", text(again, R.id.tv_bank_number));
        assertEquals("7 天", text(again, R.id.tv_loan_term));
        assertEquals(TimeUtils.LongToString4(applied), text(again, R.id.tv_loan_time));
        // The due date is the apply time plus six days, so a 7-day term counts the apply day as
        // day one.
        assertEquals(TimeUtils.LongToString4(applied + 6 * 86400000L), text(again, R.id.tv_loan_time_over));
        click(again, R.id.bt_submit);
        Intent intent = next(again);
        assertEquals(LoanSureActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("800", intent.getStringExtra("loanMoney"));
        assertEquals(7, intent.getIntExtra("loanDay", 0));

        LoanSureActivity sure = Robolectric.buildActivity(LoanSureActivity.class, intent).setup().get();
        waitFor(() -> CARD1.equals(text(sure, R.id.tv_bank_number)));
        click(sure, R.id.bt_loan_sure);
        // The server refuses the confirmation, and the loan list still holds a single loan.
        waitFor(() -> "您有未完成的借款".equals(toast()));
        assertEquals(1, call("/front/loan/findUserLoan", "userId", uid()).getJSONArray("list").length());
    }

    @Test
    public void refusesWithoutALoanOrTheAgreement() throws Exception {
        loggedInUser("abc123");
        addCard("中国工商银行", CARD1);
        LoanAgainActivity again = Robolectric.buildActivity(LoanAgainActivity.class).setup().get();
        waitFor(() -> text(again, R.id.tv_bank_number).contains("0018"));
        settle();
        click(again, R.id.bt_submit);
        assertEquals("暂无借款记录", toast());
        // After a tap on the agree icon, submit asks for the agreement instead, and no screen is
        // started.
        click(again, R.id.iv_agree);
        click(again, R.id.bt_submit);
        assertEquals("请先勾选协议", toast());
        assertNull(next(again));
    }
}
