package com.cy.yyjia.zhe28.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The type of GameDetailActivityBak's vvVideo (a class left out of the build; its layout holds VideoViewCustom).
 */
public class VideoView extends android.widget.VideoView {

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
