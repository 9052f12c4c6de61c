/*
 * Copies each entry of one string map into another, replacing keys the target already has. A null
 * on either side does nothing, and an exception is logged rather than thrown, possibly after a
 * partial copy.
 */
package com.lorrevik.crawler.cloud.sdk.util;

import java.util.Iterator;
import java.util.Map;

public class MapUtil {

    public static void putAll(Map<String, String> map, Map<String, String> others) {
        if (map == null || others == null)
            return;
        try {
            if (others.size() == 0)
                return;
            Iterator<String> iterator = others.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                map.put(key, others.get(key));
            }
        } catch (Exception ee) {
            Logger.log(ee);
        }
    }
}
