package com.cy.yyjia.zhe28;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.http.HttpClient;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubBackend;

/**
 * The stub backend at the manifest's BASE_HOST_NAME (this machine), started once per test JVM; each start also readies
 * the host's FileDownloader service for the test.
 */
public final class TestBackend {
    private static StubBackend backend;
    public static String url;

    public static synchronized StubBackend start() {
        if (backend == null) {
            try {
                url = RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(
                        RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_META_DATA)
                        .metaData.getString("BASE_HOST_NAME");
                // -Dstub.port=N moves it (and the app) to another port, for runs side by side on one machine
                int port = Integer.getInteger("stub.port", Uri.parse(url).getPort());
                url = url.replace(":" + Uri.parse(url).getPort() + "/", ":" + port + "/");
                backend = new StubBackend(port).start();
            } catch (IOException | PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        Globals.API_URL = url;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData
                .putString("BASE_HOST_NAME", url);
        TestDownloadService.register();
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

    /**
     * Runs the main looper until every request the app has sent is answered on it. A test that ends before then lets
     * the answer reach the next test's start, where it finds no application.
     */
    public static void settle() {
        ThreadPoolExecutor requests;
        try {
            Field executor = HttpClient.class.getDeclaredField("executor");
            executor.setAccessible(true);
            requests = (ThreadPoolExecutor) executor.get(HttpClient.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        idleUntil(() -> requests.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }
}
