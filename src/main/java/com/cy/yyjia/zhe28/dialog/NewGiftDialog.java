/*
 * Offers a new gift with three controls. OK opens BindingActivity with a "phone" binding request,
 * cancel opens MyGiftsActivity, and the close icon only closes. Every choice dismisses the dialog
 * after any navigation has started.
 */
package com.cy.yyjia.zhe28.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.BindingActivity;
import com.cy.yyjia.zhe28.activity.MyGiftsActivity;
import com.cy.yyjia.zhe28.utils.JumpUtils;

public class NewGiftDialog extends Dialog implements View.OnClickListener {
    private ImageView closeDialog;
    private Button btnOK;
    private Activity mActivity;

    public NewGiftDialog(Activity context) {
        super(context, R.style.custom_dialog);
        this.mActivity = context;
        init();
    }

    private void init() {
        //去除Title
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mActivity, R.layout.dialog_new_gift, null);
        setContentView(view);

        btnOK = view.findViewById(R.id.btn_ok);
        closeDialog = view.findViewById(R.id.close_gift_dialog);
        closeDialog.setOnClickListener(this);
        btnOK.setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_ok) {
            // BindingActivity receives binding_type = true and _type = "phone" in the bundle
            // handed to JumpUtils.
            Bundle bundle = new Bundle();
            bundle.putBoolean("binding_type", true);
            bundle.putString("_type", "phone");
            JumpUtils.Jump2OtherActivity(mActivity, BindingActivity.class, bundle);
            dismiss();
        } else if (i == R.id.btn_cancel) {
            JumpUtils.Jump2OtherActivity(mActivity, MyGiftsActivity.class);
            dismiss();
        } else if (i == R.id.close_gift_dialog) {
            dismiss();
        }
    }
}
