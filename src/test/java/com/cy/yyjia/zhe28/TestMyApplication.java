package com.cy.yyjia.zhe28;

import com.cy.yyjia.zhe28.base.MyApplication;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The app as the tests run it (robolectric.properties): each test starts with a new default EventBus. The bus is one
 * per process, and Robolectric destroys no screen when a test ends, so an earlier test's screens would stay subscribed
 * and answer this test's events (a login's MessageEvent reloads the comment list of every game page left open).
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
