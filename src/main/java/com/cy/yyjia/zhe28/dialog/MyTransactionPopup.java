/*
 * A 106dp × 280dp dropdown menu of transaction filters. Each of its six entries passes its label
 * text from string resources to MyTransactionListener, then closes the popup at once.
 * showPopupWindow shows the popup below the anchor and plays an opening animation on
 * llContentList, or closes it if it is already showing. The overridden dismiss plays a closing
 * animation and closes when that animation ends; dismissPopup closes immediately.
 */
package com.cy.yyjia.zhe28.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.utils.AnimationUtils;
import com.cy.yyjia.zhe28.utils.ScreenUtils;

// 弹出框 自定义PopupWindows
public class MyTransactionPopup extends PopupWindow implements View.OnClickListener {
    private View mView;
    private MyTransactionListener listener;
    private Context myContext;
    private LinearLayout llContentList;
    private TextView all, selling, purchase, undercarriage, pending, confirm, reject;

    // 点击事件
    public interface MyTransactionListener {
        /**
         * The value passed is the label text read from string resources, not a view id.
         */
        void selectMyTransaction(String type);
    }

    public MyTransactionPopup(Context activity, MyTransactionListener listener) {
        // Both sizes are given in dp and converted to pixels, so the menu keeps its size across
        // screen densities.
        setWidth(ScreenUtils.dp2px(activity, 106));
        setHeight(ScreenUtils.dp2px(activity, 280));
        this.listener = listener;
        this.myContext = activity;
        mView = LayoutInflater.from(activity).inflate(R.layout.dialog_my_transaction, null);
        llContentList = mView.findViewById(R.id.llContentList);
        all = mView.findViewById(R.id.dialog_all);
        purchase = mView.findViewById(R.id.dialog_purchase);
        selling = mView.findViewById(R.id.dialog_selling);
        undercarriage = mView.findViewById(R.id.dialog_undercarriage);
        pending = mView.findViewById(R.id.dialog_pending);
        confirm = mView.findViewById(R.id.dialog_confirm);

        this.setContentView(mView);
        // This window animation style applies in addition to the view animation started in
        // showPopupWindow.
        this.setAnimationStyle(R.style.popupwindow_anim_style);
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        all.setOnClickListener(this);
        selling.setOnClickListener(this);
        purchase.setOnClickListener(this);
        undercarriage.setOnClickListener(this);
        pending.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 20, 20);
            // The callback is null because nothing has to run when the opening animation ends.
            AnimationUtils.createAnimation(true, mView, llContentList, null);
        } else {
            // This branch closes without the closing animation.
            this.dismissPopup();
        }
    }

    public void dismissPopup() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        // The real close is deferred to animEnd, so isShowing stays true while the animation runs;
        // a showPopupWindow call during that time takes the immediate-close branch.
        AnimationUtils.createAnimation(false, mView, llContentList, new AnimationUtils.AnimInterface() {
            @Override
            public void animEnd() {
                dismissPopup();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // For every entry the listener is called first, then dismissPopup closes the popup without
        // the closing animation.
        switch (v.getId()) {
            case R.id.dialog_all:
                listener.selectMyTransaction(myContext.getResources().getString(R.string.my_transaction_all));
                dismissPopup();
                break;
            case R.id.dialog_purchase:
                listener.selectMyTransaction(myContext.getResources().getString(R.string.my_transaction_purchased));
                dismissPopup();
                break;
            case R.id.dialog_selling:
                listener.selectMyTransaction(myContext.getResources().getString(R.string.my_transaction_selling));
                dismissPopup();
                break;
            case R.id.dialog_undercarriage:
                listener.selectMyTransaction(myContext.getResources().getString(R.string.my_transaction_undercarriage));
                dismissPopup();
                break;
            case R.id.dialog_pending:
                listener.selectMyTransaction(myContext.getResources().getString(R.string.my_transaction_wait_confirm));
                dismissPopup();
                break;
            case R.id.dialog_confirm:
                listener.selectMyTransaction(myContext.getResources().getString(R.string.my_transaction_selled));
                dismissPopup();
                break;
        }
    }
}
