/*
 * Robolectric tests of the home screen against the stub server. The first checks a logged-in
 * user's home amount, loan state, and tab switching between the home layout and the fragments. The
 * second follows where the borrow button leads as the user logs in, finishes authentication steps,
 * takes a loan, and has its status changed at the server. Server changes reach the screen only
 * after reload or settle.
 */
package com.brisanex.app;

import android.support.v4.app.Fragment;
import android.view.View;

import com.brisanex.app.view.activity.AuthActivity;
import com.brisanex.app.view.activity.LoanAgainActivity;
import com.brisanex.app.view.activity.LoginActivity;
import com.brisanex.app.view.activity.SelectMoneyActivity;
import com.brisanex.app.view.fragment.CustomFragment;
import com.brisanex.app.view.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;

import static com.brisanex.app.AppSteps.click;
import static com.brisanex.app.AppSteps.reload;
import static com.brisanex.app.AppSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestBase {

    @Test
    public void homeShowsLevelAmountAndTabsShowFragments() throws Exception {
        loggedInUser("abc123");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        // Waits for the home's requests so the values below are filled in.
        settle();
        assertEquals("800", text(root, R.id.tv_home_money));
        assertEquals("暂无借款", text(root, R.id.tv_home_state));
        assertTrue(MyApplication.isLogin);

        click(a, root.findViewById(R.id.tv_tab_custom));
        Fragment custom = a.getSupportFragmentManager().findFragmentById(R.id.fl_main);
        assertTrue(custom instanceof CustomFragment);
        assertEquals(View.GONE, root.findViewById(R.id.ll_home).getVisibility());
        assertTrue(custom.isVisible());
        click(a, root.findViewById(R.id.tv_tab_mine));
        assertFalse(custom.isVisible());
        // Mine is taken by position: the second fragment the manager holds after the custom tab.
        Fragment mine = a.getSupportFragmentManager().getFragments().get(1);
        assertTrue(mine instanceof MineFragment && mine.isVisible());
        click(a, root.findViewById(R.id.tv_tab_home));
        assertFalse(mine.isVisible());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_home).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.fl_main).getVisibility());
    }

    @Test
    public void borrowRoutesByLoginStepsAndLoan() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        View borrow = a.findViewById(R.id.bt_borrow);
        settle();
        // With no one logged in, borrow leads to login.
        assertEquals(LoginActivity.class.getName(), click(a, borrow));

        String phone = loggedInUser("abc123");
        // Steps 0 to 4 are done and step 5 is open, so borrow leads to the authentication flow.
        authSteps(c, 0, 5);
        assertEquals(AuthActivity.class.getName(), click(a, borrow));

        authSteps(c, 5, 6);
        assertEquals(SelectMoneyActivity.class.getName(), click(a, borrow));

        AppSteps.applyLoan();
        reload(c);
        // A 7-day term is due on the sixth day after today, so applying on the 1st shows the 7th.
        String due = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() + 6 * 86400000L);
        assertEquals("借款金额: 800    到期日: " + due, text(a.getWindow().getDecorView(), R.id.tv_home_state));
        assertEquals(LoanAgainActivity.class.getName(), click(a, borrow));

        // After status 3 is set at the server and the home reloads, the home shows no loan and an
        // amount of 1000, and borrow leads to amount selection again.
        server.setLoanStatus(phone, 3);
        reload(c);
        assertEquals("暂无借款", text(a.getWindow().getDecorView(), R.id.tv_home_state));
        assertEquals("1000", text(a.getWindow().getDecorView(), R.id.tv_home_money));
        assertEquals(SelectMoneyActivity.class.getName(), click(a, borrow));
    }

    /** Completes steps from..to-1 at the server, then lets the home reload the user. */
    private static void authSteps(ActivityController<MainActivity> c, int from, int to) throws Exception {
        AppSteps.authSteps(from, to);
        reload(c);
        // Checks that AuthActivity.firstStep() returns to, the first step left undone.
        assertEquals(to, AuthActivity.firstStep());
    }
}
