/*
 * Binds TaskActivity's views for ButterKnife. It looks up tvMoney and tvExchange, then attaches a
 * debouncing click listener to each of six views, and each listener forwards to
 * TaskActivity.click. The six views are kept in fields so that unbind can detach their listeners
 * and clear both its own references and the activity's bound fields.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.yyjia.zhe28.R;

public class TaskActivity_ViewBinding implements Unbinder {
  private TaskActivity target;

  private View tvExchangeView;
  private View inviteView;
  private View dailyView;
  private View newUserTaskView;
  private View achievementTaskView;
  private View leftView;

  public TaskActivity_ViewBinding(TaskActivity target) {
    // With no root view given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TaskActivity_ViewBinding(final TaskActivity target, View source) {
    this.target = target;

    // A missing id makes the required lookup throw, and the message names the field or method that
    // needed it.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    View view;
    // tv_exchange is both a bound field and a click source, so one lookup serves both; the other
    // five views are looked up only for clicks.
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'click'");
    target.tvExchange = Utils.castView(view, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    tvExchangeView = view;
    // The debouncing listener ignores further clicks until the main thread has finished with the
    // current one, then passes the view to click, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_invite, "method 'click'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_daily, "method 'click'");
    dailyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_new_user_task, "method 'click'");
    newUserTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_achievement_task, "method 'click'");
    achievementTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'click'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaskActivity target = this.target;
    // A second unbind throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvExchange = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    dailyView.setOnClickListener(null);
    dailyView = null;
    newUserTaskView.setOnClickListener(null);
    newUserTaskView = null;
    achievementTaskView.setOnClickListener(null);
    achievementTaskView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
