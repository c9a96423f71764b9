/*
 * Explains one permission before it is requested and reports the user's answer to an
 * onDialogClickListener. The isReadPhoneState flag picks the icon, title and description for
 * either the device-information case or the storage case. The grant button calls clickOk and the
 * tvCancel text calls clickCancel, while the btn_cancel view closes with no callback; every one of
 * these paths dismisses the dialog.
 */
package com.cy.yyjia.zhe28.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.interfaces.onDialogClickListener;

public class SinglePermissionDialog extends Dialog implements View.OnClickListener {

    private Activity mActivity;
    private Button btnOK,btnCancel;
    private ImageView mIvPerIcon;
    private TextView tvPermissionTitle,tvPermissionDesc,tvCancel;
    private String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    private onDialogClickListener logoutListener;

    private boolean isReadPhoneState;
    public SinglePermissionDialog(Activity context, boolean isReadPhoneState, onDialogClickListener listener) {
        super(context, R.style.custom_dialog);
        this.mActivity = context;
        this.logoutListener = listener;
        this.isReadPhoneState = isReadPhoneState;
        init();
    }

    private void init() {
        // Requests the no-title feature, which has to happen before setContentView adds the
        // content.
        getWindow().requestFeature(1);
        View view = View.inflate(mActivity, R.layout.dialog_app_privacy, null);
        setContentView(view);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        btnOK = view.findViewById(R.id.btnGetPermission);
        btnOK.setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        mIvPerIcon = view.findViewById(R.id.ivPermissionIcon);
        tvPermissionTitle = view.findViewById(R.id.tvPermissionTitle);
        tvPermissionDesc = view.findViewById(R.id.tvPermissionDesc);
        mIvPerIcon.setImageResource(isReadPhoneState?R.drawable.ic_dialog_per_device:R.drawable.ic_dialog_per_storage);
        tvPermissionTitle.setText(isReadPhoneState?"设备信息":"存储空间");
        tvPermissionDesc.setText(isReadPhoneState?"校验SMI、IMEI、IMSI码，为保证您正常安全的使用APP，防止信息被盗":"用于游戏下载、储存、缓存图片信息，降低流量消耗");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnGetPermission:
                // The listener may be null; the dialog closes either way.
                if(logoutListener!=null)logoutListener.clickOk();
                dismiss();
                break;
            // Closes without notifying the listener, unlike the tvCancel branch.
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.tvCancel:
                if(logoutListener!=null)logoutListener.clickCancel();
                dismiss();
                break;
        }
    }

}
