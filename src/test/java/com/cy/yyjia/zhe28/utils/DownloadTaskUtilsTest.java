/*
 * Runs two game downloads through DownloadTaskUtils end to end. It fetches details for games 1 and
 * 2 from the TestBackend server, binds the FileDownloader service and waits for TasksManager to be
 * ready, then starts both downloads back to back. It then collects started activities until two
 * installer intents appear, and checks each one's APK type and full file size. It also checks that
 * their paths are exactly the TasksManager.createPath results for the two games' names.
 */
package com.cy.yyjia.zhe28.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cy.yyjia.zhe28.TestBackend;
import com.cy.yyjia.zhe28.TestScreens;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.download.TasksManager;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.liulishuo.filedownloader.FileDownloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Catalogue games' packages downloaded as the portal's downloadApp does it, from the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskUtilsTest {

    @Test
    public void twoDownloadsStartedInTurnEachGoWholeToTheInstallerWithTheirOwnPackage() throws Exception {
        TestBackend.start();
        Globals.CHANNEL_ID = "1001";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameInfo game = JsonUtils.GsonToBean(TestScreens.answer(listener -> HttpModel.getGameDetail(activity, "1", listener)),
                GameInfo.class);
        // With Robolectric's 4096-byte StatFs block, 1024 free blocks give 4 MB, which is exactly
        // room for the two 2 MB packages checked below.
        ShadowStatFs.registerStats(activity.getCacheDir(), 1024, 1024, 1024); // 4 MB free where packages go
        FileDownloader.getImpl().bindService(); // as MainActivity does (TasksManager.onCreate)
        // startTask is called only once TasksManager reports ready, so the downloads start against
        // a bound service.
        TestBackend.idleUntil(TasksManager.getInstance()::isReady);
        GameInfo second = JsonUtils.GsonToBean(TestScreens.answer(listener -> HttpModel.getGameDetail(activity, "2", listener)),
                GameInfo.class);
        DownloadTaskUtils.getInstance().startTask(activity, game);
        DownloadTaskUtils.getInstance().startTask(activity, second);
        // each download, as it ends, goes to the installer with its own package
        List<Intent> installers = new ArrayList<>();
        // getNextStartedActivity removes one intent per call, so each is collected as it appears;
        // ArrayList.add returns true, so the chain keeps polling until two have arrived.
        TestBackend.idleUntil(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null && installers.add(next) && installers.size() == 2;
        });
        Set<String> packages = new HashSet<>();
        for (Intent installer : installers) {
            assertEquals("application/vnd.android.package-archive", installer.getType());
            // 2 * 1024 * 1024 bytes is the full 2 MB package, so a file handed over before its
            // download finished fails here.
            assertEquals(2 * 1024 * 1024, new File(installer.getData().getPath()).length()); // the whole package
            packages.add(installer.getData().getPath());
        }
        // Comparing sets makes the check independent of which download finishes first, while two
        // identical paths would collapse into one entry and fail.
        assertEquals(new HashSet<>(Arrays.asList(TasksManager.getInstance().createPath(game.getName()),
                TasksManager.getInstance().createPath(second.getName()))), packages);
    }
}
