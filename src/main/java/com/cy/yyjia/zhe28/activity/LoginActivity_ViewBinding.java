/*
 * Connects the views of an inflated login layout to a LoginActivity's fields, and sends every
 * click on twelve ids to the activity's single click(View) method. The constructor finds each id
 * under the given root, checks its type, assigns it to the matching activity field and, for
 * clickable ids, keeps the view in a field of its own. The constructor must run after the layout
 * exists, because each lookup is required and fails if the id is absent. unbind reverses the work
 * once: it nulls the activity fields, detaches every listener it set, and throws if called a
 * second time.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.widget.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as the already-unbound flag.
   */
  private LoginActivity target;

  /**
   * One field per clickable id, twelve in all, kept only so unbind can detach the listener from
   * the exact view it was set on.
   */
  private View tvGetPhoneCodeView;
  private View tvForgetPwdView;
  private View btnLoginView;
  private View tvLoginAccountView;
  private View tvLoginPhoneView;
  private View llShouquanView;
  private View ivSeepasswordView;
  private View ivLeftView;
  private View tvLoginWxView;
  private View llLoginAgreementView;
  private View btnShouquanView;
  private View tvChangeAccountView;

  /**
   * Looks up ids under the whole window decor view, so the activity's content must already be
   * inflated.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted strings only go into the exception message raised when an id is missing or has the
   * wrong type.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_appIcon, "field 'ivAppIcon'", ImageView.class);
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", ClearEditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", ClearEditText.class);
    target.btnAgreement = Utils.findRequiredViewAsType(source, R.id.btnAgreement, "field 'btnAgreement'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    View view;
    // Found and cast in two steps because the same view is both assigned to a field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tvGetPhoneCode, "field 'tvGetPhoneCode' and method 'click'");
    target.tvGetPhoneCode = Utils.castView(view, R.id.tvGetPhoneCode, "field 'tvGetPhoneCode'", TextView.class);
    tvGetPhoneCodeView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until a reset
    // posted to the main thread runs, so a fast double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call the same target.click, which has to tell them apart by view
        // id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "field 'tvForgetPwd' and method 'click'");
    target.tvForgetPwd = Utils.castView(view, R.id.tvForgetPwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'click'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginAccount, "field 'tvLoginAccount' and method 'click'");
    target.tvLoginAccount = Utils.castView(view, R.id.tvLoginAccount, "field 'tvLoginAccount'", TextView.class);
    tvLoginAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginPhone, "field 'tvLoginPhone' and method 'click'");
    target.tvLoginPhone = Utils.castView(view, R.id.tvLoginPhone, "field 'tvLoginPhone'", TextView.class);
    tvLoginPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shouquan, "field 'llShouquan' and method 'click'");
    target.llShouquan = Utils.castView(view, R.id.ll_shouquan, "field 'llShouquan'", LinearLayout.class);
    llShouquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Display-only views get a field but no listener, so nothing is kept for unbind.
    target.tvLoginphone = Utils.findRequiredViewAsType(source, R.id.tv_loginphone, "field 'tvLoginphone'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_seepassword, "field 'ivSeepassword' and method 'click'");
    target.ivSeepassword = Utils.castView(view, R.id.iv_seepassword, "field 'ivSeepassword'", ImageView.class);
    ivSeepasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The last field binding; the ids that follow are click-only.
    target.llPhoneLogin = Utils.findRequiredViewAsType(source, R.id.llPhoneLogin, "field 'llPhoneLogin'", LinearLayout.class);
    // These IDs have no field on the activity. Only the listener is wired, and the view
    // reference is kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'click'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginWx, "method 'click'");
    tvLoginWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLoginAgreement, "method 'click'");
    llLoginAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shouquan, "method 'click'");
    btnShouquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Last of the twelve listeners; the constructor either binds every view here or throws, so
    // unbind can assume all twelve saved views are non-null.
    view = Utils.findRequiredView(source, R.id.tv_change_account, "method 'click'");
    tvChangeAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the rest of the teardown runs.
    LoginActivity target = this.target;
    // A second unbind fails here rather than hitting null views further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned, sixteen in all, so the activity no longer
    // refers to views of a torn-down layout.
    target.tvTitle = null;
    target.ivAppIcon = null;
    target.edtUsername = null;
    target.edtPassword = null;
    target.btnAgreement = null;
    target.tvAgreement = null;
    target.tvGetPhoneCode = null;
    target.tvForgetPwd = null;
    target.btnLogin = null;
    target.tvLoginAccount = null;
    target.tvLoginPhone = null;
    target.llShouquan = null;
    target.tvLoginphone = null;
    target.tvUsername = null;
    target.ivSeepassword = null;
    target.llPhoneLogin = null;

    // Removing each listener drops that anonymous listener's reference to the activity; the saved
    // view is then released as well.
    tvGetPhoneCodeView.setOnClickListener(null);
    tvGetPhoneCodeView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvLoginAccountView.setOnClickListener(null);
    tvLoginAccountView = null;
    tvLoginPhoneView.setOnClickListener(null);
    tvLoginPhoneView = null;
    llShouquanView.setOnClickListener(null);
    llShouquanView = null;
    ivSeepasswordView.setOnClickListener(null);
    ivSeepasswordView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvLoginWxView.setOnClickListener(null);
    tvLoginWxView = null;
    llLoginAgreementView.setOnClickListener(null);
    llLoginAgreementView = null;
    btnShouquanView.setOnClickListener(null);
    btnShouquanView = null;
    tvChangeAccountView.setOnClickListener(null);
    tvChangeAccountView = null;
  }
}
