package com.cy.yyjia.zhe28;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cy.yyjia.zhe28.constants.Globals;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubBackend;

/** The stub backend on the port the manifest's BASE_HOST_NAME names, started once per test JVM. */
public final class TestBackend {
    public static final String URL = "http://127.0.0.1:" + StubBackend.DEFAULT_PORT + "/";
    private static StubBackend backend;

    public static synchronized StubBackend start() {
        if (backend == null) {
            try {
                backend = new StubBackend(StubBackend.DEFAULT_PORT).start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        Globals.API_URL = URL;
        return backend;
    }

    /** Runs the main looper until the condition holds (requests answer on background threads). */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(15);
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
