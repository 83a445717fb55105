/*
 * Null-tolerant string checks. The Empty pair counts only null and length 0 as empty, while the
 * Blank pair also counts text that trim() reduces to nothing, such as " ".
 */
package com.pellatra.util;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }
}
