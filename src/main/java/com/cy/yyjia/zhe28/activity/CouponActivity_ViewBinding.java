/*
 * Connects a CouponActivity to its layout views. It looks up the four views the activity uses by
 * id and stores them in the activity's fields. It also wires five clickable views so that each
 * click reaches the activity's click method through ButterKnife's debouncing listener. unbind
 * reverses this by clearing the fields and listeners, and it can succeed only once.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a second unbind is detected.
   */
  private CouponActivity target;

  /**
   * These five fields keep each clickable view so unbind can remove the listener from the same
   * view it was set on.
   */
  private View view7f08008d;

  private View view7f08008e;

  private View view7f08008f;

  private View view7f0801d9;

  private View view7f08048e;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // Uses the window's decor view as the root that every id is searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type ends binding with an
    // exception that names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_coupon_all, "method 'click'");
    view7f08008d = view;
    // Clicks pass through ButterKnife's debouncing listener, which ignores a click that follows
    // another too quickly, and every button calls the same click method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_coupon_nothreshold, "method 'click'");
    view7f08008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_coupon_reduction, "method 'click'");
    view7f08008f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'click'");
    view7f0801d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mycoupon, "method 'click'");
    view7f08048e = view;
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
    CouponActivity target = this.target;
    // A second unbind fails here rather than clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields so the activity no longer refers to them after unbinding.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.refreshLayout = null;
    target.emptyView = null;

    // Detaches each listener, whose closure holds the activity, before dropping the view
    // reference.
    view7f08008d.setOnClickListener(null);
    view7f08008d = null;
    view7f08008e.setOnClickListener(null);
    view7f08008e = null;
    view7f08008f.setOnClickListener(null);
    view7f08008f = null;
    view7f0801d9.setOnClickListener(null);
    view7f0801d9 = null;
    view7f08048e.setOnClickListener(null);
    view7f08048e = null;
  }
}
