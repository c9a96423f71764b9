/*
 * Connects the views of the activity's layout to the fields of GameDetailActivityBak and sends
 * taps on eleven of those views to its single click method. It is built from the activity alone or
 * from the activity plus a root view; the second constructor does all the work. It looks up each
 * id under that root, casts the view to the field's type, and writes it into the activity. Views
 * that get a listener are also kept in private fields, so unbind can detach them later. The
 * lookups need the layout to be inflated already, and unbind may run only once.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.ui.VideoView;
import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GameDetailActivityBak_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null here is how a second unbind call is
   * detected and rejected.
   */
  private GameDetailActivityBak target;

  /**
   * These eleven views carry click listeners. They are kept here so unbind can remove the
   * listeners, including on the two views the activity has no field for.
   */
  private View downloadView;
  private View weiduanView;
  private View collectionView;
  private View backView;
  private View progressBarView;
  private View weiduanProgressBarView;
  private View startVideoView;
  private View giftView;
  private View couponView;
  private View openTimeView;
  private View shareView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content can be
   * found, provided setContentView has already run.
   */
  public GameDetailActivityBak_ViewBinding(GameDetailActivityBak target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted description strings only matter on failure: a missing id or a wrong view type
   * throws IllegalStateException naming that field or method. A layout change that drops or
   * retypes any of these ids therefore crashes binding at once.
   */
  public GameDetailActivityBak_ViewBinding(final GameDetailActivityBak target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'ivGameIcon'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvDownloadCount = Utils.findRequiredViewAsType(source, R.id.tv_download_count, "field 'tvDownloadCount'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.llDiscountModule = Utils.findRequiredViewAsType(source, R.id.discount_module, "field 'llDiscountModule'", LinearLayout.class);
    target.vvVideo = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'vvVideo'", VideoView.class);
    // The view is fetched untyped first and then cast, because the same instance is needed both as
    // the typed field and as the listener host stored in downloadView.
    View view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'click'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    downloadView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick. Every
    // listener in this class calls the same target.click, so click must tell the sources apart by
    // the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Same find, cast, store and listen sequence as above, here for the weiduan_download button.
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
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Plain fields with no click handling use findRequiredViewAsType, which finds and casts in one
    // call.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'click'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Bound with findRequiredView and no cast, so separateLine is typed only as View.
    target.separateLine = Utils.findRequiredView(source, R.id.separate_line, "field 'separateLine'");
    target.gameDiscount = Utils.findRequiredViewAsType(source, R.id.game_discount, "field 'gameDiscount'", TextView.class);
    target.rlDownload = Utils.findRequiredViewAsType(source, R.id.rl_download, "field 'rlDownload'", RelativeLayout.class);
    target.rlDownloading = Utils.findRequiredViewAsType(source, R.id.rl_downloading, "field 'rlDownloading'", RelativeLayout.class);
    target.rlWeiduanDownloading = Utils.findRequiredViewAsType(source, R.id.rl_weiduan_downloading, "field 'rlWeiduanDownloading'", RelativeLayout.class);
    target.rlWeiduan = Utils.findRequiredViewAsType(source, R.id.rl_weiduan, "field 'rlWeiduan'", RelativeLayout.class);
    target.tvDownloadSize = Utils.findRequiredViewAsType(source, R.id.tv_download_size, "field 'tvDownloadSize'", TextView.class);
    // The progress bar itself is clickable, so tapping a running download also reaches click with
    // this view as its argument.
    view = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar' and method 'click'");
    target.progressBar = Utils.castView(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    progressBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.progressNum = Utils.findRequiredViewAsType(source, R.id.progress_num, "field 'progressNum'", TextView.class);
    target.playOnline = Utils.findRequiredViewAsType(source, R.id.play_online, "field 'playOnline'", TextView.class);
    target.gameTag1 = Utils.findRequiredViewAsType(source, R.id.game_tag1, "field 'gameTag1'", TextView.class);
    target.gameTag2 = Utils.findRequiredViewAsType(source, R.id.game_tag2, "field 'gameTag2'", TextView.class);
    target.gameTag3 = Utils.findRequiredViewAsType(source, R.id.game_tag3, "field 'gameTag3'", TextView.class);
    // Same wiring for the second progress bar; click receives weiduan_progressBar and must handle
    // it as separately from progressBar as its id requires.
    view = Utils.findRequiredView(source, R.id.weiduan_progressBar, "field 'weiduanProgressBar' and method 'click'");
    target.weiduanProgressBar = Utils.castView(view, R.id.weiduan_progressBar, "field 'weiduanProgressBar'", ProgressBar.class);
    weiduanProgressBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.weiduanProgressNum = Utils.findRequiredViewAsType(source, R.id.weiduan_progress_num, "field 'weiduanProgressNum'", TextView.class);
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
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game_coupon, "field 'ivGameCoupon' and method 'click'");
    target.ivGameCoupon = Utils.castView(view, R.id.iv_game_coupon, "field 'ivGameCoupon'", ImageView.class);
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvServiceTips = Utils.findRequiredViewAsType(source, R.id.tv_serviceTips, "field 'tvServiceTips'", TextView.class);
    // Only a listener is bound for ll_opentime, with no activity field. The activity can reach
    // this view only through the argument passed to click.
    view = Utils.findRequiredView(source, R.id.ll_opentime, "method 'click'");
    openTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // iv_share is likewise bound only for its click, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'click'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the rest of the method can
    // still clear the activity's fields. A second call finds null and throws instead of failing
    // partway.
    GameDetailActivityBak target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 34 view fields assigned in the constructor are reset to null. After unbind the activity
    // must not read any of them, or it will get a NullPointerException.
    target.magicIndicator = null;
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
    target.startVideo = null;
    target.ivGameGift = null;
    target.ivGameCoupon = null;
    target.tvServiceTips = null;

    // Each anonymous listener holds the captured target, so clearing it from its view breaks the
    // view-to-activity reference. It also stops late taps from calling click on an unbound
    // activity.
    downloadView.setOnClickListener(null);
    downloadView = null;
    weiduanView.setOnClickListener(null);
    weiduanView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    backView.setOnClickListener(null);
    backView = null;
    progressBarView.setOnClickListener(null);
    progressBarView = null;
    weiduanProgressBarView.setOnClickListener(null);
    weiduanProgressBarView = null;
    startVideoView.setOnClickListener(null);
    startVideoView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    // These last two views have no activity field to null, so detaching the listener and dropping
    // the private reference is all the cleanup they need.
    openTimeView.setOnClickListener(null);
    openTimeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
