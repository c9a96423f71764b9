/*
 * Binds one game entry (GameInfo) into a home-list row: name, icon, category, size or player
 * count, discount badge, up to three tags, an optional ranking number and, for early rows, a
 * horizontal strip of screenshots. initView looks up the views once. onBind then decides which
 * optional parts show, based on the layout string given to the constructor and the row position,
 * and hands the fields common to every layout to initView1. Tapping a screenshot opens
 * AppScreenActivity at that image, while tapping the row or the download button opens
 * GameDetailActivity with the game id.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.AppScreenActivity;
import com.cy.yyjia.zhe28.activity.GameDetailActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.utils.ScreenUtils;
import com.cy.yyjia.zhe28.utils.Utils;
import com.cy.yyjia.zhe28.widget.ScreenShot;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

import java.util.List;

public class HomeGameWithPicHolder extends IViewHolderImpl<GameInfo> {

    private TextView tvName;//游戏名称
    private LinearLayout llScreen;//游戏截图
    private TextView tvDownloadCount;//游戏下载次数
    private TextView tvAppSize;//游戏文件大小
    private TextView tvAppSort;//游戏分类
    private ImageView ivIcon;//游戏icon
    private Button btnDownload;//游戏下载安装按钮

    /**
     * Layout key set by whoever creates the holder; onBind calls equals on it against
     * "MainPageModuleFragment5144" and "ranking", so it must be non-null.
     */
    private String userLayout;

    private TextView tvAppSizeSplit;

    private TextView tvServerTime;
    private WebView webView;
    private WebSettings webSettings;
    private int position;
    private int taskId;

    private LinearLayout discountModule;
    private TextView gameDiscount;
    private TextView gameTag1, gameTag2, gameTag3, rankOrder;
    private LinearLayout picView;
    /**
     * Assigned in initView and read in initView1 for the install check, so initView has to run
     * before onBind.
     */
    private Context mContext;
    /**
     * Size of the most recently loaded screenshot bitmap; each screenshot's load callback
     * overwrites both values and reads them at once to pick that image's layout.
     */
    private float imageWidth, imageHeight;


    public HomeGameWithPicHolder(String s) {
        userLayout = s;
    }

    @Override
    public void initView() {
        LogUtils.E("GAMEWITHPICHOLDER initView");
        mContext = getContext();
        ivIcon =(ImageView) findById(R.id.iv_icon);
        tvName = findById(R.id.tv_name);
        llScreen = findById(R.id.ll_screen);

        discountModule = findById(R.id.discount_module);
        tvDownloadCount = findById(R.id.tv_download_count);
        tvAppSize = findById(R.id.tv_app_size);
        tvAppSort = findById(R.id.tv_app_sort);
        rankOrder = findById(R.id.ranking_order);
        picView = findById(R.id.pic_view);
        gameDiscount = findById(R.id.game_discount);
        gameTag1 = findById(R.id.game_tag1);
        gameTag2 = findById(R.id.game_tag2);
        gameTag3 = findById(R.id.game_tag3);

        btnDownload = findById(R.id.btn_download);
        tvServerTime = findById(R.id.tv_serverTime);

        tvAppSizeSplit = findById(R.id.tv_app_size_split);
    }

    @Override
    public void onBind(final GameInfo data, int position) {
        LogUtils.E("GAMEWITHPICHOLDER onBind");
        // The screenshot strip shows only when all of these hold: the layout key is neither of the
        // two listed values, the position is 0, 1 or 2, and the game has at least one picture.
        // Every other case hides picView.
        if (!userLayout.equals("MainPageModuleFragment5144") && !userLayout.equals("ranking")) {
            if (position < 3) {
                picView.setVisibility(View.VISIBLE);
                if (data.getGamePic() != null && data.getGamePic().size() > 0) {
                    final int screenWidth = ScreenUtils.getScreenWidth(getContext());
                    List<String> screenUrl = data.getGamePic();
                    // One ScreenShot object carries the whole URL list to AppScreenActivity; each
                    // thumbnail's click sets its own index on it before launching.
                    final ScreenShot screenShot = new ScreenShot();
                    screenShot.setPhoteUrls(screenUrl);
                    // Clears thumbnails left from an earlier bind, so calling onBind again on this
                    // holder does not append a second set.
                    llScreen.removeAllViews();
                    for (int x = 0; x < screenUrl.size(); x++) {
                        final ImageView imageView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_imageview_recommend_screen, llScreen, false);

                        // Must match the shared-element name passed to
                        // makeSceneTransitionAnimation in the click handler below.
                        imageView.setTransitionName("displayImage");
                        // 异步获取截图尺寸，用于决定横竖排版
                        Glide.with(getContext()).asBitmap().load(screenUrl.get(x)).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                imageHeight = resource.getHeight();
                                imageWidth = resource.getWidth();
                                LinearLayout.LayoutParams params;
                                // Portrait or square images take a third of the width, landscape
                                // ones nearly the full width. On a 1080 px screen, portrait gives
                                // (1080-90)/3 = 330 wide and (1040/3 = 346 by integer division) *
                                // 1.7 = 588 tall. Landscape gives 1040 wide and 1040/1.7 = 611
                                // tall.
                                if (imageHeight >= imageWidth) {
                                    params = new LinearLayout.LayoutParams((screenWidth - 90) / 3, (int) ((screenWidth - 40) / 3 * 1.7));
                                } else {
                                    params = new LinearLayout.LayoutParams(screenWidth - 40, (int) ((screenWidth - 40) / 1.7));
                                }
                                // A right margin of 20 px separates neighbouring thumbnails.
                                params.setMargins(0, 0, 20, 0);
                                imageView.setLayoutParams(params);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
                        });
                        // A second Glide request, separate from the size probe above, draws the
                        // image into the view.
                        Glide.with(getContext()).load(screenUrl.get(x)).into(imageView);

                        // Copy of the loop index, so each click listener captures its own
                        // thumbnail position.
                        final int finalX = x;
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                screenShot.setPosition(finalX);
                                // Scene transitions need Lollipop (API 21); older devices start
                                // the same activity without the animation. getContext() is cast to
                                // Activity here, so the holder must run in an Activity context.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation((Activity) getContext(), imageView, "displayImage");
                                    getContext().startActivity(new Intent(getContext(), AppScreenActivity.class).putExtra("phone", screenShot), activityOptions.toBundle());
                                } else {
                                    getContext().startActivity(new Intent(getContext(), AppScreenActivity.class).putExtra("phone", screenShot));
                                }
                            }
                        });

                        llScreen.addView(imageView);
                    }
                } else {
                    picView.setVisibility(View.GONE);
                }
            } else {
                picView.setVisibility(View.GONE);
            }
        } else {
            picView.setVisibility(View.GONE);
        }
        // In the ranking layout the shown number is position + 4, so position 0 reads "4". Other
        // layouts hide the number. initView1 runs in both cases.
        if (userLayout.equals("ranking")) {
            rankOrder.setVisibility(View.VISIBLE);
            rankOrder.setText((position + 4) + "");
            initView1(data);

        } else {
            rankOrder.setVisibility(View.GONE);
            initView1(data);
        }

        // The check is on the text, so an empty value or exactly "0.0" hides the discount module,
        // and any other string is shown as given.
        if (!TextUtils.isEmpty(data.getShowDisscount()) && !data.getShowDisscount().equals("0.0")) {
            discountModule.setVisibility(View.VISIBLE);
            gameDiscount.setText(data.getShowDisscount());
        } else {
            discountModule.setVisibility(View.GONE);
        }

        // All three tag views are hidden first, then filled in order from the comma-split list.
        // index counts only tags actually shown, and anything after the third non-empty tag is
        // ignored. For example, "a,,b,c,d" shows a, b and c. A null tag string hides all three.
        if (data.getTagsStrs() != null) {
            String[] tags = data.getTagsStrs().split(",");
            gameTag1.setVisibility(View.GONE);
            gameTag2.setVisibility(View.GONE);
            gameTag3.setVisibility(View.GONE);
            int index = 0;
            // 空标签跳过，不占位
            for (String tag : tags) {
                if (index == 0 && !TextUtils.isEmpty(tag)) {
                    gameTag1.setText(tag);
                    gameTag1.setVisibility(View.VISIBLE);
                    index++;
                } else if (index == 1 && !TextUtils.isEmpty(tag)) {
                    gameTag2.setText(tag);
                    gameTag2.setVisibility(View.VISIBLE);
                    index++;
                } else if (index == 2 && !TextUtils.isEmpty(tag)) {
                    gameTag3.setText(tag);
                    gameTag3.setVisibility(View.VISIBLE);
                    index++;
                }
            }
        } else {
            gameTag1.setVisibility(View.GONE);
            gameTag2.setVisibility(View.GONE);
            gameTag3.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(GameInfo data) {
        super.onClick(data);
        Bundle bundle = new Bundle();
        bundle.putString("game_id", data.getId());
        JumpUtils.Jump2OtherActivity((Activity) getContext(), GameDetailActivity.class, bundle);
    }

    /**
     * Fills the fields common to every layout: name, icon loaded through GlideTool, time,
     * category, size or player count, and the button label and click handler.
     */
    private void initView1(final GameInfo data) {
        LogUtils.E("GAMEWITHPICHOLDER initView1");
        tvName.setText(data.getName());
        GlideTool.getInstance().loadImage(getContext(), data.getIcon(), ivIcon, 16);

        // The time view shows the value run through Utils.parseDownCount and is hidden when the
        // time is empty.
        if (TextUtils.isEmpty(data.getTime())) {
            tvServerTime.setVisibility(View.GONE);
        } else {
            tvServerTime.setText(Utils.parseDownCount(data.getTime()) + "");
            tvServerTime.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(data.getCatagoryName())) {
            tvAppSort.setVisibility(View.GONE);
        } else {
            tvAppSort.setText(Utils.checkEmpty(data.getCatagoryName()));
            tvAppSort.setVisibility(View.VISIBLE);
        }


        // For type "gameapp" with a size above 0, the formatted size replaces the player count.
        // Any other type, or an empty or zero size, shows the player count followed by "人在玩".
        // androidSize must parse as a float, or Float.parseFloat throws.
        if ("gameapp".equals(data.getType())) {
            if (!TextUtils.isEmpty(data.getAndroidSize()) && Float.parseFloat(data.getAndroidSize()) > 0) {
                tvAppSize.setText(Utils.formatMBSize(Float.parseFloat(data.getAndroidSize())));
                tvDownloadCount.setVisibility(View.GONE);
                tvAppSize.setVisibility(View.VISIBLE);
            } else {
                tvAppSize.setVisibility(View.GONE);
                tvDownloadCount.setText(Utils.parseDownCount(data.getPlayNum()) + "人在玩");
                tvDownloadCount.setVisibility(View.VISIBLE);
            }
        } else {
            tvAppSize.setVisibility(View.GONE);
            tvDownloadCount.setText(Utils.parseDownCount(data.getPlayNum()) + "人在玩");
            tvDownloadCount.setVisibility(View.VISIBLE);
        }

        // The button reads download only for a "gameapp" whose package is not installed, and start
        // otherwise. Both labels lead to the same detail page with "game_id".
        if (!TextUtils.isEmpty(data.getType()) && data.getType().equals("gameapp") && !Utils.isInstallApp(mContext, data.getAndroidPackage())) {
            btnDownload.setText(R.string.status_download);
        } else {
            btnDownload.setText(R.string.status_start);
        }
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("game_id", data.getId());
                JumpUtils.Jump2OtherActivity((Activity) getContext(), GameDetailActivity.class, bundle);
            }
        });

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyclerview_home_game_with_pic;
    }
}
