/*
 * Shows a centred, title-less dialog about account disputes. Its body text comes from
 * Globals.DISPUTE, rendered as HTML. The constructor stores the activity and the callback, then
 * runs init, which inflates the shared common layout, sizes the window and wires the two buttons.
 * The confirm button opens the customer service screen and then closes the dialog, while the
 * dismiss button only closes it.
 */
package com.cy.yyjia.zhe28.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.CustomerActivity;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.utils.JumpUtils;

/**
 * 账户纠纷处理提示
 */

public class AccountDisputeDialog extends Dialog implements View.OnClickListener{

    private Activity mActivity;
    private TextView tvIos;
    private TextView tvAndroid;
    private TextView dialogCommonContent;
    private AccountDisputeDialog.OnSelectClickListener onSelectClickListener;


    /**
     * The activity is kept because init needs it both to inflate the layout and to read the
     * display width.
     */
    public AccountDisputeDialog(Activity context, AccountDisputeDialog.OnSelectClickListener onSelectClickListener) {
        super(context, R.style.custom_dialog);
        this.mActivity = context;
        this.onSelectClickListener = onSelectClickListener;
        init();
    }

    /**
     * 初始化dialog
     */
    private void init() {

        Window window = getWindow();
        // The no-title feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added to the window.
        window.requestFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
        View view = View.inflate(mActivity, R.layout.dialog_common, null);
        setContentView(view);
        window.setGravity(Gravity.CENTER);//居中显示
        Display d = mActivity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应内容
        // Width is 85 percent of the display width in pixels, truncated to int, so a
        // 1080-pixel-wide screen gives 918.
        p.width = (int) (d.getWidth() * 0.85); // 宽度设置为屏幕的宽度的x

        window.setAttributes(p); // 设置生效

        dialogCommonContent = view.findViewById(R.id.dialog_common_content);

        // When DISPUTE is null or empty, the text already set in the layout stays in place.
        if (!TextUtils.isEmpty(Globals.DISPUTE)){
            dialogCommonContent.setText(Html.fromHtml(Globals.DISPUTE));
        }

        view.findViewById(R.id.dialog_common_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                JumpUtils.Jump2OtherActivity(mActivity, CustomerActivity.class);
                dismiss();
            }
        });

        view.findViewById(R.id.dialog_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });


    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    public interface OnSelectClickListener {
        void sure(String content);
    }
}
