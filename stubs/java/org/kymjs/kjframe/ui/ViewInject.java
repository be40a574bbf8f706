/*
 * Stand-in for the KJFrame UI helper ViewInject (org.kymjs.kjframe.ui), which no package registry
 * serves: toast(String) shows the text as a short Toast, with the application's context.
 */
package org.kymjs.kjframe.ui;

import android.app.Application;
import android.widget.Toast;

public class ViewInject {

    private ViewInject() {
    }

    /** Shows the text as a short Toast (call on the main thread). */
    public static void toast(String text) {
        Application application = currentApplication();
        if (application != null) {
            Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
        }
    }

    /** The running Application, from the framework's ActivityThread. */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
