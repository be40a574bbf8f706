/*
 * Stand-in for the Pgyer app-update SDK's PgyUpdateManager (com.pgyersdk.update), which no
 * package registry serves. There is no update service to ask: every check answers that no update
 * is available (onNoUpdateAvailable, posted to the main thread).
 */
package com.pgyersdk.update;

import android.os.Handler;
import android.os.Looper;

public class PgyUpdateManager {

    private PgyUpdateManager() {
    }

    public static class Builder {

        private boolean forced;
        private boolean userCanRetry;
        private boolean deleteHistroyApk;
        private UpdateManagerListener updateManagerListener;

        public Builder setForced(boolean forced) {
            this.forced = forced;
            return this;
        }

        public Builder setUserCanRetry(boolean userCanRetry) {
            this.userCanRetry = userCanRetry;
            return this;
        }

        /** (The SDK's own spelling.) */
        public Builder setDeleteHistroyApk(boolean deleteHistroyApk) {
            this.deleteHistroyApk = deleteHistroyApk;
            return this;
        }

        public Builder setUpdateManagerListener(UpdateManagerListener listener) {
            this.updateManagerListener = listener;
            return this;
        }

        /** Runs the check: the listener is told onNoUpdateAvailable() on the main thread. */
        public void register() {
            final UpdateManagerListener listener = updateManagerListener;
            if (listener == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onNoUpdateAvailable();
                }
            });
        }
    }
}
