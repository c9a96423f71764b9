/*
 * Binds one GameInfo into a game list row: icon, name, discount badge, play count, category, size,
 * open-server time, up to three tags and a download/start button. The first three rows of most
 * layouts also get a strip of screenshot thumbnails. onBind builds the screenshot strip and the
 * rank number itself, then calls initView1 for the common fields, then fills the tags. initView
 * must run first because it looks up every view and stores the context that initView1 uses. The
 * row, its button and each thumbnail all start another activity, so the context has to be an
 * Activity.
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

/**
 * @Description: app加图片视图Holder
 */

public class NewGameListHolder extends IViewHolderImpl<GameInfo> {

    private ImageView ivIcon;
    private TextView tvName;
    private TextView gameTag1, gameTag2, gameTag3;
    private TextView gameDiscount;
    private TextView tvDownloadCount;
    private Button btnDownload;
    private TextView tvAppSize;
    private TextView tvAppSort;
    private LinearLayout llScreen;
    private LinearLayout discountModule, picView;
    private int position;

    /**
     * Written by each screenshot size callback and read straight away in that same callback to
     * pick portrait or landscape sizing.
     */
    private float imageHeight;
    private float imageWidth;

    private TextView tvDaytime, tvServer;

    private Context mContext;
    private TextView rankOrder;
    private int taskId;
    private String userLayout;

    /**
     * The layout key drives both branches in onBind: "MainPageModuleFragment5144" and "ranking"
     * never show screenshots, and only "ranking" shows the rank number. It is compared with
     * equals, so it must not be null.
     */
    public NewGameListHolder(String layout) {
        this.userLayout = layout;
    }

    @Override
    public void initView() {
        LogUtils.E("GAMEWITHPICHOLDER initView");
        // Kept for initView1, which checks whether the game's package is installed.
        mContext = getContext();
        ivIcon = findById(R.id.iv_icon);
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
        tvDaytime = findById(R.id.tv_daytime);
        tvServer = findById(R.id.tv_server);
    }

    @Override
    public void onBind(GameInfo data, int position) {
        LogUtils.E("GAMEWITHPICHOLDER onBind");
        if (userLayout.equals("MainPageModuleFragment5144") || userLayout.equals("ranking")) {
            picView.setVisibility(View.GONE);
        } else {
            // Screenshots appear only at adapter positions 0, 1 and 2, and only when the game has
            // at least one picture; every other row hides the strip.
            if (position < 3) {
                picView.setVisibility(View.VISIBLE);

                if (data.getGamePic() != null && data.getGamePic().size() > 0) {
                    // Screen width in pixels is read once and sizes every thumbnail in this bind.
                    int width = ScreenUtils.getScreenWidth(getContext());
                    List<String> photeUrls = data.getGamePic();
                    // One ScreenShot per bind holds the full URL list; every thumbnail's click
                    // listener shares it and sets the tapped index before launching the viewer.
                    ScreenShot screenShot = new ScreenShot();
                    screenShot.setPhoteUrls(photeUrls);
                    // Clearing first keeps a recycled row from piling new thumbnails on top of
                    // those from its previous bind.
                    llScreen.removeAllViews();
                    // 逐张加载截图，宽高按截图方向适应屏幕
                    for (int i = 0; i < photeUrls.size(); i++) {
                        final int imageIndex = i;
                        final ImageView imageView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_imageview_recommend_screen, llScreen, false);
                        // Matches the shared-element name passed to makeSceneTransitionAnimation
                        // below, so the tapped thumbnail animates into the viewer.
                        imageView.setTransitionName("displayImage");

                        // This load displays nothing. It reads the bitmap's size and, once it is
                        // known, sizes the thumbnail from it.
                        Glide.with(getContext())
                                .asBitmap()
                                .load(photeUrls.get(i))
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        imageHeight = resource.getHeight();
                                        imageWidth = resource.getWidth();
                                        LinearLayout.LayoutParams params;
                                        // A square or tall picture gets a third-of-screen tile and
                                        // a wide one gets nearly the full width. With width 1080,
                                        // portrait gives (1080-90)/3 = 330 wide and (1040/3 = 346)
                                        // * 1.7 = 588 tall; landscape gives 1040 wide and 1040/1.7
                                        // = 611 tall.
                                        if (imageHeight >= imageWidth) {
                                            int peak = 3;
                                            params = new LinearLayout.LayoutParams((width - 30 * peak) / peak, (int) (((width - 40) / peak) * 1.7));

                                        } else {
                                            params = new LinearLayout.LayoutParams(width - 40, (int) ((width - 40) / 1.7));
                                        }

                                        // A right margin of 20 px separates the tiles in the
                                        // strip.
                                        params.setMargins(0, 0, 20, 0);
                                        imageView.setLayoutParams(params);

                                    }

                                    @Override
                                    public void onLoadCleared(Drawable placeholder) {

                                    }
                                });
                        // A second, separate request puts the picture itself into the view.
                        Glide.with(getContext())
                                .load(photeUrls.get(i))
                                .into(imageView);

                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // imageIndex is a final copy of the loop counter, so each listener
                                // reports its own tile's index.
                                screenShot.setPosition(imageIndex);
                                // On Lollipop and later the viewer opens with a shared-element
                                // transition; older versions just start it. Both pass the
                                // ScreenShot under the extra key phone.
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
                } else {
                    picView.setVisibility(View.GONE);
                }
            } else {
                picView.setVisibility(View.GONE);
            }
        }

        if (userLayout.equals("ranking")) {
            rankOrder.setVisibility(View.VISIBLE);
            // Rank numbers start at 4, so position 0 shows 4 and position 5 shows 9.
            String order = (position + 4) + "";
            rankOrder.setText(order);
            initView1(data);
        } else {
            rankOrder.setVisibility(View.GONE);
            initView1(data);
        }

        // 设置游戏标签
        // All three tags are hidden first, so a reused row never keeps tags from its previous
        // game, even when getTagsStrs is null.
        gameTag1.setVisibility(View.GONE);
        gameTag2.setVisibility(View.GONE);
        gameTag3.setVisibility(View.GONE);
        // The counter i moves only when a non-empty tag is placed, so empty segments are skipped
        // and later ones fill the gap; for example "a,,b,c,d" shows a, b and c and drops d.
        if (data.getTagsStrs() != null) {
            String[] tags = data.getTagsStrs().split(",");
            int i = 0;
            for (String tag : tags) {
                if (i == 0 && !TextUtils.isEmpty(tag)) {
                    gameTag1.setText(tag);
                    gameTag1.setVisibility(View.VISIBLE);
                    i++;
                } else if ((i == 1 && !TextUtils.isEmpty(tag))) {
                    gameTag2.setText(tag);
                    gameTag2.setVisibility(View.VISIBLE);
                    i++;
                } else if (i == 2 && !TextUtils.isEmpty(tag)) {
                    gameTag3.setText(tag);
                    gameTag3.setVisibility(View.VISIBLE);
                    i++;
                }
            }
        }
    }

    @Override
    public void onClick(GameInfo data) {
        // After the base click handling, the game's id goes under game_id to the detail screen.
        super.onClick(data);
        Bundle bundle = new Bundle();
        bundle.putString("game_id", data.getId());
        JumpUtils.Jump2OtherActivity((Activity) getContext(), GameDetailActivity.class, bundle);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyclerview_newgame_gamelist;
    }

    /**
     * Fills the fields shared by every layout; both branches of the rank check call it, so it runs
     * on every bind.
     */
    private void initView1(GameInfo data) {
        LogUtils.E("GAMEWITHPICHOLDER initView1");
        // Only an empty value or the exact string "0.0" hides the badge; any other text is shown
        // as given.
        if (TextUtils.isEmpty(data.getShowDisscount()) || data.getShowDisscount().equals("0.0")) {
            discountModule.setVisibility(View.GONE);
        } else {
            discountModule.setVisibility(View.VISIBLE);
            gameDiscount.setText(data.getShowDisscount());
        }
        tvName.setText(data.getName());
        GlideTool.getInstance().loadImage(getContext(), data.getIcon(), ivIcon, 16);
        // Utils.parseDownCount formats the play count and the suffix is appended after it.
        tvDownloadCount.setText(Utils.parseDownCount(data.getPlayNum()) + "人在玩");
        if (TextUtils.isEmpty(data.getCatagoryName())) {
            tvAppSort.setVisibility(View.GONE);
        } else {
            tvAppSort.setText(Utils.checkEmpty(data.getCatagoryName()));
            tvAppSort.setVisibility(View.VISIBLE);
        }

        // The size string is parsed as a float; it is hidden when empty or not above zero,
        // otherwise formatted by Utils.formatMBSize.
        if (TextUtils.isEmpty(data.getAndroidSize()) || !(Float.parseFloat(data.getAndroidSize()) > 0)) {
            tvAppSize.setVisibility(View.GONE);
        } else {
            tvAppSize.setText(Utils.formatMBSize(Float.parseFloat(data.getAndroidSize())));
            tvAppSize.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(data.getDaytime())) {
            tvDaytime.setText(data.getDaytime());
            tvDaytime.setVisibility(View.VISIBLE);
        } else {
            tvDaytime.setVisibility(View.GONE);
        }

        // When the server text is empty the view shows the fallback "暂无" instead.
        if (!TextUtils.isEmpty(data.getServer())) {
            tvServer.setText(data.getServer());
            tvServer.setVisibility(View.VISIBLE);
        } else {
            tvServer.setText("暂无");
        }

        // The button reads download only for type "gameapp" whose package is not installed;
        // installed apps and every other type read start.
        if (!TextUtils.isEmpty(data.getType()) && data.getType().equals("gameapp")) {
            if (!Utils.isInstallApp(mContext, data.getAndroidPackage())) {
                btnDownload.setText(R.string.status_download);
            } else {
                btnDownload.setText(R.string.status_start);
            }
        } else {
            btnDownload.setText(R.string.status_start);
        }

        // Whatever its label, the button opens the same game detail screen as a row tap.
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("game_id", data.getId());
                JumpUtils.Jump2OtherActivity((Activity) getContext(), GameDetailActivity.class, bundle);
            }
        });
    }
}
