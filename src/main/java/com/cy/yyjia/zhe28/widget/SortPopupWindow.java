/*
 * Shows a full-screen drop-down menu of three sort choices: latest release, lowest price and
 * highest price. Each choice is wired to the single click listener the caller passes in. Opening
 * and closing both play AnimationUtils.createAnimation on the content list. dismiss is overridden
 * to run the closing animation first, and the real PopupWindow dismissal happens only from that
 * animation's end callback, through dismissPopup.
 */
package com.cy.yyjia.zhe28.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.utils.AnimationUtils;

/**
 * 当前类注释:
 * 1.自定义排序 拉动界面
 */

public class SortPopupWindow extends PopupWindow {

    private TextView tvLatestRelease;
    private TextView tvLowestPrice;
    private TextView tvHighestPrice;
    private View mView;
    private LinearLayout llContentList;

    public SortPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super();
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        mView = LayoutInflater.from(context).inflate(R.layout.popupwindow_sort, null);
        llContentList = mView.findViewById(R.id.ll_content);
        tvLatestRelease = mView.findViewById(R.id.tv_latest_release);
        tvLowestPrice = mView.findViewById(R.id.tv_lowest_price);
        tvHighestPrice = mView.findViewById(R.id.tv_highest_price);

        this.setContentView(mView);
        // The transparent background, together with outside touch and focus, lets a touch outside
        // the menu or the back key close the popup. That close goes through the overridden,
        // animated dismiss.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        this.setAnimationStyle(R.style.popupwindow_anim_style);//设置弹出动画

        this.setOutsideTouchable(true);
        this.setFocusable(true);

        tvHighestPrice.setOnClickListener(itemsOnClick);
        tvLatestRelease.setOnClickListener(itemsOnClick);
        tvLowestPrice.setOnClickListener(itemsOnClick);
    }

    public void showPopupWindow(View parent) {
        // Works as a toggle: a second call while the menu is showing closes it at once through
        // dismissPopup, skipping the closing animation.
        if (!this.isShowing()) {
            this.showAsDropDown(parent, 0, 0);
            AnimationUtils.createAnimation(true, mView, llContentList,null);
        } else {
            dismissPopup();
        }
    }

    /**
     * 隐藏菜单
     */
    public void dismissPopup() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        AnimationUtils.createAnimation(false, mView, llContentList, new AnimationUtils.AnimInterface() {
            @Override
            public void animEnd() {
                dismissPopup();
            }
        });
    }
}
