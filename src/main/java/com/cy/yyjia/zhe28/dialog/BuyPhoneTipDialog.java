/*
 * Confirms a sale with an SMS code, shown as a full-width sheet 300dp tall anchored to the bottom.
 * onCreate reads the money amount from the fragment arguments, initView fills in the tips, the
 * masked phone number and the clickable trade-notice link, and onClick routes the buttons. The
 * unmasked number is kept in phoneString. sendCode sends it to request a code and starts a
 * 60-second countdown on the code button. Once the agreement is ticked, confirmSale passes the
 * number with the typed code to the onReturnListener. onDestroy cancels the countdown.
 */
package com.cy.yyjia.zhe28.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.cy.yyjia.zhe28.activity.TradeNoteActivity;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.http.result.CodeMsgResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ScreenUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;

/**
 * 出售确认，需手机验证码
 */
public class BuyPhoneTipDialog extends DialogFragment implements View.OnClickListener {

    private TextView tip;
    private EditText phone;
    private EditText verifyCode;
    private TextView getVerifyCode;
    private TextView tvTips;
    private onReturnListener returnListener;
    private ImageView checkImage;
    private Button cancel;
    private Button confirm;
    /**
     * Tracks whether the agreement circle is ticked; confirm is acted on only while this is true.
     */
    private boolean isCheck = false;
    private TextView moneyTip;
    private String getMoney = null;
    /**
     * Holds the real phone number, while the EditText shows a masked form; it stays empty when the
     * stored number has 8 characters or fewer.
     */
    private String phoneString = "";
    private LinearLayout llGetphonecode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the "money" argument is absent, getMoney stays null and is formatted into the money
        // tip as is.
        if(getArguments().getString("money") != null) {
            getMoney = getArguments().getString("money");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        setStyle(STYLE_NORMAL, R.style.custom_dialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // dp2px turns 300dp into pixels for the screen density, so the sheet keeps the same
        // physical height across devices.
        lp.height =  ScreenUtils.dp2px(getContext(),300);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.shape_corner_gameserver_bg);
        View view = inflater.inflate(R.layout.dialog_buy_phone_tip, container,false);
        return  view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initView(view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.cancel_sell:
                dismiss();
                break;
            case R.id.confirm_protocol:
                // Each tap flips isCheck and swaps the circle icon to match.
                if(isCheck) {
                    isCheck = false;
                    checkImage.setImageResource(R.drawable.icon_circle_unchecked);
                }else {
                    isCheck = true;
                    checkImage.setImageResource(R.drawable.icon_circle_checked);
                }
                break;
            case R.id.confirm_sell:
                if(isCheck) {
                    confirmSale();
                }else {
                    ToastUtils.showShortToast(getContext(),getResources().getString(R.string.agree_agreement));
                }

                break;
            case R.id.get_verify_code:
                sendCode();
                break;

        }
    }

    private void initView(View v) {
        tip = v.findViewById(R.id.phone_tip_content);
        phone = v.findViewById(R.id.sale_input_phone);
        verifyCode = v.findViewById(R.id.verify_code);
        getVerifyCode = v.findViewById(R.id.get_verify_code);
        moneyTip = v.findViewById(R.id.compute_money_tip);
        cancel = v.findViewById(R.id.cancel_sell);
        confirm = v.findViewById(R.id.confirm_sell);
        checkImage = v.findViewById(R.id.confirm_protocol);

        tip.setText(Globals.SELLER_TIP);
        moneyTip.setText(getResources().getString(R.string.compute_money_tip,getMoney));

        getVerifyCode.setOnClickListener(this);
        checkImage.setOnClickListener(this);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);

        String phoneNo = SPModel.getTelephone(getContext());

        // Numbers longer than 8 characters have four middle characters replaced. For example,
        // "13812345678" shows as "138****5678", and phoneString gets the raw value for sending.
        if (phoneNo.length() > 8){

            phoneString = phoneNo;
            phone.setText(phoneNo.substring(0, 3) + "****" + phoneNo.substring(7));
        }else {
            phone.setText(phoneNo);
        }

        // Disabled so the user cannot type; the field only displays the stored number.
        phone.setEnabled(false);

        llGetphonecode = v.findViewById(R.id.ll_getphonecode);
        llGetphonecode.setVisibility(View.VISIBLE);

        v.findViewById(R.id.dialog_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });

        TextView text4 = v.findViewById(R.id.text4);

        // The fee percentage is spliced in from Globals.PROFIT_FEE, so a value of 5 reads as
        // "收取5%手续费".
        text4.setText("4. 出售成功将收取" + Globals.PROFIT_FEE + "%手续费，剩余收益以余额形式发送至您的账号，余额可以买号，兑换平台币，不支持提现！交易24小时后到账！");

        tvTips = v.findViewById(R.id.tv_tips);
        // A transparent highlight stops the clickable spans from drawing a coloured background
        // when tapped.
        tvTips.setHighlightColor(getResources().getColor(android.R.color.transparent));
        SpannableStringBuilder spanStr = new SpannableStringBuilder("2.接收角色后，请及时核实卖家账号描述是否属实，有任何问题请" +
                "24小时内与客服联系，购买前请先仔细了解《交易须知》");
        // 前50个字符为普通说明，最后的《交易须知》可点击跳转
        spanStr.setSpan(new firstClick(), 0, 50,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new secondClick(), 50, 56,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the TextView pass taps to the ClickableSpans; without it
        // they would not respond.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvTips.setText(spanStr);

        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // phoneString takes the text before masking, and the masked text is then written
                // back into the field.
                phoneString = s.toString();

                if(s.length() > 0) {
                    phone.setText(hidePhone(s.toString()));
                }
            }
        });
    }

    /**
     * Keeps the first three and last three characters and replaces the rest with stars. For
     * example, "13812345678" has length 11, so indices 3 to 7 become stars, giving "138*****678".
     * Strings of six characters or fewer come back unchanged.
     */
    public static String hidePhone(String phoneNo){
        int length = phoneNo.length();
        StringBuffer buffer = new StringBuffer();
        for(int i=0 ; i<length ; i++) {
            if (i >= 3 && i < length - 3) {
                buffer.append("*");
            }else {
                buffer.append(phoneNo.charAt(i));
            }
        }
        return buffer.toString();
    }

    private void sendCode() {

        // The check looks at the displayed, possibly masked text, not at phoneString.
        if (TextUtils.isEmpty(phone.getText().toString())){
            ToastUtils.showShortToast(getContext(),getResources().getString(R.string.mobile_num_can_not_empty));
            return;
        }

        LoadingDialog.startDialog(getActivity());
        // The countdown starts before the request, so the button is locked even when the request
        // fails.
        countDownTimer.start();
        // The number is sent with a fixed "+86" country code and the "code" type. Both callbacks
        // show the server message and hide the loading dialog.
        HttpModel.sendPhoneCode(getContext(), "+86", phoneString, "code", new CodeMsgResult() {
            @Override
            public void onSuccess(String result) {

                ToastUtils.showLongToast(getContext(), result);
                LoadingDialog.stopDialog();
            }

            @Override
            public void onError(int statusCode, String error, Exception e) {

                ToastUtils.showLongToast(getContext(), error);
                LoadingDialog.stopDialog();
            }
        });
    }


    private void confirmSale() {
        if(returnListener != null){
            // The listener receives the raw number and the typed code, not the masked text; with
            // no listener set, the dialog only closes.
            returnListener.resultResut(phoneString,verifyCode.getText().toString());
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps onTick and onFinish from writing to the code button after
        // the fragment is destroyed.
        countDownTimer.cancel();
    }

    /**
     * Counts down 60 seconds in one-second steps. With 59,000 ms left the button reads "59s" and
     * stays disabled until onFinish re-enables it and restores its label.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

            getVerifyCode.setText((int) (millisUntilFinished / 1000) + "s");
            getVerifyCode.setEnabled(false);
        }

        @Override
        public void onFinish() {

            getVerifyCode.setEnabled(true);
            getVerifyCode.setText(getResources().getString(R.string.get_verify_code));
        }
    };

    /**
     * Styles the plain part of the notice black. updateDrawState skips the super call, so no link
     * underline is drawn, and a tap does nothing.
     */
    private class firstClick extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.BLACK);
        }

        @Override
        public void onClick(View widget) {

        }
    }

    /**
     * Styles the 《交易须知》 part blue without an underline and opens TradeNoteActivity on tap.
     */
    private class secondClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {

            JumpUtils.Jump2OtherActivity(getActivity(), TradeNoteActivity.class);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.BLUE);
        }
    }

    /**
     * Must be set before the user confirms for the phone number and code to be delivered.
     */
    public  void setReturnListener(onReturnListener returnListener){
        this.returnListener = returnListener;
    }

    public interface onReturnListener{
        void resultResut(String phone,String code);
    }
}
