/*
 * Fills one listing row for a role offered for sale from a SellSubsidiaryInfo: game name and icon,
 * listing date, role image, role name, server, selling price and total amount spent. Both a tap on
 * the row and the purchase button check the login flag in SPModel. When logged in they open
 * TransactionDetailActivity with the listing id, and otherwise they open LoginActivity.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.LoginActivity;
import com.cy.yyjia.zhe28.activity.TransactionDetailActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.SellSubsidiaryInfo;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.DateUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.Utils;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

public class GameTransactionHolder extends IViewHolderImpl<SellSubsidiaryInfo> {
    private TextView rtGameName;
    private TextView rtShelvesTime;
    private ImageView rlRoleImage;
    private TextView rtRoleName;
    private TextView rtDistrictService;
    private TextView rtRolePrice;
    private TextView rtRoleConsumed;
    private Button btnPurchase;
    private ImageView ivGameIcon;

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyceview_game_transaction;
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
        ivGameIcon = findById(R.id.iv_game_icon);
    }

    @Override
    public void onClick(final SellSubsidiaryInfo data) {
        if(SPModel.getLoginStatus(getContext())){
            TransactionDetailActivity.activityStart(getContext(),data.getId());
        }else{
            JumpUtils.Jump2OtherActivity((Activity) getContext(), LoginActivity.class);
        }
    }

    @Override
    public void onBind(final SellSubsidiaryInfo data, int position) {
        rtGameName.setText(data.getGameName());
        //上架日期
        rtShelvesTime.setText(DateUtils.formatTimeMonth(Long.valueOf(Utils.checkValue(Utils.checkEmpty(data.getDateline()))) * 1000L));

        GlideTool.getInstance().loadImage(getContext(),data.getGameIcon(),ivGameIcon);

        // The first listing picture is used when the list is non-null and non-empty. Otherwise the
        // game icon fills the slot, so a recycled row never keeps the previous listing's picture.
        if(data.getPic() != null && data.getPic().size() >= 1)
            GlideTool.getInstance().loadImage(getContext(), data.getPic().get(0), rlRoleImage, 16);
        else
            GlideTool.getInstance().loadImage(getContext(), data.getGameIcon(), rlRoleImage, 16);

        rtRoleName.setText(data.getRoleName());
        rtDistrictService.setText(data.getService());
        //售价
        rtRolePrice.setText("¥"+data.getSellMoney());

        rtRoleConsumed.setText("¥"+data.getTotalMoney());


        // This repeats the login check from onClick so the button and the row act the same way.
        btnPurchase.setOnClickListener(view -> {
                if(SPModel.getLoginStatus(getContext())){
                    TransactionDetailActivity.activityStart(getContext(),data.getId());
                }else{
                    JumpUtils.Jump2OtherActivity((Activity) getContext(), LoginActivity.class);
                }
        });
    }
}
