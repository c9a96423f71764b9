/*
 * Shows a centred dialog without a title, built from dialog_usemethod and sized to 85% of the
 * display width. It is closed by tapping the dialog_dismiss view. The selection listener is kept
 * from construction.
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

public class UseMethodDialog extends Dialog implements View.OnClickListener {

    private Activity mActivity;
    private OnSelectClickListener onSelectClickListener;
    private TextView android_2;
    private TextView ios;

    public interface OnSelectClickListener{

        void sure(String token);
    }

    public UseMethodDialog(Activity mActivity,OnSelectClickListener onSelectClickListener) {
        super(mActivity, R.style.custom_dialog);
        this.mActivity = mActivity;
        this.onSelectClickListener = onSelectClickListener;
        init();
    }

    /**
     * Runs in the constructor; requestFeature is called before setContentView, which is the order
     * the window requires.
     */
    private void init() {
        Window window  = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mActivity, R.layout.dialog_usemethod, null);
        setContentView(view);

        window.setGravity(Gravity.CENTER);
        Display d = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height =WindowManager.LayoutParams.WRAP_CONTENT ;
        // The width is a fraction of the display width and the height wraps the content; for
        // example, a 1080-pixel-wide display gives (int)(1080 × 0.85) = 918 pixels.
        lp.width = (int)(d.getWidth() * 0.85);
        window.setAttributes(lp);

        view.findViewById(R.id.dialog_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }

    }
}
