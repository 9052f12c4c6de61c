/*
 * Binds loan-record rows, built from Gson JSON, to fresh view holders. It checks the background
 * chosen for each status and the text of the order, amount and term fields.
 */
package com.brisanex.app.view.adapter;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.brisanex.app.R;
import com.brisanex.app.netBean.LoanRecodeBean1;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoanRecodeAdapterTest {

    @Test
    public void givesEachStatusItsBackgroundAndOverdueFirst() {
        // Status 4 shares the image of status 0. An overdue row with status 2 is expected to show
        // the overdue image rather than the status 2 image.
        String[] rows = {"status:-1", "status:0", "status:1", "status:2", "status:3", "status:4", "status:2,isOverdue:1"};
        int[] images = {R.mipmap.auditing_no_pass, R.mipmap.auditing_ing, R.mipmap.auditing_pass, R.mipmap.auditing_give_money,
                R.mipmap.auditing_ok, R.mipmap.auditing_ing, R.mipmap.auditing_yuqi};
        // Joining the rows with "},{" yields {list:[{status:-1},{status:0},...]}, which Gson reads
        // leniently.
        LoanRecodeBean1 bean = new Gson().fromJson("{list:[{" + String.join("},{", rows) + "}]}", LoanRecodeBean1.class);
        LoanRecodeAdapter adapter = new LoanRecodeAdapter(R.layout.item_loan_recode, bean.getList());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < rows.length; i++) {
            // A new holder for each row keeps a background from one bind out of the next.
            BaseViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            // The row string is the failure message, so a failing status names itself.
            assertEquals(rows[i], images[i],
                    shadowOf(holder.itemView.findViewById(R.id.ll_bg).getBackground()).getCreatedFromResId());
        }
        bean = new Gson().fromJson("{list:[{loanNumber:'N7',loanAmount:1500.9,term:7}]}", LoanRecodeBean1.class);
        adapter = new LoanRecodeAdapter(R.layout.item_loan_recode, bean.getList());
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("订单号：  N7", ((TextView) holder.itemView.findViewById(R.id.tv_order_number)).getText().toString());
        // 1500.9 is shown as 1500, so the fraction is dropped, not rounded.
        assertEquals("金额：1500", ((TextView) holder.itemView.findViewById(R.id.tv_loan_money)).getText().toString());
        assertEquals("期限：7天", ((TextView) holder.itemView.findViewById(R.id.tv_least_day)).getText().toString());
    }
}
