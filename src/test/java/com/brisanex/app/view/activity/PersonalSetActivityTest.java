/*
 * Drives one logout and re-login through the home screen's mine tab and the settings screen. It
 * checks the level and amounts shown, and that logout clears the token, the login flag and the
 * user info and opens login. It then checks that a reloaded home shows empty defaults, and that a
 * new intent shows the next user's data.
 */
package com.brisanex.app.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brisanex.app.AppSteps;
import com.brisanex.app.AppTestBase;
import com.brisanex.app.MainActivity;
import com.brisanex.app.MyApplication;
import com.brisanex.app.R;
import com.brisanex.app.commutils.AbSharedUtil;
import com.brisanex.app.netInterface.GenericParams;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.brisanex.app.AppSteps.reload;
import static com.brisanex.app.AppSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalSetActivityTest extends AppTestBase {

    @Test
    public void logoutShowsAFirstStartAndTheNextLoginShowsThatUser() throws Exception {
        String phone = loggedInUser("secret1");
        AppSteps.applyLoan();
        // Between the two applications the first loan is set to status 3 on the server. The tab is
        // then expected to show LV2, 1000 and the 800 loan.
        server.setLoanStatus(phone, 3);
        AppSteps.applyLoan();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        View root = main.getWindow().getDecorView();
        AppSteps.click(main, root.findViewById(R.id.tv_tab_mine));
        // settle lets the tab's server replies arrive before the text is read.
        settle();
        assertEquals("1000", text(root, R.id.tv_home_money));
        assertEquals("等  级:  LV2", text(root, R.id.tv_name));
        assertEquals("借款金额: 800.0", text(root, R.id.amount));

        PersonalSetActivity activity = Robolectric.buildActivity(PersonalSetActivity.class).setup().get();
        assertEquals(phone, ((TextView) activity.findViewById(R.id.tv_phone_number)).getText().toString());
        activity.findViewById(R.id.bt_logout).performClick();
        assertEquals("", AbSharedUtil.getString(MyApplication.mContext, "TOKEN"));
        assertFalse(MyApplication.isLogin);
        assertNull(GenericParams.userInfo);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Reloads the same home activity, whose root view is read again, now without a logged-in
        // user.
        reload(c);
        assertEquals("0", text(root, R.id.tv_home_money));
        assertEquals("暂无借款", text(root, R.id.tv_home_state));
        assertEquals("", text(root, R.id.tv_phone_number));
        assertEquals("", text(root, R.id.tv_name));
        assertEquals("借款金额: 0", text(root, R.id.amount));
        assertEquals("无", text(root, R.id.tv_date));

        String next = loggedInUser("abc123");
        // Delivering a new intent to the existing home activity is enough for it to show the newly
        // logged-in user, a first-level one with 800.
        c.newIntent(new Intent(main, MainActivity.class));
        settle();
        assertEquals(next, text(root, R.id.tv_phone_number));
        assertEquals("等  级:  LV1", text(root, R.id.tv_name));
        assertEquals("800", text(root, R.id.tv_home_money));
    }
}
