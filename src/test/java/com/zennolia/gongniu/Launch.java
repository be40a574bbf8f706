package com.zennolia.gongniu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app outside mvn test: the stand-in CRM server in-process, then the manifest's LAUNCHER
 * activity under Robolectric against it, following the screens it starts, and prints the texts of
 * the screen it reaches.
 *   mvn -B -q test-compile exec:java@launch
 */
public class Launch {
    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null)
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = new JUnitCore().run(Screen.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /** Nested, so surefire's default excludes (**&#47;*$*) keep it out of mvn test. */
    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        public void launch() throws Exception {
            TestServer.get();
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            if (intent == null) throw new AssertionError("no LAUNCHER activity in the manifest");
            Activity a = null;
            while (intent != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                a = Robolectric.buildActivity(cls, intent).setup().get();
                intent = null;
                // the splash waits 1.5 s; a login answers over HTTP: give the screen up to 4 s to move on
                for (int i = 0; i < 40 && intent == null; i++) {
                    Loopers.idleFor(100);
                    Thread.sleep(100);
                    intent = shadowOf(a).getNextStartedActivity();
                }
            }
            System.out.println("== " + a.getClass().getName());
            print(a.getWindow().getDecorView(), "  ");
        }

        static void print(View v, String indent) {
            if (!v.isShown()) return;
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
                if (s != null && s.length() > 0) System.out.println(indent + v.getClass().getSimpleName() + ": " + s);
            }
            if (v instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent);
        }
    }
}
