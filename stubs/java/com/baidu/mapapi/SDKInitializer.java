/*
 * Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi), which no package registry
 * serves. The stand-in map needs no native engine or key, so there is nothing to initialize.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private SDKInitializer() {
    }

    /** Does nothing: the stand-in map needs no set-up. */
    public static void initialize(Context context) {
    }
}
