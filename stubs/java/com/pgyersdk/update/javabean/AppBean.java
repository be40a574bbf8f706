/*
 * Stand-in for the Pgyer app-update SDK's AppBean (com.pgyersdk.update.javabean), which no
 * package registry serves: the newer app version an update check found.
 */
package com.pgyersdk.update.javabean;

public class AppBean {

    private String versionCode;

    public String getVersionCode() {
        return versionCode;
    }
}
