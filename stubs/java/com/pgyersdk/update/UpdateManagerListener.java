/*
 * Stand-in for the Pgyer app-update SDK's UpdateManagerListener (com.pgyersdk.update), which no
 * package registry serves: the answers of an update check.
 */
package com.pgyersdk.update;

import com.pgyersdk.update.javabean.AppBean;

public interface UpdateManagerListener {

    void onNoUpdateAvailable();

    void onUpdateAvailable(AppBean appBean);

    void checkUpdateFailed(Exception e);
}
