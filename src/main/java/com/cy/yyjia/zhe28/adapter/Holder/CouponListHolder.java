/*
 * Shows one coupon row with title, usage condition, validity range, integer amount and a receive
 * button. The button checks login at tap time, then calls receiveYhq. That request marks the bean
 * as received. mData records the bean currently bound, so the asynchronous callback can tell
 * whether this row still shows that coupon. Row taps do nothing.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.LoginActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.CouponInfo;
import com.cy.yyjia.zhe28.http.result.CodeMsgResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;

public class CouponListHolder extends IViewHolderImpl<CouponInfo> {
    private TextView tvYhqTitle;
    private TextView tvYhqDesc;
    private TextView tvYhqDate;
    private TextView tvYhqType;
    private TextView tvYhqMoney;  //优惠金额
    private TextView tvYhqMoneyLittle;  //优惠金额 小一些的
    private Button btnReceive;
    private Context mContext;
    private LinearLayout llYhqListItem;
    /**
     * The bean most recently bound; compared by identity in the receive callback.
     */
    private CouponInfo mData;

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyclerview_coupon_list;
    }

    @Override
    public void initView() {
        // Captured once here and used for resources, login status and toasts in the later methods.
        mContext = getContext();
        tvYhqTitle = findById(R.id.tv_yhq_title);
        tvYhqDesc = findById(R.id.tv_yhq_desc);
        tvYhqDate = findById(R.id.tv_yhq_date);
        tvYhqType = findById(R.id.tv_yhq_type);
        tvYhqMoney = findById(R.id.tv_yhq_money);

        btnReceive = findById(R.id.btn_receive);

        llYhqListItem = findById(R.id.ll_yhq_list_item);

        tvYhqMoneyLittle = findById(R.id.tv_yhq_money_litte);
    }

    @Override
    public void onBind(CouponInfo data, int position) {
        mData = data;
        initView1(data);


        btnReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login status is read when the button is tapped, not at bind time.
                if(SPModel.getLoginStatus(mContext)){
                    receiveYhq(data);
                }else{
                    JumpUtils.Jump2OtherActivity((Activity) getContext(), LoginActivity.class);
                }
            }
        });

    }


    private void initView1(CouponInfo data) {
        tvYhqTitle.setText(data.getTitle());
        tvYhqDesc.setText("满" + data.getUseCondition() + "可用");
        tvYhqDate.setText(mContext.getResources().getString(R.string.coupon_validity_date) + data.getStart() + "至" + data.getEnd() + "到期");
        // A missing amount is written back into the bean as "0.00", so the amount shows "0".
        if(TextUtils.isEmpty(data.getAmount())){
            data.setAmount("0.00");
        }
        // The dot is escaped because split takes a regex; "12.50" shows "12" and "8" shows "8".
        String[] amounts = data.getAmount().split("\\.");
        tvYhqMoney.setText(amounts[0]);
        // Only the exact string "true" counts as already received; any other value re-enables the
        // button on reuse.
        if ("true".equals(data.getIsGet())) {
            btnReceive.setEnabled(false);
            btnReceive.setText(mContext.getResources().getString(R.string.coupon_btn_already_receive));
        } else {
            btnReceive.setEnabled(true);
            btnReceive.setText(mContext.getResources().getString(R.string.coupon_btn_receive));
        }

        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        new ColorMatrixColorFilter(cm);
    }

    private void receiveYhq(final CouponInfo data) {
        // Sends the literal action "receive" with the coupon id, the user id and the coupon's game
        // id.
        HttpModel.getReceiveCoupon(mContext, "receive", data.getId(), SPModel.getUserId(mContext), data.getGameId(), new CodeMsgResult() {
            @Override
            public void onSuccess(String successMsg) {
                // On success the bean is marked as received; the button changes only if this row still shows it.
                data.setIsGet("true");
                if (mData == data) {
                    btnReceive.setEnabled(false);
                    btnReceive.setText(mContext.getResources().getString(R.string.coupon_btn_already_receive));
                }
                // The toast is shown even when the row now displays a different coupon.
                ToastUtils.showLongToast(mContext,mContext.getResources().getString(R.string.receive_successful));
            }

            @Override
            public void onError(int errorCode, String errorMsg, Exception e) {

            }
        });
    }

    @Override
    public void onClick(CouponInfo data) {
    }
}
