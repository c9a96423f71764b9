/*
 * A bottom-anchored DialogFragment shown before a sale. It shows seller tips and, when a "money"
 * argument is present, a verification section. In that section the user requests an SMS code for
 * the stored phone number, ticks the agreement and confirms. Without "money" the code section is
 * hidden and confirm only closes the dialog. On confirmation the phone string and the typed code
 * go to the onReturnListener set by the caller, and the dialog closes. One CountDownTimer blocks
 * repeated code requests for 60 seconds.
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

public class SubsidiaryPhoneTipDialog extends DialogFragment implements View.OnClickListener {

    private TextView tip;
    private EditText phone, verifyCode;
    private TextView getVerifyCode, tvTips;
    private TextView moneyTip;
    private Button cancel, confirm;
    private LinearLayout llGetphonecode;
    private ImageView checkImage;
    private BuyerTipDialog buyerTipDialog;
    private String money; // 待售出的财产
    /**
     * Agreement state, toggled by the confirm_protocol image. Confirm proceeds in sale mode only
     * while this is true.
     */
    private boolean isCheck = false;
    private onReturnListener returnListener;
    /**
     * Phone number sent with the code request and with the confirmation. It stays empty when the
     * stored number has 8 or fewer characters, because initView then fills only the visible field.
     */
    private String phoneString = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null. If "money" is missing, money stays null, and that
        // switches the dialog to tip-only mode.
        if (getArguments().getString("money") != null){
            money = getArguments().getString("money");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        setStyle(DialogFragment.STYLE_NORMAL, R.style.custom_dialog);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width, a fixed 420 dp converted to pixels, pinned to the bottom edge. This is set
        // in onStart because the dialog window exists by then.
        layoutParams.height = ScreenUtils.dp2px(getContext(), 420);
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before any content is added to the dialog window, which is why it comes before
        // the layout is inflated and returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.shape_corner_gameserver_bg);
        return inflater.inflate(R.layout.dialog_subsidiary_phone_tip, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initView reads money, so onCreate must already have stored it from the arguments.
        initView(view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel_sell:
                dismiss();
                break;
            case R.id.confirm_sell:
                // With money set, confirming needs the agreement ticked; otherwise a toast is
                // shown and the dialog stays open. With money null, confirm just closes.
                if (money != null){
                    if (isCheck){
                        // confirmSale() closes the dialog once its empty-field checks pass.
                        confirmSale();
                        break;
                    }
                    ToastUtils.showShortToast(getContext(), getResources().getString(R.string.agree_agreement));
                }else {
                    dismiss();
                }
                break;
            case R.id.confirm_protocol:
                // Flips isCheck and the image together, so the image always shows the state that
                // confirm reads.
                if (isCheck){
                    isCheck = false;
                    checkImage.setImageResource(R.drawable.icon_circle_unchecked);
                    break;
                }
                isCheck = true;
                checkImage.setImageResource(R.drawable.icon_circle_checked);
                break;
            case R.id.get_verify_code:
                sendCode();
                break;
        }
    }

    private void initView(View view) {
        tip = view.findViewById(R.id.phone_tip_content);
        phone = view.findViewById(R.id.sale_input_phone);
        verifyCode = view.findViewById(R.id.verify_code);
        getVerifyCode = view.findViewById(R.id.get_verify_code);
        moneyTip = view.findViewById(R.id.compute_money_tip);
        cancel = view.findViewById(R.id.cancel_sell);
        confirm = view.findViewById(R.id.confirm_sell);
        checkImage = view.findViewById(R.id.confirm_protocol);
        tip.setText(Globals.SELLER_TIP);
        // Fills the placeholder of compute_money_tip with the money argument.
        moneyTip.setText(getResources().getString(R.string.compute_money_tip, money));
        getVerifyCode.setOnClickListener(this);
        checkImage.setOnClickListener(this);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        String telephone = SPModel.getTelephone(getContext());
        // Masks the middle of the number. For example, an 11-character number abcdefghijk is shown
        // as abc****hijk, using substring(0,3) and substring(7). The length check guarantees that
        // index 7 exists.
        if (telephone.length() > 8){//用户手机号已绑定 将不能修改
            phoneString = telephone;
            phone.setText(telephone.substring(0,3) + "****" + telephone.substring(7));
        }else {
            phone.setText(telephone);
        }
        // The field is always disabled, so the number shown always comes from SPModel.
        phone.setEnabled(false);
        llGetphonecode = view.findViewById(R.id.ll_getphonecode);
        // The code section is shown only in sale mode, which matches the confirm branch in
        // onClick.
        if (money == null){
            llGetphonecode.setVisibility(View.GONE);
        }else {
            llGetphonecode.setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.dialog_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tv4 = view.findViewById(R.id.text4);
        // The fee percentage comes from Globals.PROFIT_FEE and is inserted into the fixed tip
        // sentence.
        tv4.setText("4. 出售成功将收取" + Globals.PROFIT_FEE + "%手续费，剩余收益以余额形式发送至您的账号，余额可以买号，兑换平台币，不支持提现！交易24小时后到账！");

        tvTips = view.findViewById(R.id.tv_tips);
        tvTips.setHighlightColor(getResources().getColor(android.R.color.transparent)); //设置点击后的颜色为透明，否则会一直出现高亮
        SpannableStringBuilder spanStr = new SpannableStringBuilder("2.交易完成后，不支持找回，出售前请先仔细了解《交易须知》");
        // The spans split the text by character index. Indices 0 to 23 are the 23-character
        // lead-in, and 23 to 29 are the six characters of the bracketed title. Editing the
        // sentence means updating both ranges.
        spanStr.setSpan(new firstClick(), 0, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new secondClick(), 23, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());  //开始响应点击事件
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
                // Stores the raw text in phoneString before the field is replaced with its masked
                // form.
                phoneString = s.toString();
                if (s.length() > 0){
                    phone.setText(hidePhone(s.toString()));
                }
            }
        });

    }

    /**
     * Keeps the first three and the last three characters and replaces each character between them
     * with a star. A length of 11 gives 3 kept, 5 stars and 3 kept. Strings of 6 or fewer
     * characters come back unchanged, because every index falls in a kept range.
     */
    public static String hidePhone(String phoneNo) {
        int len = phoneNo.length();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < len; i++) {
            if (i < 3 || i >= len - 3) {
                sb.append(phoneNo.charAt(i));
            } else {
                sb.append("*");
            }
        }
        return sb.toString();
    }

    private void sendCode() {
        // This checks the visible, possibly masked text, while the request itself sends
        // phoneString.
        if (TextUtils.isEmpty(phone.getText().toString())){
            ToastUtils.showShortToast(getContext(),getResources().getString(R.string.mobile_num_can_not_empty));
            return;
        }
        LoadingDialog.startDialog(getActivity());
        // The countdown starts before the reply arrives, so the button stays locked for the full
        // period even when sending fails.
        countDownTimer.start();
        // Sends to phoneString with the fixed "+86" country prefix. Both outcomes close the
        // loading dialog opened just above.
        HttpModel.sendPhoneCode(getContext(), "+86", phoneString, "code", new CodeMsgResult() {
            @Override
            public void onSuccess(String msg) {
                ToastUtils.showLongToast(getContext(), msg);
                LoadingDialog.stopDialog();
            }

            @Override
            public void onError(int code, String error, Exception e) {
                ToastUtils.showLongToast(getContext(), error);
                LoadingDialog.stopDialog();
            }
        });
    }

    /**
     * 确认出售
     */
    private void confirmSale() {
        if (TextUtils.isEmpty(phone.getText().toString())){
            ToastUtils.showShortToast(getContext(),getResources().getString(R.string.mobile_num_can_not_empty));
            return;
        }
        if (TextUtils.isEmpty(verifyCode.getText().toString())){
            ToastUtils.showShortToast(getContext(),getResources().getString(R.string.verify_code_can_not_empty));
            return;
        }
        // With no listener set, the number and code are dropped, but the dialog still closes.
        if (returnListener != null){
            returnListener.resultResut(phoneString, verifyCode.getText().toString());
        }
        dismiss();
    }

    /**
     * Runs 60000 ms with 1000 ms ticks. Each tick shows the whole seconds left and keeps the
     * button disabled, and onFinish restores the label and enables it. Calling start again
     * restarts the same timer.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching the views after the fragment is destroyed.
        countDownTimer.cancel();
    }

    /**
     * Receives phoneString and the typed code once confirmSale's empty-field checks pass.
     */
    public interface onReturnListener{
        void resultResut(String phone, String code);
    }
    public void setReturnListener(onReturnListener returnListener) {
        this.returnListener = returnListener;
    }

    /**
     * Span for the lead-in text: it is drawn black and does nothing on click. updateDrawState does
     * not call super, so the default link underline is not applied.
     */
    private class firstClick extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.BLACK);  //设置文字颜色
        }
        @Override
        public void onClick(@NonNull View widget) {

        }
    }
    /**
     * Span for the bracketed title: it opens TradeNoteActivity and is drawn blue, without an
     * underline for the same reason.
     */
    private class secondClick extends ClickableSpan{
        @Override
        public void onClick(@NonNull View widget) {
            JumpUtils.Jump2OtherActivity(getActivity(), TradeNoteActivity.class);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.BLUE);  //设置文字颜色
        }
    }
}
