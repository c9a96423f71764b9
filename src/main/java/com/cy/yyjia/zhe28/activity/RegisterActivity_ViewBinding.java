/*
 * Binds RegisterActivity's annotated fields to views in a layout and wires every clickable view to
 * its click(View) method, following ButterKnife's binding pattern. The constructor looks up each
 * required view by id, assigns typed fields, and keeps a reference to each clicked view so
 * unbind() can remove its listener. unbind() may run once: it clears the activity's fields,
 * detaches all eight listeners and drops the held views.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.widget.ClearEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); null marks the binding as already cleared.
   */
  private RegisterActivity target;

  /**
   * The eight View fields below exist so unbind() can detach their listeners; of these views, only
   * tvAgreement is also held in a field on the activity.
   */
  private View tvAgreementView;

  private View ivLeftView;

  private View tvForgetPasswordView;

  private View tvRegisterNowView;

  private View btnRegisterView;

  private View tvLoginView;

  private View tvYinsixieyiView;

  private View tvYonghuxieyiView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is absent from source, so a layout missing any of
    // these ids fails at bind time instead of leaving a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_agreement is both a field and a click target, so it is found once as a plain View and
    // then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'click'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick, which forwards
    // the view to the activity's shared click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", ClearEditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", ClearEditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", ClearEditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edt_password_again, "field 'etConfirmPassword'", ClearEditText.class);
    target.edtRealName = Utils.findRequiredViewAsType(source, R.id.edt_real_name, "field 'edtRealName'", ClearEditText.class);
    target.edtIDNum = Utils.findRequiredViewAsType(source, R.id.edt_id_num_code, "field 'edtIDNum'", ClearEditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.realNameModule = Utils.findRequiredViewAsType(source, R.id.ll_real_name, "field 'realNameModule'", LinearLayout.class);
    // The remaining seven views are click-only: the activity has no field for them, so each is
    // found only to attach a listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'click'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'click'");
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_now, "method 'click'");
    tvRegisterNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'click'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'click'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsixieyi, "method 'click'");
    tvYinsixieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yonghuxieyi, "method 'click'");
    tvYonghuxieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call to unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above trips on any later call.
    this.target = null;

    target.tvTitle = null;
    target.tvAgreement = null;
    target.edtUsername = null;
    target.edtEmail = null;
    target.edtPassword = null;
    target.etConfirmPassword = null;
    target.edtRealName = null;
    target.edtIDNum = null;
    target.checkBox = null;
    target.realNameModule = null;

    // Removing the listeners drops the views' references to the anonymous listener classes, which
    // capture target.
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    tvRegisterNowView.setOnClickListener(null);
    tvRegisterNowView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvYinsixieyiView.setOnClickListener(null);
    tvYinsixieyiView = null;
    tvYonghuxieyiView.setOnClickListener(null);
    tvYonghuxieyiView = null;
  }
}
