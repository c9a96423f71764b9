/*
 * Shows a gift code and lets the user copy it to the clipboard, open MyGiftsActivity, or close the
 * dialog. The constructor stores the code and calls init, which displays the code in tv_code and
 * sends all three controls to onClick.
 */
package com.cy.yyjia.zhe28.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.MyGiftsActivity;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;

public class GiftCodeDialog extends Dialog implements View.OnClickListener {
    private ImageView closeDialog;
    private Button btnOK, btnCancel;
    private TextView tvCode;
    private Activity mActivity;
    private String code;

    public GiftCodeDialog(Activity context, String code) {
        super(context, R.style.custom_dialog);
        this.mActivity = context;
        this.code = code;
        init();
    }

    private void init() {
        //去除Title
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mActivity, R.layout.dialog_gift_code, null);
        setContentView(view);

        btnOK = view.findViewById(R.id.btn_ok);
        btnCancel = view.findViewById(R.id.btn_cancel);
        tvCode = view.findViewById(R.id.tv_code);
        tvCode.setText(code);
        closeDialog = view.findViewById(R.id.close_gift_dialog);
        closeDialog.setOnClickListener(this);
        btnOK.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_ok) {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", code);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            // The dialog closes only after the copy and the toast. The "Label" text is the clip's
            // description; the code itself is the copied text.
            ToastUtils.showShortToast(mActivity, "复制成功");
            dismiss();
        } else if (i == R.id.btn_cancel) {
            // Unlike the copy and close buttons, this opens the gift list without dismissing the
            // dialog.
            JumpUtils.Jump2OtherActivity(mActivity, MyGiftsActivity.class);
        } else if (i == R.id.close_gift_dialog) {
            dismiss();
        }
    }
}
