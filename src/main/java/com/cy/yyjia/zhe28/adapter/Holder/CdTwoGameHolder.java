/*
 * Binds one game's icon, name and short description into a card, and opens that game's detail page
 * when the card is tapped.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.GameDetailActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

public class CdTwoGameHolder  extends IViewHolderImpl<GameInfo> {

    private ImageView gameIcon;
    private TextView gameName;
    private TextView gameDescription;
    private TextView gameScore;

    @Override
    public void initView() {
        gameIcon = findById(R.id.game_icon );
        gameDescription=findById(R.id.game_description);
        gameName=findById(R.id.game_name);
        gameScore=findById(R.id.game_score);
    }

    @Override
    public void onBind(GameInfo data, int position) {
        // Each field comes from the bound item itself, unlike the other card holders, which read a
        // fixed list.
        GlideTool.getInstance().loadImage(getContext(), data.getIcon(), gameIcon);
        gameName.setText(data.getName());
        gameDescription.setText(data.getShortDesc());

    }

    @Override
    public void onClick(GameInfo data) {
        super.onClick(data);
        Bundle bundle;
        bundle = new Bundle();
        bundle.putString("game_id", data.getId());
        JumpUtils.Jump2OtherActivity((Activity) getContext(), GameDetailActivity.class, bundle);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_cardview_seperate_game;
    }
}
