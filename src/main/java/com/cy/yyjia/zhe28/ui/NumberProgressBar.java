package com.cy.yyjia.zhe28.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal download progress bar of 0..100; the number itself is shown by the TextView laid
 * over it (progress_num). It stays a ProgressBar because GameDetailActivityBak binds the same
 * layout ids as ProgressBar.
 */
public class NumberProgressBar extends ProgressBar {

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
