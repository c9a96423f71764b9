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

/** A catalogue game's package downloaded as the portal's downloadApp does it, from the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskUtilsTest {

    @Test
    public void aCatalogueGameDownloadsWholeInRangesAndGoesToTheInstaller() throws Exception {
        TestBackend.start();
        Globals.CHANNEL_ID = "1001";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameInfo game = JsonUtils.GsonToBean(TestScreens.answer(listener -> HttpModel.getGameDetail(activity, "1", listener)),
                GameInfo.class);
        ShadowStatFs.registerStats(activity.getCacheDir(), 1024, 1024, 1024); // 4 MB free where packages go
        FileDownloader.getImpl().bindService(); // as MainActivity does (TasksManager.onCreate)
        TestBackend.idleUntil(TasksManager.getInstance()::isReady);
        DownloadTaskUtils.getInstance().startTask(activity, game);
        TestBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(2 * 1024 * 1024, new File(installer.getData().getPath()).length()); // the whole package
    }
}
