/*
 * Turns the current local time, read as UTC+8, into epoch seconds and returns that number as an
 * identifier.
 */
package com.pellatra.util;

import java.time.LocalDateTime;
import java.time.ZoneOffset;

public class RandomUtil {
    //机构名
    private static final String organStr = "org";
    /**
     * 以东八区当前时间的秒数作为编号
     * @return: long
     */
    public synchronized static long genRandomOrgStr() {
        //利用系统时间
        return LocalDateTime.now().toEpochSecond(ZoneOffset.ofHours(8));
    }
}
