/*
 * Shows the seller tip from Globals.SELLER_TIP as HTML in a full-screen, title-less dialog with a
 * rounded-corner background. onViewCreated calls initView, which sets the text and gives the
 * close, cancel and confirm buttons their own listeners. Each of these only dismisses, so the
 * dialog reports no choice back to its caller.
 */
package com.cy.yyjia.zhe28.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.constants.Globals;

/**
 * 出售提示
 */

public class BuyerTipDialog extends DialogFragment implements View.OnClickListener {

    private TextView tip;
    private EditText phone;
    private EditText verifyCode;
    private TextView getVerifyCode;
    private onReturnListener returnListener;
    private ImageView checkImage;
    private Button cancel;
    private Button confirm;
    private boolean isCheck = false;
    private TextView moneyTip;
    private String getMoney = null;
    private TextView tipContent;
    private LinearLayout llGetphonecode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        setStyle(STYLE_NORMAL, R.style.custom_dialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Both dimensions fill the screen, unlike the 300dp bottom sheet used for the phone-code
        // confirmation.
        lp.height =  WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window background is replaced with the rounded-corner drawable instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.shape_corner_gameserver_bg);
        View view = inflater.inflate(R.layout.dialog_buyer_tip, container,false);

        return  view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initView(view);

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Cancel and confirm both end in dismiss, so the two ids behave the same here.
        int id = v.getId();
        if (id == R.id.cancel_sell) {
            dismiss();
        } else if (id == R.id.confirm_sell) {
            dismiss();
        }
    }

    private void initView(View v) {

        cancel = v.findViewById(R.id.cancel_sell);
        confirm = v.findViewById(R.id.confirm_sell);
        tipContent = v.findViewById(R.id.tip_content);
        // Html.fromHtml interprets tags in SELLER_TIP, whereas the phone-code dialog sets the same
        // value as plain text.
        tipContent.setText(Html.fromHtml(Globals.SELLER_TIP));

        v.findViewById(R.id.dialog_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });

        v.findViewById(R.id.cancel_sell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });

        // Confirm closes exactly like cancel; no listener is notified.
        v.findViewById(R.id.confirm_sell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Stores the callback whose method takes a phone number and a code.
     */
    public  void setReturnListener(onReturnListener returnListener){
        this.returnListener = returnListener;
    }

    public interface onReturnListener{
        void resultResut(String phone,String code);
    }
}
