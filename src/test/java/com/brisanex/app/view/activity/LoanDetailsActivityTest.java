/*
 * Checks how LoanDetailsActivity derives its dates and money from the listBean extra. Each loan is
 * built from JSON with a fixed apply time, an amount of 1000 and a 7-day term, and each test may
 * add fields or override them.
 */
package com.brisanex.app.view.activity;

import android.content.Intent;

import com.brisanex.app.R;
import com.brisanex.app.commutils.TimeUtils;
import com.brisanex.app.netBean.LoanRecodeBean1;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

public class LoanDetailsActivityTest extends LoanTestBase {
    /**
     * The payout is one hour after applying and the repayment five days after; the exact apply
     * time only fixes the formatted strings.
     */
    private static final long APPLY = 1700000000000L, LOAN = APPLY + 3600000L, REPAY = APPLY + 5 * 86400000L;

    private static LoanDetailsActivity details(String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoanDetailsActivity.class)
                .putExtra("listBean", new Gson().fromJson("{loanNumber:'N1',loanAmount:1000,term:7,applyTime:" + APPLY + ","
                        + json + "}", LoanRecodeBean1.ListBean.class));
        return Robolectric.buildActivity(LoanDetailsActivity.class, intent).setup().get();
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    @Test
    public void showsDueDatesByLoanTimeAndExtension() {
        // With this loanTime, all three dates show 无.
        LoanDetailsActivity d = details("loanTime:-2793600000");
        assertEquals(time(APPLY), text(d, R.id.tv_apply_time));
        for (int id : new int[]{R.id.tv_dakuanri, R.id.tv_yueding_huankuanri, R.id.tv_shiji_huankuanri}) {
            assertEquals("无", text(d, id));
        }
        d = details("loanTime:" + LOAN + ",extendStatus:0,repayTime:0");
        assertEquals(time(LOAN), text(d, R.id.tv_dakuanri));
        // With no extension, the due date is the loan time plus six days, by noon that day, and an
        // unpaid loan shows 未还款.
        assertEquals(TimeUtils.LongToString4(LOAN + 6 * 86400000L) + " 当天中午12点前", text(d, R.id.tv_yueding_huankuanri));
        assertEquals("未还款", text(d, R.id.tv_shiji_huankuanri));
        // With extendStatus 1 and a 30-day term, the due date counts from the apply time instead:
        // 29 days on, at 12:00:00.
        d = details("loanTime:" + LOAN + ",extendStatus:1,repayTime:" + REPAY + ",term:30");
        assertEquals(TimeUtils.LongToString4(APPLY + 29 * 86400000L) + " 12:00:00", text(d, R.id.tv_yueding_huankuanri));
        assertEquals(time(REPAY), text(d, R.id.tv_shiji_huankuanri));
    }

    @Test
    public void showsFeeAndOverdueTotals() {
        LoanDetailsActivity d = details("loanTime:" + LOAN + ",isOverdue:0,overdueAmount:30.5");
        // For this 1000 loan the fee field shows 250. When the loan is not overdue, there is no
        // overdue fee or late charge, and the total is 1000.
        assertEquals("250 元", text(d, R.id.tv_meiri_guanlifei));
        assertEquals("无", text(d, R.id.tv_yuqifei));
        assertEquals("无", text(d, R.id.tv_zhinajin));
        assertEquals("1000 元", text(d, R.id.tv_daoqi_huankuanri));
        // An overdue loan shows overdueAmount as given and a late charge of 50, with a total of
        // 1080.
        d = details("loanTime:" + LOAN + ",isOverdue:1,overdueAmount:30.5");
        assertEquals("30.5 元", text(d, R.id.tv_yuqifei));
        assertEquals("50 元", text(d, R.id.tv_zhinajin));
        assertEquals("1080 元", text(d, R.id.tv_daoqi_huankuanri));
        assertEquals("0 元", text(d, R.id.tv_youhuiquan));
    }
}
