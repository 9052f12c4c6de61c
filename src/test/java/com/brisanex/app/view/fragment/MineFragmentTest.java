/*
 * Tests the 我的 tab of MainActivity, which shows the user's phone, level, current loan amount and
 * due date. The first test loads the page, applies for a loan, and triggers the
 * SwipeRefreshLayout's listener directly. It checks the new amount and a due date six days out,
 * then the level rise after the server changes the loan status. The second removes the fragment
 * while refresh answers are in flight; it passes if settling raises nothing. The third checks
 * where each entry row navigates and that the bank card row needs a finished ID card step.
 */
package com.brisanex.app.view.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.brisanex.app.AppTestBase;
import com.brisanex.app.MainActivity;
import com.brisanex.app.R;
import com.brisanex.app.netBean.LoanPersonalBean;
import com.brisanex.app.view.activity.ActivityCenter;
import com.brisanex.app.view.activity.HelpCenterActivity;
import com.brisanex.app.view.activity.LoanRecoedActivity;
import com.brisanex.app.view.activity.MyBankActivity;
import com.brisanex.app.view.activity.PersonalSetActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;

import static com.brisanex.app.AppSteps.applyLoan;
import static com.brisanex.app.AppSteps.authSteps;
import static com.brisanex.app.AppSteps.click;
import static com.brisanex.app.AppSteps.reload;
import static com.brisanex.app.AppSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class MineFragmentTest extends AppTestBase {

    @Test
    public void showsUserLevelLoanAndPullRefreshReloads() throws Exception {
        String phone = loggedInUser("abc123");
        View v = mine(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Lets the page's server calls answer before any text is read.
        settle();
        assertEquals(phone, text(v, R.id.tv_phone_number));
        assertEquals("等  级:  LV1", text(v, R.id.tv_name));
        assertEquals("借款金额: 0", text(v, R.id.amount));
        assertEquals("无", text(v, R.id.tv_date));

        // After applyLoan the page still shows the old values until it is refreshed.
        applyLoan();
        SwipeRefreshLayout refresh = v.findViewById(R.id.refresh);
        pull(refresh);
        assertEquals("借款金额: 800.0", text(v, R.id.amount));
        // The expected due date is six days of 86400000 ms each from now, formatted as yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() + 6 * 86400000L), text(v, R.id.tv_date));
        assertFalse(refresh.isRefreshing());

        // Once the server sets this user's loan status to 3, the next refresh shows level LV2 and
        // no current loan.
        server.setLoanStatus(phone, 3);
        pull(refresh);
        assertEquals("等  级:  LV2", text(v, R.id.tv_name));
        assertEquals("借款金额: 0", text(v, R.id.amount));
        assertEquals("无", text(v, R.id.tv_date));
        ((MineFragment) fragment(v)).setAmount(new Gson().fromJson("{loanAmount:800,overdueAmount:16}", LoanPersonalBean.LoanBean.class));
        assertEquals("借款金额: 800.0+16.0", text(v, R.id.amount));
    }

    @Test
    public void answersAfterThePageIsGoneAreDropped() throws Exception {
        loggedInUser("abc123");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        View v = mine(a);
        settle();
        // SwipeRefreshLayout keeps its listener in a private field with no getter, so reflection
        // is the way to fire a refresh without a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(v.findViewById(R.id.refresh))).onRefresh();
        // commitNow removes the fragment synchronously, before the refresh answers arrive; the
        // settle below then delivers them to a detached page.
        a.getSupportFragmentManager().beginTransaction().remove(fragment(v)).commitNow();
        settle();
    }

    /** Pulls the page down, as a user does, and waits for the answers. */
    private static void pull(SwipeRefreshLayout refresh) throws Exception {
        // Set to refreshing as a real pull would, so the later isRefreshing check proves the
        // fragment turns it off when the answers arrive.
        refresh.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        settle();
    }

    @Test
    public void entriesStartTheirPagesAndBankNeedsIdCard() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        View v = mine(a);
        settle();
        // AppSteps.click answers the name of the started activity, or null when none started; with
        // no logged-in user the bank row only shows a toast.
        assertNull(click(a, v.findViewById(R.id.rl_my_bank_card)));
        assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());
        // A freshly logged-in user has not passed the ID card step either, so the bank row still
        // refuses.
        loggedInUser("abc123");
        reload(c);
        ShadowToast.reset();
        assertNull(click(a, v.findViewById(R.id.rl_my_bank_card)));
        assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());

        assertEquals(LoanRecoedActivity.class.getName(), click(a, v.findViewById(R.id.rl_loan_record)));
        assertEquals(HelpCenterActivity.class.getName(), click(a, v.findViewById(R.id.rl_help_center)));
        assertEquals(ActivityCenter.class.getName(), click(a, v.findViewById(R.id.rl_activty_center)));
        assertEquals(PersonalSetActivity.class.getName(), click(a, v.findViewById(R.id.rl_personal_set)));
        // After authSteps(0, 1) and a reload, the bank row opens MyBankActivity.
        authSteps(0, 1);
        reload(c);
        assertEquals(MyBankActivity.class.getName(), click(a, v.findViewById(R.id.rl_my_bank_card)));
    }

    private static Fragment fragment(View v) {
        // Resolves the page through the activity that owns the view, using the main container
        // fl_main.
        return ((MainActivity) v.getContext()).getSupportFragmentManager().findFragmentById(R.id.fl_main);
    }

    /** Opens the 我的 tab and answers the page's view. */
    private static View mine(MainActivity a) {
        click(a, a.findViewById(R.id.tv_tab_mine));
        // Looks through every fragment of the manager rather than fl_main, and fails if none is a
        // MineFragment.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView();
        }
        throw new AssertionError("no MineFragment");
    }
}
