/*
 * Connects LoginOriginActivity to its layout: it finds each required view under a root, stores ten
 * views into the activity's fields, and routes eight clickable ids to the activity's click method.
 * The clickable views are also held here so unbind can detach their listeners. The layout must
 * already be in place when the binding is built, and unbind clears everything and may run only
 * once.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.widget.ClearEditText;

public class LoginOriginActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; it becomes null once unbind has run, which is how a second
   * unbind is detected.
   */
  private LoginOriginActivity target;

  /**
   * References to each clickable view, held only so unbind can remove its listener; wxView and
   * qqView also back the llWX and llQQ fields.
   */
  private View wxView;

  private View qqView;

  private View ivLeftView;

  private View forgetPasswordView;

  private View registerNowView;

  private View loginView;

  private View shouquanView;

  private View changeAccountView;

  /**
   * Binds against the activity window's decor view, so the content view must already be set.
   */
  public LoginOriginActivity_ViewBinding(LoginOriginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginOriginActivity_ViewBinding(final LoginOriginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", ClearEditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", ClearEditText.class);
    // ll_wx serves as both a field and a click source, so it is found once, cast into llWX and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWX' and method 'click'");
    target.llWX = Utils.castView(view, R.id.ll_wx, "field 'llWX'", LinearLayout.class);
    wxView = view;
    // The debouncing listener drops extra clicks that arrive before the current one is handled,
    // then hands the view to click, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "field 'llQQ' and method 'click'");
    target.llQQ = Utils.castView(view, R.id.ll_qq, "field 'llQQ'", LinearLayout.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llShouquan = Utils.findRequiredViewAsType(source, R.id.ll_shouquan, "field 'llShouquan'", LinearLayout.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_appIcon, "field 'ivAppIcon'", ImageView.class);
    target.tvLoginphone = Utils.findRequiredViewAsType(source, R.id.tv_loginphone, "field 'tvLoginphone'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    // These ids feed only the click handler and have no matching field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'click'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'click'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_now, "method 'click'");
    registerNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'click'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shouquan, "method 'click'");
    shouquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_account, "method 'click'");
    changeAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears the target first, so a second call throws; then nulls every injected field and removes
   * each click listener so the views no longer call back into the activity.
   */
  @Override
  public void unbind() {
    LoginOriginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edtUsername = null;
    target.edtPassword = null;
    target.llWX = null;
    target.llQQ = null;
    target.llShouquan = null;
    target.llLogin = null;
    target.ivAppIcon = null;
    target.tvLoginphone = null;
    target.tvUsername = null;

    wxView.setOnClickListener(null);
    wxView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    registerNowView.setOnClickListener(null);
    registerNowView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    shouquanView.setOnClickListener(null);
    shouquanView = null;
    changeAccountView.setOnClickListener(null);
    changeAccountView = null;
  }
}
