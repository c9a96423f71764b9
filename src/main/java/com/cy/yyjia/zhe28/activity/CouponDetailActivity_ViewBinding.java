/*
 * Connects a CouponDetailActivity to its layout. It looks up nineteen views by id and stores each
 * one in the matching activity field. It also sends clicks on the iv_left view, the only clickable
 * view bound here, to the activity's click method through a debouncing listener. unbind reverses
 * all of this and throws if it is called a second time.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.yyjia.zhe28.R;

public class CouponDetailActivity_ViewBinding implements Unbinder {
  private CouponDetailActivity target;

  /**
   * Holds the iv_left view so unbind can remove its click listener.
   */
  private View view7f0801d9;

  @UiThread
  public CouponDetailActivity_ViewBinding(CouponDetailActivity target) {
    // Delegates to the two-argument constructor with the window's decor view as the search root,
    // so the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponDetailActivity_ViewBinding(final CouponDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type ends binding with an
    // exception that names the field. Renaming an id in the layout therefore has to be matched
    // here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvYhqMoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_yhq_money_tip, "field 'tvYhqMoneyTip'", TextView.class);
    target.tvYhqTitle = Utils.findRequiredViewAsType(source, R.id.tv_yhq_title, "field 'tvYhqTitle'", TextView.class);
    target.tvYhqTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_yhq_title2, "field 'tvYhqTitle2'", TextView.class);
    target.tvYhqDesc = Utils.findRequiredViewAsType(source, R.id.tv_yhq_desc, "field 'tvYhqDesc'", TextView.class);
    target.tvYhqDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_yhq_desc2, "field 'tvYhqDesc2'", TextView.class);
    target.tvYhqGameName = Utils.findRequiredViewAsType(source, R.id.tv_yhq_gamename, "field 'tvYhqGameName'", TextView.class);
    target.tvYhqDate2 = Utils.findRequiredViewAsType(source, R.id.tv_yhq_date2, "field 'tvYhqDate2'", TextView.class);
    target.tvYhqMoney = Utils.findRequiredViewAsType(source, R.id.tv_yhq_money, "field 'tvYhqMoney'", TextView.class);
    target.tvYhqMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_yhq_money2, "field 'tvYhqMoney2'", TextView.class);
    target.tvYhqDate = Utils.findRequiredViewAsType(source, R.id.tv_yhq_date, "field 'tvYhqDate'", TextView.class);
    target.ivOverdue = Utils.findRequiredViewAsType(source, R.id.iv_overdue, "field 'ivOverdue'", ImageView.class);
    target.ivUsed = Utils.findRequiredViewAsType(source, R.id.iv_used, "field 'ivUsed'", ImageView.class);
    target.btnReceive = Utils.findRequiredViewAsType(source, R.id.btn_receive, "field 'btnReceive'", Button.class);
    target.llYhqListItem = Utils.findRequiredViewAsType(source, R.id.ll_yhq_list_item, "field 'llYhqListItem'", LinearLayout.class);
    target.rlCouponItemBg = Utils.findRequiredViewAsType(source, R.id.rl_coupon_item_bg, "field 'rlCouponItemBg'", RelativeLayout.class);
    // The id keeps its layout spelling tv_yhq_money_litte, while the field it fills is
    // tvYhqMoneyLittle.
    target.tvYhqMoneyLittle = Utils.findRequiredViewAsType(source, R.id.tv_yhq_money_litte, "field 'tvYhqMoneyLittle'", TextView.class);
    target.tvYhqCatename = Utils.findRequiredViewAsType(source, R.id.tv_yhq_catename, "field 'tvYhqCatename'", TextView.class);
    target.llCate = Utils.findRequiredViewAsType(source, R.id.ll_cate, "field 'llCate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'click'");
    view7f0801d9 = view;
    // A debouncing listener forwards the click and drops clicks that arrive too quickly after the
    // previous one, so a rapid double tap on the back view reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailActivity target = this.target;
    // Guards against a second unbind; target is nulled right after, so a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field, so any use of these fields after unbind sees null.
    target.tvTitle = null;
    target.tvYhqMoneyTip = null;
    target.tvYhqTitle = null;
    target.tvYhqTitle2 = null;
    target.tvYhqDesc = null;
    target.tvYhqDesc2 = null;
    target.tvYhqGameName = null;
    target.tvYhqDate2 = null;
    target.tvYhqMoney = null;
    target.tvYhqMoney2 = null;
    target.tvYhqDate = null;
    target.ivOverdue = null;
    target.ivUsed = null;
    target.btnReceive = null;
    target.llYhqListItem = null;
    target.rlCouponItemBg = null;
    target.tvYhqMoneyLittle = null;
    target.tvYhqCatename = null;
    target.llCate = null;

    // The listener is removed before the reference is dropped, since the listener captures the
    // activity.
    view7f0801d9.setOnClickListener(null);
    view7f0801d9 = null;
  }
}
