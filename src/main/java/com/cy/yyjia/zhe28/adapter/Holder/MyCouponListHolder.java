/*
 * Binds one coupon to a list row. initView finds the views and records the background and text
 * colours the layout starts with. Each bind first restores those defaults and then applies the
 * grey used or expired look where it applies, so a recycled row drops the previous coupon's
 * styling. The row button sends a receive request through HttpModel, and tapping the row opens
 * CouponDetailActivity with the coupon id.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.CouponDetailActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.CouponInfo;
import com.cy.yyjia.zhe28.http.result.CodeMsgResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;

public class MyCouponListHolder extends IViewHolderImpl<CouponInfo> {

    private Context mContext;
    private TextView tvYhqTitle, tvYhqDesc, tvYhqDate, tvYhqType, tvYhqMoney,
            tvYhqMoneyTip;

    private Button btnReceive;
    private LinearLayout llYhqListItem;
    private ImageView ivOverdue;//已过期
    private ImageView ivUsed;//已使用
    private RelativeLayout rlCouponItemBg;
    private TextView tvYhqMoneyLittle;
    private Drawable mDefaultItemBg;
    /**
     * Styling captured from the freshly inflated layout in initView. initView1 puts it back before
     * deciding whether to grey the row out.
     */
    private ColorStateList mMoneyColors, mMoneyLittleColors, mDescColors, mDateColors, mMoneyTipColors;

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyclerview_my_coupon_list;
    }

    @Override
    public void initView() {
        mContext = getContext();
        tvYhqTitle = findById(R.id.tv_yhq_title);
        tvYhqDesc = findById(R.id.tv_yhq_desc);
        tvYhqDate = findById(R.id.tv_yhq_date);
        tvYhqType = findById(R.id.tv_yhq_type);
        tvYhqMoney = findById(R.id.tv_yhq_money);
        tvYhqMoneyTip = findById(R.id.tv_yhq_money_tip);

        btnReceive = findById(R.id.btn_receive);

        llYhqListItem = findById(R.id.ll_yhq_list_item);
        ivOverdue = findById(R.id.iv_overdue);
        ivUsed = findById(R.id.iv_used);
        rlCouponItemBg = findById(R.id.rl_coupon_item_bg);//优惠券背景
        tvYhqMoneyLittle = findById(R.id.tv_yhq_money_litte);
        mDefaultItemBg = rlCouponItemBg.getBackground();
        mMoneyColors = tvYhqMoney.getTextColors();
        mMoneyLittleColors = tvYhqMoneyLittle.getTextColors();
        mDescColors = tvYhqDesc.getTextColors();
        mDateColors = tvYhqDate.getTextColors();
        mMoneyTipColors = tvYhqMoneyTip.getTextColors();

    }

    @Override
    public void onBind(CouponInfo data, int position) {
        initView1(data);

        // Set again on every bind so the handler captures the coupon currently shown.
        btnReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                receiveYhq(data);
            }
        });
    }

    /**
     * 条目的点击事件
     */
    @Override
    public void onClick(CouponInfo data) {
        // Opens the coupon detail with the id under "coupon_id". The cast requires an Activity
        // context.
        super.onClick(data);
        Bundle bundle = new Bundle();
        bundle.putString("coupon_id", data.getId());
        JumpUtils.Jump2OtherActivity((Activity) getContext(), CouponDetailActivity.class, bundle);
    }

    private void initView1(final CouponInfo data) {
        tvYhqTitle.setText(data.getTitle());
        tvYhqDesc.setText("满" + data.getUseCondition() + "可用");
        tvYhqDate.setText(mContext.getResources().getString(R.string.coupon_validity_date) + data.getStart() + "至" + data.getEnd() + "到期");

        if (TextUtils.isEmpty(data.getAmount())) {
            // An empty amount is written back into the bean as "0.00", so it changes the item
            // itself, not only what is displayed.
            data.setAmount("0.00");
        }
        // Splits on a literal dot and shows only the integer part, e.g. "12.50" shows "12" and "8"
        // shows "8".
        String[] moneyAmount = data.getAmount().split("\\.");
        tvYhqMoney.setText(moneyAmount[0]);

        // Resets the button, stamps, background and colours to their defaults, because the checks
        // below only ever switch things to the used or expired look.
        btnReceive.setText(mContext.getResources().getString(R.string.coupon_btn_use));
        btnReceive.setEnabled(true);
        ivUsed.setVisibility(View.GONE);
        ivOverdue.setVisibility(View.GONE);
        rlCouponItemBg.setBackground(mDefaultItemBg);
        tvYhqMoney.setTextColor(mMoneyColors);
        tvYhqMoneyLittle.setTextColor(mMoneyLittleColors);
        tvYhqDesc.setTextColor(mDescColors);
        tvYhqDate.setTextColor(mDateColors);
        tvYhqMoneyTip.setTextColor(mMoneyTipColors);
        //优惠券使用状态
        if (data.getIsUse().equals("true")) {
            ivUsed.setVisibility(View.VISIBLE);
            ivOverdue.setVisibility(View.GONE);
            btnReceive.setEnabled(false);
            btnReceive.setText(mContext.getResources().getString(R.string.coupon_btn_already_used));

        }
       //"true"判断过期使用
        if (data.getBeOverdue().equals("true")||data.getIsUse().equals("beOverdue")) {
            ivUsed.setVisibility(View.GONE);
            ivOverdue.setVisibility(View.VISIBLE);
            btnReceive.setEnabled(false);
            btnReceive.setText(mContext.getResources().getString(R.string.coupon_btn_already_overdue));
        }
        //已使用已过期效果
        if (data.getIsUse().equals("true")||data.getBeOverdue().equals("true")||data.getIsUse().equals("beOverdue")) {
            btnReceive.setEnabled(false);
            rlCouponItemBg.setBackground(mContext.getResources().getDrawable(R.drawable.coupon_item_bg_disable));
            tvYhqMoney.setTextColor(mContext.getResources().getColor(R.color.font_color_coupon_gray));
            tvYhqMoneyLittle.setTextColor(mContext.getResources().getColor(R.color.font_color_coupon_gray));
            tvYhqDesc.setTextColor(mContext.getResources().getColor(R.color.font_color_coupon_gray));
            tvYhqDate.setTextColor(mContext.getResources().getColor(R.color.font_color_coupon_gray));
            tvYhqMoneyTip.setTextColor(mContext.getResources().getColor(R.color.font_color_coupon_gray));
        }

    }

    /**
     * 领取优惠券
     */
    private void receiveYhq(final CouponInfo data) {
        // Sends the "receive" action with the coupon id, the stored user id and the coupon's game
        // id.
        HttpModel.getReceiveCoupon(mContext, "receive", data.getId(), SPModel.getUserId(mContext),
                data.getGameId(), new CodeMsgResult() {
                    @Override
                    public void onSuccess(String msg) {

                        // Only a successful reply disables the button and switches it to the
                        // received text. A failure leaves the row unchanged because onError does
                        // nothing.
                        btnReceive.setEnabled(false);
                        btnReceive.setText(mContext.getResources().getString(R.string.coupon_btn_already_receive));
                        ToastUtils.showShortToast(mContext, msg);
                    }

                    @Override
                    public void onError(int codeResult, String msg, Exception e) {

                    }
                });

    }
}
