package com.brisanex.app.view.fragment;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.brisanex.app.AppTestBase;
import com.brisanex.app.R;
import com.brisanex.app.netBean.UserInfoBean;
import com.brisanex.app.netInterface.GenericParams;
import com.brisanex.app.view.activity.AuthActivity;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static org.robolectric.Shadows.shadowOf;

/** The authentication tests: a logged-in user, AuthActivity opened on the user info MainActivity would hold. */
public abstract class AuthTestBase extends AppTestBase {
    protected String phone;
    protected AuthActivity activity;

    @Before
    public void login() throws Exception {
        phone = loggedInUser("abc12345");
    }

    /** The user as the server holds it. */
    protected static JSONObject me() throws Exception {
        return call("/front/user/myInfo").getJSONArray("users").getJSONObject(0);
    }

    /** GenericParams.userInfo from the server's answer with these fields replaced, then AuthActivity opened. */
    protected AuthActivity open(Object... fields) throws Exception {
        JSONObject u = me();
        for (int i = 0; i < fields.length; i += 2) u.put((String) fields[i], fields[i + 1]);
        GenericParams.userInfo = new Gson().fromJson(u.toString(), UserInfoBean.UsersBean.class);
        return activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
    }

    /** Fields of a user who passed the ID card step. */
    protected static Object[] named(Object... more) {
        Object[] f = {"realName", "张三", "idcard", idNumber(LocalDate.now().minusYears(25)), "hasIdcardInfo", 1};
        Object[] all = new Object[f.length + more.length];
        System.arraycopy(f, 0, all, 0, f.length);
        System.arraycopy(more, 0, all, f.length, more.length);
        return all;
    }

    protected Fragment step() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_auth);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        return (T) step().getView().findViewById(id);
    }

    protected void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /** Clicks submit and tells whether this toast was shown. */
    protected boolean submitSays(String toast) {
        ShadowToast.reset();
        click(R.id.bt_submit);
        return toast.equals(ShadowToast.getTextOfLatestToast());
    }

    /** An 18-digit ID number (Beijing, Dongcheng) with this birth date and its GB 11643 check code. */
    protected static String idNumber(LocalDate birth) {
        String s = "110101" + birth.format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%03d", System.nanoTime() / 1000 % 1000);
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (s.charAt(i) - '0') * w[i];
        return s + "10X98765432".charAt(sum % 11);
    }
}
