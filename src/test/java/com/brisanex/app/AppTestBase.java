package com.brisanex.app;

import android.os.Looper;

import com.brisanex.app.commutils.AbSharedUtil;
import com.brisanex.app.netInterface.GenericParams;
import com.brisanex.stubserver.StubServer;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the stand-in server runs in-process and the server-address setting points
 * the app at it; helpers wait for answers on the main looper and make a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;
    private static int phones;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = StubServer.start();
        }
        System.setProperty("brisanex.server", server.url());
    }

    @Before
    public void resetAppState() throws Exception {
        // ButterKnife drops clicks until the main looper re-enables them; a test that ended mid-click must not leak that.
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        MyApplication.isLogin = false;
        MyApplication.isLogout = false;
        MyApplication.isFreshStates = false;
        GenericParams.userInfo = null;
        GenericParams.banks = null;
        GenericParams.LevelBean = null;
    }

    /** Runs the main looper until cond holds (HTTP answers are delivered on it), failing after 10 s. */
    protected static void waitFor(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.call()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Waits until the app's HTTP client has no call left, then delivers the answers on the main looper. */
    protected static void settle() throws Exception {
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A phone number no other test has used. */
    protected static String newPhone() {
        return String.format("139%08d", (System.nanoTime() / 1000 + ++phones) % 100000000);
    }

    /** A direct call to the server, as a second device would make it; answers the JSON. */
    protected static JSONObject call(String path, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(server.url() + path);
        String token = AbSharedUtil.getString(MyApplication.mContext, "TOKEN");
        if (token != null && !token.isEmpty()) {
            request.header("token", token);
        }
        try (okhttp3.Response response = new OkHttpClient().newCall(request.post(form.build()).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** Registers phone/password with the server's SMS code and logs in, storing what LoginActivity stores. */
    protected static String loggedInUser(String password) throws Exception {
        String phone = newPhone();
        call("/front/user/sendCode", "phone", phone);
        call("/front/user/regist", "phone", phone, "password", password, "code", server.smsCode(phone));
        JSONObject login = call("/front/user/login", "phone", phone, "password", password);
        AbSharedUtil.putString(MyApplication.mContext, "TOKEN", login.getString("token"));
        AbSharedUtil.putString(MyApplication.mContext, "TOKEN_TIME", System.currentTimeMillis() + "");
        AbSharedUtil.putString(MyApplication.mContext, "PHONE", phone);
        AbSharedUtil.putString(MyApplication.mContext, "USERPSW", password);
        AbSharedUtil.putString(MyApplication.mContext, "USERID", login.getString("uid"));
        MyApplication.isLogin = true;
        return phone;
    }
}
