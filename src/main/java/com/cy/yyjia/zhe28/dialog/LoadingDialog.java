/*
 * Keeps one non-cancelable loading dialog, with a rotating image, in static fields. startDialog
 * closes any previous dialog, stores the activity, builds a new dialog and shows it. stopDialog
 * dismisses it and clears both static references.
 */
package com.cy.yyjia.zhe28.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;

public class LoadingDialog {
    private static Dialog mDialog;
    private static Activity mActivity;

    /**
     * 开始显示dialog
     *
     * @param activity 上下文
     */
    public static void startDialog(Activity activity) {
        // Each call closes any dialog still showing before building a new one, so stopDialog
        // always closes the one on screen.
        stopDialog();
        mActivity = activity;
        // initDialog reads mActivity, so the assignment above has to come first.
        LoadingDialog.initDialog();
        mDialog.show();
    }

    /**
     * 关闭dialog
     */
    public static void stopDialog() {
        // With no dialog open, this only clears the two fields.
        if (null != mDialog) {
            mDialog.dismiss();
        }
        mDialog = null;
        mActivity = null;
    }

    /**
     * 初始化 自定义Dialog
     */
    private static void initDialog() {
        mDialog = new Dialog(mActivity, R.style.dialog_loading_style);
        View view = View.inflate(mActivity, R.layout.dialog_loading, null);
        // Back presses cannot close the dialog, so stopDialog is the way to remove it.
        mDialog.setCancelable(false);
        mDialog.setContentView(view);
        //动画
        ImageView iv = view.findViewById(R.id.iv_loading);
        TextView txt = view.findViewById(R.id.tv_loading_hint);
        // Hides the hint text, leaving only the spinning image visible.
        txt.setVisibility(View.GONE);
        Animation loadingAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.loading_rotate);
        iv.startAnimation(loadingAnimation);
    }
}
