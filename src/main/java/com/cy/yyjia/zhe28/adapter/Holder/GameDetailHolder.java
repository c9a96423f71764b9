/*
 * Fills the top section of a game detail screen from one GameInfo. This includes a collapsible
 * list of VIP entries, a row of screenshot thumbnails that open a full-screen viewer, HTML short
 * and long descriptions, and a four-column grid of recommended games. Recommendations are fetched
 * over HTTP on every bind and on every tap of the change-batch text. nums selects which block of
 * four from the fetched list is shown, and getDetailRecomGame wraps it back to the start. Whether
 * the VIP list is shown is read back from the toggle's own label instead of being kept in a field.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.AppScreenActivity;
import com.cy.yyjia.zhe28.adapter.RecommendAdapter;
import com.cy.yyjia.zhe28.adapter.VipAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.ScreenUtils;
import com.cy.yyjia.zhe28.widget.ScreenShot;
import com.cy.yyjia.zhe28.widget.decoration.GridSpacingItemDecoration;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：游戏详情界面顶部信息
 */
public class GameDetailHolder extends IViewHolderImpl<GameInfo> {
    //游戏截图
    private LinearLayout llScreen;
    //游戏介绍
    private TextView tvGameInstr;
    //相关推荐
    private RecyclerView tvGameRecommend;
    /**
     * VIP list, shown or hidden by the ll_open_or_close toggle.
     */
    private RecyclerView recyclerView;
    //换一批推荐
    private TextView tvGmaeChangerecommend;
    private RecommendAdapter recommendAdapter;
    private VipAdapter vipAdapter;
    /**
     * Index of the block of four recommendations to show. reloaddata increments it, and
     * getDetailRecomGame resets it to 0 once it points past the fetched list.
     */
    private int nums = 0;
    //简介
    private TextView tvShortdesc;
    //尊贵VIP开关
    private LinearLayout llOpenOrClose;
    private TextView tvOpen;
    private ImageView ivOpen;
    //图片的长和宽
    private int imageWidth, imageHeight;

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_game_detial;
    }

    @Override
    public void initView() {
        llScreen = findById(R.id.ll_screen);
        tvGameInstr = findById(R.id.tv_game_instr);
        tvGameRecommend = findById(R.id.tv_game_recommend);
        tvGmaeChangerecommend = findById(R.id.tv_game_changerecommend);
        tvGmaeChangerecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloaddata();
            }
        });
        tvShortdesc = findById(R.id.tv_shortdesc);
        llOpenOrClose = findById(R.id.ll_open_or_close);
        tvOpen = findById(R.id.tv_open);
        ivOpen = findById(R.id.iv_open);
        recyclerView = findById(R.id.recyclerView);

    }

    public void reloaddata() {
        // The counter advances before the fetch so the callback picks the next block. The current
        // adapter is cleared first, and the error callback sets nothing new in its place.
        nums++;
        if (recommendAdapter != null) {
            recommendAdapter.clear();
        }
        getDetailRecomGame(tvGameRecommend);
    }

    @Override
    public void onBind(GameInfo data, int position) {
        // A new VipAdapter is created on each bind, so entries from an earlier bind are not
        // carried over.
        vipAdapter = new VipAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(vipAdapter);
        vipAdapter.addItems(data.getVipQy());
        //显示游戏截图
        if (data.getGamePic() != null && data.getGamePic().size() > 0) {
            int screenWidth = ScreenUtils.getScreenWidth(getContext());
            // One ScreenShot holds all the URLs and is shared by every thumbnail. A tap stores
            // that thumbnail's index in it before passing it to AppScreenActivity as the "phone"
            // extra.
            final List<String> pics = data.getGamePic();

            final ScreenShot screenShot = new ScreenShot();
            screenShot.setPhoteUrls(pics);
            // Existing thumbnails are removed first so a rebind does not append a second set.
            llScreen.removeAllViews();
            for (int i = 0; i < pics.size(); i++) {
                final int finalI = i;
                final ImageView imageView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_imageview_recommend_screen, llScreen, false);

                // This first load only records the bitmap's height and width in imageHeight and
                // imageWidth; with several pictures, the last load to finish sets them. The
                // thumbnail itself is filled by the second load below.
                Glide.with(getContext())
                        .asBitmap()
                        .load(pics.get(i))
                        .transform(new GlideRoundTransform(16))
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                imageHeight = resource.getHeight();
                                imageWidth = resource.getWidth();
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
                        });
                // Thumbnail size in pixels comes from the screen width: width is (screenWidth -
                // 230) / 3, and height is that times 1.34, plus a 20 px right margin. Example:
                // 1080 gives 850 / 3 = 283 wide and (int) 379.22 = 379 high.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((screenWidth - 230) / 3, (int) ((float) ((screenWidth - 230) / 3) * 1.34));
                params.setMargins(0, 0, 20, 0);
                imageView.setLayoutParams(params);
                Glide.with(getContext()).load(pics.get(i)).transform(new GlideRoundTransform(16)).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        screenShot.setPosition(finalI);
                        // From Lollipop on, the tapped thumbnail is shared with the viewer under
                        // the transition name "displayImage"; older versions just start the
                        // activity.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) getContext(), imageView, "displayImage");
                            getContext().startActivity(new Intent(getContext(), AppScreenActivity.class).putExtra("phone", screenShot), options.toBundle());
                        } else {
                            getContext().startActivity(new Intent(getContext(), AppScreenActivity.class).putExtra("phone", screenShot));
                        }
                    }
                });
                llScreen.addView(imageView);
            }
        }
        llOpenOrClose.setClickable(true);
        llOpenOrClose.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The label doubles as the state: "收起" means the list is showing. That
                        // branch hides the list and pushes the toggle down 210 px; the other
                        // branch shows the list and removes the margin. The new params reuse the
                        // toggle's current measured width and height.
                        if (tvOpen.getText().toString().equals("收起")) {
                            recyclerView.setVisibility(View.GONE);//设置隐藏
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    llOpenOrClose.getWidth(),
                                    llOpenOrClose.getHeight());
                            params.setMargins(0, 210, 0, 0);
                            llOpenOrClose.setLayoutParams(params);
                            tvOpen.setText("展开");
                            ivOpen.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_down2));
                        } else {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    llOpenOrClose.getWidth(),
                                    llOpenOrClose.getHeight());
                            params.setMargins(0, 0, 0, 0);
                            llOpenOrClose.setLayoutParams(params);
                            recyclerView.setVisibility(View.VISIBLE);
                            tvOpen.setText("收起");
                            ivOpen.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_up2));
                        }
                    }
                });

        //显示简介
        if (data.getShortDesc() != null) {
            // Each text is set only when present, so a null keeps the view's previous text; HTML
            // markup is rendered, not shown raw.
            tvShortdesc.setText(Html.fromHtml(data.getShortDesc()));
        }
        //显示游戏介绍
        if (data.getDescription() != null) {
            tvGameInstr.setText(Html.fromHtml(data.getDescription()));
        }
        //显示相关推荐
        getDetailRecomGame(tvGameRecommend);
    }

    /**
     * 获取推荐游戏，每次显示其中的4个
     */
    private void getDetailRecomGame(final RecyclerView recyclerView) {

        // Requests page 1 with "30" and fixed filter strings, then shows one block of four games
        // taken from the response's "list" field.
        HttpModel.getGamelist(getContext(),
                "all",
                "recommend",
                "yunying",
                "",
                "",
                "",
                "",
                "",
                1,
                "30",
                new CodeDataResult() {
                    @Override
                    public void onSuccess(String data) {

                        String userInfo = JsonUtils.getObjectJson(data, "list");

                        // Nothing changes when the "list" field is empty or yields no games.
                        if (!TextUtils.isEmpty(userInfo)) {
                            List<GameInfo> gameInfoList = JsonUtils.jsonToList(userInfo, GameInfo.class);
                            List<GameInfo> pageList = new ArrayList<>();
                            if (gameInfoList != null && gameInfoList.size() > 0) {
                                int size = gameInfoList.size();
                                int page = 4;
                                // start = nums * 4, wrapping to 0 once it reaches the size, and
                                // end is capped at the size. Example with 30 games: nums 7 shows
                                // items 28 and 29, while nums 8 gives start 32, so nums resets and
                                // items 0 to 3 are shown.
                                int start = nums * page;
                                if (start >= size) {
                                    nums = 0;
                                    start = 0;
                                }
                                int end = start + page;
                                if (end >= size) {
                                    end = size;
                                }
                                for (int i = start; i < end; i++) {
                                    // Null entries are skipped, so a block can hold fewer than
                                    // four games.
                                    if (gameInfoList.get(i) != null) {
                                        pageList.add(gameInfoList.get(i));
                                    }
                                }
                                // Four columns, so one block fills a single row.
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
                                gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                                // A new adapter and layout manager are created for every result
                                // instead of reusing the earlier ones.
                                recommendAdapter = new RecommendAdapter();
                                recommendAdapter.refreshItem(pageList);
                                // Every decoration is removed before the two new ones are added,
                                // so spacing does not pile up across reloads.
                                while (recyclerView.getItemDecorationCount() > 0) {
                                    recyclerView.removeItemDecorationAt(0);
                                }
                                recyclerView.addItemDecoration(new SpacingItemDecoration(getContext(), 1, 1, R.color.white));
                                recyclerView.addItemDecoration(new GridSpacingItemDecoration(pageList.size(), 2, false, false));
                                recyclerView.setLayoutManager(gridLayoutManager);
                                recyclerView.setAdapter(recommendAdapter);

                            }
                        }
                    }

                    // Errors are ignored, and nothing on screen is changed here.
                    @Override
                    public void onError(int code, String msg, Exception e) {
                    }
                });
    }
}
