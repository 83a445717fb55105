package com.pellatra.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers over "yyyy-MM-dd" strings.
 */
public class DateUtil {

    public static final String DEFAULT_FORMAT_Y_M_D = "yyyy-MM-dd";

    public static String date2String(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    public static Date string2Date(String date, String format) {
        try {
            return new SimpleDateFormat(format).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The date years later (earlier when negative), as "yyyy-MM-dd". */
    public static String addYears(String date, int years) {
        return date2String(addYears(string2Date(date, DEFAULT_FORMAT_Y_M_D), years), new SimpleDateFormat(DEFAULT_FORMAT_Y_M_D));
    }

    public static Date addYears(Date date, int years) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.YEAR, years);
        return c.getTime();
    }

    /** The date days later (earlier when negative), as "yyyy-MM-dd". */
    public static String addDate(String date, Integer days) {
        Calendar c = Calendar.getInstance();
        c.setTime(string2Date(date, DEFAULT_FORMAT_Y_M_D));
        c.add(Calendar.DAY_OF_MONTH, days);
        return date2String(c.getTime(), new SimpleDateFormat(DEFAULT_FORMAT_Y_M_D));
    }
}
