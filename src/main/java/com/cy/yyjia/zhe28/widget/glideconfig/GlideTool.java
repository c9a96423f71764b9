/*
 * A shared wrapper around the app's Glide loads. One eagerly created instance loads a URL as is, a
 * URL centre-cropped with rounded corners, or a drawable resource, each into the given ImageView.
 */
package com.cy.yyjia.zhe28.widget.glideconfig;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.cy.yyjia.zhe28.utils.ScreenUtils;

public class GlideTool {

    private static final GlideTool instance = new GlideTool();

    public static GlideTool getInstance() {
        return instance;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Centre-cropped, with corners rounded by radius dp.
     */
    public void loadImage(Context context, String url, ImageView imageView, int radius) {
        // CenterCrop runs first, so the corners are rounded on the cropped image; in the other
        // order the crop could cut the rounded corners away. The dp radius is converted with
        // ScreenUtils.dp2px.
        Glide.with(context)
                .load(url)
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(context, radius)))
                .into(imageView);
    }

    public void loadImageWithRes(Context context, @DrawableRes int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }
}
