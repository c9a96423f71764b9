/*
 * Connects EarnIntegralActivity to its layout: the constructor looks up each required view by id,
 * assigns it to the activity's fields, and attaches debouncing click listeners to the check-in
 * button, the detail link and the back button, all forwarding to onViewClicked. It keeps those
 * three views so unbind can detach their listeners later. unbind clears every assigned field and
 * can succeed only once.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.widget.EmptyLayout;

public class EarnIntegralActivity_ViewBinding implements Unbinder {
  private EarnIntegralActivity target;

  /**
   * Held only so unbind can remove the click listener; the two view fields below serve the same
   * purpose.
   */
  private View integralCheckNowView;

  private View integralDetailView;

  private View ivBackView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public EarnIntegralActivity_ViewBinding(EarnIntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EarnIntegralActivity_ViewBinding(final EarnIntegralActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when no view with this id exists
    // or it has the wrong type.
    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
    target.mineIntegral = Utils.findRequiredViewAsType(source, R.id.mine_integral, "field 'mineIntegral'", TextView.class);
    target.llScreen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'llScreen'", LinearLayout.class);
    target.todayIntegral = Utils.findRequiredViewAsType(source, R.id.today_integral, "field 'todayIntegral'", TextView.class);
    target.taskRecyclerview = Utils.findRequiredViewAsType(source, R.id.today_integral_task, "field 'taskRecyclerview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.integral_check_now, "field 'integralCheckNow' and method 'onViewClicked'");
    target.integralCheckNow = Utils.castView(view, R.id.integral_check_now, "field 'integralCheckNow'", ImageView.class);
    integralCheckNowView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, which keeps a double
    // tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_detail, "field 'integralDetail' and method 'onViewClicked'");
    target.integralDetail = Utils.castView(view, R.id.integral_detail, "field 'integralDetail'", TextView.class);
    integralDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyLayout.class);
    // The back button has no field in the activity; only its listener is wired.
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
    EarnIntegralActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integral = null;
    target.mineIntegral = null;
    target.llScreen = null;
    target.todayIntegral = null;
    target.taskRecyclerview = null;
    target.integralCheckNow = null;
    target.integralDetail = null;
    target.emptyView = null;

    // Removing the listeners means the views no longer refer back to the activity.
    integralCheckNowView.setOnClickListener(null);
    integralCheckNowView = null;
    integralDetailView.setOnClickListener(null);
    integralDetailView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
