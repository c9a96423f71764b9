/*
 * Binds one account-for-sale listing to a row showing the game, listing time, icon, role, server,
 * asking price and total spent. initView wires the question icon to TransactionTipDialog and sets
 * a first purchase listener. onBind stores the item, fills the views and replaces that listener
 * with one that captures the bound item. A purchase opens the transaction detail page for a
 * logged-in user and the login page otherwise.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.LoginActivity;
import com.cy.yyjia.zhe28.activity.TransactionDetailActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.SellSubsidiaryInfo;
import com.cy.yyjia.zhe28.dialog.TransactionTipDialog;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.DateUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

/**
 * 小号出售列表
 */

public class SellSubsidiaryHolder extends IViewHolderImpl<SellSubsidiaryInfo> {

    private TextView rtGameName;
    private TextView rtShelvesTime;
    private ImageView rlRoleImage;
    private TextView rtRoleName;
    private TextView rtDistrictService;
    private TextView rtRolePrice;
    private TextView rtRoleConsumed;
    private Button btnPurchase; //购买
    private ImageView ivQuestion; //说明
    /**
     * Holds the most recently bound item, which the listener set in initView reads when clicked;
     * it is null until onBind has run.
     */
    private SellSubsidiaryInfo sellSubsidiaryInfo;

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyclerview_role_transaction;
    }


    @Override
    public void initView() {
        rtGameName = findById(R.id.rt_game_name);
        rtShelvesTime = findById(R.id.rt_shelves_time);
        rlRoleImage = findById(R.id.rl_role_image);
        rtRoleName = findById(R.id.rt_role_name);
        rtDistrictService = findById(R.id.rt_district_service);
        rtRolePrice = findById(R.id.rt_role_price);
        rtRoleConsumed = findById(R.id.rt_role_consumed);
        btnPurchase = findById(R.id.btn_purchase);
        ivQuestion = findById(R.id.iv_question);
        ivQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TransactionTipDialog((Activity) getContext()).show();
            }
        });
        btnPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Login status comes from SPModel. Once an item is bound, this listener is replaced
              // by the one set in onBind.
              if (SPModel.getLoginStatus(getContext())){
                  TransactionDetailActivity.activityStart(getContext(), sellSubsidiaryInfo.getId());
              }else {
                JumpUtils.Jump2OtherActivity((Activity) getContext(), LoginActivity.class);

              }
            }
        });
    }

    @Override
    public void onBind(SellSubsidiaryInfo sellSubsidiaryInfo, int position) {
        this.sellSubsidiaryInfo = sellSubsidiaryInfo;
        rtGameName.setText(sellSubsidiaryInfo.getGameName());
        // The listing time is formatted by DateUtils.formatDates and passed as the format argument
        // of the update_subsidiary_time string resource.
        rtShelvesTime.setText(getContext().getResources().getString(R.string.update_subsidiary_time, DateUtils.formatDates(sellSubsidiaryInfo.getDateline())));
        GlideTool.getInstance().loadImage(getContext(), sellSubsidiaryInfo.getGameIcon(), rlRoleImage, 16);
        rtRoleName.setText(sellSubsidiaryInfo.getProductName());
        rtDistrictService.setText(sellSubsidiaryInfo.getService());
        // Money values get a "¥" prefix with no other formatting, so a sell money of "30" shows
        // "¥30".
        rtRolePrice.setText("¥" + sellSubsidiaryInfo.getSellMoney());
        rtRoleConsumed.setText("¥" + sellSubsidiaryInfo.getTotalMoney());
        // The lambda's parameter here is onBind's argument, which shadows the field, so this
        // listener is tied to this bind's item.
        btnPurchase.setOnClickListener(view -> {
            if (SPModel.getLoginStatus(getContext())){
                TransactionDetailActivity.activityStart(getContext(), sellSubsidiaryInfo.getId());
            }else {
                JumpUtils.Jump2OtherActivity((Activity) getContext(), LoginActivity.class);
            }
        });
    }
}
