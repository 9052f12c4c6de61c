/*
 * Tests of the bank-card list and the add-card screen. The list test reads card rows from the
 * RecyclerView, follows the add button, picks a bank in the popup and submits. It then checks the
 * server's bank list and that the list reloads on resume. The other test steps through each
 * refusal of the add-card form in turn.
 */
package com.brisanex.app.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisanex.app.R;
import com.brisanex.app.netBean.UserInfoBean;
import com.brisanex.app.netInterface.GenericParams;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyBankActivityTest extends LoanTestBase {

    private static AddBankCardActivity addCardPage(Intent intent) {
        // The name shown on the screen comes from GenericParams.userInfo, so it must be set before
        // the activity is built. Gson reads this single-quoted, unquoted-key JSON leniently.
        GenericParams.userInfo = new Gson().fromJson("{realName:'张三',idcard:'11010519491231002X'}", UserInfoBean.UsersBean.class);
        return Robolectric.buildActivity(AddBankCardActivity.class, intent).setup().get();
    }

    private static void submit(AddBankCardActivity add, String card, String phone) {
        ((EditText) add.findViewById(R.id.et_bankcard_id)).setText(card);
        ((EditText) add.findViewById(R.id.et_phone_number)).setText(phone);
        click(add, R.id.bt_submit);
    }

    private static JSONArray banks() throws Exception {
        return call("/front/user/bankList", "userId", uid()).getJSONArray("banks");
    }

    @Test
    public void listsTheCardsAndAddsACheckedOne() throws Exception {
        loggedInUser("abc123");
        addCard("中国工商银行", CARD1);
        ActivityController<MyBankActivity> controller = Robolectric.buildActivity(MyBankActivity.class).setup();
        MyBankActivity list = controller.get();
        RecyclerView rv = list.findViewById(R.id.rv_bank);
        // Rows are bound after the server reply, so the test waits for the first holder before
        // reading it.
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        TextView number = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_bank_number);
        // Only the last four digits of 6222020000000000018 are shown after the mask.
        assertEquals("****0018", number.getText().toString());
        ImageView icon = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_bank);
        assertEquals(R.mipmap.gongshang_2x, shadowOf(icon.getDrawable()).getCreatedFromResId());

        click(list, R.id.bt_add);
        AddBankCardActivity add = addCardPage(next(list));
        assertEquals("张三", text(add, R.id.tv_name));
        click(add, R.id.rl_bank_name);
        // Index 4 of the bank picker is expected to be 招商银行.
        pick(4);
        assertEquals("招商银行", text(add, R.id.tv_bank_name));
        submit(add, CARD2, "13800138000");
        waitFor(() -> "添加成功".equals(toast()));
        assertTrue(add.isFinishing());
        assertEquals(CARD2, banks().getJSONObject(1).getString("bankNo"));
        assertEquals("招商银行", banks().getJSONObject(1).getString("bankName"));
        // Pausing and resuming makes the list fetch again. Both the adapter and
        // GenericParams.banks must then hold two cards.
        controller.pause().resume();
        waitFor(() -> rv.getAdapter().getItemCount() == 2 && GenericParams.banks.size() == 2);
    }

    @Test
    public void refusesMissingInputAndCardsFailingTheCheck() throws Exception {
        loggedInUser("abc123");
        addCard("中国工商银行", CARD1);
        AddBankCardActivity add = addCardPage(null);
        // This is cleared after the first screen is built, so only noInfo lacks the real-name
        // data.
        GenericParams.userInfo = null;
        AddBankCardActivity noInfo = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        click(noInfo, R.id.rl_bank_name);
        pick(0);
        submit(noInfo, CARD2, "13800138000");
        assertEquals("请先完成实名认证", toast());
        // Each submit fixes one more input, so the toasts show the order of the checks: card
        // number, then phone, then bank.
        submit(add, "", "13800138000");
        assertEquals("银行卡号不能为空", toast());
        submit(add, CARD2, "");
        assertEquals("手机号不能为空", toast());
        submit(add, CARD2, "13800138000");
        assertEquals("请选择开户银行", toast());
        click(add, R.id.rl_bank_name);
        pick(0);
        // This number differs from CARD1 only in its last digit, and the server refuses it.
        submit(add, "6222020000000000019", "13800138000");
        waitFor(() -> "认证失败".equals(toast()));
        // Adding CARD1 again is refused as a duplicate. The screen stays open and the server still
        // holds one card.
        submit(add, CARD1, "13800138000");
        waitFor(() -> "该银行卡已添加".equals(toast()));
        assertFalse(add.isFinishing());
        assertEquals(1, banks().length());
    }
}
