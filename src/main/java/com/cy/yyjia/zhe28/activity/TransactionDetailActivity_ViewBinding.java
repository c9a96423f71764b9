/*
 * Connects TransactionDetailActivity's fields to the views in its layout and sends clicks on five
 * views to the activity's onViewClicked. The constructor looks up each view by ID, stores it in
 * the target's fields, and keeps the clickable views in private fields. unbind undoes this in
 * reverse: it clears the target's fields and detaches the listeners. After the first call, unbind
 * cannot be called again.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.yyjia.zhe28.R;

public class TransactionDetailActivity_ViewBinding implements Unbinder {
  private TransactionDetailActivity target;

  private View tdPurchaseView;
  private View ivQuestionView;
  private View ivLeftView;
  private View tdShareView;
  private View tdTransactionruleView;

  public TransactionDetailActivity_ViewBinding(TransactionDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs, or the lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  public TransactionDetailActivity_ViewBinding(final TransactionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing or the view has the wrong class. The
    // quoted description only appears in that error message.
    target.roleImage = Utils.findRequiredViewAsType(source, R.id.rl_role_image, "field 'roleImage'", ImageView.class);
    target.roleName = Utils.findRequiredViewAsType(source, R.id.td_role_name, "field 'roleName'", TextView.class);
    target.shelvesTime = Utils.findRequiredViewAsType(source, R.id.td_shelves_time, "field 'shelvesTime'", TextView.class);
    target.rolePrice = Utils.findRequiredViewAsType(source, R.id.td_role_price, "field 'rolePrice'", TextView.class);
    target.recommendReason = Utils.findRequiredViewAsType(source, R.id.td_recommend_reason, "field 'recommendReason'", TextView.class);
    target.roleConsumed = Utils.findRequiredViewAsType(source, R.id.td_role_consumed, "field 'roleConsumed'", TextView.class);
    target.districtService = Utils.findRequiredViewAsType(source, R.id.td_district_service, "field 'districtService'", TextView.class);
    target.tdRole = Utils.findRequiredViewAsType(source, R.id.td_role, "field 'tdRole'", TextView.class);
    target.llScreen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'llScreen'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.td_title, "field 'title'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.ivShenfenrenzheng = Utils.findRequiredViewAsType(source, R.id.iv_shenfenrenzheng, "field 'ivShenfenrenzheng'", ImageView.class);
    target.ivAlreadySell = Utils.findRequiredViewAsType(source, R.id.iv_already_sell, "field 'ivAlreadySell'", ImageView.class);
    target.llBuyline = Utils.findRequiredViewAsType(source, R.id.ll_buyline, "field 'llBuyline'", LinearLayout.class);
    // A single lookup serves both the field and the click binding. The view is also kept in
    // tdPurchaseView so unbind can remove its listener even after the target field has been
    // cleared.
    view = Utils.findRequiredView(source, R.id.td_purchase, "field 'tdPurchase' and method 'onViewClicked'");
    target.tdPurchase = Utils.castView(view, R.id.td_purchase, "field 'tdPurchase'", Button.class);
    tdPurchaseView = view;
    // Each of the five listeners calls the same target.onViewClicked, so that method must tell the
    // clicks apart by view ID. The debouncing base class ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_question, "field 'ivQuestion' and method 'onViewClicked'");
    target.ivQuestion = Utils.castView(view, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    ivQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_left, td_share and td_transactionrule are bound only for clicks. They have no target
    // field, so the private field is the only reference kept to each.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.td_share, "method 'onViewClicked'");
    tdShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.td_transactionrule, "method 'onViewClicked'");
    tdTransactionruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransactionDetailActivity target = this.target;
    // Clearing this.target before anything else makes a second unbind call fail here, instead of
    // working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roleImage = null;
    target.roleName = null;
    target.shelvesTime = null;
    target.rolePrice = null;
    target.recommendReason = null;
    target.roleConsumed = null;
    target.districtService = null;
    target.tdRole = null;
    target.llScreen = null;
    target.title = null;
    target.gridView = null;
    target.ivShenfenrenzheng = null;
    target.ivAlreadySell = null;
    target.llBuyline = null;
    target.tdPurchase = null;
    target.ivQuestion = null;

    // The anonymous listeners capture target. Removing them stops the views from keeping the
    // activity reachable after unbind.
    tdPurchaseView.setOnClickListener(null);
    tdPurchaseView = null;
    ivQuestionView.setOnClickListener(null);
    ivQuestionView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tdShareView.setOnClickListener(null);
    tdShareView = null;
    tdTransactionruleView.setOnClickListener(null);
    tdTransactionruleView = null;
  }
}
