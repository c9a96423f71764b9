/*
 * Shows a bottom-anchored sheet for choosing a payment method for a given price, and reports the
 * choice through OnSelectClickListener. The constructor builds the whole view in init, so the
 * dialog is ready to show as soon as it is constructed. Tapping one of the two check boxes records
 * a payType string, unchecks the other box and shows only its own tip. The confirm button passes
 * the last recorded payType to sure, and the close icon calls cancel; both then dismiss.
 */
package com.cy.yyjia.zhe28.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;

public class RolePaymentDialog extends Dialog implements View.OnClickListener {
    private Activity mActivity;
    private String price;
    private CheckBox checkWixin, checkZhifubao;
    private TextView weixinTip, zhifubaoTip;
    private Button payConfirm;
    /**
     * Stays null until one of the two check boxes is tapped; sure receives whatever value it holds
     * when confirm is pressed.
     */
    private String payType;
    private TextView rolePrice;
    private ImageView cancelPay;
    private OnSelectClickListener onSelectClickListener;

    public RolePaymentDialog(Activity mActivity, String price, OnSelectClickListener onSelectClickListener) {
        super(mActivity, R.style.custom_dialog);
        this.mActivity = mActivity;
        this.price = price;
        this.onSelectClickListener = onSelectClickListener;
        init();
    }

    private void init() {
        Window window = getWindow();
        // Feature 1 is Window.FEATURE_NO_TITLE; features must be requested before setContentView
        // installs the content, or the window throws.
        window.requestFeature(1);
        View view = View.inflate(mActivity, R.layout.dialog_pay_mode, null);
        setContentView(view);
        // Hides the navigation and status bars on API 12 to 18; from API 19 the sticky immersive
        // flag is added so that bars swiped in by the user hide again. On API 11 and below no
        // flags are set.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = window.getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = window.getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
        window.setGravity(Gravity.BOTTOM);
        // 设置窗口宽度为充满全屏
        Display d = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.height = (ViewGroup.LayoutParams.WRAP_CONTENT); // 设置高度
        // The width is 99% of the display width, truncated to whole pixels: a 1080 px display
        // gives 1069.2, cast to 1069. With bottom gravity this makes a sheet that spans nearly the
        // full width.
        p.width = (int) (d.getWidth() * 0.99); // 设置宽度
        window.setAttributes(p);
        checkWixin = view.findViewById(R.id.pd_weixin_ok);
        checkZhifubao = view.findViewById(R.id.pd_zhifubao_ok);
        rolePrice = view.findViewById(R.id.pd_dialog_price);
        weixinTip = view.findViewById(R.id.weixin_tip);
        zhifubaoTip = view.findViewById(R.id.zhifubao_tip);
        payConfirm = view.findViewById(R.id.pay_confirm);
        cancelPay = view.findViewById(R.id.pd_cancel);
        rolePrice.setText(price);
        cancelPay.setOnClickListener(this);
        payConfirm.setOnClickListener(this);
        checkWixin.setOnClickListener(this);
        checkZhifubao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The two boxes behave as a radio pair only by hand: each branch clears the other box and
        // swaps which tip is visible.
        switch (v.getId()) {
            case R.id.pd_zhifubao_ok:
                payType = "alipay_bank";
                checkWixin.setChecked(false);
                zhifubaoTip.setVisibility(View.VISIBLE);
                weixinTip.setVisibility(View.GONE);
                break;
            case R.id.pd_weixin_ok:
                payType = "wxpay_h5_bank";
                checkZhifubao.setChecked(false);
                zhifubaoTip.setVisibility(View.GONE);
                weixinTip.setVisibility(View.VISIBLE);
                break;
            case R.id.pay_confirm:
                // The listener comes from the constructor and is called without a null check, so
                // callers must pass one.
                onSelectClickListener.sure(payType);
                dismiss();
                break;
            case R.id.pd_cancel:
                onSelectClickListener.cancel();
                dismiss();
                break;
        }
    }

    public interface OnSelectClickListener {

        void sure(String payType);

        void cancel();
    }
}
