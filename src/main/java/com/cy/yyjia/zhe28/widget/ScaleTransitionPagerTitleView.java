/*
 * Adds a size change to the colour-switching tab title. The title starts shrunk to MIN_SCALE, and
 * each selection callback runs the parent's colour handling first and then sets full or reduced
 * scale. Scale changes only in these two callbacks, so it jumps rather than following swipe
 * progress.
 */
package com.cy.yyjia.zhe28.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Tab title drawn at full size while selected and at MIN_SCALE otherwise; colours switch as in
 * ColorTransitionPagerTitleView.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    private static final float MIN_SCALE = 0.8f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        // Starts reduced so that titles created before any selection match the deselected look.
        setScaleX(MIN_SCALE);
        setScaleY(MIN_SCALE);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScaleX(1.0f);
        setScaleY(1.0f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScaleX(MIN_SCALE);
        setScaleY(MIN_SCALE);
    }
}
