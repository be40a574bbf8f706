package com.zennolia.gongniu.utils;

public class Empty {

    /**
     * True for null and for a text that is empty or only blanks.
     */
    public static boolean isEm(String s) {
        return s == null || s.trim().length() == 0;
    }
}
