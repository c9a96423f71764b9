/*
 * Binds the views of an inflated MobileGameFragment5144 layout to that fragment's fields and sends
 * clicks on three of those views to its click method; unbind undoes all of this. The constructor
 * must run on the UI thread, and unbind may be called only once, after which the binding is spent.
 * Every lookup requires its view, so a layout that lacks any of these ids fails at binding time
 * with an exception naming the field or method concerned.
 */
package com.cy.yyjia.zhe28.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public class MobileGameFragment5144_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks this binding as already
   * released.
   */
  private MobileGameFragment5144 target;

  /**
   * The three views that carry click listeners are held only so that unbind can detach those
   * listeners again.
   */
  private View view7f080115;

  private View view7f080260;

  private View view7f08026b;

  @UiThread
  public MobileGameFragment5144_ViewBinding(final MobileGameFragment5144 target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call looks up the id under source and casts the view, throwing
    // if the view is missing or of another type.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // edt_keyword is both a field and a click source, so it is found once, cast for the field, and
    // given a listener.
    View view = Utils.findRequiredView(source, R.id.edt_keyword, "field 'edtKeyword' and method 'click'");
    target.edtKeyword = Utils.castView(view, R.id.edt_keyword, "field 'edtKeyword'", TextView.class);
    view7f080115 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been processed, so a fast double tap calls target.click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.slidtab = Utils.findRequiredViewAsType(source, R.id.slidtab, "field 'slidtab'", SlidingTabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyLayout.class);
    // The mainsencond_titile and mainsencond_iamge ids are bound to fields with other names,
    // playedTitile and playedIamge, and the image also forwards its clicks.
    target.playedTitile = Utils.findRequiredViewAsType(source, R.id.mainsencond_titile, "field 'playedTitile'", TextView.class);
    View view1 = Utils.findRequiredView(source, R.id.mainsencond_iamge, "field 'playedIamge' and method 'click'");
    target.playedIamge = Utils.castView(view1, R.id.mainsencond_iamge, "field 'playedIamge'", ImageView.class);
    view7f080260 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The lookups from here on bind fields only; none of these views gets a listener from this
    // binding.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.gameGradeDisplay = Utils.findRequiredViewAsType(source, R.id.game_grade_display, "field 'gameGradeDisplay'", LinearLayout.class);
    target.llScreen = Utils.findRequiredViewAsType(source, R.id.ll_screens, "field 'llScreen'", LinearLayout.class);
    target.recommendGame = Utils.findRequiredViewAsType(source, R.id.recommend_game, "field 'recommendGame'", LinearLayout.class);
    target.llRecommendGame = Utils.findRequiredViewAsType(source, R.id.ll_recommend_game, "field 'llRecommendGame'", LinearLayout.class);
    target.playNum = Utils.findRequiredViewAsType(source, R.id.play_num, "field 'playNum'", TextView.class);
    target.gameTag1 = Utils.findRequiredViewAsType(source, R.id.game_tag1, "field 'gameTag1'", TextView.class);
    target.gameTag2 = Utils.findRequiredViewAsType(source, R.id.game_tag2, "field 'gameTag2'", TextView.class);
    target.gameTag3 = Utils.findRequiredViewAsType(source, R.id.game_tag3, "field 'gameTag3'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.gameDiscount = Utils.findRequiredViewAsType(source, R.id.game_discount, "field 'gameDiscount'", TextView.class);
    target.llScreens = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'llScreens'", LinearLayout.class);
    target.tvDownloadCount = Utils.findRequiredViewAsType(source, R.id.tv_download_count, "field 'tvDownloadCount'", TextView.class);
    target.tvAppSize = Utils.findRequiredViewAsType(source, R.id.tv_app_size, "field 'tvAppSize'", TextView.class);
    target.tvAppSort = Utils.findRequiredViewAsType(source, R.id.tv_app_sort, "field 'tvAppSort'", TextView.class);
    target.tvServerTime = Utils.findRequiredViewAsType(source, R.id.tv_serverTime, "field 'tvServerTime'", TextView.class);
    target.tvAppSortSplit = Utils.findRequiredViewAsType(source, R.id.tv_app_size_split, "field 'tvAppSortSplit'", TextView.class);
    target.picView = Utils.findRequiredViewAsType(source, R.id.pic_view, "field 'picView'", LinearLayout.class);
    target.discountModule = Utils.findRequiredViewAsType(source, R.id.discount_module, "field 'discountModule'", LinearLayout.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", Button.class);
    target.rankOrder = Utils.findRequiredViewAsType(source, R.id.ranking_order, "field 'rankOrder'", TextView.class);
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'tvMessageNum'", TextView.class);
    // message_icon has no field and is looked up only to receive a click listener; the local view
    // variable is reused for it.
    view = Utils.findRequiredView(source, R.id.message_icon, "method 'click'");
    view7f08026b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Throws on a second call. target is cleared first so that the check fails on any later call.
   * Every field is then nulled so the fragment keeps no views, and the three listeners are removed
   * so the views stop reaching the fragment through them.
   */
  @Override
  @CallSuper
  public void unbind() {
    MobileGameFragment5144 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.edtKeyword = null;
    target.banner = null;
    target.slidtab = null;
    target.appBarLayout = null;
    target.vp = null;
    target.emptyView = null;
    target.playedTitile = null;
    target.playedIamge = null;
    target.recyclerView = null;
    target.gameGradeDisplay = null;
    target.llScreen = null;
    target.recommendGame = null;
    target.llRecommendGame = null;
    target.playNum = null;
    target.gameTag1 = null;
    target.gameTag2 = null;
    target.gameTag3 = null;
    target.ivIcon = null;
    target.tvName = null;
    target.gameDiscount = null;
    target.llScreens = null;
    target.tvDownloadCount = null;
    target.tvAppSize = null;
    target.tvAppSort = null;
    target.tvServerTime = null;
    target.tvAppSortSplit = null;
    target.picView = null;
    target.discountModule = null;
    target.btnDownload = null;
    target.rankOrder = null;
    target.tvMessageNum = null;

    view7f080115.setOnClickListener(null);
    view7f080115 = null;
    view7f080260.setOnClickListener(null);
    view7f080260 = null;
    view7f08026b.setOnClickListener(null);
    view7f08026b = null;
  }
}
