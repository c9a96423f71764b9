/*
 * Binds the views of an inflated layout to the fields of a TransactionFragment and routes clicks
 * on eight of them to its single onViewClicked method. The constructor looks up each view in
 * source by resource id and casts it to the field's declared type. For each clickable view, it
 * also keeps the view in a field of this binding and attaches a debouncing listener. unbind
 * reverses that work once: it nulls the fragment's view fields, removes every listener it set and
 * drops its own view references.
 */
package com.cy.yyjia.zhe28.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.widget.ClearEditText;
import com.cy.yyjia.zhe28.widget.DoubleTriangleView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TransactionFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; it is null afterwards, which is how unbind detects a
   * second call.
   */
  private TransactionFragment target;

  /**
   * Views that received a click listener, kept so unbind can detach them even where the fragment
   * has no field for the view, as with the last three.
   */
  private View llTypeView;
  private View ivLeftView;
  private View ivLeft2View;
  private View timeSelectView;
  private View priceSelectView;
  private View tvRightView;
  private View rolePrincipleView;
  private View roleSearView;

  /**
   * Every lookup is required: a missing id or a view of the wrong type makes the ButterKnife
   * helper throw, and the quoted text names the field or method in that error. source must already
   * hold the inflated layout, so this runs before the fragment reads any of these fields.
   */
  public TransactionFragment_ViewBinding(final TransactionFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The view is looked up once and used both for the typed field and for the listener, so the
    // field and the click target are the same object.
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    llTypeView = view;
    // Each listener captures target and passes the clicked view itself to the shared
    // onViewClicked, so different handling for each view depends on that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left2, "field 'ivLeft2' and method 'onViewClicked'");
    target.ivLeft2 = Utils.castView(view, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
    ivLeft2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // The id rl_sort fills the field timeSelect; field and id names differ here and for several
    // fields below, so match them by id when editing the layout.
    view = Utils.findRequiredView(source, R.id.rl_sort, "field 'timeSelect' and method 'onViewClicked'");
    target.timeSelect = Utils.castView(view, R.id.rl_sort, "field 'timeSelect'", LinearLayout.class);
    timeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_price, "field 'priceSelect' and method 'onViewClicked'");
    target.priceSelect = Utils.castView(view, R.id.rl_price, "field 'priceSelect'", LinearLayout.class);
    priceSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.subsidiary_fragment, "field 'viewPager'", ViewPager.class);
    target.selectModule = Utils.findRequiredViewAsType(source, R.id.shaixuan, "field 'selectModule'", RelativeLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.timeSort, "field 'time'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.triangleTime = Utils.findRequiredViewAsType(source, R.id.time_triangle, "field 'triangleTime'", DoubleTriangleView.class);
    target.trianglePrice = Utils.findRequiredViewAsType(source, R.id.price_triangle, "field 'trianglePrice'", DoubleTriangleView.class);
    target.rela_subsidiary_sear = Utils.findRequiredViewAsType(source, R.id.rela_subsidiary_sear, "field 'rela_subsidiary_sear'", RelativeLayout.class);
    target.rela_subsidiary_title = Utils.findRequiredViewAsType(source, R.id.rela_subsidiary_title, "field 'rela_subsidiary_title'", RelativeLayout.class);
    target.edtKeyword = Utils.findRequiredViewAsType(source, R.id.edt_keyword, "field 'edtKeyword'", ClearEditText.class);
    // tv_right, role_transaction_principle and role_transaction_sear only get listeners; the
    // fragment has no field for them, so the view saved in this binding is the only handle unbind
    // can clear.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.role_transaction_principle, "method 'onViewClicked'");
    rolePrincipleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.role_transaction_sear, "method 'onViewClicked'");
    roleSearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call at most once; afterwards the fragment's bound fields are null, and dereferencing them
   * throws NullPointerException.
   */
  @Override
  public void unbind() {
    // The field is cleared before anything else, so a repeated call fails at once with
    // IllegalStateException instead of detaching listeners twice.
    TransactionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llType = null;
    target.select = null;
    target.ivLeft = null;
    target.ivLeft2 = null;
    target.llHead = null;
    target.magicIndicator = null;
    target.timeSelect = null;
    target.priceSelect = null;
    target.viewPager = null;
    target.selectModule = null;
    target.time = null;
    target.price = null;
    target.triangleTime = null;
    target.trianglePrice = null;
    target.rela_subsidiary_sear = null;
    target.rela_subsidiary_title = null;
    target.edtKeyword = null;

    // Removing each listener breaks the view, listener, fragment chain that the anonymous
    // listeners create by capturing target, so a view that outlives the fragment no longer keeps
    // it reachable.
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivLeft2View.setOnClickListener(null);
    ivLeft2View = null;
    timeSelectView.setOnClickListener(null);
    timeSelectView = null;
    priceSelectView.setOnClickListener(null);
    priceSelectView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    rolePrincipleView.setOnClickListener(null);
    rolePrincipleView = null;
    roleSearView.setOnClickListener(null);
    roleSearView = null;
  }
}
