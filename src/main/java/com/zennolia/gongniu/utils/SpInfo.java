package com.zennolia.gongniu.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved state: the account (un, pw), the session (binding, userId, userName, userInfo)
 * and the chosen dealer account (jxsId, jxsInfo, dyqyry, ...).
 */
public class SpInfo {
    private static final String NAME = "gongniu";

    public static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getSp(context).edit();
    }

    public static String getJxsId(Context context) {
        return getSp(context).getString("jxsId", "");
    }

    public static String getBinding(Context context) {
        return getSp(context).getString("binding", "");
    }
}
