/*
 * Replaces the app's backend (http://203.0.113.10, paths /front/...): users registered with an
 * issued SMS code, login tokens, the six authentication steps, bank cards, levels, loans, system
 * messages, feedback and the agreement pages, all kept in memory under the rules below.
 * A wrong or missing token gets HTTP 200 in the endpoint's own shape, empty, with success:false and
 * msg "token失效" (status "400" / success "0" where the endpoint answers those; home: isLogin false).
 */
package com.brisanex.stubserver;

import com.brisanex.stubserver.StubServer.Reply;
import com.brisanex.stubserver.StubServer.Req;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.brisanex.stubserver.StubServer.map;

class Backend {
    /** SelectMoneyActivity: level n offers the first n amounts, and a term of 7 days only. */
    static final int[] AMOUNTS = {800, 1000, 1200, 1500, 2000};
    static final int TERM = 7;
    /** LoanDetailsActivity reads this loanTime as "not paid out yet". */
    static final long NO_TIME = -2793600000L;
    static final long DAY = 24L * 60 * 60 * 1000;
    private static final String TOKEN_MSG = "token失效";
    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[A-Za-z]+";
    private static final String[][] PAGES = {
            {"xinxishouji", "信息收集及使用规则", "为完成借款审核，我们会收集您的身份信息、联系人、运营商及信用信息，仅用于本次借款的风险评估。"},
            {"jiekuanfeiyong", "借款费用说明", "手续费为借款金额的25%，放款时扣除；到期归还借款金额。逾期每日收取借款金额1%的逾期费用，另收滞纳金50元。"},
            {"jiekuanhetong", "借款合同", "借款人按本合同约定的金额、期限借款，并于到期日足额还款。"},
            {"jubaianyi", "借款服务协议", "借款人确认已阅读借款费用说明，同意按约定期限足额还款，逾期将产生逾期费用及滞纳金。"},
            {"shoujixieyi", "运营商授权协议", "您授权我们通过运营商查询您的手机号实名、在网时长及通话记录，仅用于身份核验。"},
            {"taobaoxieyi", "淘宝授权协议", "您授权我们读取您的淘宝账户基本信息及收货地址，仅用于身份核验。"}};

    private final ThirdParty thirdParty;
    private final Random random = new Random();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Reply> images = new HashMap<>();
    private final List<Map<String, Object>> messages = new ArrayList<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private int nextId = 1000;

    static class User {
        int id;
        String phone, password, token;
        String realName = "", idcard = "", alipayAccount = "", zmScore = "", frontCard, backCard, headCard;
        int hasIdcardInfo, hasPersonalInfo, hasBank, hasMobileAuthentication, hasScore, hasTaobao;
        Map<String, String> personal = new HashMap<>();
        List<String[]> contacts = new ArrayList<>();
        List<Bank> banks = new ArrayList<>();
        List<Loan> loans = new ArrayList<>(); // newest first
    }

    static class Bank {
        int id;
        String bankName, bankNo, phone;
    }

    static class Loan {
        int id;
        String loanNumber;
        long applyTime;
        double loanAmount;
        int term;
        long loanTime = NO_TIME;
        int extendStatus;
        long repayTime;
        int isOverdue;
        double overdueAmount;
        int status; // -1 rejected, 0 under review, 1 approved, 2 paid out, 3 repaid, 4 in process
        transient int poundage, bankId;

        boolean open() {
            return status != -1 && status != 3;
        }

        /** The due day as LoanDetailsActivity shows it: loan day (apply day before payout) + term - 1 days. */
        long due() {
            return (loanTime == NO_TIME ? applyTime : loanTime) + (term - 1) * DAY;
        }

        /** A paid-out loan past its due day is overdue: 1% of the amount per day. */
        Loan refresh() {
            long late = status == 2 ? (System.currentTimeMillis() - due()) / DAY : 0;
            isOverdue = late > 0 ? 1 : 0;
            overdueAmount = late > 0 ? late * loanAmount / 100 : 0;
            return this;
        }
    }

    Backend(ThirdParty thirdParty) {
        this.thirdParty = thirdParty;
        String[][] seed = {
                {"系统维护通知", "系统将于每日凌晨2:00至4:00维护，期间暂停借款申请，给您带来的不便敬请谅解。"},
                {"还款提醒", "请在约定还款日当天中午12点前还款，按时还款可提升您的等级和借款额度。"},
                {"欢迎使用", "完成身份证、个人信息、银行卡、运营商、芝麻信用和淘宝六项认证后即可申请借款。"}};
        for (int i = 0; i < seed.length; i++) {
            messages.add(map("id", nextId++, "title", seed[i][0], "content", seed[i][1],
                    "createTime", System.currentTimeMillis() - (i + 1) * DAY));
        }
    }

    String smsCode(String phone) {
        return codes.get(phone);
    }

    void setLoanStatus(String phone, int status) {
        User u = users.get(phone);
        if (u == null || u.loans.isEmpty() || status < -1 || status > 4) {
            throw new IllegalArgumentException("no loan for " + phone + " or bad status " + status);
        }
        Loan l = u.loans.get(0);
        l.status = status;
        if (status == 2) l.loanTime = System.currentTimeMillis();
        if (status == 3) l.repayTime = System.currentTimeMillis();
    }

    Reply handle(Req r) {
        if (r.path.matches("/front/page/\\w+\\.html")) return page(r, r.path.substring(12, r.path.length() - 5));
        if (images.containsKey(r.path)) return images.get(r.path);
        Object out = answer(r, auth(r, r.token));
        return out == null ? null : Reply.json(out);
    }

    private Object answer(Req r, User u) {
        switch (r.path) {
            case "/front/user/sendCode": return sendCode(r.p("phone"), false);
            case "/front/user/sendForgetCode": return sendCode(r.p("phone"), true);
            case "/front/user/regist": return register(r);
            case "/front/user/login": return login(r);
            case "/front/user/forgetLoginCode": return forget(r);
            case "/front/user/feedBack": return feedBack(r);
            case "/front/app/withinTheNewsType":
                return map("newsTypeByInfo", "17".equals(r.p("typeId")) ? messages : new ArrayList<>());
            case "/front/loan/apply": return apply(r, auth(r, r.p("token")));
            case "/front/user/myInfo": return u == null ? no("users", new ArrayList<>()) : map("users", new Object[]{info(u)});
            case "/front/user/userLevel": return u == null ? no("data", "") : map("data", level(u));
            case "/front/user/bankList": return u == null ? no("banks", new ArrayList<>()) : map("banks", u.banks);
            case "/front/loan/findUserLoan":
                if (u == null) return no("list", new ArrayList<>());
                u.loans.forEach(Loan::refresh);
                return map("list", u.loans);
            case "/front/user/home": { // the loan still owed (the newest, while open), else none
                Loan l = u == null || u.loans.isEmpty() || !u.loans.get(0).open() ? null : u.loans.get(0).refresh();
                return map("isLogin", u != null, "loan", l == null ? null : map("id", l.id, "loanAmount", l.loanAmount,
                        "overdueAmount", l.overdueAmount, "shouldRepayTime", l.due(), "term", l.term, "applyTime", l.applyTime));
            }
            case "/front/user/realApprovePage":
                return u == null || u.hasIdcardInfo != 1 ? map() : map("frontCard", u.frontCard, "backCard", u.backCard);
            case "/front/user/realApproveForApp": return realName(u, r);
            case "/front/user/addUserInfo": return personal(u, r);
            case "/front/user/addressBook": return addressBook(u, r);
            case "/front/user/collectionMoneyInfo": return addBank(u, r);
            case "/front/user/authenticationService": {
                String err = u == null ? TOKEN_MSG : r.p("serverCode").length() < 6 ? "服务密码错误" : null;
                if (err == null) u.hasMobileAuthentication = 1;
                return status(err, "运营商认证成功");
            }
            case "/front/user/savezhiMaScoreAndAccount": {
                String account = r.p("alipayAccount");
                int score = r.i("zmScore");
                String err = u == null ? TOKEN_MSG : !ThirdParty.mobile(account) && !account.matches(EMAIL) ? "支付宝账号有误"
                        : score < 350 || score > 950 ? "芝麻信用分应在350到950之间" : null;
                if (err != null) return status(err, null);
                u.alipayAccount = account;
                u.zmScore = String.valueOf(score);
                u.hasScore = 1;
                return status(null, "芝麻信用认证成功");
            }
            case "/front/user/taobaoFlag":
                if (u != null) u.hasTaobao = 1;
                return status(u == null ? TOKEN_MSG : null, "淘宝认证成功");
            default:
                return null;
        }
    }

    /** The user whose current token this is; the userId (or id) field, when sent, must be that user's. */
    private User auth(Req r, String token) {
        String id = r.params.containsKey("userId") ? r.p("userId") : r.p("id");
        for (User u : users.values()) {
            if (u.token != null && u.token.equals(token)) return id.isEmpty() || id.equals(String.valueOf(u.id)) ? u : null;
        }
        return null;
    }

    private Map<String, Object> sendCode(String phone, boolean forget) {
        String err = !ThirdParty.mobile(phone) ? "手机号码有误" : forget && !users.containsKey(phone) ? "该手机号未注册"
                : !forget && users.containsKey(phone) ? "该手机号已注册" : null;
        if (err != null) return result(false, err);
        codes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return result(true, "验证码已发送");
    }

    /** Checks the code issued for the phone and uses it up. */
    private boolean takeCode(String phone, String code) {
        return !code.isEmpty() && codes.remove(phone, code);
    }

    private Map<String, Object> register(Req r) {
        String phone = r.p("phone"), pwd = r.p("password");
        String err = !ThirdParty.mobile(phone) ? "手机号码有误" : users.containsKey(phone) ? "该手机号已注册"
                : pwd.length() < 6 || pwd.length() > 20 ? "密码长度应为6到20位" : !takeCode(phone, r.p("code")) ? "验证码错误" : null;
        if (err != null) return result(false, err);
        User u = new User();
        u.id = nextId++;
        u.phone = phone;
        u.password = pwd;
        users.put(phone, u);
        return result(true, "注册成功");
    }

    private Map<String, Object> login(Req r) {
        User u = users.get(r.p("phone"));
        if (u == null || !u.password.equals(r.p("password"))) return result(false, "手机号或密码错误");
        u.token = ThirdParty.newId();
        return map("success", true, "msg", "登录成功", "token", u.token, "uid", u.id);
    }

    private Map<String, Object> forget(Req r) {
        String phone = r.p("phone"), pwd = r.p("password");
        User u = users.get(phone);
        String err = u == null ? "该手机号未注册" : pwd.length() < 6 || pwd.length() > 20 ? "密码长度应为6到20位"
                : !takeCode(phone, r.p("code")) ? "验证码错误" : null;
        if (err != null) return result(false, err);
        u.password = pwd;
        u.token = null;
        return result(true, "密码重置成功");
    }

    private Map<String, Object> feedBack(Req r) {
        String content = r.p("content");
        String err = !ThirdParty.mobile(r.p("phone")) ? "手机号码有误" : content.isEmpty() ? "反馈内容不能为空"
                : content.length() > 500 ? "反馈内容不能超过500字" : null;
        if (err != null) return result(false, err);
        feedback.add(map("phone", r.p("phone"), "userId", r.p("userId"), "content", content, "time", System.currentTimeMillis()));
        return result(true, "反馈已提交");
    }

    private static Map<String, Object> info(User u) {
        return map("id", u.id, "realName", u.realName, "idcard", u.idcard, "phone", u.phone,
                "hasIdcardInfo", u.hasIdcardInfo, "hasPersonalInfo", u.hasPersonalInfo, "hasBank", u.hasBank,
                "hasMobileAuthentication", u.hasMobileAuthentication, "hasScore", u.hasScore, "hasTaobao", u.hasTaobao,
                "alipayAccount", u.alipayAccount, "zmScore", u.zmScore);
    }

    /** Level 1 for a new user, +1 per repaid loan, at most 5. */
    private static int levelOf(User u) {
        return (int) Math.min(AMOUNTS.length, 1 + u.loans.stream().filter(l -> l.status == 3).count());
    }

    /** loan_money: the largest amount the level allows; loan_state "1" while a loan is open. */
    private static Map<String, Object> level(User u) {
        int level = levelOf(u);
        boolean open = !u.loans.isEmpty() && u.loans.get(0).open();
        return map("level", level, "loan_money", String.valueOf(AMOUNTS[level - 1]), "loan_state", open ? "1" : "0", "youhui_num", 0);
    }

    private Map<String, Object> apply(Req r, User u) {
        if (u == null) return map("SUCCESS", false, "msg", TOKEN_MSG);
        Bank bank = u.banks.stream().filter(b -> b.id == r.i("bankId")).findFirst().orElse(null);
        int amount = r.i("loanAmount");
        boolean allowed = false;
        for (int i = 0; i < levelOf(u); i++) allowed |= AMOUNTS[i] == amount;
        // LoanSureActivity sends (int) (loanMoney * 0.25) + 2 as the poundage.
        String err = bank == null ? "银行卡不存在" : !allowed ? "借款金额超出您的额度" : r.i("term") != TERM ? "借款期限有误"
                : r.i("poundage") != (int) (amount * 0.25) + 2 ? "手续费有误" : r.p("tokenKey").isEmpty() ? "设备信息获取失败"
                : !u.loans.isEmpty() && u.loans.get(0).open() ? "您有未完成的借款" : null;
        if (err != null) return map("SUCCESS", false, "msg", err);
        Loan l = new Loan();
        l.id = nextId++;
        l.applyTime = System.currentTimeMillis();
        l.loanNumber = String.format("%tY%<tm%<td%06d", new Date(l.applyTime), l.id);
        l.loanAmount = amount;
        l.term = TERM;
        l.poundage = r.i("poundage");
        l.bankId = bank.id;
        u.loans.add(0, l);
        return map("SUCCESS", true, "msg", "借款申请已提交，请等待审核");
    }

    /** Needs the session pair of /third/idcard/age that passed nameCheck for this name, and the three photos. */
    private Map<String, Object> realName(User u, Req r) {
        String name = r.p("realName"), card = r.p("idcard").toUpperCase();
        boolean valid = ThirdParty.validId(card) && ThirdParty.chineseName(name);
        boolean taken = users.values().stream().anyMatch(o -> o != u && card.equals(o.idcard));
        boolean photos = r.files.keySet().containsAll(Arrays.asList("faceFile", "backFile", "headFile"));
        String err = u == null ? TOKEN_MSG : u.hasIdcardInfo == 1 ? "您已完成实名认证" : !valid ? "姓名或身份证号有误"
                : ThirdParty.age(card) < 18 || !String.valueOf(ThirdParty.age(card)).equals(r.p("age")) ? "年龄不符合要求"
                : !thirdParty.verified(r.p("header"), r.p("login"), card, name) ? "实名校验未通过"
                : taken ? "该身份证已被其他账号认证" : !photos ? "请上传身份证照片" : null;
        if (err != null) return map("success", "0", "msg", err);
        u.realName = name;
        u.idcard = card;
        u.frontCard = store(r, "faceFile");
        u.backCard = store(r, "backFile");
        u.headCard = store(r, "headFile");
        u.hasIdcardInfo = 1;
        return map("success", "1", "msg", "实名认证成功");
    }

    private String store(Req r, String field) {
        String path = "/front/file/" + ThirdParty.newId() + ".jpg";
        images.put(path, new Reply(200, r.fileTypes.get(field), r.files.get(field)));
        return path;
    }

    private Map<String, Object> personal(User u, Req r) {
        String err = u == null ? TOKEN_MSG : r.p("provinceId").isEmpty() || r.p("cityId").isEmpty() || r.p("areaId").isEmpty()
                ? "请选择所在省市区" : r.p("detailAddress").isEmpty() ? "请填写详细地址" : null;
        if (err != null) return result(false, err);
        for (String k : new String[]{"provinceId", "cityId", "areaId", "detailAddress", "companyName", "companyAddress",
                "companyTelephone", "companyWeixin"}) {
            u.personal.put(k, r.p(k));
        }
        u.hasPersonalInfo = 1;
        return result(true, "个人信息已保存");
    }

    /** contacts: a JSON array of {name, phone}; entries missing either are dropped. */
    private Map<String, Object> addressBook(User u, Req r) {
        if (u == null) return result(false, TOKEN_MSG);
        List<String[]> contacts = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(r.p("contacts")).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                String name = o.has("name") ? o.get("name").getAsString().trim() : "";
                String phone = o.has("phone") ? o.get("phone").getAsString().replaceAll("[\\s-]", "") : "";
                if (!name.isEmpty() && !phone.isEmpty()) contacts.add(new String[]{name, phone});
            }
        } catch (RuntimeException e) {
            return result(false, "通讯录格式错误");
        }
        u.contacts = contacts;
        return result(true, "已上传" + contacts.size() + "位联系人");
    }

    private Map<String, Object> addBank(User u, Req r) {
        String no = r.p("bankNo").replace(" ", "");
        String err = u == null ? TOKEN_MSG : r.p("bankName").isEmpty() ? "请选择银行"
                : !no.matches("\\d{16,19}") || !ThirdParty.luhn(no) ? "银行卡号有误" : !ThirdParty.mobile(r.p("phone")) ? "预留手机号有误"
                : u.banks.stream().anyMatch(b -> b.bankNo.equals(no)) ? "该银行卡已添加" : null;
        if (err != null) return result(false, err);
        Bank b = new Bank();
        b.id = nextId++;
        b.bankName = r.p("bankName");
        b.bankNo = no;
        b.phone = r.p("phone");
        u.banks.add(b);
        u.hasBank = 1;
        return result(true, "银行卡添加成功");
    }

    /** jiekuanfeiyong lists the fees of every amount; jiekuanhetong (id) shows that loan. */
    private Reply page(Req r, String name) {
        String[] page = null;
        for (String[] p : PAGES) page = p[0].equals(name) ? p : page;
        if (page == null) return null;
        StringBuilder b = new StringBuilder("<p>").append(page[2]).append("</p>");
        if (name.equals("jiekuanfeiyong")) {
            b.append("<table><tr><th>借款金额</th><th>期限</th><th>手续费</th><th>到账金额</th><th>到期应还</th></tr>");
            for (int a : AMOUNTS) {
                b.append(String.format("<tr><td>%d元</td><td>%d天</td><td>%d元</td><td>%d元</td><td>%d元</td></tr>",
                        a, TERM, (int) (a * 0.25), a - (int) (a * 0.25), a));
            }
            b.append("</table>");
        }
        for (User u : users.values()) {
            for (Loan l : u.loans) {
                if (!name.equals("jiekuanhetong") || l.id != r.i("id")) continue;
                b.append(String.format("<p>合同编号：%s</p><p>借款人：%s（%s）</p><p>借款金额：%d元，期限：%d天，手续费：%d元</p>"
                                + "<p>申请日期：%tF</p>", l.loanNumber, u.realName.replace("<", "&lt;"), u.phone,
                        (int) l.loanAmount, l.term, l.poundage, new Date(l.applyTime)));
            }
        }
        return Reply.html("<html><head><meta charset=\"utf-8\"><title>" + page[1] + "</title></head><body><h3>"
                + page[1] + "</h3>" + b + "</body></html>");
    }

    private static Map<String, Object> result(boolean success, String msg) {
        return map("success", success, "msg", msg);
    }

    /** A token failure in a list endpoint's shape: the empty value under its key. */
    private static Map<String, Object> no(String key, Object empty) {
        return map(key, empty, "success", false, "msg", TOKEN_MSG);
    }

    private static Map<String, Object> status(String err, String okMsg) {
        return map("status", err == null ? "200" : "400", "msg", err == null ? okMsg : err);
    }
}
