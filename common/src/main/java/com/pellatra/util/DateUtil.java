package com.pellatra.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date helpers of the services: dates as "yyyy-MM-dd" strings or java.util.Date.
 */
public class DateUtil {

    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DEFAULT_FORMAT_Y_M_D = "yyyy-MM-dd";

    public static String date2String(Date date) {
        return date2String(date, new SimpleDateFormat(DEFAULT_FORMAT_Y_M_D));
    }

    public static String date2String(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    /** Null when the text doesn't start with a date of that format. */
    public static Date string2Date(String date, SimpleDateFormat format) {
        try {
            return date == null ? null : format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date string2Date(String date, String format) {
        return string2Date(date, new SimpleDateFormat(format));
    }

    /** The "yyyy-MM-dd" date that many days after (or before) the given one. */
    public static String addDate(String date, int days) {
        return date2String(add(string2Date(date, DEFAULT_FORMAT_Y_M_D), Calendar.DAY_OF_MONTH, days));
    }

    public static String addYears(String date, int years) {
        return date2String(addYears(string2Date(date, DEFAULT_FORMAT_Y_M_D), years));
    }

    public static Date addYears(Date date, int years) {
        return add(date, Calendar.YEAR, years);
    }

    private static Date add(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    public static Integer getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    /** 00:00:00 of January 1st of that year. */
    public static Date getYearFirst(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
        return calendar.getTime();
    }

    /** 23:59:59 of December 31st of that year. */
    public static Date getYearLast(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, Calendar.DECEMBER, 31, 23, 59, 59);
        return calendar.getTime();
    }

    /** Whether date lies within [start, end]. */
    public static boolean between(Date date, Date start, Date end) {
        return !date.before(start) && !date.after(end);
    }

    /** Every day from start to end ("yyyy-MM-dd", both included). */
    public static List<String> findDates(String start, String end) {
        List<String> dates = new ArrayList<>();
        Date last = string2Date(end, DEFAULT_FORMAT_Y_M_D);
        for (Date day = string2Date(start, DEFAULT_FORMAT_Y_M_D); !day.after(last); day = add(day, Calendar.DAY_OF_MONTH, 1)) {
            dates.add(date2String(day));
        }
        return dates;
    }
}
