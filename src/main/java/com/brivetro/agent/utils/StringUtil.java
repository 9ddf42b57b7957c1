package com.brivetro.agent.utils;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Text checks and the masked or formatted forms of numbers and accounts that the screens show.
 */
public class StringUtil {

    /**
     * Mainland mobile number: 11 digits, 1 then 3-9.
     */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    /**
     * True for null and "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean checkMobileNumber(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * Two decimals, rounded half up: 12.5 gives "12.50", 0.1 + 0.2 gives "0.30".
     */
    public static String getCashFormat(double money) {
        return String.format(Locale.US, "%.2f", money);
    }

    /**
     * The last count characters, e.g. the tail of a card number; shorter text comes back whole.
     */
    public static String getLastStrs(String str, int count) {
        if (str == null || str.length() <= count) {
            return str;
        }
        return str.substring(str.length() - count);
    }

    /**
     * Keeps front leading and end trailing characters and stars the rest:
     * ("13812345678", 4, 2) gives "1381*****78". Text too short to hide anything comes back whole.
     */
    public static String getStarString2(String str, int front, int end) {
        if (str == null || str.length() <= front + end) {
            return str;
        }
        return str.substring(0, front) + stars(str.length() - front - end) + str.substring(str.length() - end);
    }

    /**
     * A WeChat name with all but its first and last character starred ("微信用户" gives "微**户",
     * a two-character name keeps its first); counted in code points so emoji stay whole.
     */
    public static String getStarWeChatAccount(String name) {
        if (name == null) {
            return "";
        }
        int count = name.codePointCount(0, name.length());
        if (count < 2) {
            return name;
        }
        String first = name.substring(0, name.offsetByCodePoints(0, 1));
        if (count == 2) {
            return first + "*";
        }
        return first + stars(count - 2) + name.substring(name.offsetByCodePoints(name.length(), -1));
    }

    private static String stars(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append('*');
        }
        return sb.toString();
    }
}
