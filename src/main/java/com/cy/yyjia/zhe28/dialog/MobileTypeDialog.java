/*
 * Asks the user to pick a mobile platform and passes "android" or "ios" to
 * OnSelectClickListener.sure, then dismisses. init inflates the layout, centers the window at 85%
 * of screen width, and sends both options to onClick. The dismiss view closes the dialog without
 * calling the listener.
 */
package com.cy.yyjia.zhe28.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;

public class MobileTypeDialog extends Dialog implements View.OnClickListener {

    private TextView android, ios;
    private Activity mActivity;
    private OnSelectClickListener onSelectClickListener;

    /**
     * @param context              上下文
     * @param onSelectClickListener 点击事件
     */
    public MobileTypeDialog(Activity context, OnSelectClickListener onSelectClickListener) {
        super(context, R.style.custom_dialog);
        this.mActivity = context;
        this.onSelectClickListener = onSelectClickListener;
        init();
    }

    private void init() {
        //去除Title

        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mActivity, R.layout.dialog_mobile_type, null);
        setContentView(view);
        window.setGravity(Gravity.CENTER);
        Display d = mActivity.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Example: on a display 1080 px wide, the dialog becomes (int)(1080 × 0.85) = 918 px wide.
        p.width = (int) (d.getWidth() * 0.85); // 宽度设置为屏幕的0.85
        window.setAttributes(p);

        android = view.findViewById(R.id.android);
        ios = view.findViewById(R.id.ios);

        ios.setOnClickListener(this);
        android.setOnClickListener(this);
        view.findViewById(R.id.dialog_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobileTypeDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.android:
                // The callback runs before dismiss, so the dialog is still showing while the
                // listener handles the choice.
                onSelectClickListener.sure("android");
                dismiss();
                break;
            case R.id.ios:
                onSelectClickListener.sure("ios");
                dismiss();
                break;
        }
    }

    public interface OnSelectClickListener {
        /**
         * Receives the lowercase platform string, "android" or "ios".
         */
        void sure(String type);
    }
}
