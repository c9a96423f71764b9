/*
 * Binds GameDetailActivity's layout views into its fields and sends clicks on fourteen views to
 * the activity's single click(View) method. Both constructors do all the work at once. They look
 * up each id under a root view, cast it to the field's type, assign it, and keep the clickable
 * views in private fields. unbind reverses this exactly once: it nulls every field it set on the
 * activity, then detaches and forgets the stored click listeners. A second unbind call throws.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.ui.NumberProgressBar;
import com.cy.yyjia.zhe28.ui.VideoViewCustom;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class GameDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it stays set until unbind, and null here is the marker that bindings were
   * already cleared.
   */
  private GameDetailActivity target;

  /**
   * Each of these fourteen ...View fields keeps a view that got a click listener, so unbind can
   * remove it; llOpentimeView, ivShareView and rlMessageView have no matching field on the
   * activity and are reachable only through these.
   */
  private View tvDownloadView;

  private View weiduanView;

  private View ivCollectionView;

  private View ivBackView;

  private View rlDownloadView;

  private View progressBarView;

  private View playOnlineView;

  private View weiduanProgressBarView;

  private View startVideoView;

  private View ivGameGiftView;

  private View ivGameCouponView;

  private View llOpentimeView;

  private View ivShareView;

  private View rlMessageView;

  public GameDetailActivity_ViewBinding(GameDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window; the activity's content must already be set, or the required lookups find nothing and
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom, and any missing id or wrong view type throws immediately, leaving
   * the fields assigned before it in place and the rest unset.
   */
  public GameDetailActivity_ViewBinding(final GameDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not of the given class;
    // the quoted text only names the binding in that error message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'ivGameIcon'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvDownloadCount = Utils.findRequiredViewAsType(source, R.id.tv_download_count, "field 'tvDownloadCount'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.llDiscountModule = Utils.findRequiredViewAsType(source, R.id.discount_module, "field 'llDiscountModule'", LinearLayout.class);
    target.vvVideo = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'vvVideo'", VideoViewCustom.class);
    // Reused scratch reference for every view that also needs a click listener, so it can be
    // stored, cast and wired without a second lookup.
    View view;
    // The description names both the field and the click method because this one view serves both
    // bindings, and an error should point at either.
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'click'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    tvDownloadView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a fast double tap reaches the activity's click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same target.click, so the activity
        // must tell the views apart by the passed view's id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weiduan_download, "field 'weiduan' and method 'click'");
    target.weiduan = Utils.castView(view, R.id.weiduan_download, "field 'weiduan'", TextView.class);
    weiduanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'click'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    ivCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'click'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // separateLine is bound as a plain View, so no cast is done and any view type with this id is
    // accepted.
    target.separateLine = Utils.findRequiredView(source, R.id.separate_line, "field 'separateLine'");
    target.gameDiscount = Utils.findRequiredViewAsType(source, R.id.game_discount, "field 'gameDiscount'", TextView.class);
    target.tvXctext = Utils.findRequiredViewAsType(source, R.id.tv_xctext, "field 'tvXctext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_download, "field 'rlDownload' and method 'click'");
    target.rlDownload = Utils.castView(view, R.id.rl_download, "field 'rlDownload'", RelativeLayout.class);
    rlDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rlDownloading = Utils.findRequiredViewAsType(source, R.id.rl_downloading, "field 'rlDownloading'", RelativeLayout.class);
    target.rlWeiduanDownloading = Utils.findRequiredViewAsType(source, R.id.rl_weiduan_downloading, "field 'rlWeiduanDownloading'", RelativeLayout.class);
    target.rlWeiduan = Utils.findRequiredViewAsType(source, R.id.rl_weiduan, "field 'rlWeiduan'", RelativeLayout.class);
    target.tvDownloadSize = Utils.findRequiredViewAsType(source, R.id.tv_download_size, "field 'tvDownloadSize'", TextView.class);
    // The progress bar is clickable as well, so a tap on it during a download also reaches the
    // activity's click handler.
    view = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar' and method 'click'");
    target.progressBar = Utils.castView(view, R.id.progressBar, "field 'progressBar'", NumberProgressBar.class);
    progressBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.progressNum = Utils.findRequiredViewAsType(source, R.id.progress_num, "field 'progressNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_online, "field 'playOnline' and method 'click'");
    target.playOnline = Utils.castView(view, R.id.play_online, "field 'playOnline'", TextView.class);
    playOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.gameTag1 = Utils.findRequiredViewAsType(source, R.id.game_tag1, "field 'gameTag1'", TextView.class);
    target.gameTag2 = Utils.findRequiredViewAsType(source, R.id.game_tag2, "field 'gameTag2'", TextView.class);
    target.gameTag3 = Utils.findRequiredViewAsType(source, R.id.game_tag3, "field 'gameTag3'", TextView.class);
    // Same wiring as the progress bar above, for the weiduan download progress.
    view = Utils.findRequiredView(source, R.id.weiduan_progressBar, "field 'weiduanProgressBar' and method 'click'");
    target.weiduanProgressBar = Utils.castView(view, R.id.weiduan_progressBar, "field 'weiduanProgressBar'", NumberProgressBar.class);
    weiduanProgressBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.weiduanProgressNum = Utils.findRequiredViewAsType(source, R.id.weiduan_progress_num, "field 'weiduanProgressNum'", TextView.class);
    target.couponNum = Utils.findRequiredViewAsType(source, R.id.coupon_num, "field 'couponNum'", TextView.class);
    target.giftNum = Utils.findRequiredViewAsType(source, R.id.gift_num, "field 'giftNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_video, "field 'startVideo' and method 'click'");
    target.startVideo = Utils.castView(view, R.id.start_video, "field 'startVideo'", ImageView.class);
    startVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game_gift, "field 'ivGameGift' and method 'click'");
    target.ivGameGift = Utils.castView(view, R.id.iv_game_gift, "field 'ivGameGift'", ImageView.class);
    ivGameGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game_coupon, "field 'ivGameCoupon' and method 'click'");
    target.ivGameCoupon = Utils.castView(view, R.id.iv_game_coupon, "field 'ivGameCoupon'", ImageView.class);
    ivGameCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvServiceTips = Utils.findRequiredViewAsType(source, R.id.tv_serviceTips, "field 'tvServiceTips'", TextView.class);
    target.ivVideoDefaultPic = Utils.findRequiredViewAsType(source, R.id.iv_video_default_pic, "field 'ivVideoDefaultPic'", ImageView.class);
    target.ivVideoPic = Utils.findRequiredViewAsType(source, R.id.iv_video_pic, "field 'ivVideoPic'", ImageView.class);
    target.tvAppCatagoryname = Utils.findRequiredViewAsType(source, R.id.tv_app_catagoryname, "field 'tvAppCatagoryname'", TextView.class);
    // This view and the two after it are bound for clicks only, with no field on the activity, so
    // the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.ll_opentime, "method 'click'");
    llOpentimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'click'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'click'");
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GameDetailActivity target = this.target;
    // Calling unbind a second time is a hard error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields set in the constructor are nulled so the activity drops its references to the
    // views.
    target.tabLayout = null;
    target.viewPager = null;
    target.ivGameIcon = null;
    target.tvGameName = null;
    target.tvDownloadCount = null;
    target.tvSize = null;
    target.llDiscountModule = null;
    target.vvVideo = null;
    target.tvDownload = null;
    target.weiduan = null;
    target.ivCollection = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.separateLine = null;
    target.gameDiscount = null;
    target.tvXctext = null;
    target.rlDownload = null;
    target.rlDownloading = null;
    target.rlWeiduanDownloading = null;
    target.rlWeiduan = null;
    target.tvDownloadSize = null;
    target.progressBar = null;
    target.progressNum = null;
    target.playOnline = null;
    target.gameTag1 = null;
    target.gameTag2 = null;
    target.gameTag3 = null;
    target.weiduanProgressBar = null;
    target.weiduanProgressNum = null;
    target.couponNum = null;
    target.giftNum = null;
    target.startVideo = null;
    target.ivGameGift = null;
    target.ivGameCoupon = null;
    target.tvServiceTips = null;
    target.ivVideoDefaultPic = null;
    target.ivVideoPic = null;
    target.tvAppCatagoryname = null;

    // Each anonymous listener captures target, so the views would otherwise keep the activity
    // reachable through their listeners; the listener is removed before the stored reference is
    // dropped.
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    weiduanView.setOnClickListener(null);
    weiduanView = null;
    ivCollectionView.setOnClickListener(null);
    ivCollectionView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlDownloadView.setOnClickListener(null);
    rlDownloadView = null;
    progressBarView.setOnClickListener(null);
    progressBarView = null;
    playOnlineView.setOnClickListener(null);
    playOnlineView = null;
    weiduanProgressBarView.setOnClickListener(null);
    weiduanProgressBarView = null;
    startVideoView.setOnClickListener(null);
    startVideoView = null;
    ivGameGiftView.setOnClickListener(null);
    ivGameGiftView = null;
    ivGameCouponView.setOnClickListener(null);
    ivGameCouponView = null;
    llOpentimeView.setOnClickListener(null);
    llOpentimeView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
  }
}
