/*
 * Binds one game row of the sub-account list: name, a platform label derived from the type, the
 * sub-account count and a rounded icon. Tapping the row opens SubsidiaryBelongGameActivity,
 * passing the game's id, name, icon and type in a Bundle. initView has to run before onBind,
 * because onBind writes into the views it looks up.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.SubsidiaryBelongGameActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.AllSubsidiaryInfo;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

/**
 * 我的小号页面利用BaseAdapter封装后的holder
 */
public class AllSubidiaryHolder extends IViewHolderImpl<AllSubsidiaryInfo> {

    private ImageView gameIcon;
    private TextView gameName,gameType,subsidiaryNum;
    @Override
    public void initView() {

        gameIcon = findById(R.id.subsidiary_all_icon);
        gameName = findById(R.id.subsidiary_all_name);
        gameType = findById(R.id.subsidiary_all_game_type);
        subsidiaryNum = findById(R.id.subsidiary_all_number);


    }

    @Override
    public void onBind(AllSubsidiaryInfo value, final int position) {
        gameName.setText(value.getName());
        // Only the exact type "gameweb" shows "H5" and every other value shows "APP"; equals is
        // called on the type, so it must not be null.
        if (value.getType().equals("gameweb")){
            gameType.setText("H5");
        }else {
            gameType.setText("APP");
        }
        // The count is followed by the unit text, so a count of 3 shows "3个小号".
        subsidiaryNum.setText(value.getAccountNum()+"个小号");
        GlideTool.getInstance().loadImage(getContext(),value.getIcon(),gameIcon, 16);//图片圆角

    }

    @Override
    public void onClick(AllSubsidiaryInfo info){
        super.onClick(info);
        Bundle bundle = new Bundle();
        bundle.putString("game_Id",info.getId());
        bundle.putString("game_name",info.getName());
        bundle.putString("game_icon",info.getIcon());
        bundle.putString("game_type",info.getType());
        // The flag is false here, which opens the game's sub-account page without the sell option.
        bundle.putBoolean("isSellSubsidiary",false);
        // The cast needs the holder's context to be an Activity.
        JumpUtils.Jump2OtherActivity((Activity) getContext(),SubsidiaryBelongGameActivity.class,bundle);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recycelview_subsidiaty_all;
    }
}
