/*
 * Binds one game row: name, icon, play count, category, size, discount, up to three tags, a start
 * or download button, and, on some layouts, a horizontal strip of screenshots. The layout key
 * passed to the constructor decides the extras. "ranking" shows a rank number and hides
 * screenshots, "MainPageModuleFragment5144" also hides screenshots, and any other key shows them
 * only for the first three positions. initView must run before onBind, since onBind writes to the
 * views it looks up. Tapping the row or its button opens GameDetailActivity with the game id, and
 * tapping a screenshot opens AppScreenActivity at that picture.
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

public class GameWithPicHolder extends IViewHolderImpl<GameInfo> {
    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvDownloadCount;
    private TextView tvAppSize;
    private TextView tvAppSort;
    private TextView rankOrder;
    private Button btnDownload;
    private TextView gameDiscount;
    private TextView gameTag1;
    private TextView gameTag2;
    private TextView gameTag3;
    private LinearLayout llScreen;

    private int position;
    private int taskId;
    private Context mContext;
    /**
     * Layout key compared with equals in onBind, so it must not be null.
     */
    private String userLayout;
    /**
     * Size of the most recently loaded screenshot bitmap. Each load's callback overwrites both
     * values before choosing the portrait or landscape size, so they only mean something inside
     * that callback.
     */
    private float imageWidth;
    private float imageHeight;

    /**
     * Both are only switched between VISIBLE and GONE; their contents are set through llScreen and
     * gameDiscount.
     */
    private LinearLayout picView,discountModule;

    public GameWithPicHolder(String userLayout){
        this.userLayout = userLayout;
    }

    @Override
    public void initView(){
        LogUtils.E("GAMEWITHPICHOLDER initView");
        // Cached here for the install check in initView1.
        mContext = getContext();
        ivIcon = findById(R.id.iv_icon );
        tvName = findById(R.id.tv_name);
        llScreen = findById(R.id.ll_screen);
        discountModule = findById(R.id.discount_module);
        tvDownloadCount = findById(R.id.tv_download_count);
        tvAppSize = findById(R.id.tv_app_size);
        tvAppSort = findById(R.id.tv_app_sort);
        rankOrder = findById(R.id.ranking_order);
        picView = findById(R.id.pic_view);
        gameDiscount = (TextView)findById(R.id.game_discount);
        gameTag1 = (TextView)findById(R.id.game_tag1);
        gameTag2 = (TextView)findById(R.id.game_tag2);
        gameTag3 = (TextView)findById(R.id.game_tag3);
        btnDownload = findById(R.id.btn_download);
    }

    @Override
    public void onBind(final GameInfo data, int position){
        LogUtils.E("GAMEWITHPICHOLDER onBind");
        // Screenshots never show on the main-page module or ranking layouts. Elsewhere they show
        // only at positions 0, 1 and 2 when the game has at least one picture, and every other
        // case sets picView to GONE.
        if (userLayout.equals("MainPageModuleFragment5144") || userLayout.equals("ranking")){
           picView.setVisibility(View.GONE);
        }else {
           if(position < 3) {
               picView.setVisibility(View.VISIBLE);
               if (data.getGamePic() != null && data.getGamePic().size() > 0) {
                   final int screenWidth = ScreenUtils.getScreenWidth(getContext());
                   final List<String> photoUrls = data.getGamePic();
                   // One ScreenShot holds the whole URL list and is shared by every image's click
                   // listener; each click sets its position before it is passed on.
                   final ScreenShot screenShot = new ScreenShot();
                   screenShot.setPhoteUrls(photoUrls);
                   // Clearing first keeps images from an earlier bind out of the strip, so it
                   // holds exactly one image per URL.
                   llScreen.removeAllViews();
                   for (int i = 0; i < photoUrls.size(); i++) {
                       final int index = i;
                       // Inflated with llScreen as parent but not attached, so its layout params
                       // come from the XML until the bitmap callback replaces them; it is added at
                       // the end of the loop.
                       final ImageView imageView = (ImageView) LayoutInflater.from(getContext()).inflate(com.cy.yyjia.zhe28.R.layout.item_imageview_recommend_screen, llScreen, false);
                       // This name matches the shared-element name used when starting
                       // AppScreenActivity in the click listener.
                       imageView.setTransitionName("displayImage");

                       //加载图片
                       Glide.with(getContext())
                               .asBitmap()
                               .load(photoUrls.get(i))
                               .into(new CustomTarget<Bitmap>() {
                                   // This load only measures the bitmap so the view can be sized;
                                   // the picture actually shown comes from the second load into
                                   // imageView.
                                   @Override
                                   public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                       // Square or taller images count as portrait and are laid
                                       // out three across; wider ones count as landscape and take
                                       // nearly the full width.
                                       imageHeight = resource.getHeight();
                                       imageWidth = resource.getWidth();
                                       //自定义截图大小显示
                                       LinearLayout.LayoutParams params = null;
                                       // For a 1080 px screen, portrait is 330 x 588, from (1080-90)/3 and
                                       // (1040/3=346)*1.7. Landscape is 1040 x 611, from 1040/1.7.
                                       if (imageHeight >= imageWidth) {
                                           //手机截图
                                           params = new LinearLayout.LayoutParams((screenWidth - 90) / 3, (int) ((screenWidth - 40) / 3 * 1.7));
                                       } else {
                                           //pad截屏
                                           params = new LinearLayout.LayoutParams(screenWidth - 40, (int) ((screenWidth - 40) / 1.7));
                                       }
                                       // The 20 px right margin spaces each screenshot from the
                                       // next.
                                       params.setMargins(0, 0, 20, 0);
                                       imageView.setLayoutParams(params);
                                   }

                                   @Override
                                   public void onLoadCleared(Drawable placeholder) {

                                   }
                               });

                       // Runs alongside the measuring load, so the image may first appear at its
                       // XML size and resize when the bitmap callback arrives.
                       Glide.with(getContext())
                               .load(photoUrls.get(i))
                               .into(imageView);

                       imageView.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               // index is a per-iteration copy of i, so each image opens the
                               // viewer at its own picture.
                               screenShot.setPosition(index);
                               // On API 21 and later the tapped image animates into
                               // AppScreenActivity as a shared element, and earlier versions start
                               // it plainly. The cast to Activity in that path requires the
                               // holder's context to be an Activity.
                               if (Build.VERSION.SDK_INT >= 21) {
                                   ActivityOptions optionsCompat = ActivityOptions.makeSceneTransitionAnimation((Activity) getContext(), imageView, "displayImage");
                                   // The ScreenShot travels under the extra key "phone", so it
                                   // must be Parcelable or Serializable for putExtra to accept it.
                                   getContext().startActivity(new Intent(getContext(), AppScreenActivity.class).putExtra("phone", screenShot), optionsCompat.toBundle());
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
           }else {
               picView.setVisibility(View.GONE);
           }
        }
        // On the ranking layout the number shown is position plus 4, so position 0 reads 4. Both
        // branches then fill the common fields through initView1.
        if(userLayout.equals("ranking")){
            rankOrder.setVisibility(View.VISIBLE);
            rankOrder.setText((position+4)+"");
            initView1(data);
        }else {
            rankOrder.setVisibility(View.GONE);
            initView1(data);
        }

        // The discount shows unless it is empty or exactly the text "0.0"; "0" or "0.00" would
        // still show.
        if(!TextUtils.isEmpty(data.getShowDisscount()) && !data.getShowDisscount().equals("0.0")){
            discountModule.setVisibility(View.VISIBLE);
            gameDiscount.setText(data.getShowDisscount());
        }else {
            discountModule.setVisibility(View.GONE);
        }

        // All three tags are hidden first, so a slot this item doesn't fill is gone instead of
        // keeping text from an earlier bind.
        gameTag1.setVisibility(View.GONE);
        gameTag2.setVisibility(View.GONE);
        gameTag3.setVisibility(View.GONE);
        if(data.getTagsStrs()!=null){
            // The tags are comma-separated, and i counts filled slots, so empty pieces are
            // skipped. "a,,b" gives tag1 a and tag2 b, and any non-empty pieces after the third
            // are ignored.
            String[] strings = data.getTagsStrs().split(",");
            int i = 0;
            for(String str:strings){
                if(i==0&&!TextUtils.isEmpty(str)){//初始i为0
                    gameTag1.setText(str);
                    gameTag1.setVisibility(View.VISIBLE);
                    i++;
                }else if(i==1&&!TextUtils.isEmpty(str)){//tag1赋值后i++则进入下列判断
                    gameTag2.setText(str);
                    gameTag2.setVisibility(View.VISIBLE);
                    i++;
                }else if(i==2&&!TextUtils.isEmpty(str)){
                    gameTag3.setText(str);
                    gameTag3.setVisibility(View.VISIBLE);
                    i++;
                }
            }
        }

    }

    /**
     * Row click: after the base handling, opens GameDetailActivity with the id under "game_id";
     * the cast needs an Activity context.
     */
    @Override
    public void onClick(final GameInfo data) {
        super.onClick(data);
        Bundle bundle=new Bundle();
        bundle.putString("game_id",data.getId());
        JumpUtils.Jump2OtherActivity((Activity) getContext(),GameDetailActivity.class,bundle);
    }

    /**
     * Fills the fields common to every layout and wires the download button.
     */
    private void initView1(final GameInfo data) {
        LogUtils.E("GAMEWITHPICHOLDER initView1");
        tvName.setText(data.getName());
        GlideTool.getInstance().loadImage(getContext(),data.getIcon(),ivIcon,16);
        // The play count is formatted by Utils.parseDownCount with a fixed suffix appended.
        tvDownloadCount.setText(Utils.parseDownCount(data.getPlayNum()) + "人在玩");

        if (TextUtils.isEmpty(data.getCatagoryName())) {
            tvAppSort.setVisibility(View.GONE);
        } else {
            tvAppSort.setText(Utils.checkEmpty(data.getCatagoryName()));
            tvAppSort.setVisibility(View.VISIBLE);
        }
        // The size shows only when it parses to a number above zero. A non-numeric string makes
        // Float.parseFloat throw NumberFormatException.
        if (!TextUtils.isEmpty(data.getAndroidSize()) && Float.parseFloat(data.getAndroidSize()) > 0) {
            tvAppSize.setText(Utils.formatMBSize(Float.parseFloat(data.getAndroidSize())));
            tvAppSize.setVisibility(View.VISIBLE);
        } else {
            tvAppSize.setVisibility(View.GONE);
        }


        // Only items of type "gameapp" whose package isn't installed show the download label; all
        // others, including an empty type, show the start label.
        if (TextUtils.isEmpty(data.getType()) || !data.getType().equals("gameapp")) {
            btnDownload.setText(R.string.status_start);
        } else if (Utils.isInstallApp(mContext, data.getAndroidPackage())) {
            btnDownload.setText(R.string.status_start);
        } else {
            btnDownload.setText(R.string.status_download);
        }


        // The button doesn't download anything itself: like the row click, it opens the detail
        // page with the game id.
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("game_id",data.getId());
                JumpUtils.Jump2OtherActivity((Activity) getContext(),GameDetailActivity.class,bundle);
            }
        });
    }


    @Override
    protected int getItemLayoutId(){
        return R.layout.item_recyclerview_game_with_pic;
    }

}
