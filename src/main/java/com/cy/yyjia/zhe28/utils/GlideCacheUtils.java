package com.cy.yyjia.zhe28.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Size and clearing of Glide's caches. No generated module registers GlideModelConfig, so the disk
 * cache is Glide's default folder (Glide.getPhotoCacheDir).
 */
public class GlideCacheUtils {

    private static final GlideCacheUtils instance = new GlideCacheUtils();

    public static GlideCacheUtils getInstance() {
        return instance;
    }

    /**
     * e.g. "1.2MB".
     */
    public String getCacheSize(Context context) {
        return Utils.formatSize(getFolderSize(Glide.getPhotoCacheDir(context)));
    }

    /**
     * The memory cache is cleared on the main thread and the disk cache off it, as Glide requires.
     */
    public void clearImageAllCache(Context context) {
        final Glide glide = Glide.get(context);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    glide.clearDiskCache();
                }
            }).start();
            glide.clearMemory();
        } else {
            glide.clearDiskCache();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    glide.clearMemory();
                }
            });
        }
    }

    private long getFolderSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }
}
