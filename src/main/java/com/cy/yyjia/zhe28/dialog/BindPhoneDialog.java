/*
 * Prompts the user to bind a phone number in a title-less dialog built from the bind-phone layout.
 * All three buttons route to onClick. The OK button opens the binding screen set up for phone
 * binding, the cancel button opens the gifts screen, and the close icon just dismisses; every path
 * ends in dismiss.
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

/**
 * 自定义绑定手机提示Dialog
 */

public class BindPhoneDialog extends Dialog implements View.OnClickListener{

    private Activity mActivity;
    private Button btnOK;
    private ImageView closeDialog;

    public BindPhoneDialog(Activity context) {
        super(context, R.style.custom_dialog);
        this.mActivity = context;
        init();
    }

    /**
     * 初始化dialog
     */
    private void init() {


        getWindow().requestFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
        View view = View.inflate(mActivity, R.layout.dialog_bind_phone, null);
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

            // The bundle tells BindingActivity which binding to show: binding_type true and _type
            // "phone".
            Bundle bundle = new Bundle();
            bundle.putBoolean("binding_type", true);
            bundle.putString("_type", "phone");

            JumpUtils.Jump2OtherActivity(mActivity, BindingActivity.class, bundle);

            dismiss();
        } else if (i == R.id.btn_cancel) {
            // Declining leads to the gifts list rather than simply closing.
            JumpUtils.Jump2OtherActivity(mActivity, MyGiftsActivity.class);
            dismiss();
        } else if (i == R.id.close_gift_dialog) {
            dismiss();
        }
    }


}
