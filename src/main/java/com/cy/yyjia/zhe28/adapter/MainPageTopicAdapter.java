/*
 * Builds the home page's secondary tab as six fixed rows, all inflated from one layout holding a
 * title, an action icon and a nested RecyclerView. Callers push each module's data through the
 * setter methods, which store the list and ask for a rebind. onBindViewHolder then picks the
 * module by position: it collapses the row when its list is null or empty, and otherwise builds a
 * fresh child adapter, layout manager and decorations for it. Row 0 also needs a logged-in user.
 * Row 1's icon spins and calls refreshRecomGame, which fetches games and rebuilds that row's
 * nested list in place.
 */
package com.cy.yyjia.zhe28.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.widget.decoration.GridSpacingItemDecoration;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 首页二级分类页面类型主题adapter
 */
public class MainPageTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Also used as an Activity when icon clicks open other screens, so it must be an Activity
     * context.
     */
    private Context mContext;
    /**
     * Per-module data held by reference. A null or empty list makes onBindViewHolder collapse that
     * module's row instead of removing it.
     */
    private List<GameInfo> recomList, newReleaseList, myPlayedList;
    private List<NewsGameInfo> newsInfoList;
    private List<GiftInfo> gameGiftList;
    private List<SubjectInfo> subjectInfoList;
    /**
     * Child adapters are recreated on every bind of their row, so these fields only point at the
     * most recent instance.
     */
    private RecommendAdapter recommendAdapter,myPlayAdapter;

    private GameWithPicAdapter newReleaseAdapter;
    private GiftAdapter giftAdapter;
    private NewsSingleAdapter newsAdapter;
    private SubjectAdapter subjectAdapter;
    private int moduleNumber = 5;

    /**
     * Nothing is shown until a setter supplies data, because every list starts null and every row
     * is collapsed.
     */
    public MainPageTopicAdapter(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: all six modules share item_recycleview_mainsecond and differ only
        // in how they are bound.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycleview_mainsecond, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Decorations are stripped first because each module branch adds its own. Without this, a
        // recycled row would stack spacing from earlier binds on top of the new ones.
        if (holder instanceof ItemHolder) {
            clearDecorations(((ItemHolder) holder).recyclerView);
            ((ItemHolder) holder).lineSeparate.setVisibility(View.VISIBLE);
            // Row 0 is checked with a separate if, while rows 1 to 5 form one else-if chain. Only
            // one branch ever runs, because the position values do not overlap.
            if(position == 0){
                //是否已登录，未登录不显示我的游戏
                if(SPModel.getLoginStatus(mContext)){
                    // Row 0 shows only when the user is logged in and the played list has at least
                    // one game. Otherwise it is collapsed by either of the two else branches.
                    if(myPlayedList != null && myPlayedList.size() > 0){
                        isVisible(((ItemHolder) holder).itemView, true);
                        ((ItemHolder) holder).moduleTitle.setText(R.string.my_played);
                        // The arrow icon opens MyPlayedActivity, unlike row 1, where the same
                        // image view acts as a refresh button.
                        Glide.with(holder.itemView).asBitmap().fitCenter().
                                load(R.drawable.icon_main_right).into(((ItemHolder) holder).muduleImage);
                        ((ItemHolder) holder).muduleImage.setOnClickListener(v -> JumpUtils.Jump2OtherActivity((Activity) mContext, MyPlayedActivity.class));
                        // A new RecommendAdapter is built on each bind and given the current list,
                        // so the grid always shows myPlayedList as it is now.
                        myPlayAdapter = new RecommendAdapter();
                        myPlayAdapter.refreshItem(myPlayedList);
                        ((ItemHolder) holder).recyclerView.addItemDecoration(new SpacingItemDecoration(mContext, 1, 1, R.color.white));
                        ((ItemHolder) holder).recyclerView.addItemDecoration(new GridSpacingItemDecoration(myPlayedList.size(), 2, false, false));
                        ((ItemHolder) holder).recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                        ((ItemHolder) holder).recyclerView.setAdapter(myPlayAdapter);

                    }else {
                        isVisible(((ItemHolder) holder).itemView, false);
                    }
                }else {
                    isVisible(((ItemHolder) holder).itemView, false);
                }
            }
            // Recommended games use a four-column vertical grid with white one-unit spacing, the
            // same setup refreshRecomGame rebuilds after a reshuffle.
            if(position == 1){
                // 精品推荐
                if (recomList != null && recomList.size() > 0) {
                    isVisible(((ItemHolder) holder).itemView, true);
                    ((ItemHolder) holder).moduleTitle.setText("精品推荐");
                    // This icon is a refresh symbol rather than an arrow, matching the click
                    // handler below, which reloads instead of navigating.
                    Glide.with(holder.itemView).asBitmap().fitCenter().load(R.drawable.icon_refresh).into(((ItemHolder) holder).muduleImage);
                    GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
                    layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                    recommendAdapter = new RecommendAdapter();
                    recommendAdapter.refreshItem(recomList);
                    ((ItemHolder) holder).recyclerView.addItemDecoration(new SpacingItemDecoration(mContext, 1, 1, R.color.white));
                    ((ItemHolder) holder).recyclerView.addItemDecoration(new GridSpacingItemDecoration(recomList.size(), 2, false, false));
                    ((ItemHolder) holder).recyclerView.setLayoutManager(layoutManager);
                    ((ItemHolder) holder).recyclerView.setAdapter(recommendAdapter);
                    ((ItemHolder) holder).muduleImage.setOnClickListener(v -> {
                        // The rotation starts before the request is sent and runs on its own,
                        // whether or not the request succeeds.
                        Animation rotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.refresh_rotate);
                        ((ItemHolder) holder).muduleImage.startAnimation(rotateAnimation);
                        // Receives this holder's nested list, so a successful reload rebuilds this
                        // row only, without rebinding the outer adapter.
                        refreshRecomGame(((ItemHolder) holder).recyclerView);
                    });
                } else {
                    isVisible(((ItemHolder) holder).itemView, false);
                }
            } else if (position == 2) {
                //最新上架
                if (newReleaseList != null && newReleaseList.size() > 0) {
                    // Newest games use a vertical linear list with thick dividers sized by
                    // R.dimen.item_line, a setup shared by rows 3, 4 and 5.
                    isVisible(((ItemHolder) holder).itemView, true);
                    ((ItemHolder) holder).moduleTitle.setText("最新上架");
                    Glide.with(holder.itemView).asBitmap().fitCenter()
                            .load(R.drawable.icon_main_right).
                            into(((ItemHolder) holder).muduleImage);
                    newReleaseAdapter = new GameWithPicAdapter("");
                    newReleaseAdapter.refreshItem(newReleaseList);
                    ((ItemHolder) holder).recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    ((ItemHolder) holder).recyclerView.addItemDecoration(new SpacingItemDecoration
                            (mContext, 1, mContext.getResources().getDimensionPixelSize(R.dimen.item_line),
                                    R.color.spacing_line_thick));
                    ((ItemHolder) holder).recyclerView.setAdapter(newReleaseAdapter);
                    ((ItemHolder) holder).muduleImage.setOnClickListener(v -> JumpUtils.Jump2OtherActivity((Activity) mContext, NewGamesActivity.class));
                } else {
                    isVisible(((ItemHolder) holder).itemView, false);
                }
            } else if (position == 3) {
                //手游礼包
                if (gameGiftList != null && gameGiftList.size() > 0) {
                    isVisible(((ItemHolder) holder).itemView, true);
                    moduleNumber++;
                    ((ItemHolder) holder).moduleTitle.setText("手游礼包");
                    Glide.with(holder.itemView).asBitmap().fitCenter().load(R.drawable.icon_main_right).into(((ItemHolder) holder).muduleImage);
                    giftAdapter = new GiftAdapter();
                    giftAdapter.refreshItem(gameGiftList);
                    ((ItemHolder) holder).recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    ((ItemHolder) holder).recyclerView.addItemDecoration(new SpacingItemDecoration(mContext, 1, mContext.getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
                    ((ItemHolder) holder).recyclerView.setAdapter(giftAdapter);
                    ((ItemHolder) holder).muduleImage.setOnClickListener(v -> JumpUtils.Jump2OtherActivity((Activity) mContext, GiftActivity.class));
                } else {
                    isVisible(((ItemHolder) holder).itemView, false);
                }
            } else if (position == 4) {
                //新闻资讯
                if (newsInfoList != null && newsInfoList.size() > 0) {
                    isVisible(((ItemHolder) holder).itemView, true);
                    moduleNumber++;
                    ((ItemHolder) holder).moduleTitle.setText("新闻资讯");
                    Glide.with(holder.itemView).asBitmap().fitCenter().load(R.drawable.icon_main_right).into(((ItemHolder) holder).muduleImage);
                    // A non-empty title makes NewsSingleAdapter build NewsSingleItemHolder for
                    // every row, so this module shows plain items and no header.
                    newsAdapter = new NewsSingleAdapter("活动");
                    newsAdapter.refreshItem(newsInfoList);
                    ((ItemHolder) holder).recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    ((ItemHolder) holder).recyclerView.addItemDecoration(new SpacingItemDecoration(mContext, 1, mContext.getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
                    ((ItemHolder) holder).recyclerView.setAdapter(newsAdapter);
                    ((ItemHolder) holder).muduleImage.setOnClickListener(v -> JumpUtils.Jump2OtherActivity((Activity) mContext, NewsActivity.class));
                } else {
                    ((ItemHolder) holder).lineSeparate.setVisibility(View.GONE);
                    // This row also hides its separator line before collapsing, the only module
                    // that does so.
                    isVisible(((ItemHolder) holder).itemView, false);
                }
            } else if (position == 5) {
                //热门专题
                if (subjectInfoList != null && subjectInfoList.size() > 0) {
                    isVisible(((ItemHolder) holder).itemView, true);
                    moduleNumber++;
                    ((ItemHolder) holder).moduleTitle.setText("热门专题");
                    Glide.with(holder.itemView).asBitmap().fitCenter().load(R.drawable.icon_main_right).into(((ItemHolder) holder).muduleImage);
                    subjectAdapter = new SubjectAdapter();
                    subjectAdapter.refreshItem(subjectInfoList);
                    ((ItemHolder) holder).recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    ((ItemHolder) holder).recyclerView.addItemDecoration(new SpacingItemDecoration(mContext, 1, mContext.getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
                    ((ItemHolder) holder).recyclerView.setAdapter(subjectAdapter);
                    ((ItemHolder) holder).muduleImage.setOnClickListener(v -> JumpUtils.Jump2OtherActivity((Activity) mContext, SubjectActivity.class));
                } else {
                    isVisible(((ItemHolder) holder).itemView, false);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always six, one per module. Empty modules are collapsed rather than left out, so each
        // position keeps its fixed meaning in onBindViewHolder.
        return 6;
    }


    /**
     * Caches the row's child views, looked up once per inflated view and reused whenever the row
     * is rebound to another module.
     */
    public static class ItemHolder<T> extends RecyclerView.ViewHolder {
        private TextView moduleTitle;
        private ImageView muduleImage;
        private RecyclerView recyclerView;
        private View lineSeparate;

        public ItemHolder(View root) {
            super(root);
            moduleTitle = root.findViewById(R.id.mainsencond_titile);
            muduleImage = root.findViewById(R.id.mainsencond_iamge);
            recyclerView = root.findViewById(R.id.recyclerView);
            lineSeparate = root.findViewById(R.id.lineSeparate);
        }
    }

    //设置精品推荐模块数据
    public void setRecommendGame(List<GameInfo> infos) {
        // Empties the previously stored list object in place, then keeps the caller's list by
        // reference without copying it.
        if (recomList != null && recomList.size() > 0) {
            recomList.clear();
        }
        recomList = infos;
        // Rebinds all six rows, even though only the recommended row depends on this list.
        notifyDataSetChanged();
    }

    //设置最新上架模块数据
    public void setNewReleaseGame(List<GameInfo> infos) {
        if (newReleaseList != null && newReleaseList.size() > 0) {
            newReleaseList.clear();
        }
        newReleaseList = infos;
        notifyDataSetChanged();
    }

    //我的游戏
    public void addMyPlayed(List<GameInfo> infos) {
        if (myPlayedList != null && myPlayedList.size() > 0) {
            myPlayedList.clear();
        }
        myPlayedList = infos;
        // Unlike the other setters, this one rebinds only row 0, the played-games module.
        notifyItemChanged(0);
    }

    //设置手游礼包模块数据
    public void setGameGiftList(List<GiftInfo> list) {
        if (gameGiftList != null && gameGiftList.size() > 0) {
            gameGiftList.clear();
        }
        gameGiftList = list;
        notifyDataSetChanged();
    }

    //设置新闻资讯模块数据
    public void setNewsInfoList(List<NewsGameInfo> infos) {
        if (newsInfoList != null && newsInfoList.size() > 0) {
            newsInfoList.clear();
        }
        newsInfoList = infos;
        notifyDataSetChanged();
    }

    //设置热门专题模块数据
    public void setSubjectInfoList(List<SubjectInfo> infos) {
        if (subjectInfoList != null && subjectInfoList.size() > 0) {
            subjectInfoList.clear();
        }
        subjectInfoList = infos;
        notifyDataSetChanged();
    }

    //设置item的显示或隐藏
    public void isVisible(View view, Boolean isVisible) {
        // The cast assumes the view is an item attached to a RecyclerView, which holds for every
        // itemView passed in by onBindViewHolder.
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) view.getLayoutParams();
        // isVisible is unboxed here, so passing null would throw a NullPointerException.
        if (isVisible) {
            param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            param.width = RecyclerView.LayoutParams.MATCH_PARENT;
            // A visible row is restored to WRAP_CONTENT height and MATCH_PARENT width, undoing an
            // earlier collapse of this same recycled view.
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            // A hidden row gets size 0 as well as GONE, so it takes no space in the outer list.
            param.height = 0;
            param.width = 0;
        }
        // Sets the changed params back on the view so that a new layout pass picks up the size
        // change.
        view.setLayoutParams(param);
    }

    private void clearDecorations(RecyclerView recyclerView) {
        // Keeps removing index 0 until none are left, which clears every decoration whatever its
        // count.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
    }

    // 换一批精品推荐游戏（随机取最多8个）
    private void refreshRecomGame(RecyclerView recyclerView) {
        // Fetches recommended games from HttpModel, asking for page 1. The callback rebuilds the
        // grid passed in only when the response contains a non-empty list.
        HttpModel.getGamelist(mContext, "all", "recommend", "yunying", "", "*", "", "", "", 1, "20", new CodeDataResult() {
            @Override
            public void onSuccess(String json) {
                // The games sit under the response's "list" key. An empty or missing value leaves
                // the row unchanged.
                String data = JsonUtils.getObjectJson(json, "list");
                if (!TextUtils.isEmpty(data)) {
                    List<GameInfo> infos = JsonUtils.jsonToList(data, GameInfo.class);
                    if (infos != null && infos.size() > 0) {
                        // Shuffles the games, then keeps the first min(size, 8). For example, 20
                        // games give a random 8 and 5 games give all 5 in random order.
                        Collections.shuffle(infos);
                        int size = infos.size() <= 8 ? infos.size() : 8;
                        List<GameInfo> lists = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            lists.add(infos.get(i));
                        }
                        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
                        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                        recommendAdapter = new RecommendAdapter();
                        recommendAdapter.refreshItem(lists);
                        // Storing the sample in recomList makes a later rebind of row 1 show these
                        // same games instead of the old list.
                        recomList = lists;
                        // Decorations are cleared before new ones are added, mirroring
                        // onBindViewHolder; otherwise each refresh would add extra spacing.
                        clearDecorations(recyclerView);
                        recyclerView.addItemDecoration(new SpacingItemDecoration(mContext, 1, 1, R.color.white));
                        recyclerView.addItemDecoration(new GridSpacingItemDecoration(lists.size(), 2, false, false));
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(recommendAdapter);
                    }
                }
            }

            // On failure nothing changes: the row keeps its current games and no message is shown.
            @Override
            public void onError(int code, String errorMsg, Exception e) {

            }
        });
    }
}
