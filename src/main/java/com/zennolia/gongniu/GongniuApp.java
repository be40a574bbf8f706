package com.zennolia.gongniu;

import android.app.Application;

import org.xutils.x;

/**
 * Sets up xUtils (http, view injection) before any screen uses it.
 */
public class GongniuApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
    }
}
