/*
 * Checks password reset in ForgetPwdActivity against the test server. One test follows the whole
 * path: the login screen's forgot link, an SMS code, and a new password that then logs in. The
 * other covers the local input checks and the server refusals that leave the old password working.
 */
package com.brisanex.app.view.activity;

import android.view.View;
import android.widget.EditText;

import com.brisanex.app.AppTestBase;
import com.brisanex.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.brisanex.app.AppSteps.click;
import static com.brisanex.app.AppSteps.registered;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgetPwdActivityTest extends AppTestBase {

    @Test
    public void resetPasswordFromLoginThenLoginWorks() throws Exception {
        String phone = registered("old123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget).performClick();
        // This screen starts from the intent LoginActivity fired, so the flow matches the one a
        // user takes from the login screen.
        ForgetPwdActivity a = Robolectric.buildActivity(ForgetPwdActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) a.findViewById(R.id.et_account)).setText(phone);
        a.findViewById(R.id.stv_time).performClick();
        // The server keeps the code it sent, so the test reads that code instead of supplying one.
        waitFor(() -> server.smsCode(phone) != null);
        ((EditText) a.findViewById(R.id.et_code)).setText(server.smsCode(phone));
        ((EditText) a.findViewById(R.id.et_pwd)).setText("new123");
        a.findViewById(R.id.bt_submit).performClick();
        // Success shows a toast and finishes the screen. After that only the new password logs in.
        waitFor(a::isFinishing);
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(call("/front/user/login", "phone", phone, "password", "new123").getBoolean("success"));
        assertFalse(call("/front/user/login", "phone", phone, "password", "old123").getBoolean("success"));
    }

    @Test
    public void inputChecksAndServerRules() throws Exception {
        String phone = registered("old123");
        ForgetPwdActivity a = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        EditText account = a.findViewById(R.id.et_account);
        EditText code = a.findViewById(R.id.et_code);
        EditText pwd = a.findViewById(R.id.et_pwd);
        View submit = a.findViewById(R.id.bt_submit);
        // Each case breaks one rule: a bad phone, an empty code, or a five-character password. The
        // latest toast names the check that failed.
        String[][] cases = {
                {"123", "111111", "new123", "请输入正确的手机号码"},
                {phone, "", "new123", "验证码不能为空"},
                {phone, "111111", "12345", "密码长度不能少于6位"}};
        for (String[] c : cases) {
            account.setText(c[0]);
            code.setText(c[1]);
            pwd.setText(c[2]);
            click(a, submit);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // A code request for a number that was never registered is refused by the server.
        account.setText(newPhone());
        a.findViewById(R.id.stv_time).performClick();
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        account.setText(phone);
        // A wrong code keeps the screen open and leaves the old password valid.
        code.setText("000000");
        pwd.setText("new123");
        submit.performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertTrue(call("/front/user/login", "phone", phone, "password", "old123").getBoolean("success"));
    }
}
