/*
 * Checks the loan record list. A row's background follows the loan's status, and a pull on the
 * refresh layout reloads the list after the server changes that status. Tapping the row opens
 * LoanDetailsActivity, whose contract link opens a web page for that loan's id.
 */
package com.brisanex.app.view.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.brisanex.app.R;
import com.brisanex.app.netBean.LoanRecodeBean1;
import com.brisanex.app.view.activityweb.JieKuanHeTongWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

public class LoanRecoedActivityTest extends LoanTestBase {

    /**
     * Reads the drawable resource the first row's background was created from, so the status can
     * be told by its image.
     */
    private static int background(RecyclerView rv) {
        return shadowOf(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_bg).getBackground()).getCreatedFromResId();
    }

    /**
     * A synthetic drag at x 100 from y 20 down to 400 in stepped moves, far enough to start the
     * swipe refresh.
     */
    private static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        int[][] steps = {{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 120}, {MotionEvent.ACTION_MOVE, 300},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}};
        for (int[] s : steps) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, s[0], 100, s[1], 0));
        }
    }

    @Test
    public void refreshesTheRecordsAndOpensDetailsAndContract() throws Exception {
        String phone = loggedInUser("abc123");
        applyLoan(addCard("中国工商银行", CARD1), 800);
        int id = call("/front/loan/findUserLoan", "userId", uid()).getJSONArray("list").getJSONObject(0).getInt("id");
        LoanRecoedActivity records = Robolectric.buildActivity(LoanRecoedActivity.class).setup().get();
        RecyclerView rv = records.findViewById(R.id.rv_loan_record);
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        // A new application shows auditing_ing. After the server sets status 2 and the list is
        // pulled, the image becomes auditing_give_money.
        assertEquals(R.mipmap.auditing_ing, background(rv));
        server.setLoanStatus(phone, 2);
        pull(records.findViewById(R.id.srl_loan_record));
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null && background(rv) == R.mipmap.auditing_give_money);
        assertEquals(1, rv.getAdapter().getItemCount());
        // An empty bean passed straight to the success callback must leave the list usable,
        // because the first row is clicked next.
        records.getLoanRecodeSuccess(new LoanRecodeBean1());

        click(rv.findViewHolderForAdapterPosition(0).itemView);
        Intent intent = next(records);
        LoanDetailsActivity details = Robolectric.buildActivity(LoanDetailsActivity.class, intent).setup().get();
        assertEquals("800 元", text(details, R.id.tv_loan_money));
        assertNotEquals("无", text(details, R.id.tv_dakuanri));
        assertEquals("未还款", text(details, R.id.tv_shiji_huankuanri));
        click(details, R.id.rl_jiekuan_hetong);
        intent = next(details);
        // The loan id travels as an int extra. The contract URL is the server address plus a fixed
        // page path, with the id as its query.
        assertEquals(id, intent.getIntExtra("id", 0));
        JieKuanHeTongWebActivity contract = Robolectric.buildActivity(JieKuanHeTongWebActivity.class, intent).setup().get();
        assertEquals(server.url() + "/front/page/jiekuanhetong.html?id=" + id,
                shadowOf((WebView) contract.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
