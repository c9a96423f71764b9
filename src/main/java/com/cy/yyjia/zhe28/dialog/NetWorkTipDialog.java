/*
 * Builds a centred two-button dialog from a layout, sized to 85% of the screen width; onClick
 * calls sure() or cancel() on the listener and then dismisses, and subclasses reuse all of this
 * through the protected constructor with their own layout.
 */
package com.cy.yyjia.zhe28.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cy.yyjia.zhe28.R;

/**
 * 非WiFi网络下载提示：sure() 继续下载，cancel() 放弃
 */
public class NetWorkTipDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private OnSelectClickListener onSelectClickListener;

    public NetWorkTipDialog(Context context, OnSelectClickListener onSelectClickListener) {
        this(context, R.layout.dialog_network_tip, onSelectClickListener);
    }

    /** the same two-button confirmation with another layout's text (SubsidiaryDeleteDialog) */
    protected NetWorkTipDialog(Context context, int layoutId, OnSelectClickListener onSelectClickListener) {
        super(context, R.style.custom_dialog);
        this.mContext = context;
        this.onSelectClickListener = onSelectClickListener;
        init(layoutId);
    }

    private void init(int layoutId) {
        Window window = getWindow();
        // Must precede setContentView on the next lines; requesting a window feature after content
        // is added makes Android throw.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mContext, layoutId, null);
        setContentView(view);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is 85% of the display width in pixels, truncated by the int cast: 1081 px gives
        // 918.85, stored as 918.
        p.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85);
        window.setAttributes(p);

        // Any layout passed in must contain both ids, or findViewById returns null and this line
        // throws.
        view.findViewById(R.id.btn_sure).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // The listener is called without a null check, so it must be non-null; closing by
                // the back key calls neither method.
                onSelectClickListener.sure();
                dismiss();
                break;
            case R.id.btn_cancel:
                onSelectClickListener.cancel();
                dismiss();
                break;
        }
    }

    public interface OnSelectClickListener {
        void sure();

        void cancel();
    }
}
