/*
 * Binds MyTransactionFragment's view fields to the inflated layout and sends clicks on four of
 * those views to onViewClicked. References to the four clickable views are kept so that unbind can
 * remove their listeners. unbind also clears every bound field.
 */
package com.cy.yyjia.zhe28.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.cy.yyjia.zhe28.widget.MyTranSelectView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTransactionFragment_ViewBinding implements Unbinder {
  private MyTransactionFragment target;

  private View allMyTransactionView;
  private View saleMyTransactionView;
  private View purchaseMyTransactionView;
  private View goSaleSubsidiaryView;

  public MyTransactionFragment_ViewBinding(final MyTransactionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type. The
    // description text names the field in that error.
    target.selectModule = Utils.findRequiredViewAsType(source, R.id.top_module, "field 'selectModule'", LinearLayout.class);
    View view;
    // The view is looked up once, cast for the field and kept for listener removal, because it
    // serves both a field and a click method.
    view = Utils.findRequiredView(source, R.id.all_my_transaction, "field 'allMyTransaction' and method 'onViewClicked'");
    target.allMyTransaction = Utils.castView(view, R.id.all_my_transaction, "field 'allMyTransaction'", MyTranSelectView.class);
    allMyTransactionView = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks before forwarding to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_my_transaction, "field 'saleMyTransaction' and method 'onViewClicked'");
    target.saleMyTransaction = Utils.castView(view, R.id.sale_my_transaction, "field 'saleMyTransaction'", Button.class);
    saleMyTransactionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.purchase_my_transaction, "field 'purchaseMyTransaction' and method 'onViewClicked'");
    target.purchaseMyTransaction = Utils.castView(view, R.id.purchase_my_transaction, "field 'purchaseMyTransaction'", Button.class);
    purchaseMyTransactionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views have no click method, so they are only assigned.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.go_sale_subsidiary, "field 'goSaleSubsidiary' and method 'onViewClicked'");
    target.goSaleSubsidiary = Utils.castView(view, R.id.go_sale_subsidiary, "field 'goSaleSubsidiary'", TextView.class);
    goSaleSubsidiaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyTransactionFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast.
    this.target = null;

    target.selectModule = null;
    target.allMyTransaction = null;
    target.saleMyTransaction = null;
    target.purchaseMyTransaction = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.refreshLayout = null;
    target.emptyView = null;
    target.goSaleSubsidiary = null;

    // Listeners are removed so that the views no longer point back to the fragment through the
    // anonymous classes.
    allMyTransactionView.setOnClickListener(null);
    allMyTransactionView = null;
    saleMyTransactionView.setOnClickListener(null);
    saleMyTransactionView = null;
    purchaseMyTransactionView.setOnClickListener(null);
    purchaseMyTransactionView = null;
    goSaleSubsidiaryView.setOnClickListener(null);
    goSaleSubsidiaryView = null;
  }
}
