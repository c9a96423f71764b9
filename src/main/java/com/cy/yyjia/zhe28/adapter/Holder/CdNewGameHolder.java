/*
 * Shows a featured card for the first game of the list passed to the constructor and a two-column
 * grid of the remaining games. onBind ignores its data argument and reads the list each time. The
 * list must be non-empty, since index 0 is read unconditionally. firstId carries the featured
 * game's id from onBind to the card listener set up in initView, so a tap before any bind sends a
 * null id.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.GameDetailActivity;
import com.cy.yyjia.zhe28.adapter.CdTowGameAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.widget.decoration.GridSpacingItemDecoration;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

import java.util.List;

public class CdNewGameHolder extends IViewHolderImpl<GameInfo> {

    private ImageView gameIcon;
    private TextView gameName;
    private TextView gameDescription;
    private TextView gameScore;
    private CdTowGameAdapter mAdapter;
    private RecyclerView recyclerView;

    private List<GameInfo> mList;
    /**
     * Refreshed on every bind and read when the card is tapped.
     */
    private String firstId;
    private CardView cardView;
    public CdNewGameHolder(List<GameInfo>list){
        this.mList=list;
    }
    @Override
    public void initView() {
        gameIcon = findById(R.id.game_icon );
        gameName=findById(R.id.game_name);
        gameDescription=findById(R.id.game_description);
        gameScore=findById(R.id.game_score);
        recyclerView=findById(R.id.cardview_new_game);
        cardView=findById(R.id.cd_big_game);
        // The card listener opens entry 0's detail page.
        cardView.setOnClickListener(view -> {
            Bundle bundle;
            bundle = new Bundle();
            bundle.putString("game_id", firstId);
            JumpUtils.Jump2OtherActivity((Activity) getContext(), GameDetailActivity.class, bundle);
        });
    }

    @Override
    public void onBind(GameInfo data, int position) {
        // The featured entry is always index 0, whatever position this holder is bound at.
        GlideTool.getInstance().loadImage(getContext(), mList.get(0).getIcon(), gameIcon);
        gameName.setText(mList.get(0).getName());
        gameDescription.setText(mList.get(0).getShortDesc());
        firstId=mList.get(0).getId();
        setAdapter();
    }

    private void setAdapter() {
        // Every bind builds a new adapter; the decorations are added only on the first bind.
        mAdapter=new CdTowGameAdapter();
        // The guard keeps repeated binds from stacking spacing and divider decorations on the same
        // RecyclerView.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 30, false,false));
            recyclerView.addItemDecoration(new SpacingItemDecoration(getContext(),1,12, R.color.white));
        }
        recyclerView.setAdapter(mAdapter);
        // Starts at 1 because entry 0 is shown on the featured card; a one-entry list leaves the
        // grid empty.
        for(int i=1;i<mList.size();i++){
            mAdapter.addItem(mList.get(i));
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_cardview_new_game;
    }
}
