package com.cy.yyjia.zhe28.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * Open and close animation of the drop-down popups: the content slides down from above its own
 * top edge while the background fades in, and the reverse on close.
 */
public class AnimationUtils {

    private static final long DURATION = 300;

    public interface AnimInterface {
        void animEnd();
    }

    /**
     * animInterface may be null; otherwise animEnd is called when the content animation ends.
     */
    public static void createAnimation(boolean show, View background, LinearLayout content, final AnimInterface animInterface) {
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, show ? -1 : 0, Animation.RELATIVE_TO_SELF, show ? 0 : -1);
        AlphaAnimation alpha = new AlphaAnimation(show ? 0 : 1, show ? 1 : 0);
        translate.setDuration(DURATION);
        alpha.setDuration(DURATION);
        // A closing popup keeps its end state until it is dismissed.
        translate.setFillAfter(!show);
        alpha.setFillAfter(!show);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (animInterface != null) {
                    animInterface.animEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        background.startAnimation(alpha);
        content.startAnimation(translate);
    }
}
