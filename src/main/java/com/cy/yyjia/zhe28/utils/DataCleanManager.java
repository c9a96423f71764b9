/*
 * Empties the internal cache directory, and the external one when storage is mounted.
 * deleteContents walks each tree depth-first, emptying a subdirectory before deleting it, because
 * File.delete removes only empty directories.
 */
package com.cy.yyjia.zhe28.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Deletes the contents of the app's cache directories; the directories themselves stay.
 */
public class DataCleanManager {

    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    public static void cleanExternalCache(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        // listFiles gives null on an I/O error; the directory is then left as is.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            // The result is ignored; a file that cannot be removed stays and the loop goes on.
            file.delete();
        }
    }
}
