package com.cy.yyjia.zhe28.utils.download;

import android.app.Activity;
import android.provider.MediaStore;
import android.widget.Toast;

import com.cy.yyjia.zhe28.base.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Image saving for the H5 bridge. getFile blocks, so it must run off the main thread.
 */
public class FileDownloadUtils {

    /**
     * Downloads url into the app's cache directory and returns the file.
     */
    public static File getFile(String url) throws IOException {
        File file = new File(MyApplication.getAppContext().getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            conn.disconnect();
        }
        return file;
    }

    /**
     * Adds the image to the gallery under its file name (SdkJs, the only caller, passes an empty
     * title) and tells the user.
     */
    public static void saveImageToGallery(final Activity activity, File file, String title) throws IOException {
        MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(),
                file.getName(), null);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "图片已保存到相册", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
