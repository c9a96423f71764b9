/*
 * Renders the top-three header of the game ranking page as a single RecyclerView row. The
 * constructor keeps the given list, or an empty one for null; onBindViewHolder fills three icons,
 * names and discount labels from the first three entries, and each icon opens the game detail
 * screen for its game. addData appends one game and refreshes, while clearData empties the list
 * without refreshing, so after a clear the header changes only on the next addData.
 */
package com.cy.yyjia.zhe28.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.GameDetailActivity;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

import java.util.ArrayList;
import java.util.List;

/**
 * @模块功能： 游戏排行首页排行榜😇
 */
public class RankHeadAdapter extends RecyclerView.Adapter<RankHeadAdapter.HeadHolder> {
    private Context mContext;
    private List<GameInfo> list;

    public RankHeadAdapter(Context context, List<GameInfo> list) {
        this.mContext = context;
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
    }

    @Override
    public HeadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.head_rank_view, parent, false);
        return new HeadHolder(view);
    }

    @Override
    public void onBindViewHolder(HeadHolder holder, int position) {
        // Nothing is bound until at least three games are present; with fewer, e.g. after
        // clearData and two addData calls, the views keep their earlier or default contents.
        if (list != null && list.size() > 2) {
            GlideTool.getInstance().loadImage(mContext, list.get(0).getIcon(), holder.ivIcon1, 16);
            GlideTool.getInstance().loadImage(mContext, list.get(1).getIcon(), holder.ivIcon2, 16);
            GlideTool.getInstance().loadImage(mContext, list.get(2).getIcon(), holder.ivIcon3, 16);
            holder.tvName1.setText(list.get(0).getName());
            holder.tvName2.setText(list.get(1).getName());
            holder.tvName3.setText(list.get(2).getName());

            showDiscount(list.get(0).getShowDisscount(), holder.discount1);
            showDiscount(list.get(1).getShowDisscount(), holder.discount2);
            showDiscount(list.get(2).getShowDisscount(), holder.discount3);
            activityStart(holder.ivIcon1, list.get(0).getId());
            activityStart(holder.ivIcon2, list.get(1).getId());
            activityStart(holder.ivIcon3, list.get(2).getId());
        }
    }

    @Override
    public int getItemCount() {
        // The header is always exactly one item, independent of the list size, so the row exists
        // even while the list is empty.
        return 1;
    }
    public void clearData(){
        list.clear();
    }

    public void addData(GameInfo newData) {
        list.add(newData);
        notifyDataSetChanged();
    }

    class HeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon1)
        ImageView ivIcon1;
        @BindView(R.id.iv_icon2)
        ImageView ivIcon2;
        @BindView(R.id.iv_icon3)
        ImageView ivIcon3;
        @BindView(R.id.tv_name1)
        TextView tvName1;
        @BindView(R.id.tv_name2)
        TextView tvName2;
        @BindView(R.id.tv_name3)
        TextView tvName3;
        @BindView(R.id.game_discount1)
        TextView discount1;
        @BindView(R.id.game_discount2)
        TextView discount2;
        @BindView(R.id.game_discount3)
        TextView discount3;
        public HeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void showDiscount(String gameDiscount, TextView view) {
        // A null, empty or exactly "0.0" discount hides the label; any other string, e.g. "4.5",
        // is formatted into R.string.game_discount and shown. Only the literal "0.0" counts as
        // zero, so "0" would still be displayed.
        if (!TextUtils.isEmpty(gameDiscount) && !gameDiscount.equals("0.0")) {
            view.setVisibility(View.VISIBLE);
            view.setText(mContext.getResources().getString(R.string.game_discount, gameDiscount));
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 本item跳转详情界面
     */
    private void activityStart(ImageView imageView, String id) {
        // The listener is set again on each bind so the icon opens the game now at that rank; the
        // click casts mContext, which must be an Activity.
        imageView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("game_id", id);
            JumpUtils.Jump2OtherActivity((Activity) mContext, GameDetailActivity.class, bundle);
        });
    }
}
