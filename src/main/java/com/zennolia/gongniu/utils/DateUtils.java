package com.zennolia.gongniu.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * Compares two dates given as yyyy-MM-dd: true if the first is on or before the second,
     * false if it is after it or either cannot be read.
     */
    public static boolean compareDate(String first, String second) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d1 = sdf.parse(first);
            Date d2 = sdf.parse(second);
            return !d1.after(d2);
        } catch (ParseException e) {
            LogUtils.e("DateUtils", e.toString());
            return false;
        }
    }
}
