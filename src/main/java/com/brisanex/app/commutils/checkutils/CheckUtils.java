/*
 * Format checks for a mainland mobile number and an 18-character ID number.
 */
package com.brisanex.app.commutils.checkutils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CheckUtils {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 手机号：11位，1开头，第二位3-9
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 18位身份证号：出生日期有效，校验位按GB 11643计算
     */
    public static boolean isRealIDCard(String card) {
        // Seventeen digits and a final digit or X, in either case.
        if (card == null || !card.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            // Non-lenient parsing rejects impossible dates such as month 13 or day 30 of February
            // instead of rolling them over.
            format.setLenient(false);
            Date birth = format.parse(card.substring(6, 14));
            if (birth.after(new Date())) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        // The weighted sum of the first 17 digits, taken mod 11, indexes CHECK_CODES. A sum of 123
        // gives 123 % 11 = 2, so the last character must be X or x.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (card.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(card.charAt(17)) == CHECK_CODES.charAt(sum % 11);
    }
}
