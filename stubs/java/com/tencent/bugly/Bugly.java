/*
 * Stand-in for the Bugly crash-report SDK's entry point (com.tencent.bugly.Bugly), which no
 * package registry serves. There is no crash-report service: init does nothing.
 */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    private Bugly() {
    }

    public static void init(Context context, String appId, boolean isDebug) {
    }
}
