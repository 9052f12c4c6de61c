/*
 * Pins down CheckUtils' mobile-number and ID-number checks with known good and bad inputs; null
 * must be rejected.
 */
package com.brisanex.app.commutils.checkutils;

import org.junit.Test;

import static com.brisanex.app.commutils.checkutils.CheckUtils.isMobileNO;
import static com.brisanex.app.commutils.checkutils.CheckUtils.isRealIDCard;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CheckUtilsTest {

    @Test
    public void mobileNumbers() {
        assertTrue(isMobileNO("13800138000") && isMobileNO("19912345678"));
        // These are rejected: a second digit of 2, ten digits, twelve digits, a letter, and null.
        assertFalse(isMobileNO("12800138000") || isMobileNO("1380013800") || isMobileNO("138001380001")
                || isMobileNO("1380013800a") || isMobileNO(null));
    }

    @Test
    public void idNumbersWithCheckDigit() {
        assertTrue(isRealIDCard("11010519491231002X") && isRealIDCard("11010519491231002x")
                && isRealIDCard("440301199003071230") && isRealIDCard("110105200002290013"));
        // This is the first valid number with only its last character changed, so the check digit
        // alone makes it fail.
        assertFalse(isRealIDCard("110105194912310021"));
        assertFalse(isRealIDCard("440301199003071231"));
        // Its date part is 1900-02-29, which does not exist because 1900 is not a leap year;
        // 2000-02-29 is accepted above.
        assertFalse(isRealIDCard("110105190002290017"));
        assertFalse(isRealIDCard("110105209901010012"));
        assertFalse(isRealIDCard("110105491231002"));
        assertFalse(isRealIDCard(null));
    }
}
