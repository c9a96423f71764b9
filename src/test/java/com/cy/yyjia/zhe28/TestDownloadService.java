package com.cy.yyjia.zhe28;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.IBinder;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * FileDownloader binds its download service (on a device it runs in the ":filedownloader" process). Robolectric answers
 * a bindService with a null binder unless one is registered for the component, so this registers the library's own
 * service, created once in this process. Call it before a screen that binds the service (MainActivity) starts.
 * The service marks the app's files converted once, in the first test's files folder; each test's app gets the mark too,
 * so FileDownloader.getStatus tells a finished download (its task gone from the service) by its file, as on a device.
 * Its callbacks reach the main thread at once: batched, they wait on the looper's clock, and a batch that a finished
 * test left pending (its message cleared with the looper) would hold back every later test's callbacks.
 */
public final class TestDownloadService {
    private static IBinder binder;

    private TestDownloadService() {
    }

    public static synchronized void register() {
        Application app = RuntimeEnvironment.getApplication();
        FileDownloadUtils.markConverted(app);
        FileDownloader.disableAvoidDropFrame();
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        if (binder == null) {
            binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get().onBind(intent);
        }
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), binder);
    }
}
