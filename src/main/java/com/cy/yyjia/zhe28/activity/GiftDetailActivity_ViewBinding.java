package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.yyjia.zhe28.R;

/**
 * Binds GiftDetailActivity's annotated view fields to views found under a root view, and routes
 * taps on gift_receiver and iv_left to its click method. The constructor looks up each view by id
 * and casts it, failing fast if a required view is absent or of the wrong type. unbind reverses
 * all of this: it nulls every field, detaches both listeners, and refuses to run a second time.
 */
public class GiftDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the "already cleared" guard.
   */
  private GiftDetailActivity target;

  /**
   * Kept only so that unbind can detach the listener attached in the constructor.
   */
  private View giftReceiverView;
  private View ivLeftView;

  public GiftDetailActivity_ViewBinding(GiftDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public GiftDetailActivity_ViewBinding(final GiftDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    target.tvInstr = Utils.findRequiredViewAsType(source, R.id.tv_gift_instr, "field 'tvInstr'", TextView.class);
    target.tvGiftUseage = Utils.findRequiredViewAsType(source, R.id.tv_gift_useage, "field 'tvGiftUseage'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_gift_start_date, "field 'tvStartDate'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_catagory_name2, "field 'tvContent'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.gift_detail_recycle, "field 'recyclerView'", RecyclerView.class);
    target.relateGift = Utils.findRequiredViewAsType(source, R.id.relate_gift, "field 'relateGift'", RelativeLayout.class);
    target.aboveRecycle = Utils.findRequiredViewAsType(source, R.id.above_recycle, "field 'aboveRecycle'", TextView.class);
    target.showIntegral = Utils.findRequiredViewAsType(source, R.id.show_integral, "field 'showIntegral'", LinearLayout.class);
    // gift_receiver is both a field and a click target, so it is looked up once, cast for the
    // field, and given the listener on that same view.
    View view = Utils.findRequiredView(source, R.id.gift_receiver, "field 'controlGift' and method 'click'");
    target.controlGift = Utils.castView(view, R.id.gift_receiver, "field 'controlGift'", RelativeLayout.class);
    giftReceiverView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // dispatched, so rapid taps do not start two claim requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.giftCredit = Utils.findRequiredViewAsType(source, R.id.tv_need_integral, "field 'giftCredit'", TextView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_gift_condition, "field 'tvCondition'", TextView.class);
    target.tvChangeTime = Utils.findRequiredViewAsType(source, R.id.tv_change_time, "field 'tvChangeTime'", TextView.class);
    target.tvCatagoryName = Utils.findRequiredViewAsType(source, R.id.tv_catagory_name, "field 'tvCatagoryName'", TextView.class);
    target.rlGetCondition = Utils.findRequiredViewAsType(source, R.id.rl_get_condition, "field 'rlGetCondition'", RelativeLayout.class);
    target.rlChangeTime = Utils.findRequiredViewAsType(source, R.id.rl_change_time, "field 'rlChangeTime'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    // iv_left has a click handler but no field, so the lookup needs no cast.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'click'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GiftDetailActivity target = this.target;
    // A second call to unbind fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReceive = null;
    target.tvInstr = null;
    target.tvGiftUseage = null;
    target.tvStartDate = null;
    target.tvName = null;
    target.tvContent = null;
    target.ivIcon = null;
    target.progressBar = null;
    target.tvPercent = null;
    target.ivBg = null;
    target.recyclerView = null;
    target.relateGift = null;
    target.aboveRecycle = null;
    target.showIntegral = null;
    target.controlGift = null;
    target.giftCredit = null;
    target.tvCondition = null;
    target.tvChangeTime = null;
    target.tvCatagoryName = null;
    target.rlGetCondition = null;
    target.rlChangeTime = null;
    target.tvTitle = null;
    target.tvCode = null;
    target.llCode = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners, which capture target.
    giftReceiverView.setOnClickListener(null);
    giftReceiverView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
