package com.zennolia.gongniu.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {

    /**
     * The versionName of the installed app, "" if the package manager does not know it.
     */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("AppUtil", e.toString());
            return "";
        }
    }

    /**
     * The authority of the app's FileProvider, as the manifest declares it.
     */
    public static String getFileProviderAuthority(Context context) {
        return context.getPackageName() + ".FileProvider";
    }
}
