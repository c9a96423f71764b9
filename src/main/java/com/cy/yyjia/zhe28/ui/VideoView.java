package com.cy.yyjia.zhe28.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The game video player of GameDetailActivityBak.
 */
public class VideoView extends android.widget.VideoView {

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
