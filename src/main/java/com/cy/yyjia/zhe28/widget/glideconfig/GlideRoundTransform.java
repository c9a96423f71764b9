/*
 * A Glide transformation that rounds bitmap corners. The radius is fixed in pixels at
 * construction, and equals, hashCode and the disk cache key all include it, so loads with
 * different radii are cached apart.
 */
package com.cy.yyjia.zhe28.widget.glideconfig;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the corners of the bitmap by radius dp, without cropping it.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.cy.yyjia.zhe28.widget.glideconfig.GlideRoundTransform";

    private int radius;

    public GlideRoundTransform(int dp) {
        // Converts dp to px using the system display density, rounded half up; e.g. density 3 and
        // 5 dp gives 15.5, stored as 15.
        radius = (int) (Resources.getSystem().getDisplayMetrics().density * dp + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The pixel radius is appended to ID, so each radius gets its own disk cache key.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
