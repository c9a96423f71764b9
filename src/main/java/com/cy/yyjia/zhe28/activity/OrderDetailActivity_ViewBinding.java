/*
 * Connects OrderDetailActivity's annotated fields and click handler to the views in its layout.
 * The two-argument constructor looks up each id under the given root, casts the view to the
 * field's type and stores it. For the five clickable ids it also installs a listener that forwards
 * to onViewClicked, and it keeps each such view in a field of its own. unbind undoes all of this:
 * it clears the activity's fields and detaches every listener. Because it nulls the target first,
 * it can only run once.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.yyjia.zhe28.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: non-null from construction until unbind.
   */
  private OrderDetailActivity target;

  /**
   * These views are kept only so that unbind can remove their listeners.
   */
  private View orderCopyView;
  private View btnDownloadView;
  private View btnCancelOrderView;
  private View btnPurchaseView;
  private View ivLeftView;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView, naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.od_order_number, "field 'orderNumber'", TextView.class);
    View view;
    // Lookup and cast are split here because the same view also needs a click listener.
    view = Utils.findRequiredView(source, R.id.od_order_copy, "field 'orderCopy' and method 'onViewClicked'");
    target.orderCopy = Utils.castView(view, R.id.od_order_copy, "field 'orderCopy'", TextView.class);
    orderCopyView = view;
    // The debouncing listener ignores a rapid repeat click before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.od_order_status, "field 'orderStatus'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.od_order_time, "field 'orderTime'", TextView.class);
    target.roleImage = Utils.findRequiredViewAsType(source, R.id.od_role_image, "field 'roleImage'", ImageView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.od_game_name, "field 'gameName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnDownload' and method 'onViewClicked'");
    target.btnDownload = Utils.castView(view, R.id.btn_order, "field 'btnDownload'", Button.class);
    btnDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.districtService = Utils.findRequiredViewAsType(source, R.id.od_district_service, "field 'districtService'", TextView.class);
    target.roleName = Utils.findRequiredViewAsType(source, R.id.od_role_name, "field 'roleName'", TextView.class);
    target.payTip = Utils.findRequiredViewAsType(source, R.id.od_pay_tip, "field 'payTip'", TextView.class);
    target.rolePrice = Utils.findRequiredViewAsType(source, R.id.od_role_price, "field 'rolePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'onViewClicked'");
    target.btnCancelOrder = Utils.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'", Button.class);
    btnCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.surplusTime = Utils.findRequiredViewAsType(source, R.id.od_surplus_time, "field 'surplusTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_purchase, "field 'btnPurchase' and method 'onViewClicked'");
    target.btnPurchase = Utils.castView(view, R.id.btn_purchase, "field 'btnPurchase'", LinearLayout.class);
    btnPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payModule = Utils.findRequiredViewAsType(source, R.id.od_pay_module, "field 'payModule'", RelativeLayout.class);
    // iv_left has no field in the activity and is bound only for its click, so the view lives only
    // in ivLeftView.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind call fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references once it is unbound.
    target.tvTitle = null;
    target.orderNumber = null;
    target.orderCopy = null;
    target.orderStatus = null;
    target.orderTime = null;
    target.roleImage = null;
    target.gameName = null;
    target.btnDownload = null;
    target.districtService = null;
    target.roleName = null;
    target.payTip = null;
    target.rolePrice = null;
    target.btnCancelOrder = null;
    target.surplusTime = null;
    target.btnPurchase = null;
    target.payModule = null;

    // Removing each listener breaks the view-to-activity link that the anonymous listeners hold
    // through target.
    orderCopyView.setOnClickListener(null);
    orderCopyView = null;
    btnDownloadView.setOnClickListener(null);
    btnDownloadView = null;
    btnCancelOrderView.setOnClickListener(null);
    btnCancelOrderView = null;
    btnPurchaseView.setOnClickListener(null);
    btnPurchaseView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
