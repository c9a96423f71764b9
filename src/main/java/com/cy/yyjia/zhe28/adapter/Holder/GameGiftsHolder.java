/*
 * Fills one gift-pack row from a GiftInfo: the name, a ring and label for the remaining
 * percentage, the claim status and an HTML description. Tapping the row opens the gift detail
 * screen with the gift id. Tapping the progress ring sends a claim request through HttpModel, and
 * on success stores the returned code on the item and shows it in a dialog. initView records the
 * default colors and status text of the views so that onBind can restore them before styling each
 * item.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.GiftDetailActivity;
import com.cy.yyjia.zhe28.activity.LoginActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.GiftInfo;
import com.cy.yyjia.zhe28.dialog.GiftCodeDialog;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.ui.CircularProgressView;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;

/**
 * 礼包item
 */
public class GameGiftsHolder extends IViewHolderImpl<GiftInfo> {

    private TextView tvPercent;
    private TextView tvName;
    private TextView tvStaus;
    private TextView tvDesc;
    private CircularProgressView circleProgressbar;
    /**
     * Captured once in initView from the layout. onBind puts these back at the start of every
     * bind, because a recycled row may still carry gray text or a changed status from the item it
     * showed before.
     */
    private ColorStateList defaultPercentColors;
    private ColorStateList defaultStatusColors;
    private CharSequence defaultStatusText;

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyclerview_game_gift;
    }

    @Override
    public void initView() {
        tvPercent = findById(R.id.tv_percent);
        tvName = findById(R.id.tv_name);
        tvStaus = findById(R.id.tv_status);
        tvDesc = findById(R.id.tv_desc);
        circleProgressbar = findById(R.id.circleProgressbar);
        defaultPercentColors = tvPercent.getTextColors();
        defaultStatusColors = tvStaus.getTextColors();
        defaultStatusText = tvStaus.getText();
    }

    @Override
    public void onClick(final GiftInfo data) {
        super.onClick(data);
        Bundle bundle = new Bundle();
        bundle.putString("gift_id", data.getId());
        JumpUtils.Jump2OtherActivity((Activity) getContext(), GiftDetailActivity.class, bundle);
    }

    @Override
    public void onBind(final GiftInfo data, int position) {
        tvName.setText(data.getName());
        tvPercent.setTextColor(defaultPercentColors);
        tvStaus.setTextColor(defaultStatusColors);
        tvStaus.setText(defaultStatusText);
        // The percent arrives as a string, and parseInt throws NumberFormatException unless it is
        // an integer such as "40", so "40.5" or "" would fail. Values at or below zero are clamped
        // to 0 in both branches below.
        int parseInt = Integer.parseInt(data.getPercent());
        // The item counts as claimed only when its code is non-empty and is not the literal text
        // "null", which is treated the same as having no code.
        if (!TextUtils.isEmpty(data.getCode()) && !data.getCode().equals("null")) {
            //如果已领取
            tvStaus.setText("已领取");
            // For a claimed but exhausted gift, only the percent turns gray. The status keeps its
            // claimed text in the default color.
            if (parseInt <= 0) {
                //如果已领完
                tvPercent.setTextColor(getContext().getResources().getColor(R.color.progress_text_gray));
                parseInt = 0;
            }
        } else {
            //没领取
            if (parseInt <= 0) {
                tvPercent.setTextColor(getContext().getResources().getColor(R.color.progress_text_gray));
                tvStaus.setText("已领完");
                tvStaus.setTextColor(getContext().getResources().getColor(R.color.progress_text_gray));
                parseInt = 0;
            }
        }
        // The ring and the label both use the clamped value, so "40" shows 40 and "40%", and "-3"
        // shows 0 and "0%".
        circleProgressbar.setProgress(parseInt);
        tvPercent.setText(parseInt + "%");
        tvDesc.setText(Html.fromHtml(data.getContent()));

        // The listener is replaced on every bind and captures the current item, so a recycled row
        // always claims its own gift.
        circleProgressbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The claim sends "gift", the stored user id and this gift's id, with the other
                // string parameters left empty.
                HttpModel.getGiftList(getContext(), "gift",
                        SPModel.getUserId(getContext()),
                        "",
                        data.getId(), "", "", "", new CodeDataResult() {

                            @Override
                            public void onSuccess(String t) {
                                // A null body counts as failure; otherwise the "code" field of the
                                // JSON reply is kept, so the row shows it claimed, and shown in a
                                // dialog.
                                if (t != null) {
                                    String code = JsonUtils.getObjectJson(t, "code");
                                    // This changes the shared item in place. Nothing here rebinds
                                    // the row, so the claimed status appears the next time onBind
                                    // runs for it.
                                    data.setCode(code);
                                    new GiftCodeDialog((Activity) getContext(), code).show();
                                    ToastUtils.showShortToast(getContext(), R.string.receive_successful);
                                } else {
                                    ToastUtils.showShortToast(getContext(), R.string.receive_failure);
                                }
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg, Exception e) {
                                // A logged-in user sees the server's message. Otherwise any error
                                // sends the user to the login screen.
                                if (SPModel.getLoginStatus(getContext())) {
                                    ToastUtils.showShortToast(getContext(), errorMsg);
                                } else {
                                    JumpUtils.Jump2OtherActivity((Activity) getContext(), LoginActivity.class);
                                }
                            }
                        });

            }
        });
    }

}
