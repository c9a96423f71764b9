/*
 * Connects BindingActivity to its layout. It fills the account, code and title fields plus the
 * send-code link and confirm button. Clicks on those two and on the back button go to the
 * activity's click method through debouncing listeners. unbind nulls the fields, detaches the
 * three listeners and may run only once.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.widget.ClearEditText;

public class BindingActivity_ViewBinding implements Unbinder {
  private BindingActivity target;

  private View tvSendCodeView;

  private View btnSureView;

  private View ivLeftView;

  public BindingActivity_ViewBinding(BindingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindingActivity_ViewBinding(final BindingActivity target, View source) {
    this.target = target;

    View view;
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtAccount'", ClearEditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", ClearEditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.binding_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the listener; castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'click'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'click'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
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
    BindingActivity target = this.target;
    // A second unbind throws rather than touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtAccount = null;
    target.edtCode = null;
    target.tvTitle = null;
    target.tvSendCode = null;
    target.btnSure = null;

    // Detaching the listeners drops their references to the activity.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
