package com.zennolia.gongniu;

import android.support.v4.content.FileProvider;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Set;

/**
 * The app as the tests run it (robolectric.properties): before each test, what the host would not
 * carry from one test to the next is cleared.
 */
public class TestGongniuApp extends GongniuApp implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
        // xUtils drops a tap that comes within 300 ms (wall clock) of the one before, a person's
        // double tap; tests tap on purpose, one right after another.
        Class<?> events = ReflectionHelpers.loadClass(getClassLoader(), "org.xutils.view.EventListenerManager");
        ((Set<?>) ReflectionHelpers.getStaticField(events, "AVOID_QUICK_EVENT_SET")).clear();
        // Robolectric gives each test its own external storage; FileProvider keeps the roots it
        // resolved first in a static cache, which would point the photo screens at an old test's.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
