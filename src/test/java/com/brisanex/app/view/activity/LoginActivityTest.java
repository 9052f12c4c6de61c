/*
 * Tests of the login screen. They cover a correct login through the form, the path that starts
 * from a received user-info reply, and the refusals of bad input and a wrong password. Results are
 * read from the started activity, the preferences, the server and the shown toasts.
 */
package com.brisanex.app.view.activity;

import android.widget.EditText;

import com.brisanex.app.AppTestBase;
import com.brisanex.app.MainActivity;
import com.brisanex.app.R;
import com.brisanex.app.commutils.AbSharedUtil;
import com.brisanex.app.netBean.UserInfoBean;
import com.brisanex.app.netInterface.GenericParams;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.brisanex.app.AppSteps.click;
import static com.brisanex.app.AppSteps.registered;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void loginStoresTheUserAndOpensHome() throws Exception {
        String phone = registered("abc123");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_account)).setText(phone);
        ((EditText) a.findViewById(R.id.et_pwd)).setText("abc123");
        // The login reply comes later, so the test clicks directly and then waits for the home
        // screen to be started.
        a.findViewById(R.id.ll_login).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(phone, AbSharedUtil.getString(a, "PHONE"));
        JSONObject user = call("/front/user/myInfo", "userId", AbSharedUtil.getString(a, "USERID")).getJSONArray("users").getJSONObject(0);
        assertEquals(phone, user.getString("phone"));
        // The password must not appear in any URL the server received.
        assertFalse(server.urls().toString().contains("abc123"));
    }

    @Test
    public void userInfoThenLevelOpensHome() throws Exception {
        loggedInUser("abc123");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Feeds the user-info reply straight into getInfoSuccess, so only the step after it is
        // exercised. That step is expected to store the level and open home.
        a.getInfoSuccess(new Gson().fromJson(call("/front/user/myInfo", "userId", AbSharedUtil.getString(a, "USERID")).toString(), UserInfoBean.class));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(GenericParams.LevelBean);
    }

    @Test
    public void inputChecksAndWrongPassword() throws Exception {
        String phone = registered("abc123");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText account = a.findViewById(R.id.et_account);
        EditText pwd = a.findViewById(R.id.et_pwd);
        account.setText("1234567890");
        pwd.setText("abc123");
        // A ten-digit phone number is refused with a toast.
        assertNull(click(a, a.findViewById(R.id.ll_login)));
        assertEquals("手机号输入有误", ShadowToast.getTextOfLatestToast());
        account.setText(phone);
        // A password made only of spaces counts as empty.
        pwd.setText("  ");
        assertNull(click(a, a.findViewById(R.id.ll_login)));
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // This differs from the registered password in its last character. The server refuses it,
        // the token stays empty and no activity starts.
        pwd.setText("abc124");
        a.findViewById(R.id.ll_login).performClick();
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", AbSharedUtil.getString(a, "TOKEN"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
