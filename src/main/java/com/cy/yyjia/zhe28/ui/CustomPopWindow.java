/*
 * Wraps one PopupWindow sized to its content with a transparent background. PopupWindowBuilder
 * creates the wrapper at once and each setter configures the wrapped window directly, so create
 * only returns it. showAsDropDown shows the content view set through setView.
 */
package com.cy.yyjia.zhe28.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A wrap-content PopupWindow around a view, built with PopupWindowBuilder.
 */
public class CustomPopWindow {

    private PopupWindow mPopupWindow;

    private CustomPopWindow(Context context) {
        mPopupWindow = new PopupWindow(context);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Transparent, so only the content view is visible around the wrap-content window.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Returns this so show can be chained after create; offsets are pixels from the anchor's
     * bottom-left.
     */
    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    public static class PopupWindowBuilder {

        /**
         * Created in the builder's constructor; calling create twice returns the same wrapper and
         * window.
         */
        private CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mPopupWindow.setContentView(view);
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mCustomPopWindow.mPopupWindow.setFocusable(focusable);
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            mCustomPopWindow.mPopupWindow.setOutsideTouchable(touchable);
            return this;
        }

        public CustomPopWindow create() {
            return mCustomPopWindow;
        }
    }
}
