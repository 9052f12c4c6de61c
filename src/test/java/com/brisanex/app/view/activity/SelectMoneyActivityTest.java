/*
 * Tests the loan amount and term picker and the path from it to a stored loan. The first test
 * gives the user two cards and a first loan set to status 3, and copies the server's level into
 * GenericParams.LevelBean. It picks 1000 for 7 days, switches the payout card and checks the loan
 * the server stored. The second test checks the largest amount offered per level and the refusals
 * for a missing amount or term.
 */
package com.brisanex.app.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;

import com.brisanex.app.R;
import com.brisanex.app.myview.MiJiDialog;
import com.brisanex.app.netBean.LevelBean;
import com.brisanex.app.netInterface.GenericParams;
import com.brisanex.app.view.activityweb.JieKuanFeiYongWebActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SelectMoneyActivityTest extends LoanTestBase {

    @Test
    public void appliesForThePickedAmountOnThePickedCard() throws Exception {
        String phone = loggedInUser("abc123");
        int first = addCard("中国工商银行", CARD1);
        int second = addCard("招商银行", CARD2);
        applyLoan(first, 800);
        server.setLoanStatus(phone, 3);
        // The amounts offered depend on GenericParams.LevelBean, so the server's level is stored
        // there before the activity is built.
        GenericParams.LevelBean = new Gson().fromJson(call("/front/user/userLevel", "userId", uid()).toString(),
                LevelBean.class).getData();
        SelectMoneyActivity select = Robolectric.buildActivity(SelectMoneyActivity.class).setup().get();

        ((Toolbar) select.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.miji, 0);
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips instanceof MiJiDialog && tips.isShowing());
        click(tips.findViewById(R.id.tv_ok));
        assertFalse(tips.isShowing());
        click(select, R.id.tv_jiekuan_rule);
        assertEquals(JieKuanFeiYongWebActivity.class.getName(), next(select).getComponent().getClassName());

        click(select, R.id.rl_loan_money);
        // Index 1 of the amount picker is expected to be 1000, and index 0 of the term picker 7
        // days.
        pick(1);
        click(select, R.id.rl_loan_time);
        pick(0);
        assertEquals("1000 元", text(select, R.id.tv_loan_money));
        assertEquals("到期应还：1000 元", text(select, R.id.tv_daqi_huankuan));
        assertEquals("7 天", text(select, R.id.tv_loan_time));
        click(select, R.id.bt_next);
        Intent intent = next(select);
        assertEquals("1000", intent.getStringExtra("loanMoney"));

        LoanSureActivity sure = Robolectric.buildActivity(LoanSureActivity.class, intent).setup().get();
        // The confirm screen first shows the first card added. Index 1 of the card picker switches
        // to CARD2.
        waitFor(() -> CARD1.equals(text(sure, R.id.tv_bank_number)));
        assertEquals("250 元", text(sure, R.id.tv_shouxufei));
        assertEquals("750 元", text(sure, R.id.tv_daozhang_money));
        click(sure, R.id.rl_daozhang_bank);
        pick(1);
        assertEquals(CARD2, text(sure, R.id.tv_bank_number));
        assertEquals("招商银行", text(sure, R.id.tv_daozhang_bank));
        click(sure, R.id.iv_agree);
        // The agreement toggles, so two clicks leave it ticked.
        click(sure, R.id.iv_agree);
        click(sure, R.id.bt_loan_sure);
        waitFor(() -> "贷款申请成功".equals(toast()));
        assertEquals(1000.0, serverLoan(phone, "loanAmount"));
        assertEquals(7, serverLoan(phone, "term"));
        // 252 is a quarter of 1000 plus 2, the same rule applyLoan uses, while the screen showed a
        // fee of 250.
        assertEquals(252, serverLoan(phone, "poundage"));
        assertEquals(second, serverLoan(phone, "bankId"));
    }

    @Test
    public void offersTheAmountsOfTheLevelAndChecksTheChoice() throws Exception {
        // The largest amount expected for levels 1 to 6. Level 6 gives 800, like level 1.
        String[] largest = {"800", "1000", "1200", "1500", "2000", "800"};
        for (int level = 1; level <= 6; level++) {
            GenericParams.LevelBean = new Gson().fromJson("{level:" + level + "}", LevelBean.DataBean.class);
            SelectMoneyActivity select = Robolectric.buildActivity(SelectMoneyActivity.class).setup().get();
            click(select, R.id.rl_loan_money);
            // Index 99 lies past every list, and the text is expected to show the last and largest
            // amount.
            pick(99);
            assertEquals(largest[level - 1] + " 元", text(select, R.id.tv_loan_money));
        }
        GenericParams.LevelBean = null;
        // With no level set, picking index 0 still leaves no amount chosen.
        SelectMoneyActivity select = Robolectric.buildActivity(SelectMoneyActivity.class).setup().get();
        click(select, R.id.rl_loan_money);
        pick(0);
        click(select, R.id.bt_next);
        assertEquals("请选择借款金额", toast());
        GenericParams.LevelBean = new Gson().fromJson("{level:1}", LevelBean.DataBean.class);
        select = Robolectric.buildActivity(SelectMoneyActivity.class).setup().get();
        click(select, R.id.rl_loan_money);
        pick(0);
        click(select, R.id.bt_next);
        assertEquals("请选择借款周期", toast());
        assertNull(next(select));
    }
}
