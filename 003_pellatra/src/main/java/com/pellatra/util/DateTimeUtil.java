package com.pellatra.util;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

/**
 * Date helpers of the depot statistics.
 */
public class DateTimeUtil {

    /**
     * The last day of a month given as "yyyy-M" or "yyyy-MM", as "yyyy-MM-dd".
     */
    public static String getMonthEndTime(String yearMonth) {
        return YearMonth.parse(yearMonth, DateTimeFormatter.ofPattern("yyyy-M")).atEndOfMonth().toString();
    }
}
