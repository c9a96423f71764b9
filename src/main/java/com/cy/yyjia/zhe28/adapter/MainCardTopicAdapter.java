/*
 * Builds a home screen as a fixed column of seven titled sections: my played games, featured
 * picks, new releases, gift packs, news, trending ranks and hot topics. Each section is one row
 * holding its own nested RecyclerView. The setters store the lists that callers supply and ask for
 * a redraw. onBindViewHolder then picks the section by position and builds a fresh child adapter,
 * layout manager and decorations. A section whose list is null or empty, or the played-games
 * section when the user is not logged in, is collapsed through isVisible rather than removed, so
 * positions never shift.
 */
package com.cy.yyjia.zhe28.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.MergeAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.GiftActivity;
import com.cy.yyjia.zhe28.activity.MyPlayedActivity;
import com.cy.yyjia.zhe28.activity.NewGamesActivity;
import com.cy.yyjia.zhe28.activity.NewsActivity;
import com.cy.yyjia.zhe28.activity.SubjectActivity;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.bean.GiftInfo;
import com.cy.yyjia.zhe28.bean.NewsGameInfo;
import com.cy.yyjia.zhe28.bean.SubjectInfo;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.widget.decoration.GridSpacingItemDecoration;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MainCardTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be an Activity, because every click handler casts it to Activity before jumping to
     * another screen.
     */
    private Context mContext;
    private List<GameInfo> recomList;
    private List<GameInfo> newReleaseList;
    private List<GameInfo> myPlayedList;
    private List<GiftInfo> gameGiftList;
    private List<NewsGameInfo> newsInfoList;
    private List<GameInfo> rankList;
    private List<SubjectInfo> subjectInfoList;
    /**
     * Each adapter field holds only the adapter made by the latest bind of its section, since
     * every bind replaces it with a new instance.
     */
    private RecommendAdapter myPlayAdapter;
    private CdRecommendAdapter recommendAdapter;
    private CdNewGameAdapter newReleaseAdapter;
    private GiftAdapter giftAdapter;
    private RankHeadAdapter headrankAdapter;
    private ShowTwcardAdapter secondrankAdapter;
    private NewsSingleAdapter newsAdapter;
    private SubjectAdapter subjectAdapter;
    private int moduleNumber=5;

    /**
     * The adapter starts with every list null, so each section binds as collapsed until its setter
     * supplies data.
     */
    public MainCardTopicAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycleview_mainsecond, parent, false);
        return new ItemHolder<>(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are recycled across positions and every branch below adds decorations, so
        // existing ones are stripped first; without this, spacing would pile up on each rebind.
        if (holder instanceof ItemHolder) {
            while (((ItemHolder) holder).recyclerView.getItemDecorationCount() > 0) {
                ((ItemHolder) holder).recyclerView.removeItemDecorationAt(0);
            }
            if (position == 0) {
                // The played-games section needs both a logged-in user and a non-empty list;
                // either one failing collapses it.
                if (SPModel.getLoginStatus(mContext)) { //判断是否登陆
                    if (myPlayedList != null && myPlayedList.size() > 0) {
                        ItemHolder itemHolder = (ItemHolder) holder;
                        isVisible(itemHolder.itemView, true);
                        itemHolder.moduleTitle.setText(R.string.my_played);
                        // The arrow icon next to the title is also the tap target that opens the
                        // full list screen.
                        Glide.with(holder.itemView).asBitmap().fitCenter().load(R.drawable.icon_main_right).into(itemHolder.muduleImage);

                        itemHolder.muduleImage.setOnClickListener(v -> {
                            JumpUtils.Jump2OtherActivity((Activity) mContext, MyPlayedActivity.class);
                        });
                        myPlayAdapter = new RecommendAdapter();
                        myPlayAdapter.refreshItem(myPlayedList);
                        itemHolder.recyclerView.addItemDecoration(new SpacingItemDecoration(mContext,1,1,R.color.white));
                        // The played-games grid has four columns and two stacked decorations, a
                        // white divider and grid spacing sized from the list length.
                        itemHolder.recyclerView.addItemDecoration(new GridSpacingItemDecoration(myPlayedList.size(),2, false, false));
                        itemHolder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                        itemHolder.recyclerView.setAdapter(myPlayAdapter);
                    } else {
                        isVisible(((ItemHolder) holder).itemView, false);
                    }
                } else { //如果未登录就不显示我的游戏
                    isVisible(((ItemHolder) holder).itemView, false);
                }
            }
            if (position == 1) {
                if (recomList != null && recomList.size() > 0) {
                    ItemHolder itemHolder = (ItemHolder) holder;
                    isVisible(itemHolder.itemView, true);
                    itemHolder.moduleTitle.setText("精品推荐");
                    // This grid manager is built and configured, but the LinearLayoutManager set
                    // below is the one the child list uses.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);//创建布局管理
                    gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    // The adapter is built with the whole list, then cleared and given only
                    // recomList.get(0) as its single item; the size check above guarantees that
                    // index exists.
                    recommendAdapter = new CdRecommendAdapter(recomList);

                    recommendAdapter.clear();
                    recommendAdapter.addItem(recomList.get(0));

                    itemHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    itemHolder.recyclerView.setAdapter(recommendAdapter);
                } else {
                    isVisible(((ItemHolder) holder).itemView, false);
                }
            } else if (position == 2) {
                if (newReleaseList != null && newReleaseList.size() > 0) {
                    ItemHolder itemHolder = (ItemHolder) holder;
                    isVisible(itemHolder.itemView, true);
                    itemHolder.moduleTitle.setText("最新上架");
                    Glide.with(holder.itemView).asBitmap().fitCenter().load(R.drawable.icon_main_right).into(itemHolder.muduleImage);

                    // Same pattern as the featured section: built with the full list, then reset
                    // to hold just the first new release.
                    newReleaseAdapter = new CdNewGameAdapter(newReleaseList);
                    newReleaseAdapter.clear();
                    newReleaseAdapter.addItem(newReleaseList.get(0));

                    itemHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    itemHolder.recyclerView.setAdapter(newReleaseAdapter);

                    itemHolder.muduleImage.setOnClickListener(v -> {
                        JumpUtils.Jump2OtherActivity((Activity) mContext, NewGamesActivity.class);
                    });

                } else {
                    isVisible(((ItemHolder) holder).itemView, false);
                }
            } else if (position == 3) {
                if (gameGiftList != null && gameGiftList.size() > 0) {
                    ItemHolder itemHolder = (ItemHolder) holder;
                    isVisible(itemHolder.itemView, true);
                    // moduleNumber grows by one on every bind of sections 3 to 6 that has data, so
                    // repeated rebinds keep raising it past its start of 5.
                    moduleNumber++;
                    itemHolder.moduleTitle.setText("手游礼包");
                    Glide.with(holder.itemView).asBitmap().fitCenter().load(R.drawable.icon_main_right).into(itemHolder.muduleImage);

                    giftAdapter = new GiftAdapter();
                    giftAdapter.refreshItem(gameGiftList);
                    itemHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    // Gift rows are separated by a thick divider whose height comes from the
                    // item_line dimension resource.
                    itemHolder.recyclerView.addItemDecoration(new SpacingItemDecoration(mContext, 1, mContext.getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
                    itemHolder.recyclerView.setAdapter(giftAdapter);
                    //跳转礼包界面
                    itemHolder.muduleImage.setOnClickListener(v -> {
                        JumpUtils.Jump2OtherActivity((Activity) mContext, GiftActivity.class);
                    });
                } else {
                    isVisible(((ItemHolder) holder).itemView, false);
                }
            } else if (position == 4) {
                if (newsInfoList != null && newsInfoList.size() > 0) {
                    ItemHolder itemHolder = (ItemHolder) holder;
                    isVisible(itemHolder.itemView, true);
                    moduleNumber++;
                    itemHolder.moduleTitle.setText("新闻资讯");
                    Glide.with(holder.itemView).asBitmap().fitCenter().load(R.drawable.icon_main_right).into(itemHolder.muduleImage);

                    // The news list is built with a fixed label string passed to the adapter.
                    newsAdapter = new NewsSingleAdapter("活动");
                    newsAdapter.refreshItem(newsInfoList);
                    itemHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    itemHolder.recyclerView.addItemDecoration(new SpacingItemDecoration(mContext, 1, mContext.getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
                    itemHolder.recyclerView.setAdapter(newsAdapter);
                    //跳转新闻界面
                    itemHolder.muduleImage.setOnClickListener(v -> {
                        JumpUtils.Jump2OtherActivity((Activity) mContext, NewsActivity.class);
                    });
                } else {
                    isVisible(((ItemHolder) holder).itemView, false);
                }
            } else if (position == 5) {
                if (rankList != null && rankList.size() > 0) {
                    ItemHolder itemHolder = (ItemHolder) holder;
                    isVisible(itemHolder.itemView, true);
                    moduleNumber++;
                    itemHolder.moduleTitle.setText("热度飙升");
                    Glide.with(holder.itemView).asBitmap().fitCenter().load(R.drawable.icon_main_right).into(itemHolder.muduleImage);


                    // Up to three games fill the header, and any further games go to the second
                    // list.
                    headrankAdapter = new RankHeadAdapter(mContext, null);
                    headrankAdapter.clearData();

                    // 前三名放入头部
                    for (int i = 0; i < 3 && i < rankList.size(); i++) {
                        headrankAdapter.addData(rankList.get(i));
                    }

                    List<GameInfo> remainingRankList = new ArrayList<>();

                    // 其余的放入后续列表
                    for (int i = 3; i < rankList.size(); i++) {
                        remainingRankList.add(rankList.get(i));
                    }
                    secondrankAdapter = new ShowTwcardAdapter(remainingRankList);
                    // Its one row shows all of remainingRankList; with exactly three games there is none.
                    if (remainingRankList.size() > 0) {
                        secondrankAdapter.addItem(remainingRankList.get(0));
                    }
                    // MergeAdapter shows all header items first, then the second adapter's items,
                    // in one list.
                    MergeAdapter mAdapter = new MergeAdapter(headrankAdapter, secondrankAdapter);
                    itemHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    // The ranking list uses a white spacer of 30 instead of the dimension-based
                    // dividers the other sections use.
                    itemHolder.recyclerView.addItemDecoration(new SpacingItemDecoration(mContext, 1, 30, R.color.white));
                    itemHolder.recyclerView.setAdapter(mAdapter);

                    //跳转新闻界面
                    itemHolder.muduleImage.setOnClickListener(v -> {
                        JumpUtils.Jump2OtherActivity((Activity) mContext, NewsActivity.class);
                    });
                } else {
                    isVisible(((ItemHolder) holder).itemView, false);
                }
            } else if (position == 6) {
                if (subjectInfoList != null && subjectInfoList.size() > 0) {
                    ItemHolder itemHolder = (ItemHolder) holder;
                    isVisible(itemHolder.itemView, true);
                    moduleNumber++;
                    itemHolder.moduleTitle.setText("热门专题");
                    Glide.with(holder.itemView).asBitmap().fitCenter().load(R.drawable.icon_main_right).into(itemHolder.muduleImage);

                    // Unlike the gift and news sections, the topic adapter receives the full list
                    // through refreshItem with no trimming.
                    subjectAdapter = new SubjectAdapter();
                    subjectAdapter.refreshItem(subjectInfoList);
                    itemHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    itemHolder.recyclerView.addItemDecoration(new SpacingItemDecoration(mContext, 1, mContext.getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
                    itemHolder.recyclerView.setAdapter(subjectAdapter);
                    //跳转专题界面
                    itemHolder.muduleImage.setOnClickListener(v -> {
                        JumpUtils.Jump2OtherActivity((Activity) mContext, SubjectActivity.class);
                    });
                } else {
                    isVisible(((ItemHolder) holder).itemView, false);
                }
            }
        }
    }

    public void setRecommendGame(List<GameInfo> recommendList) {
        // If the old list is non-empty, it is cleared in place, which empties the caller's earlier
        // list object too; if the same instance is passed again, it is emptied before being
        // stored, and the section then binds as collapsed.
        if (recomList != null && recomList.size() > 0) {
            recomList.clear();
        }
        recomList = recommendList;
        // The full refresh rebinds all seven rows, rebuilding every section's child adapter, not
        // just this one.
        notifyDataSetChanged();

    }

    public void setNewReleaseGame(List<GameInfo> newReleaseList) {
        if (this.newReleaseList != null && this.newReleaseList.size() > 0) {
            this.newReleaseList.clear();
        }
        // Stores the caller's list reference without copying it, so later changes the caller makes
        // show up on the next bind.
        this.newReleaseList = newReleaseList;
        notifyDataSetChanged();
    }

    /**
     * Follows the same clear-then-replace rule as the other setters, but refreshes only position
     * 0, the played-games section.
     */
    public void addMyPlayed(List<GameInfo> gameList) {
        if (myPlayedList != null && myPlayedList.size() > 0) {
            myPlayedList.clear();
        }
        this.myPlayedList = gameList;
        notifyItemChanged(0);
    }

    public void setGameGiftList(List<GiftInfo> gameGiftList) {
        if (this.gameGiftList != null && this.gameGiftList.size() > 0) {
            this.gameGiftList.clear();
        }
        this.gameGiftList = gameGiftList;
        notifyDataSetChanged();
    }

    public void setNewsInfoList(List<NewsGameInfo> newsInfoList) {
        if (this.newsInfoList != null && this.newsInfoList.size() > 0) {
            this.newsInfoList.clear();
        }
        this.newsInfoList = newsInfoList;
        notifyDataSetChanged();
    }

    public void setSubjectInfoList(List<SubjectInfo> subjectInfoList) {
        if (this.subjectInfoList != null && this.subjectInfoList.size() > 0) {
            this.subjectInfoList.clear();
        }
        this.subjectInfoList = subjectInfoList;
        notifyDataSetChanged();
    }

    public void setRankGameList(List<GameInfo> rankList) {
        if (this.rankList != null && this.rankList.size() > 0) {
            this.rankList.clear();
        }
        this.rankList = rankList;
        notifyDataSetChanged();
    }

    /**
     * Collapses or restores a section row; besides GONE, the size is forced to 0×0, and restoring
     * resets it to full width and wrapped height, because a recycled row may still carry the
     * collapsed size.
     */
    public void isVisible(View view, Boolean type) {
        // The cast assumes the view is a direct RecyclerView child, which holds for the item views
        // passed in by onBindViewHolder.
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (type) {
            param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            param.width = RecyclerView.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            param.height = 0;
            param.width = 0;
        }
        // Reapplying the params is what makes the changed width and height trigger a new layout
        // pass.
        view.setLayoutParams(param);
    }

    @Override
    public int getItemCount() {
        // The count is fixed: positions 0 to 6 always exist, and a section with no data stays as a
        // zero-size row instead of being dropped.
        return 7;
    }

    /**
     * Holds the row's title text, title icon, nested list and separator view, all looked up once
     * when the holder is created.
     */
    public static class ItemHolder<T> extends RecyclerView.ViewHolder {
        private TextView moduleTitle;
        private ImageView muduleImage;
        private RecyclerView recyclerView;
        private View lineSeparate;

        public ItemHolder(View itemView) {
            super(itemView);
            moduleTitle = itemView.findViewById(R.id.mainsencond_titile);
            muduleImage = itemView.findViewById(R.id.mainsencond_iamge);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            lineSeparate = itemView.findViewById(R.id.lineSeparate);
        }
    }
}
