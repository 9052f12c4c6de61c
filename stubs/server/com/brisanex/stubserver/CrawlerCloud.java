/*
 * Replaces the crawler cloud API (https://crawler-api.example/clweb/api/...) that the crawler SDK's
 * actions (mno/*Action, chsi/ChsiAction, maimai/MaimaiAction) POST JSON to. Answers CloudResponse
 * JSON {code, message, token, image, extra1..extra6}; sessions are keyed by the token it issues.
 * Codes: CCOM1000 success; CCOM3069 enter the login SMS code; CCOM3014 enter the authorization SMS
 * code (first login of a mobile); CCOM3066 enter the captcha (image);
 * CCOM4211 reset password needs extra fields; failures: CCOM2001 bad input, CCOM2002 unknown
 * session or wrong step, CCOM3001 wrong password / account, CCOM3004 wrong SMS code,
 * CCOM3067 wrong captcha.
 */
package com.brisanex.stubserver;

import com.brisanex.stubserver.StubServer.Reply;
import com.brisanex.stubserver.StubServer.Req;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static com.brisanex.stubserver.StubServer.map;

class CrawlerCloud {
    private static final String OK = "CCOM1000";
    /** 5x7 digits, one byte per column, bit 0 at the top. */
    private static final int[] DIGITS = {
            0x3E, 0x51, 0x49, 0x45, 0x3E, 0x00, 0x42, 0x7F, 0x40, 0x00, 0x42, 0x61, 0x51, 0x49, 0x46,
            0x21, 0x41, 0x45, 0x4B, 0x31, 0x18, 0x14, 0x12, 0x7F, 0x10, 0x27, 0x45, 0x45, 0x45, 0x39,
            0x3C, 0x4A, 0x49, 0x49, 0x30, 0x01, 0x71, 0x09, 0x05, 0x03, 0x36, 0x49, 0x49, 0x49, 0x36,
            0x06, 0x49, 0x49, 0x29, 0x1E};

    private final Random random = new Random();
    private final Map<String, Session> sessions = new HashMap<>();
    /** Service password set by a reset, by mobile: each carrier account is kept under its own. */
    private final Map<String, String> servicePwd = new HashMap<>();
    /** Mobiles whose authorization SMS was verified: their logins need no further step. */
    private final Set<String> authorised = new HashSet<>();
    String lastSms;
    String lastCaptcha;

    private static class Session {
        final String account, pwd; // account: the mobile (mno) or the user name (chsi)
        String stage, sms, captcha;

        Session(String stage, String account, String pwd) {
            this.stage = stage;
            this.account = account;
            this.pwd = pwd;
        }
    }

    Reply handle(Req r) {
        if (!r.path.matches("/clweb/api/(mno|chsi|maimai)/\\w+")) return null;
        if (r.json == null) return answer("CCOM2001", "请求格式错误", null);
        String token = r.p("token");
        Session s = sessions.get(token);
        String step = r.path.substring("/clweb/api/".length());
        // maimai/login is one step with no session: a token it carries is another action's (the SDK shares it)
        if (!token.isEmpty() && s == null && !step.equals("maimai/login")) return answer("CCOM2002", "会话已失效，请重新登录", null);
        String need = step.equals("chsi/getcaptcha") ? "captcha" : step.equals("mno/sendloginsms") ? "login"
                : step.equals("mno/sendresetpwdsms") ? "reset" : step.endsWith("authsms") ? "auth" : null;
        if (need != null && (s == null || !need.equals(s.stage))) return answer("CCOM2002", "非法操作", null);
        switch (step) {
            case "mno/login": return s == null ? mnoLogin(r) : mnoLoginSms(r, token, s);
            case "mno/sendloginsms":
            case "mno/sendauthsms":
            case "mno/sendresetpwdsms":
                s.sms = lastSms = String.format("%06d", random.nextInt(1000000));
                return answer(OK, "短信验证码已发送", token);
            case "mno/verifyauthsms":
                if (!takeSms(s, r.p("smsCode"))) return answer("CCOM3004", "短信验证码错误", token);
                sessions.remove(token);
                authorised.add(s.account);
                return answer(OK, "授权成功", null);
            case "mno/resetpwd": return resetPwd(r, token, s);
            case "chsi/login": return chsiLogin(r, token, s);
            case "chsi/getcaptcha": return captcha(OK, "获取验证码成功", token, s);
            case "maimai/login": {
                String user = r.p("userName"), pwd = r.p("pwd");
                boolean ok = (ThirdParty.mobile(user) || user.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]+")) && pwd.length() >= 6 && pwd.length() <= 20;
                return ok ? answer(OK, "登录成功", null) : answer("CCOM3001", "账号或密码错误", null);
            }
            default:
                return null;
        }
    }

    private String open(Session s) {
        String token = ThirdParty.newId();
        sessions.put(token, s);
        return token;
    }

    /** The account's mobile (sent by the SDK from its params) and the 6-digit service password: asks for the login SMS code. */
    private Reply mnoLogin(Req r) {
        String mobile = r.p("mobile"), pwd = r.p("pwd"), set = servicePwd.get(mobile);
        if (!ThirdParty.mobile(mobile)) return answer("CCOM2001", "手机号码有误", null);
        if (!pwd.matches("\\d{6}") || (set != null && !set.equals(pwd))) return answer("CCOM3001", "服务密码错误", null);
        return answer("CCOM3069", "请输入登录短信验证码", open(new Session("login", mobile, pwd)));
    }

    /** The second login, with the SMS code; a mobile not yet authorised goes on to the authorization SMS. */
    private Reply mnoLoginSms(Req r, String token, Session s) {
        if (!"login".equals(s.stage)) return answer("CCOM2002", "非法操作", null);
        if (!s.pwd.equals(r.p("pwd"))) return answer("CCOM3001", "服务密码错误", token);
        if (!takeSms(s, r.p("smsCode"))) return answer("CCOM3004", "短信验证码错误", token);
        if (authorised.contains(s.account)) {
            sessions.remove(token);
            return answer(OK, "登录成功", null);
        }
        s.stage = "auth";
        return answer("CCOM3014", "请输入授权短信验证码", token);
    }

    private static boolean takeSms(Session s, String code) {
        if (s.sms == null || !s.sms.equals(code)) return false;
        s.sms = null;
        return true;
    }

    /**
     * First call (no token, the account's mobile): CCOM4211 asking for extras: extra1 "1" = SMS code
     * needed, extra2 "1" = new password needed, extra3 password length, extra4 SMS code length, extra5
     * a list with one label per recent call number asked for (answered as the array callNumbers), extra6 hint. Second call:
     * the SMS code, a 6-digit password and that many distinct numbers of 7-12 digits.
     */
    private Reply resetPwd(Req r, String token, Session s) {
        if (s == null) {
            if (!ThirdParty.mobile(r.p("mobile"))) return answer("CCOM2001", "手机号码有误", null);
            return Reply.json(map("code", "CCOM4211", "message", "请输入短信验证码、新服务密码和最近通话的2个号码",
                    "token", open(new Session("reset", r.p("mobile"), null)), "extra1", "1", "extra2", "1",
                    "extra3", "6", "extra4", "6", "extra5", Arrays.asList("通话号码1", "通话号码2"), "extra6", "请输入最近通话的2个号码"));
        }
        if (!"reset".equals(s.stage)) return answer("CCOM2002", "非法操作", null);
        Set<String> numbers = new HashSet<>();
        Matcher m = Pattern.compile("\\d+").matcher(r.json.has("callNumbers") && r.json.get("callNumbers").isJsonArray() ? r.json.get("callNumbers").toString() : "");
        while (m.find()) numbers.add(m.group().length() >= 7 && m.group().length() <= 12 ? m.group() : "bad");
        if (!r.p("pwd").matches("\\d{6}")) return answer("CCOM2001", "新服务密码应为6位数字", token);
        if (numbers.contains("bad") || numbers.size() < 2) return answer("CCOM2001", "请输入最近通话的2个号码", token);
        if (!takeSms(s, r.p("smsCode"))) return answer("CCOM3004", "短信验证码错误", token);
        servicePwd.put(s.account, r.p("pwd"));
        sessions.remove(token);
        return answer(OK, "服务密码重置成功", null);
    }

    /** The first login asks for a captcha; the login with the matching captcha and a 6-16 char password succeeds. */
    private Reply chsiLogin(Req r, String token, Session s) {
        String user = r.p("userName"), pwd = r.p("pwd");
        if (user.isEmpty() || pwd.isEmpty()) return answer("CCOM2001", "请输入账号和密码", null);
        if (s == null) {
            s = new Session("captcha", user, null);
            return captcha("CCOM3066", "请输入验证码", open(s), s);
        }
        if (!"captcha".equals(s.stage)) return answer("CCOM2002", "非法操作", null);
        if (!r.p("captcha").equalsIgnoreCase(s.captcha)) {
            s.captcha = null;
            return answer("CCOM3067", "验证码错误，请重新获取", token);
        }
        sessions.remove(token);
        if (!user.equals(s.account) || pwd.length() < 6 || pwd.length() > 16) return answer("CCOM3001", "账号或密码错误", null);
        return answer(OK, "登录成功", null);
    }

    /** A new 4-digit captcha, drawn 4x with a little noise, answered as a Base64 PNG. */
    private Reply captcha(String code, String message, String token, Session s) {
        s.captcha = lastCaptcha = String.format("%04d", random.nextInt(10000));
        int scale = 4;
        BufferedImage img = new BufferedImage(25 * scale, 9 * scale, BufferedImage.TYPE_INT_RGB);
        for (int p = 0; p < img.getWidth() * img.getHeight(); p++) {
            img.setRGB(p % img.getWidth(), p / img.getWidth(), random.nextInt(12) == 0 ? 0x999999 : 0xFFFFFF);
        }
        for (int x = 0; x < 24; x++) { // 4 digits of 5 columns and a gap
            for (int y = 0; y < 7 * scale; y++) {
                int bits = x % 6 == 5 ? 0 : DIGITS[(s.captcha.charAt(x / 6) - '0') * 5 + x % 6];
                if ((bits >> (y / scale) & 1) == 1) {
                    for (int k = 0; k < scale; k++) img.setRGB((1 + x) * scale + k, scale + y, 0x1A3D7C);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Reply.json(map("code", code, "message", message, "token", token, "image", Base64.getEncoder().encodeToString(out.toByteArray())));
    }

    private static Reply answer(String code, String message, String token) {
        return Reply.json(map("code", code, "message", message, "token", token));
    }
}
