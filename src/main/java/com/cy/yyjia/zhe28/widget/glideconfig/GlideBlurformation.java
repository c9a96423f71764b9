/*
 * Produces a shrunken, blurred copy of a bitmap Glide has loaded. transform draws the source at a
 * quarter size into a pooled bitmap, then runs boxBlur twice: across rows into a temporary array,
 * then down columns back. Together the two passes average a square neighbourhood. equals, hashCode
 * and updateDiskCacheKey depend only on the fixed ID, so Glide's memory and disk caches treat
 * every instance as the same transformation.
 */
package com.cy.yyjia.zhe28.widget.glideconfig;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Blurs the bitmap for backdrops: it is scaled down by SAMPLING and box-blurred there; the view
 * scales the small result back up.
 */
public class GlideBlurformation extends BitmapTransformation {

    private static final String ID = "com.cy.yyjia.zhe28.widget.glideconfig.GlideBlurformation";
    /**
     * The size divisor; e.g. a 1080×720 source becomes 270×180.
     */
    private static final int SAMPLING = 4;
    /**
     * The number of pixels averaged on each side, so one pass spans up to 13 samples.
     */
    private static final int RADIUS = 6;

    public GlideBlurformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Math.max stops a source narrower or shorter than SAMPLING from giving a zero size.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas lets one filtered drawBitmap shrink the source straight into the
        // pooled bitmap.
        canvas.scale(1f / SAMPLING, 1f / SAMPLING);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        int[] pixels = new int[width * height];
        int[] temp = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Each pass reads one array and writes the other, so a pass never reads a pixel it has
        // already blurred.
        boxBlur(pixels, temp, width, height, true);
        boxBlur(temp, pixels, width, height, false);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each pixel with its RADIUS neighbours on either side along one axis.
     */
    private static void boxBlur(int[] src, int[] dst, int width, int height, boolean horizontal) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = -RADIUS; k <= RADIUS; k++) {
                    int sx = horizontal ? x + k : x;
                    int sy = horizontal ? y : y + k;
                    // Neighbours past the edge are skipped and count shrinks, so edge pixels
                    // average fewer samples rather than zeros; e.g. x = 0 uses 7 samples. k = 0 is
                    // always in range, so count is never zero.
                    if (sx < 0 || sx >= width || sy < 0 || sy >= height) {
                        continue;
                    }
                    int c = src[sy * width + sx];
                    // The unsigned shift keeps alpha in 0–255; a signed shift would make an opaque
                    // alpha negative.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    count++;
                }
                // Integer division truncates each channel's average before it is packed back into
                // ARGB.
                dst[y * width + x] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideBlurformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
