/*
 * Binds one game row of an open-server list: icon, name, player count, category, size, discount,
 * open time, server, up to three tags and a download-or-start button. The layout name given to the
 * constructor picks the variant. "ranking" shows a rank number. Any name other than "ranking" or
 * "MainPageModuleFragment5144" adds a strip of screenshot thumbnails to the first three rows.
 * initView must run before onBind, since onBind and initView1 write to the views it looks up.
 * Tapping a thumbnail opens AppScreenActivity at that picture, and tapping the row opens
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

public class OpenServerGameListHolder extends IViewHolderImpl<GameInfo> {

    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvDownloadCount;
    private LinearLayout discountModule;
    private LinearLayout llScreen;
    /**
     * Size of the most recently loaded screenshot bitmap. Each load callback overwrites both
     * values before comparing them, so they only describe the latest image.
     */
    private float imageHeight;
    private float imageWidth;
    private int taskId;
    private int position;
    private TextView tvAppSize;
    private Context mContext;
    private TextView tvAppSort;
    private LinearLayout picView;
    private TextView rankOrder;
    /**
     * Layout name fixed at construction. onBind calls equals on it, so it must not be null.
     */
    private String userLayout;
    private TextView gameDiscount;
    private TextView gameTag1;
    private TextView gameTag2;
    private TextView gameTag3;
    private Button btnDownload;
    private TextView tvDaytime;
    private TextView tvServer;

    public OpenServerGameListHolder(String userLayout) {
        this.userLayout = userLayout;
    }

    @Override
    public void initView() {
        LogUtils.E("GAMEWITHPICHOLDER initView");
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
    public void onBind(GameInfo data, final int position) {
        LogUtils.E("GAMEWITHPICHOLDER onBind");
        // Both of these layout names skip the screenshot strip for every row.
        if (userLayout.equals("MainPageModuleFragment5144") || userLayout.equals("ranking")){
            picView.setVisibility(View.GONE);
        }else {
            // Only positions 0, 1 and 2 get screenshots. Position 3 and later hide the strip even
            // when pictures exist.
            if (position < 3) {
                picView.setVisibility(View.VISIBLE);
                if (data.getGamePic() != null && data.getGamePic().size() > 0) {
                    final int screenWidth = ScreenUtils.getScreenWidth(getContext());
                    List<String> gamePic = data.getGamePic();
                    // One ScreenShot holds every URL of this row and is shared by all of its
                    // thumbnails' click listeners. The tapped index is written into it just before
                    // the viewer starts.
                    final ScreenShot screenShot = new ScreenShot();
                    screenShot.setPhoteUrls(gamePic);
                    // A recycled holder still has its old thumbnails, so the strip is emptied
                    // before the new ones are added.
                    llScreen.removeAllViews();
                    for (int i = 0; i < gamePic.size(); i++) {
                        // The strip is passed as parent only so the layout params are built; the
                        // view is not attached until addView below, after its listener is set.
                        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_imageview_recommend_screen, llScreen, false);
                        final ImageView imageView = (ImageView) v;
                        // This shared-element name must match the one given to
                        // makeSceneTransitionAnimation when the thumbnail is tapped.
                        imageView.setTransitionName("displayImage");
                        // The loaded bitmap's size is stored in the fields and sets the image's size.
                        Glide.with(getContext()).asBitmap().load(gamePic.get(i)).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                imageHeight = resource.getHeight();
                                imageWidth = resource.getWidth();
                                LinearLayout.LayoutParams params;
                                // Portrait or square pictures get about a third of the screen
                                // width, and landscape ones span nearly the full width. With
                                // screenWidth 1080, portrait gives (1080-90)/3 = 330 wide and
                                // (int)((1040/3)*1.7) = (int)(346*1.7) = 588 tall. Landscape gives
                                // 1040 wide and (int)(1040/1.7) = 611 tall.
                                if (imageHeight >= imageWidth) {
                                    params = new LinearLayout.LayoutParams(
                                            (screenWidth - 90) / 3, (int) (((screenWidth - 40) / 3) * 1.7)  // height is 1.7 times the width
                                    );
                                } else {
                                    params = new LinearLayout.LayoutParams(
                                            screenWidth - 40, (int) ((screenWidth - 40) / 1.7)
                                    );
                                }
                                // A 20 px right margin separates neighbouring thumbnails.
                                params.setMargins(0, 0, 20, 0);
                                imageView.setLayoutParams(params);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });

                        //记录position
                        final int imageIndex = i;
                        // This second load puts the picture into the view; the bitmap load above
                        // is only used to size it.
                        Glide.with(getContext()).load(gamePic.get(i)).into(imageView);
                        //点击开启图片浏览
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tells the viewer which picture to open first. For example,
                                // tapping the second thumbnail sends index 1.
                                screenShot.setPosition(imageIndex);
                                // Scene transitions need API 21 or later, so older devices start
                                // the viewer without the animation. The context is cast to
                                // Activity, so the holder must live inside one.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0
                                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) getContext(), imageView, "displayImage");//与xml文件对应
                                    getContext().startActivity(new Intent(getContext(), AppScreenActivity.class)
                                            .putExtra("phone", screenShot), options.toBundle());
                                } else {
                                    getContext().startActivity(new Intent(getContext(), AppScreenActivity.class)
                                            .putExtra("phone", screenShot));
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

        //排名
        if (userLayout.equals("ranking")) {
            rankOrder.setVisibility(View.VISIBLE);
            // The rank shown is the position plus 4. Position 0 reads "4" and position 5 reads
            // "9".
            rankOrder.setText(position + 4 + "");
            initView1(data);
        } else {
            rankOrder.setVisibility(View.GONE);
            initView1(data);
        }

        // When the tag string is null, the three tag views stay hidden.
        gameTag1.setVisibility(View.GONE);
        gameTag2.setVisibility(View.GONE);
        gameTag3.setVisibility(View.GONE);
        if (data.getTagsStrs() != null) {
            // The first three non-empty comma-separated entries fill the tags in order; empty
            // entries are skipped and further ones are ignored. For "RPG,,Card,Idle,Sport", tag1
            // is RPG, tag2 is Card and tag3 is Idle.
            String[] str = data.getTagsStrs().split(",");
            // j counts the tag views filled so far and only grows when a non-empty entry is used.
            for (int i = 0, j = 0; i < str.length; i++) {
                if (j == 0 && !TextUtils.isEmpty(str[i])) {
                    gameTag1.setText(str[i]);
                    gameTag1.setVisibility(View.VISIBLE);
                    j++;
                } else if (j == 1 && !TextUtils.isEmpty(str[i])) {
                    gameTag2.setText(str[i]);
                    gameTag2.setVisibility(View.VISIBLE);
                    j++;
                } else if (j == 2 && !TextUtils.isEmpty(str[i])) {
                    gameTag3.setText(str[i]);
                    gameTag3.setVisibility(View.VISIBLE);
                    j++;
                }
            }
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyclerview_openserver_gamelist;
    }

    @Override
    public void onClick(GameInfo data) {
        // After the base handler runs, getGameId() goes into the bundle as "game_id". The context
        // is cast to Activity for the jump.
        super.onClick(data);
        Bundle bundle = new Bundle();
        bundle.putString("game_id", data.getGameId());
        JumpUtils.Jump2OtherActivity((Activity) getContext(), GameDetailActivity.class, bundle);
    }

    /**
     * Fills the row's texts, icon and button for every layout variant. onBind calls it after the
     * screenshot and rank handling.
     */
    private void initView1(GameInfo data) {
        LogUtils.E("GAMEWITHPICHOLDER initView1");
        // Only an empty value or the exact string "0.0" hides the discount. A value such as "0" is
        // still shown.
        if (!TextUtils.isEmpty(data.getShowDisscount())&&!data.getShowDisscount().equals("0.0")){
            discountModule.setVisibility(View.VISIBLE);
            gameDiscount.setText(data.getShowDisscount());
        } else {
            discountModule.setVisibility(View.GONE);
        }
        tvName.setText(data.getName());
        GlideTool.getInstance().loadImage(getContext(), data.getIcon(), ivIcon, 16);
        tvDownloadCount.setText(Utils.parseDownCount(data.getPlayNum()) + "人在玩");
        if (TextUtils.isEmpty(data.getCatagoryName())) {
            tvAppSort.setVisibility(View.GONE);
        } else {
            tvAppSort.setText(Utils.checkEmpty(data.getCatagoryName()));
            tvAppSort.setVisibility(View.VISIBLE);
        }

        // The size is shown only when it parses to more than zero, so "0" hides the size view.
        if (!TextUtils.isEmpty(data.getAndroidSize()) && Float.parseFloat(data.getAndroidSize()) > 0) {
            tvAppSize.setText(Utils.formatMBSize(Float.parseFloat(data.getAndroidSize())));
            tvAppSize.setVisibility(View.VISIBLE);
        } else {
            tvAppSize.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getDaytime())) {
            tvDaytime.setText(data.getDaytime());
            tvDaytime.setVisibility(View.VISIBLE);
        } else {
            tvDaytime.setVisibility(View.GONE);
        }
        // An empty server value puts the placeholder "暂无" into the view. Visibility is only set in
        // the non-empty branch.
        if(!TextUtils.isEmpty(data.getServer())){
            tvServer.setText(data.getServer());
            tvServer.setVisibility(View.VISIBLE);
        }else {
            tvServer.setText("暂无");
        }
        // Only "gameapp" entries check the device. If the package is not installed, the button
        // reads download; otherwise it reads start. Any other type always reads start.
        if (!TextUtils.isEmpty(data.getType()) && data.getType().equals("gameapp")) {
            if (!Utils.isInstallApp(mContext, data.getAndroidPackage())) {
                btnDownload.setText(R.string.status_download);
            } else {
                btnDownload.setText(R.string.status_start);
            }
        } else {
            btnDownload.setText(R.string.status_start);
        }
    }

}
