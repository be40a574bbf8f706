package com.zennolia.gongniu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives the paused main looper while the app's requests run, and follows the screens it starts. */
public final class Loopers {
    /** Idles the main looper until cond holds, for at most timeoutMs. */
    public static void idleUntil(BooleanSupplier cond, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out after " + timeoutMs + " ms");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Lets the main looper's clock run on by ms (delayed messages fire). */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits for the screen that `from` starts next, and starts it as the host would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, long timeoutMs) throws Exception {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, timeoutMs);
        Class<T> cls = (Class<T>) Class.forName(started[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }
}
