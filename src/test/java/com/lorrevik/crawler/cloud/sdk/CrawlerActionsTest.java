/*
 * Drives the crawler SDK's actions against the test server and records each listener callback as a
 * short string in events. The order of those strings is what the tests check. The carrier actions
 * share the account set through BqsCrawlerCloudSDK.setParams and a session that login, auth and
 * password reset build on. The education-site and network logins run alongside them. next consumes
 * callbacks that arrive later, while local requires a callback already present on the calling
 * thread. The shared seen counter lets the tests show that no extra or stale callback fired.
 */
package com.lorrevik.crawler.cloud.sdk;

import com.brisanex.app.AppTestBase;
import com.lorrevik.crawler.cloud.sdk.chsi.ChsiAction;
import com.lorrevik.crawler.cloud.sdk.chsi.OnChsiLoginListener;
import com.lorrevik.crawler.cloud.sdk.maimai.MaimaiAction;
import com.lorrevik.crawler.cloud.sdk.maimai.OnMaimaiLoginListener;
import com.lorrevik.crawler.cloud.sdk.mno.MnoAuthAction;
import com.lorrevik.crawler.cloud.sdk.mno.MnoLoginAction;
import com.lorrevik.crawler.cloud.sdk.mno.MnoResetPwdAction;
import com.lorrevik.crawler.cloud.sdk.mno.OnMnoAuthListener;
import com.lorrevik.crawler.cloud.sdk.mno.OnMnoLoginListener;
import com.lorrevik.crawler.cloud.sdk.mno.OnMnoResetPwdListener;
import com.lorrevik.crawler.cloud.sdk.mno.OnMnoSendSmsListener;

import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class CrawlerActionsTest extends AppTestBase {
    /**
     * Every Rec instance appends to this one list, so callbacks from earlier listeners would also
     * show up here.
     */
    private final List<String> events = new ArrayList<>();
    private final Rec rec = new Rec();
    /**
     * Index of the first event not yet consumed by next or local.
     */
    private int seen;
    /**
     * Set by the captcha callbacks so the tests can check the bytes decode as an image.
     */
    private byte[] image;

    /**
     * Polls until a callback past seen has arrived, then consumes it.
     */
    private String next() throws Exception {
        waitFor(() -> events.size() > seen);
        return events.get(seen++);
    }

    /** The callback a call made at once, on the calling thread (nothing was sent). */
    private String local() {
        // Exactly one new event must already be present, so the call answered synchronously and
        // only once.
        assertEquals(seen + 1, events.size());
        return events.get(seen++);
    }

    /** The carrier account the actions name, set as PhoneAuthFragment sets it. */
    private static void account(String mobile) {
        BqsParams params = new BqsParams();
        params.setPartnerId("YOUR_PARTNER_ID");
        params.setName("张三");
        params.setCertNo("11010119900101123X");
        params.setMobile(mobile);
        BqsCrawlerCloudSDK.setParams(params);
    }

    @Before
    public void newAccount() {
        // Each test starts with a fresh phone, so carrier passwords and authorizations from other
        // tests do not carry over.
        account(newPhone());
    }

    @Test
    public void carrierLoginWithSmsStepsAuthSmsAndResetPasswordOfOneAccount() throws Exception {
        MnoLoginAction login = new MnoLoginAction();
        login.login("123456", rec);
        assertEquals("login sms", next());
        login.sendLoginSmsCode(rec);
        assertEquals("sent", next());
        // A code prefixed with "x" never matches, so the server answers CCOM3004 and the login can
        // be retried.
        login.login("123456", "x" + server.crawlerSmsCode(), rec);
        assertEquals("CCOM3004", next());
        login.login("123456", server.crawlerSmsCode(), rec);
        assertEquals("auth sms", next());
        MnoAuthAction auth = new MnoAuthAction();
        auth.sendAuthSmsCode(rec);
        assertEquals("sent", next());
        auth.verifyAuthSmsCode(server.crawlerSmsCode(), rec);
        assertEquals("auth ok", next());

        MnoResetPwdAction reset = new MnoResetPwdAction();
        reset.resetPwd(rec);
        // The listener takes its strings in the order e1, e3, e4, e2, e6, then the list, and Rec
        // prints them as e1 to e6. This line lists them in that printed order.
        assertEquals("extra 1 1 6 6 [通话号码1, 通话号码2] 请输入最近通话的2个号码", next());
        reset.sendResetPwdSmsCode(rec);
        assertEquals("sent", next());
        reset.resetPwd(server.crawlerSmsCode(), "654321", Arrays.asList("13800138000", "02088886666"), rec);
        assertEquals("reset ok", next());
        // After the reset the old password is refused with CCOM3001, and only the new one reaches
        // the SMS step.
        login.login("123456", rec);
        assertEquals("CCOM3001", next());
        login.login("654321", rec);
        assertEquals("login sms", next());
        login.sendLoginSmsCode(rec);
        assertEquals("sent", next());
        login.login("654321", server.crawlerSmsCode(), rec);
        assertEquals("login ok", next());

        // another account keeps its own password and still needs its own authorization; none is refused
        account(newPhone());
        login.login("123456", rec);
        assertEquals("login sms", next());
        login.sendLoginSmsCode(rec);
        assertEquals("sent", next());
        login.login("123456", server.crawlerSmsCode(), rec);
        assertEquals("auth sms", next());
        // An empty mobile is sent to the server, which answers CCOM2001, unlike the local CCOM-1
        // failures below.
        account("");
        login.login("123456", rec);
        assertEquals("CCOM2001", next());
    }

    @Test
    public void educationSiteLoginWithWrongThenRightCaptcha() throws Exception {
        ChsiAction chsi = new ChsiAction();
        chsi.login("student01", "secret01", rec);
        assertEquals("captcha", next());
        assertNotNull(ImageIO.read(new ByteArrayInputStream(image)));
        // A wrong captcha gives CCOM3067 and leaves the session open for a new captcha.
        chsi.login("student01", "secret01", "x" + server.captchaText(), rec);
        assertEquals("CCOM3067", next());
        // Cleared so the next check proves that getCaptcha delivered a fresh image.
        image = null;
        chsi.getCaptcha(rec);
        assertEquals("captcha", next());
        assertNotNull(ImageIO.read(new ByteArrayInputStream(image)));
        chsi.login("student01", "secret01", server.captchaText(), rec);
        assertEquals("login ok", next());
        // the finished session's token is still shared; another action must not be refused for it
        new MaimaiAction().login("13800138000", "secret01", rec);
        assertEquals("login ok", next());
    }

    @Test
    public void professionalNetworkLogin() throws Exception {
        MaimaiAction maimai = new MaimaiAction();
        maimai.login("13800138000", "secret01", rec);
        assertEquals("login ok", next());
        maimai.login("nobody", "secret01", rec);
        assertEquals("CCOM3001", next());
        maimai.login("13800138000", "", rec);
        // An empty password fails at once on the calling thread with CCOM-1, without a request.
        assertEquals("CCOM-1", local());
    }

    /** Each action answers only the listener of its latest call, not those of earlier callers. */
    @Test
    public void actionsAnswerOnlyTheLatestCallersListener() throws Exception {
        MaimaiAction maimai = new MaimaiAction();
        ChsiAction chsi = new ChsiAction();
        MnoLoginAction login = new MnoLoginAction();
        MnoAuthAction auth = new MnoAuthAction();
        MnoResetPwdAction reset = new MnoResetPwdAction();
        // The second pass uses a new Rec; if an action also answered the first Rec, events would
        // gain an extra entry.
        for (Rec r : Arrays.asList(rec, new Rec())) {
            maimai.login("13800138000", "secret01", r);
            assertEquals("login ok", next());
            chsi.login("student01", "secret01", r);
            assertEquals("captcha", next());
            reset.resetPwd(r);
            assertEquals("extra", next().substring(0, 5));
            login.login("123456", r);
            assertEquals("login sms", next());
            login.sendLoginSmsCode(r);
            assertEquals("sent", next());
            login.login("123456", server.crawlerSmsCode(), r);
            assertEquals("auth sms", next());
            // "0" is never the sent code, so verification fails with CCOM3004.
            auth.verifyAuthSmsCode("0", r);
            assertEquals("CCOM3004", next());
        }
        // Every recorded event was consumed, so no action answered a listener from an earlier
        // call.
        assertEquals(seen, events.size());
    }

    @Test
    public void callsWithoutTokenFailLocallyAndLoginWithoutSmsCodeDropsIt() throws Exception {
        MnoLoginAction login = new MnoLoginAction();
        MnoAuthAction auth = new MnoAuthAction();
        MnoResetPwdAction reset = new MnoResetPwdAction();
        login.login("", rec);
        assertEquals("CCOM-1", local());
        login.sendLoginSmsCode(rec);
        assertEquals("CCOM-1", local());
        auth.sendAuthSmsCode(rec);
        assertEquals("CCOM-1", local());
        auth.verifyAuthSmsCode("123456", rec);
        assertEquals("CCOM-1", local());
        reset.sendResetPwdSmsCode(rec);
        assertEquals("CCOM-1", local());
        new ChsiAction().getCaptcha(rec);
        assertEquals("CCOM-1", local());

        // A reset session is started so the following calls have a token; its extra-data callback
        // is only consumed.
        reset.resetPwd(rec);
        next();
        // An empty SMS code fails locally even with a token present.
        auth.verifyAuthSmsCode("", rec);
        assertEquals("CCOM-1", local());
        reset.sendResetPwdSmsCode(rec);
        assertEquals("sent", next());
        // An empty password fails locally but leaves the reset session usable, as the next send
        // shows.
        login.login("", "123456", rec);
        assertEquals("CCOM-1", local());
        reset.sendResetPwdSmsCode(rec);
        assertEquals("sent", next());
        login.login("", rec);
        assertEquals("CCOM-1", local());
        // After a login with neither password nor code, the reset's send also fails locally, so
        // that call dropped the session.
        reset.sendResetPwdSmsCode(rec);
        assertEquals("CCOM-1", local());
    }

    /**
     * Each callback records a fixed word, or the failure code alone, so messages do not affect the
     * assertions.
     */
    private class Rec implements OnMnoLoginListener, OnMnoSendSmsListener, OnMnoAuthListener, OnMnoResetPwdListener,
            OnChsiLoginListener, OnMaimaiLoginListener, OnGetCaptchaListener {
        public void onLoginSuccess() { events.add("login ok"); }
        public void onInputAuthSmsCode() { events.add("auth sms"); }
        public void onInputLoginSmsCode() { events.add("login sms"); }
        public void onLoginFailure(String code, String msg) { events.add(code); }
        public void onSendSmsSuccess() { events.add("sent"); }
        public void onSendSmsFailure(String code, String msg) { events.add(code); }
        public void onAuthSuccess() { events.add("auth ok"); }
        public void onAuthFailure(String code, String msg) { events.add(code); }
        public void onResetPwdSuccess() { events.add("reset ok"); }
        /**
         * The parameters are named e1 to e6 but arrive in a different order.
         */
        public void onResetPwdInputExtraData(String e1, String e3, String e4, String e2, String e6, List<String> e5, String msg) {
            events.add("extra " + e1 + " " + e2 + " " + e3 + " " + e4 + " " + e5 + " " + e6);
        }
        public void onResetPwdFailure(String code, String msg) { events.add(code); }
        public void onInputCaptcha(byte[] img, String msg) { image = img; events.add("captcha"); }
        public void onGetCaptchaSuccess(byte[] img) { image = img; events.add("captcha"); }
        public void onGetCaptchaFailure(String code, String msg) { events.add(code); }
    }
}
