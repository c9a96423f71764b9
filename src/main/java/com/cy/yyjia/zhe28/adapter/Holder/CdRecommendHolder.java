/*
 * Shows the game at index 3 of the constructor's list as a featured card and the games at indices
 * 0 to 2 in a three-column grid below it. onBind ignores its data argument, so the list must hold
 * at least four entries. Each bind creates a fresh grid adapter, and the card's tap opens the
 * featured game's detail page.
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
import com.cy.yyjia.zhe28.adapter.CsRecomAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.widget.decoration.GridSpacingItemDecoration;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

import java.util.List;

public class CdRecommendHolder extends IViewHolderImpl<GameInfo> {

    private ImageView gameIcon;
    private TextView gameName;
    private TextView gameDescription;
    private CsRecomAdapter mAdapter;
    private RecyclerView recyclerView;

    private List<GameInfo> gamelist;
    private CardView cardView;
    public CdRecommendHolder(List<GameInfo>list){
        this.gamelist=list;
    }
    @Override
    public void initView() {
        gameIcon = findById(R.id.game_icon );
        gameName=findById(R.id.game_name);
        gameDescription=findById(R.id.game_description);
        recyclerView=findById(R.id.show_three_game);
        cardView=findById(R.id.cd_big_game);
        // The card listener opens entry 3's detail page.
        cardView.setOnClickListener(view -> {
            Bundle bundle;
            bundle = new Bundle();
            bundle.putString("game_id", gamelist.get(3).getId());
            JumpUtils.Jump2OtherActivity((Activity) getContext(), GameDetailActivity.class, bundle);
        });
    }

    @Override
    public void onBind(GameInfo data, int position) {
        // The featured game is fixed at index 3, separate from the three grid entries at indices 0
        // to 2.
        GlideTool.getInstance().loadImage(getContext(), gamelist.get(3).getIcon(), gameIcon);
        gameName.setText(gamelist.get(3).getName());
        gameDescription.setText(gamelist.get(3).getShortDesc());
        setAdapter();
    }

    private void setAdapter() {
        // A new adapter per bind, so the grid never keeps items from an earlier bind.
        mAdapter=new CsRecomAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Adds the spacing only once, so rebinding the same RecyclerView does not widen the gaps
        // each time.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 30, false,false));
        }
        recyclerView.setAdapter(mAdapter);
        // Exactly the first three games fill the grid, one row of three columns.
        for(int i=0;i<3;i++){
            mAdapter.addItem(gamelist.get(i));
        }
    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.item_cardview_recom_game;
    }
}
