/*
 * Binds a small game card showing the icon and the name. Tapping the card opens GameDetailActivity
 * with the game's id under "game_id".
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

public class CsRecomHolder extends IViewHolderImpl<GameInfo> {

    private ImageView gameIcon;
    private TextView gameName;



    @Override
    public void initView() {
        gameIcon = findById(R.id.game_icon);
        gameName = findById(R.id.game_name);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_cardview_small_game;
    }

    @Override
    public void onBind(GameInfo data, int position) {

        GlideTool.getInstance().loadImage(getContext(), data.getIcon(), gameIcon);
        gameName.setText(data.getName());
    }

    @Override
    public void onClick(GameInfo data) {
        // Runs the base click handling first, then navigates; the cast requires the context to be
        // an Activity.
        super.onClick(data);
        Bundle bundle = new Bundle();
        bundle.putString("game_id", data.getId());
        JumpUtils.Jump2OtherActivity((Activity) getContext(), GameDetailActivity.class, bundle);
    }




}
