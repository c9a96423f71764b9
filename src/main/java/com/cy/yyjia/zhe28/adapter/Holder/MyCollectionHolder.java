/*
 * Binds one game entry to a list row. initView looks up the child views once, and onBind fills
 * them for each item, passing the shared text, icon, checkbox and button setup to initView1. The
 * layout key given to the constructor decides two things: whether the first three rows show a
 * horizontal strip of screenshots, and whether a rank number is shown. Tapping a screenshot opens
 * AppScreenActivity with the full picture list and the tapped index. Tapping the row or its button
 * opens GameDetailActivity with the game id. The checkbox writes its state back into the bound
 * GameInfo.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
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
 * Row holder for game lists. One instance is reused for many items, so every bind must reset any
 * view state it may have changed earlier.
 */
public class MyCollectionHolder extends IViewHolderImpl<GameInfo> {

    private Context mContext;
    private ImageView ivIcon;
    private TextView tvName;
    private TextView rankOrder;
    /**
     * Item most recently passed to initView1. The checkbox listener reads this field when it
     * fires, not the bound parameter, so a toggle always updates the item currently shown in the
     * row.
     */
    private GameInfo gameInfo;
    private  int taskId;
    /**
     * Layout key set by the constructor. onBind calls equals on it for every item, so it must not
     * be null.
     */
    private String userLayout;
    private LinearLayout llScreen;//横排截图
    private LinearLayout discountModule;
    private TextView tvDownloadCount, tvAppSize, tvAppSort,gameDiscount;
    private TextView gameTag1;
    private TextView gameTag2;
    private TextView gameTag3;
    private Button btnDownload;
    private LinearLayout picView;
    private int position;
    /**
     * Size of the most recently delivered screenshot bitmap. These fields are shared by every
     * picture and every bind of this holder. onBind reads them straight away to choose a first
     * thumbnail shape, so both are still 0 before any bitmap arrives, and 0 >= 0 picks the
     * portrait size.
     */
    private float imageHeight;
    private float imageWidth;
    public CheckBox checkBox;

    public MyCollectionHolder(String userLayout) {
        this.userLayout = userLayout;
    }

    @Override
    protected int getItemLayoutId() {
        return com.cy.yyjia.zhe28.R.layout.item_recyclerview_my_collection;
    }

    @Override
    public void initView() {
        mContext = getContext();
        ivIcon = findById(com.cy.yyjia.zhe28.R.id.iv_icon);
        tvName = findById(com.cy.yyjia.zhe28.R.id.tv_name);
        llScreen = findById(com.cy.yyjia.zhe28.R.id.ll_screen);
        discountModule = findById(com.cy.yyjia.zhe28.R.id.discount_module);
        tvDownloadCount = findById(com.cy.yyjia.zhe28.R.id.tv_download_count);
        tvAppSize = findById(com.cy.yyjia.zhe28.R.id.tv_app_size);
        tvAppSort = findById(com.cy.yyjia.zhe28.R.id.tv_app_sort);
        rankOrder = findById(com.cy.yyjia.zhe28.R.id.ranking_order);
        picView = findById(com.cy.yyjia.zhe28.R.id.pic_view);
        gameDiscount = findById(com.cy.yyjia.zhe28.R.id.game_discount);
        gameTag1 = findById(com.cy.yyjia.zhe28.R.id.game_tag1);
        gameTag2 = findById(com.cy.yyjia.zhe28.R.id.game_tag2);
        gameTag3 = findById(com.cy.yyjia.zhe28.R.id.game_tag3);
        checkBox = findById(com.cy.yyjia.zhe28.R.id.item_checkbox);
        btnDownload = findById(com.cy.yyjia.zhe28.R.id.btn_download);
    }

    @Override
    public void onBind(GameInfo data, int position) {
        LogUtils.E("MyCollectionHolder onBind ");
        // The module-page and ranking layouts never show screenshots. Other layouts show them only
        // for positions 0 to 2.
        if (userLayout.equals("MainPageModuleFragment5144") || userLayout.equals("ranking")) {
            //隐藏图片轮播
            picView.setVisibility(View.GONE);
        } else {
            if(position<3){
                //显示图片轮播
                picView.setVisibility(View.VISIBLE);
                // A null or empty picture list hides the strip instead of leaving an empty area.
                if (data.getGamePic() != null && data.getGamePic().size() > 0) {
                    int screenWidth= ScreenUtils.getScreenWidth(getContext());
                    List<String> gamePic = data.getGamePic();
                        // One ScreenShot holds the whole URL list and is shared by every
                        // thumbnail's click handler. Each handler sets its own index just before
                        // it launches the viewer.
                        ScreenShot screenShot=new ScreenShot();
                        screenShot.setPhoteUrls(gamePic);
                       // Removes the thumbnails left by the previous item bound to this recycled
                       // row before the new ones are added.
                       llScreen.removeAllViews();
                        for (int i = 0; i < gamePic.size(); i++) {
                            //下面进行imageView设置名字(第21个版本之后)
                            final int imageIndex=i;
                            // Inflated with the strip as parent but not attached to it, so the
                            // layout params set below apply; the view is added explicitly at the
                            // end of the loop.
                            ImageView imageView = (ImageView) LayoutInflater.from(getContext()).inflate(com.cy.yyjia.zhe28.R.layout.item_imageview_recommend_screen,llScreen,false);
                            // The same transition name on every thumbnail lets the click handler
                            // animate whichever one was tapped.
                            imageView.setTransitionName("displayImage");
                            // This bitmap request is used only to read the picture's real size and
                            // then resize the thumbnail. The bitmap itself is never placed in the
                            // view.
                            Glide.with(getContext()).asBitmap().load(gamePic.get(i)).into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                }

                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // The size is stored in fields when the bitmap arrives, and
                                    // this thumbnail is then resized from this bitmap's own size.
                                    imageHeight=resource.getHeight();
                                    imageWidth=resource.getWidth();
                                    LinearLayout.LayoutParams loadedParams;
                                    if(resource.getHeight()>=resource.getWidth()){
                                        // Portrait size, e.g. screenWidth 1080: width (1080-90)/3
                                        // = 330, height (1040/3 = 346 by integer division) * 1.7 =
                                        // 588.2, cast to 588.
                                        loadedParams=new LinearLayout.LayoutParams((screenWidth-30*3)/3,(int)((screenWidth-40)/3*1.7));
                                    }else{
                                        // Landscape size, e.g. screenWidth 1080: width 1040,
                                        // height 1040/1.7 = 611.7, cast to 611. One landscape
                                        // picture fills nearly the whole screen width.
                                        loadedParams=new LinearLayout.LayoutParams(screenWidth-40,(int)((screenWidth-40)/1.7));
                                    }
                                    // A 20-pixel right margin separates neighbouring thumbnails in
                                    // the strip.
                                    loadedParams.setMargins(0,0,20,0);
                                    imageView.setLayoutParams(loadedParams);
                                }
                            });

                            LinearLayout.LayoutParams layoutParams;
                            // Provisional shape taken from whichever bitmap finished loading last,
                            // which may belong to another picture or row. The callback above later
                            // resizes this view from its own bitmap.
                            if(imageHeight>=imageWidth){
                                layoutParams=new LinearLayout.LayoutParams((screenWidth-30*3)/3,(int)((screenWidth-40)/3*1.7));
                            }else{
                                layoutParams=new LinearLayout.LayoutParams(screenWidth-40,(int)((screenWidth-40)/1.7));
                            }

                            layoutParams.setMargins(0,0,20,0);
                            imageView.setLayoutParams(layoutParams);
                            // Separate request that actually shows the image in the thumbnail.
                            Glide.with(getContext()).load(gamePic.get(i)).into(imageView);
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // On Lollipop and later, the tapped thumbnail is animated into
                                    // AppScreenActivity as a shared element. The cast means the
                                    // holder's context must be an Activity. Older versions start
                                    // the same screen without the animation.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        screenShot.setPosition(imageIndex);
                                        ActivityOptions options=
                                                ActivityOptions.makeSceneTransitionAnimation((Activity) getContext(),imageView,"displayImage");
                                        // The viewer receives the shared ScreenShot under the
                                        // extra key "phone".
                                        getContext().startActivity(new Intent(getContext(),AppScreenActivity.class).putExtra("phone",screenShot),options.toBundle());
                                    }else{
                                        screenShot.setPosition(imageIndex);
                                        getContext().startActivity(new Intent(getContext(),AppScreenActivity.class).putExtra("phone",screenShot));
                                    }
                                }
                            });
                            llScreen.addView(imageView);

                        }
                } else {
                    picView.setVisibility(View.GONE);
                }
            }else{
                //隐藏图片轮播
                picView.setVisibility(View.GONE);
            }

        }
        if (userLayout.equals("ranking")) {
            rankOrder.setVisibility(View.VISIBLE);
            // The number shown is position + 4, e.g. position 0 shows "4" and position 5 shows
            // "9".
            rankOrder.setText("" + (position + 4));
            initView1(data);
        } else {
            rankOrder.setVisibility(View.GONE);
            initView1(data);
        }

        //标签相关
        gameTag1.setVisibility(View.GONE);
        // All three tags are hidden first so a recycled row does not keep tags from its previous
        // item.
        gameTag2.setVisibility(View.GONE);
        gameTag3.setVisibility(View.GONE);

        if(data.getTagsStrs()!=null){
            String tagStrs=data.getTagsStrs();
            // Empty entries take no slot because continue skips i++. Entries after the third are
            // ignored. For example, "a,,b,c,d" shows a, b and c, and "" shows nothing.
            String[] mTags=tagStrs.split(",");
            int i=0;
            for (String mTag : mTags) {
                if(i==0&&!TextUtils.isEmpty(mTag)){
                    gameTag1.setText(mTag);
                    gameTag1.setVisibility(View.VISIBLE);
                }else if(i==1&&!TextUtils.isEmpty(mTag)){
                    gameTag2.setText(mTag);
                    gameTag2.setVisibility(View.VISIBLE);
                }else if(i==2&&!TextUtils.isEmpty(mTag)){
                    gameTag3.setText(mTag);
                    gameTag3.setVisibility(View.VISIBLE);
                }else{
                    //空标签不占位
                    continue;
                }
                i++;
            }
        }

    }

    @Override
    public void onClick(GameInfo data) {
        // Opens the detail screen for the tapped row, passing the game id under "game_id". The
        // cast requires an Activity context.
        super.onClick(data);
        Bundle bundle = new Bundle();
        bundle.putString("game_id", data.getId());
        JumpUtils.Jump2OtherActivity((Activity) getContext(), GameDetailActivity.class, bundle);
    }

    /**
     * Setup shared by every layout mode. It records the item in gameInfo first so the checkbox
     * listener set below writes to this item.
     */
    private void initView1(GameInfo data) {
        gameInfo = data;
        LogUtils.E("MyCollectionHolder initView1 ");
        tvName.setText(data.getName());
        GlideTool.getInstance().loadImage(getContext(), data.getIcon(), ivIcon, 16);//图标圆角
        // Formatted play count followed by the fixed suffix "人在玩".
        tvDownloadCount.setText(Utils.parseDownCount(data.getPlayNum()) + "人在玩");
        if (TextUtils.isEmpty(data.getCatagoryName())) {
            tvAppSort.setVisibility(View.GONE);
        } else {
            tvAppSort.setText(Utils.checkEmpty(data.getCatagoryName()));
            tvAppSort.setVisibility(View.VISIBLE);
        }
        if (data.getIsShowCheckBox() == "true") {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        if (data.getIsCheck() == "true") {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        // An empty size, or one that parses to zero or less, hides the size label. A non-numeric
        // string makes parseFloat throw NumberFormatException.
        if (!TextUtils.isEmpty(data.getAndroidSize()) && Float.parseFloat(data.getAndroidSize()) > 0) {
            tvAppSize.setText(Utils.formatMBSize(Float.parseFloat(data.getAndroidSize())));
            tvAppSize.setVisibility(View.VISIBLE);
        } else {
            tvAppSize.setVisibility(View.GONE);
        }
         // Replaced on every bind. Because gameInfo already points at the new item, a check change
         // that fires during rebinding, even through a listener left from the previous bind, is
         // written to the item being shown.
         checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtils.E("MyCollectionHolder setOnCheckedChangeListener ");
                if(isChecked==true){
                    gameInfo.setIsCheck("true");
                }else{
                    gameInfo.setIsCheck("false");
                }

            }
         });
        // Only "gameapp" entries whose package is not installed show the download label. Installed
        // apps and all other types show the start label. Either way the button opens the detail
        // screen.
        if (!TextUtils.isEmpty(data.getType()) && data.getType().equals("gameapp")) {
            if (!Utils.isInstallApp(mContext, data.getAndroidPackage())) {
                btnDownload.setText(com.cy.yyjia.zhe28.R.string.status_download);
            } else {
                btnDownload.setText(com.cy.yyjia.zhe28.R.string.status_start);
            }

        } else {
            btnDownload.setText(com.cy.yyjia.zhe28.R.string.status_start);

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
}
