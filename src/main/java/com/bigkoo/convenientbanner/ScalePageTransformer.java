/*
 * Scales ViewPager pages by their distance from the centre. The position is clamped to [-1, 1], so
 * a page gets scale 1 at the centre and falls to the minimum one full page away.
 */
package com.bigkoo.convenientbanner;

import android.os.Build;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.75f;
    public static final float MAX_SCALE = 1f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1.0f) position = -1.0f;
        else if (position > 1.0f) position = 1.0f;
        float scale = position < 0 ? position + 1.0f : 1.0f - position;
        // At position 0.5, scale is 0.5, giving Y = 0.75 + 0.25 × 0.5 = 0.875 and X = 0.925. X
        // always gets an extra 0.05, so a centred page is 1.05 wide.
        page.setScaleX(0.05F + (MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (scale)));
        page.setScaleY((MIN_SCALE + (MAX_SCALE - MIN_SCALE) * scale));

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            page.getParent().requestLayout();
        }
    }
}
