/*
 * Replaces the third-party checks the app's presenters call (served under /third on the app's
 * server address): age from an ID number with a session pair (header, login), the name / ID
 * match, and the bank-card four-element check. Everything is computed from the input.
 */
package com.brisanex.stubserver;

import com.brisanex.stubserver.StubServer.Reply;
import com.brisanex.stubserver.StubServer.Req;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static com.brisanex.stubserver.StubServer.map;

class ThirdParty {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /** header -> {login, ID number, name that passed nameCheck (or null)} */
    private final Map<String, String[]> sessions = new HashMap<>();

    Reply handle(Req r) {
        String card = r.p("card");
        switch (r.path) {
            case "/third/idcard/age": {
                if (!validId(card)) return Reply.json(map("age", ""));
                String header = newId();
                String login = newId();
                sessions.put(header, new String[]{login, card.toUpperCase(), null});
                return Reply.json(map("age", String.valueOf(age(card)), "header", header, "login", login));
            }
            case "/third/idcard/nameCheck": {
                String name = r.p("name");
                String[] s = sessions.get(r.p("header"));
                boolean ok = s != null && s[0].equals(r.p("login")) && s[1].equalsIgnoreCase(card)
                        && validId(card) && chineseName(name);
                if (ok) s[2] = name;
                return Reply.json(map("isSuccess", String.valueOf(ok)));
            }
            case "/third/bank/fourElement": {
                String cardId = r.p("cardId");
                boolean ok = cardId.matches("\\d{16,19}") && luhn(cardId) && !r.p("realName").isEmpty()
                        && validId(r.p("idcard")) && mobile(r.p("phone"));
                int code = ok ? 0 : 1;
                return Reply.json(map("result", map("error_code", code, "result", map("messagetype", code))));
            }
            default:
                return null;
        }
    }

    /** True when this session pair was issued for the ID number and passed nameCheck with the name. */
    boolean verified(String header, String login, String card, String name) {
        String[] s = sessions.get(header);
        return s != null && s[0].equals(login) && s[1].equalsIgnoreCase(card) && name.equals(s[2]);
    }

    /** 18-digit ID number (GB 11643): a real birth date not in the future and the right check code. */
    static boolean validId(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * WEIGHTS[i];
        if (CHECK_CODES.charAt(sum % 11) != Character.toUpperCase(id.charAt(17))) return false;
        LocalDate birth = birth(id);
        return birth != null && !birth.isAfter(LocalDate.now());
    }

    static int age(String id) {
        return Period.between(birth(id), LocalDate.now()).getYears();
    }

    private static LocalDate birth(String id) {
        try {
            return LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static boolean chineseName(String name) {
        return name.matches("[\\u4e00-\\u9fa5]{2,4}");
    }

    static boolean mobile(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    static boolean luhn(String digits) {
        int sum = 0;
        for (int i = digits.length() - 1, k = 0; i >= 0; i--, k++) {
            int d = digits.charAt(i) - '0';
            if (k % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
