/*
 * Binds an AccountSecurityActivity to its layout. The constructor looks up each required view in
 * the source view tree, stores typed references into the activity's fields, and attaches debounced
 * click listeners that all forward to the activity's single click(View) method. Views that get a
 * listener are also kept in this object's own fields so that unbind can detach them later. Binding
 * happens once, at construction; unbind may then be called at most once, and it clears both the
 * activity's fields and the stored views.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.widget.ItemMenuView;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in here; unbind sets it to null, and that null also marks the
   * binding as already cleared.
   */
  private AccountSecurityActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners; the iv_left view has no
   * matching activity field and is held solely here.
   */
  private View ivAvatarView;

  private View imvVerifyView;

  private View imvUpdatePwdView;

  private View imvBindingPhoneView;

  private View imvBindingEmailView;

  private View nickNameView;

  private View ivLeftView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this constructor runs.
   */
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // findRequiredView throws if the id is not found under source, and the description string
    // becomes part of that error message.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'click'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, then forwards to target.click, which must tell the views apart by the View
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // imvUsername gets no listener, so no view is stored for it and unbind has nothing to detach
    // for it.
    target.imvUsername = Utils.findRequiredViewAsType(source, R.id.imv_username, "field 'imvUsername'", ItemMenuView.class);
    view = Utils.findRequiredView(source, R.id.imv_real_name_verify, "field 'imvVerify' and method 'click'");
    target.imvVerify = Utils.castView(view, R.id.imv_real_name_verify, "field 'imvVerify'", ItemMenuView.class);
    imvVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_update_password, "field 'imvUpdatePwd' and method 'click'");
    target.imvUpdatePwd = Utils.castView(view, R.id.imv_update_password, "field 'imvUpdatePwd'", ItemMenuView.class);
    imvUpdatePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_binding_mobile_phone, "field 'imvBindingPhone' and method 'click'");
    target.imvBindingPhone = Utils.castView(view, R.id.imv_binding_mobile_phone, "field 'imvBindingPhone'", ItemMenuView.class);
    imvBindingPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_binding_email, "field 'imvBindingEmail' and method 'click'");
    target.imvBindingEmail = Utils.castView(view, R.id.imv_binding_email, "field 'imvBindingEmail'", ItemMenuView.class);
    imvBindingEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_nickname, "field 'nickName' and method 'click'");
    target.nickName = Utils.castView(view, R.id.imv_nickname, "field 'nickName'", ItemMenuView.class);
    nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Only a click handler is bound for iv_left; the activity receives no field for it.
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
    // Copying the target to a local and nulling the field first makes a second call throw instead
    // of touching already-cleared views.
    AccountSecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivAvatar = null;
    target.imvUsername = null;
    target.imvVerify = null;
    target.imvUpdatePwd = null;
    target.imvBindingPhone = null;
    target.imvBindingEmail = null;
    target.nickName = null;

    // Removing each listener drops the anonymous class that refers to target, so these views no
    // longer hold the activity through it.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    imvVerifyView.setOnClickListener(null);
    imvVerifyView = null;
    imvUpdatePwdView.setOnClickListener(null);
    imvUpdatePwdView = null;
    imvBindingPhoneView.setOnClickListener(null);
    imvBindingPhoneView = null;
    imvBindingEmailView.setOnClickListener(null);
    imvBindingEmailView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
