/*
 * Binds an OpenInfo server-opening entry into a row with icon, game name, server name, day and
 * time, and a discount label. Both the check button and a tap on the row go through activityStart,
 * which opens GameDetailActivity with the entry's game id, so the context must be an Activity.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.GameDetailActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.OpenInfo;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

/**
 * @Description: 游戏开测Holder
 */

public class OpenHolder extends IViewHolderImpl<OpenInfo> {

    private ImageView ivIcon;
    private TextView tvName, tvServerArea, tvDate, gameDiscount;
    private Button btnCheck;

    @Override
    public void initView() {
        ivIcon = findById(R.id.iv_icon);
        tvName = findById(R.id.tv_name);
        tvServerArea = findById(R.id.tv_server_area);
        tvDate = findById(R.id.tv_date);
        btnCheck = findById(R.id.btn_order);
        gameDiscount = findById(R.id.game_discount);
    }

    @Override
    public void onBind(OpenInfo data, int position) {


        tvName.setText(data.getName());
        // Day and time are joined with two spaces, so day D and time T show as "D  T".
        tvDate.setText(new String(data.getDay() + "  " + data.getTime()));
        tvServerArea.setText(data.getServer());
        GlideTool.getInstance().loadImage(getContext(), data.getIcon(), ivIcon, 16);
        btnCheck.setOnClickListener(click -> activityStart(data.getGameId()));

        // The label hides when the discount is empty or exactly "0.0"; otherwise the value is put
        // into the game_discount string resource.
        if (TextUtils.isEmpty(data.getShowDisscount()) || data.getShowDisscount().equals("0.0")) {
            gameDiscount.setVisibility(View.GONE);
        } else {
            gameDiscount.setVisibility(View.VISIBLE);
            gameDiscount.setText(getContext().getResources().getString(R.string.game_discount, data.getShowDisscount()));
        }

    }

    @Override
    public void onClick(OpenInfo data) {
        super.onClick(data);
        activityStart(data.getGameId());
    }

    /**
     * Shared by the button and the row click, so both send the id under the same game_id key.
     */
    private void activityStart(String gameId) {
        Bundle bundle = new Bundle();
        bundle.putString("game_id", gameId);
        JumpUtils.Jump2OtherActivity((Activity) getContext(), GameDetailActivity.class, bundle);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyclerview_open;
    }
}
