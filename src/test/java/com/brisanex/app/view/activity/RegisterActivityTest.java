/*
 * Tests of the registration screen. They cover requesting an SMS code, registering with the code
 * read back from the test server, and the auto-login that follows. They also cover the phone,
 * password-length and wrong-code refusals, and the resend timer's label when no after-text
 * attribute is given.
 */
package com.brisanex.app.view.activity;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.brisanex.app.AppTestBase;
import com.brisanex.app.MainActivity;
import com.brisanex.app.MyApplication;
import com.brisanex.app.R;
import com.brisanex.app.commutils.AbSharedUtil;
import com.brisanex.app.myview.SdkTimerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.brisanex.app.AppSteps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTestBase {

    @Test
    public void registerWithSmsCodeThenLogsIn() throws Exception {
        String phone = newPhone();
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_account)).setText(phone);
        // Asks the server for an SMS code. The test then reads that code from the server instead
        // of from a message.
        a.findViewById(R.id.stv_time).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) a.findViewById(R.id.et_code)).setText(server.smsCode(phone));
        ((EditText) a.findViewById(R.id.et_pwd)).setText("abc123");
        a.findViewById(R.id.ll_register).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("自动登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(MyApplication.isLogin);
        assertEquals(phone, AbSharedUtil.getString(a, "PHONE"));
        assertEquals(phone, call("/front/user/myInfo", "userId", AbSharedUtil.getString(a, "USERID"))
                .getJSONArray("users").getJSONObject(0).getString("phone"));
        // The password must not appear in any URL the server received.
        assertFalse(server.urls().toString().contains("abc123"));
    }

    @Test
    public void inputChecksAndWrongCode() throws Exception {
        String phone = newPhone();
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        EditText account = a.findViewById(R.id.et_account);
        EditText pwd = a.findViewById(R.id.et_pwd);
        View register = a.findViewById(R.id.ll_register);
        // Replacing the first digit with 2 makes the number invalid. The code button and the
        // register button each give their own message for it.
        account.setText("2" + phone.substring(1));
        click(a, a.findViewById(R.id.stv_time));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        click(a, register);
        assertEquals("手机号输入有误", ShadowToast.getTextOfLatestToast());
        account.setText(phone);
        pwd.setText("12345");
        click(a, register);
        assertEquals("密码长度不能少于6位", ShadowToast.getTextOfLatestToast());
        // No code was sent for the valid number, because the only code request used the altered
        // one.
        assertNull(server.smsCode(phone));
        // 21 characters is one over the limit. The 20 set next is accepted, so the wrong code is
        // the only failure left.
        pwd.setText("123456789012345678901");
        click(a, register);
        assertEquals("密码长度不能超过20位", ShadowToast.getTextOfLatestToast());
        pwd.setText("12345678901234567890");
        ((EditText) a.findViewById(R.id.et_code)).setText("000000");
        register.performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MyApplication.isLogin);
        assertNull(shadowOf(a).getNextStartedActivity());
        // The failed registration created no account, so logging in with its password fails.
        assertFalse(call("/front/user/login", "phone", phone, "password", "12345678901234567890").getBoolean("success"));
    }

    @Test
    public void timerWithoutAfterTextEndsOnDefaultLabel() {
        // The timer is built with an empty attribute set, so it has no after-text.
        SdkTimerView v = new SdkTimerView(MyApplication.mContext, Robolectric.buildAttributeSet().build());
        v.startTimer();
        // Twelve seconds of main-looper time is expected to run the countdown out, leaving the
        // default label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals("重发", v.getText().toString());
    }
}
