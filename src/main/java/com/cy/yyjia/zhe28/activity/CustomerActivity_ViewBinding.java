/*
 * Wires CustomerActivity's annotated fields to views found under a source view and routes clicks
 * on the three contact entries and the back button to its click method. The one-argument
 * constructor uses the window's decor view as that source. unbind clears the fields and listeners,
 * and it can succeed only once.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.yyjia.zhe28.R;

public class CustomerActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which checks for null to detect a second call.
   */
  private CustomerActivity target;

  /**
   * Views that carry listeners are kept here so unbind can detach them after the target's fields
   * are cleared.
   */
  private View imvFlowView;

  private View imvQQView;

  private View imvPlayGroupView;

  private View ivLeftView;

  public CustomerActivity_ViewBinding(CustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerActivity_ViewBinding(final CustomerActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is absent or the view has another type, so a layout
    // missing any bound view fails during construction.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_flow, "field 'imvFlow' and method 'click'");
    target.imvFlow = Utils.castView(view, R.id.imv_flow, "field 'imvFlow'", TextView.class);
    imvFlowView = view;
    // The debouncing listener ignores a click that arrives right after another, so rapid taps
    // reach click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_qq, "field 'imvQQ' and method 'click'");
    target.imvQQ = Utils.castView(view, R.id.imv_qq, "field 'imvQQ'", TextView.class);
    imvQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_play_group, "field 'imvPlayGroup' and method 'click'");
    target.imvPlayGroup = Utils.castView(view, R.id.imv_play_group, "field 'imvPlayGroup'", TextView.class);
    imvPlayGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvKefurexian = Utils.findRequiredViewAsType(source, R.id.tv_kefurexian, "field 'tvKefurexian'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    // The back button gets a listener but no field, so only its view is kept.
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
    CustomerActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imvFlow = null;
    target.imvQQ = null;
    target.imvPlayGroup = null;
    target.tvKefurexian = null;
    target.rlTitleBar = null;

    // Removing the listeners means the views no longer reference the activity through them.
    imvFlowView.setOnClickListener(null);
    imvFlowView = null;
    imvQQView.setOnClickListener(null);
    imvQQView = null;
    imvPlayGroupView.setOnClickListener(null);
    imvPlayGroupView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
