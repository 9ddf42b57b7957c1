package com.brivetro.agent.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates to and from text in a given SimpleDateFormat pattern.
 */
public class TimeUtil {

    public static String dateToString(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }

    public static String dateToString(String format, Date date) {
        return dateToString(date, format);
    }

    /**
     * @param strTime the text, e.g. "2024-05-01"
     * @param format  its pattern, e.g. "yyyy-MM-dd"
     * @throws ParseException when the text does not match the pattern
     */
    public static Date stringToDate(String strTime, String format) throws ParseException {
        return new SimpleDateFormat(format).parse(strTime);
    }
}
