/*
 * Centred dialog showing the HTML text in Globals.SELLER_TIP; a close view and the sure button
 * both just dismiss it, with no callback.
 */
package com.cy.yyjia.zhe28.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.constants.Globals;

/**
 * 小号交易提示：服务端下发的交易须知（Globals.SELLER_TIP）
 */
public class TransactionTipDialog extends Dialog {

    private Activity mActivity;

    public TransactionTipDialog(Activity context) {
        super(context, R.style.custom_dialog);
        this.mActivity = context;
        init();
    }

    private void init() {
        Window window = getWindow();
        // Requested before setContentView, as Android requires.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mActivity, R.layout.dialog_transaction_tip, null);
        setContentView(view);
        window.setGravity(Gravity.CENTER);
        // Width comes from the activity's default display, which is why the constructor takes an
        // Activity; 85% of 1080 px is 918.
        Display d = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.width = (int) (d.getWidth() * 0.85);
        window.setAttributes(p);

        TextView tipContent = view.findViewById(R.id.tip_content);
        // SELLER_TIP is read once here, so a change after construction does not update this
        // dialog.
        tipContent.setText(Html.fromHtml(Globals.SELLER_TIP));

        // One listener serves both views below, so closing either way behaves the same.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        view.findViewById(R.id.dialog_dismiss).setOnClickListener(close);
        view.findViewById(R.id.btn_sure).setOnClickListener(close);
    }
}
