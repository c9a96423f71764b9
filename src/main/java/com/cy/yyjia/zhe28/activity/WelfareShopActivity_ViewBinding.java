/*
 * Connects WelfareShopActivity's fields to its layout views, and sends clicks on the two integral
 * buttons and the back button to onViewClicked. The constructor fills the fields and keeps the
 * three clickable views privately. unbind clears the fields, detaches the listeners and works only
 * once.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.yyjia.zhe28.R;
import com.flyco.tablayout.SlidingTabLayout;

public class WelfareShopActivity_ViewBinding implements Unbinder {
  private WelfareShopActivity target;

  private View integralEarnView;
  private View integralExchangeRecorderView;
  private View ivBackView;

  public WelfareShopActivity_ViewBinding(WelfareShopActivity target) {
    // The decor view is the search root, so the activity's layout must be inflated before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public WelfareShopActivity_ViewBinding(final WelfareShopActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its ID is missing or the view has the wrong class. The quoted
    // text only appears in that error.
    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
    target.mineIntegral = Utils.findRequiredViewAsType(source, R.id.mine_integral, "field 'mineIntegral'", TextView.class);
    target.integralDetail = Utils.findRequiredViewAsType(source, R.id.integral_detail, "field 'integralDetail'", TextView.class);
    // One lookup both fills integralEarn and attaches the click handler. The view is also stored
    // separately so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.integral_earn, "field 'integralEarn' and method 'onViewClicked'");
    target.integralEarn = Utils.castView(view, R.id.integral_earn, "field 'integralEarn'", ImageView.class);
    integralEarnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as integral_earn. The debouncing listener ignores rapid repeat clicks before
    // calling onViewClicked.
    view = Utils.findRequiredView(source, R.id.integral_exchange_recorder, "field 'integralExchangeRecorder' and method 'onViewClicked'");
    target.integralExchangeRecorder = Utils.castView(view, R.id.integral_exchange_recorder, "field 'integralExchangeRecorder'", ImageView.class);
    integralExchangeRecorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tabLayout and viewPager must be bound here, because onCreate connects them right after
    // binding.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // iv_back has no field in the activity, so ivBackView is the only reference kept for removing
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WelfareShopActivity target = this.target;
    // target is cleared next, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integral = null;
    target.mineIntegral = null;
    target.integralDetail = null;
    target.integralEarn = null;
    target.integralExchangeRecorder = null;
    target.tabLayout = null;
    target.viewPager = null;

    // The listeners capture target. Detaching them stops the views from holding the activity after
    // unbind.
    integralEarnView.setOnClickListener(null);
    integralEarnView = null;
    integralExchangeRecorderView.setOnClickListener(null);
    integralExchangeRecorderView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
