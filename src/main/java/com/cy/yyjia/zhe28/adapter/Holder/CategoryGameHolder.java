/*
 * Binds one game row in a category or ranking list: icon, name, play count, category, size,
 * discount, up to three tags and an action button, plus a horizontal strip of screenshots for the
 * first three rows. The constructor's layout key decides whether the screenshot strip and the rank
 * number are shown. onBind sets the per-layout parts itself and delegates the common text and
 * button to initView1. Screenshot taps open AppScreenActivity with the full URL list and the
 * tapped index, while row and button taps open GameDetailActivity with the game id.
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
import com.donkingliang.imageselector.utils.StringUtils;

import java.util.List;

/**
 * @类名:CategoryGameHolder
 * @说明:分类列表的游戏
 */
public class CategoryGameHolder extends IViewHolderImpl<GameInfo> {

    /**
     * Set in initView and used by initView1 to look up the installed package and its version name.
     */
    private Context mContext;

    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvDownloadCount;
    private TextView tvAppSize;
    private TextView tvAppSort;
    private TextView rankOrder;
    private int taskId;
    private int position;

    private TextView gameDiscount;
    private TextView gameTag1;

    private TextView gameTag2;

    private TextView gameTag3;

    private Button btnDownload;

    /**
     * Compared with equals on every bind, so it must not be null; "ranking" shows the rank number
     * and hides screenshots, and "MainPageModuleFragment5144" also hides screenshots.
     */
    private String userLayout;
    private LinearLayout discountModule;

    private LinearLayout llScreen;
    private LinearLayout picView;
    /**
     * Written by each thumbnail's bitmap callback and read back within that same callback, so
     * every thumbnail is sized from its own bitmap even though the field is shared.
     */
    private float imageHeight;
    private float imageWidth;

    public CategoryGameHolder(String userLayout) {
        this.userLayout = userLayout;
    }

    @Override
    public void initView() {
        LogUtils.E("GAMEWITHPICHOLDER initView");
        mContext = getContext();
        ivIcon = findById(R.id.iv_icon);
        tvName = findById(R.id.tv_name);
        llScreen=findById(R.id.ll_screen);
        discountModule = findById(R.id.discount_module);
        tvDownloadCount = findById(R.id.tv_download_count);
        tvAppSize = findById(R.id.tv_app_size);
        tvAppSort = findById(R.id.tv_app_sort);
        rankOrder = findById(R.id.ranking_order);
        picView=findById(R.id.pic_view);
        gameDiscount = findById(R.id.game_discount);
        gameTag1 = findById(R.id.game_tag1);
        gameTag2 = findById(R.id.game_tag2);
        gameTag3 = findById(R.id.game_tag3);
        btnDownload = findById(R.id.btn_download);
    }

    @Override
    public void onBind(final GameInfo data, int position) {
        LogUtils.E("GAMEWITHPICHOLDER onBind");
      // Screenshots are hidden outright for the two fixed layout keys; for other keys, visibility
      // depends on position and on whether the game has any pictures.
      if (userLayout.equals("MainPageModuleFragment5144") ||userLayout.equals("ranking")){
          picView.setVisibility(View.GONE);
      }else {
          // Only adapter positions 0, 1 and 2 get a screenshot strip; later rows always have it
          // hidden.
          if(position<3){
              picView.setVisibility(View.VISIBLE);
              if (data.getGamePic() != null && data.getGamePic().size() > 0) {
                  int screenWidth = ScreenUtils.getScreenWidth(getContext());
                  List<String> gamePic =data.getGamePic();
                  ScreenShot screenShot = new ScreenShot();
                  screenShot.setPhoteUrls(gamePic);
                  // A recycled row still holds the previous game's thumbnails, so they are removed
                  // before the new ones are inflated.
                  llScreen.removeAllViews();
                  for(int postion=0;postion<gamePic.size();postion++){
                      // Inflated with attachToRoot false so the layout params come from llScreen;
                      // the view is added by hand once its listener is set.
                      ImageView imageView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_imageview_recommend_screen, llScreen, false);
                      // This name must match the one passed to makeSceneTransitionAnimation below
                      // for the shared-element animation to pair the views.
                      imageView.setTransitionName("displayImage");
                      // This load reads the bitmap's height and width and, once they are known,
                      // sizes the thumbnail from them.
                      Glide.with(getContext())
                              .asBitmap()
                              .load(gamePic.get(postion))
                              .into(new CustomTarget<Bitmap>() {
                                  @Override
                                  public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                      // 在 resource 准备就绪后获取高和宽
                                      imageHeight = resource.getHeight();
                                      imageWidth = resource.getWidth();
                                      LinearLayout.LayoutParams layoutParams;

                                      // Portrait or square images get a third of the width, and
                                      // wide ones nearly the full width. With screenWidth 1080,
                                      // portrait is 330 wide by (1040/3 = 346, integer division) ×
                                      // 1.7 = 588 high, and landscape is 1040 by 1040/1.7 = 611.
                                      if(imageHeight>=imageWidth){
                                          layoutParams=new LinearLayout.LayoutParams((screenWidth-90)/3, (int)((screenWidth-40)/3*1.7));
                                      }else {
                                          layoutParams=new LinearLayout.LayoutParams((screenWidth-40), (int)((screenWidth-40)/1.7));
                                      }
                                      // A 20 px right margin separates the thumbnails in the
                                      // horizontal strip.
                                      layoutParams.setMargins(0,0,20,0);
                                      imageView.setLayoutParams(layoutParams);
                                  }

                                  @Override
                                  public void onLoadCleared(Drawable placeholder) {
                                  }
                              });
                      // This second load fills the view for display; the bitmap load above only
                      // supplies the dimensions.
                      Glide.with(getContext())
                              .load(gamePic.get(postion))
                              .into(imageView);
                      // A per-iteration copy, because the loop counter is not effectively final
                      // and cannot be captured by the listener.
                      int imageIndex=postion;
                      imageView.setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View view) {
                              // One ScreenShot holds all URLs for this row, so each tap sets the
                              // index before it is sent as the "phone" extra.
                              screenShot.setPosition(imageIndex);
                              // Scene transitions exist from API 21; older devices start the
                              // activity without the animation. The cast requires the holder's
                              // context to be an Activity.
                              if (Build.VERSION.SDK_INT >= 21) {
                                  ActivityOptions displayImage = ActivityOptions.makeSceneTransitionAnimation((Activity) getContext(), imageView, "displayImage");
                                  getContext().startActivity(new Intent(getContext(), AppScreenActivity.class).putExtra("phone", screenShot), displayImage.toBundle());
                              } else {
                                  getContext().startActivity(new Intent(getContext(), AppScreenActivity.class).putExtra("phone", screenShot));
                              }
                          }
                      });
                      llScreen.addView(imageView);
                  }

              }else {
                  picView.setVisibility(View.GONE);
              }

          }else {
              picView.setVisibility(View.GONE);
          }
      }
        // The shown rank is the adapter position plus 4, so position 0 displays "4".
        if(userLayout.equals("ranking")){
            rankOrder.setVisibility(View.VISIBLE);
            rankOrder.setText(position+4+"");
            initView1(data);
        }else {
            rankOrder.setVisibility(View.GONE);
            initView1(data);
        }
        // The discount badge is hidden for an empty value or the exact string "0.0"; "8.5" shows,
        // while "0" would still show.
        if (TextUtils.isEmpty(data.getShowDisscount()) || data.getShowDisscount().equals("0.0")) {
            discountModule.setVisibility(View.GONE);
        } else {
            discountModule.setVisibility(View.VISIBLE);
            gameDiscount.setText(data.getShowDisscount());
        }

        // All three tags are hidden first, so a recycled row does not keep the previous game's
        // tags, even when getTagsStrs is null.
        gameTag1.setVisibility(View.GONE);
        gameTag2.setVisibility(View.GONE);
        gameTag3.setVisibility(View.GONE);
        // Segments are split on commas, empty segments are skipped, and only the first three
        // non-empty ones are used; "a,,b,c,d" fills the tags with a, b and c and ignores d.
        if (data.getTagsStrs() != null) {
            String[] tagss = data.getTagsStrs().split(",");
            int position1 = 0;
            for (String tags : tagss) {
                if (position1 == 0 && !TextUtils.isEmpty(tags)) {
                    gameTag1.setText(tags);
                    gameTag1.setVisibility(View.VISIBLE);
                    position1++;
               continue;
                } else if (position1 == 1 && !TextUtils.isEmpty(tags)) {
                    gameTag2.setText(tags);
                    gameTag2.setVisibility(View.VISIBLE);
                    position1++;
                  continue;
                } else if (position1 == 2 && !TextUtils.isEmpty(tags)) {
                    gameTag3.setText(tags);
                    gameTag3.setVisibility(View.VISIBLE);
                    position1++;
                    continue;
                }
            }
        }
    }

    @Override
    public void onClick(GameInfo data) {
        super.onClick(data);
        Bundle bundle;
        bundle = new Bundle();
        bundle.putString("game_id", data.getId());
        JumpUtils.Jump2OtherActivity((Activity) getContext(), GameDetailActivity.class, bundle);
    }


    /**
     * Fills the fields that every layout shares; called from onBind after the layout-specific
     * parts.
     */
    private void initView1(final GameInfo data) {
            LogUtils.E("GAMEWITHPICHOLDER initView1");
            tvName.setText(data.getName());
            GlideTool.getInstance().loadImage(getContext(), data.getIcon(), ivIcon, 16);
            tvDownloadCount.setText(Utils.parseDownCount(data.getPlayNum()) + "人在玩");


        if (TextUtils.isEmpty(data.getCatagoryName())) tvAppSort.setVisibility(View.GONE);
        else {
            tvAppSort.setText(Utils.checkEmpty(data.getCatagoryName()));
            tvAppSort.setVisibility(View.VISIBLE);
        }

        // The size is hidden when empty or when its parsed value is not above zero (including
        // NaN); otherwise it is shown formatted as MB.
        if (TextUtils.isEmpty(data.getAndroidSize()) || !(Float.parseFloat(data.getAndroidSize()) > 0)) {
            tvAppSize.setVisibility(View.GONE);
        } else {
            tvAppSize.setText(Utils.formatMBSize(Float.parseFloat(data.getAndroidSize())));
            tvAppSize.setVisibility(View.VISIBLE);
        }

        // The download label is used only for a non-empty "gameapp" type whose package is not
        // installed. In every other case the button reads "update" when a non-empty local version
        // name differs from the game's versionName, and "start" otherwise.
        if (TextUtils.isEmpty(data.getType()) || !data.getType().equals("gameapp") || Utils.isInstallApp(mContext, data.getAndroidPackage())) {
            String oldVersion = Utils.getVerName(mContext, data.getAndroidPackage());
            boolean needUpdate = false;
            if (data.getVersionName() != null && !StringUtils.isEmptyString(oldVersion) && !oldVersion.equals(data.getVersionName())) {
                needUpdate = true;
            }
            btnDownload.setText(needUpdate ? R.string.status_download_update : R.string.status_start);
        }else {
            btnDownload.setText(R.string.status_download);
        }
        // Whatever the label, the button only opens the detail page, the same as a row tap.
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("game_id", data.getId());
                JumpUtils.Jump2OtherActivity((Activity) getContext(), GameDetailActivity.class, bundle);
            }
        });
    }



    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyclerview_category_game;
    }

}
