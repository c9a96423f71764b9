/*
 * A full-width dropdown with two order options, order_time and order_price. Both send their taps
 * straight to the caller's itemsOnClick, so the caller decides whether to close the popup.
 * showPopupWindow shows the popup directly below the anchor with an opening animation, or closes
 * it immediately if it is already showing. The overridden dismiss plays a closing animation and
 * calls dismissPopup when it ends.
 */
package com.cy.yyjia.zhe28.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.utils.AnimationUtils;

//订单 自定义PopupWindows
public class OrderPopupWindow extends PopupWindow {
    private View mView;
    private Activity mActivity;
    private LinearLayout llContentList;

    public OrderPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mView = LayoutInflater.from(context).inflate(R.layout.popupwindow_order, null);
        mActivity = context;
        llContentList = mView.findViewById(R.id.ll_content);
        TextView clearAll = mView.findViewById(R.id.order_time);
        TextView cancel = mView.findViewById(R.id.order_price);
        this.setContentView(mView);
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background is
        // visible.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setAnimationStyle(R.style.popupwindow_anim_style);
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        cancel.setOnClickListener(itemsOnClick);
        clearAll.setOnClickListener(itemsOnClick);
    }

    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0, 0);
            AnimationUtils.createAnimation(true,mView,llContentList,null);
        } else {
            // A second call closes the popup at once, skipping the closing animation.
            this.dismissPopup();
        }
    }

    public void dismissPopup() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        // The popup stays on screen, with isShowing true, until animEnd runs dismissPopup.
        AnimationUtils.createAnimation(false, mView, llContentList, new AnimationUtils.AnimInterface() {
            @Override
            public void animEnd() {
                dismissPopup();
            }
        });
    }
}
