/*
 * A two-button confirmation dialog, stretched to the full window width, that passes OK and Cancel
 * taps to an onDialogClickListener and then closes itself.
 */
package com.cy.yyjia.zhe28.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.interfaces.onDialogClickListener;

public class WarmAuthenticationDialog extends Dialog implements View.OnClickListener {
    private View btnOK;
    private View btnCancel;
    private Activity mActivity;
    private onDialogClickListener logoutListener;

    public WarmAuthenticationDialog(Activity mActivity, onDialogClickListener logoutListener) {
        super(mActivity, R.style.custom_dialog);
        this.mActivity = mActivity;
        this.logoutListener = logoutListener;
        init();
    }

    private void init() {
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mActivity, R.layout.dialog_warm_auth, null);
        setContentView(view);
        // The width and height are set after setContentView so they replace the width that the
        // custom_dialog style would otherwise give the window.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        btnOK = view.findViewById(R.id.btn_ok);
        btnOK.setOnClickListener(this);

        btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // The listener may be null. In that case either button still closes the dialog,
                // but no callback runs.
                if (logoutListener != null) {
                    logoutListener.clickOk();
                }
                dismiss();
                break;
            case R.id.btn_cancel:
                if (logoutListener != null) {
                    logoutListener.clickCancel();
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}
