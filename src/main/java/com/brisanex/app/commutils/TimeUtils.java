/*
 * Formats epoch milliseconds as yyyy-MM-dd in the device's default time zone.
 */
package com.brisanex.app.commutils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /**
     * 毫秒转日期 yyyy-MM-dd
     */
    public static String LongToString4(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }
}
