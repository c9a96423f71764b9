/*
 * Binds the views of an AccountInfoActivity layout to the activity's fields and sends clicks on
 * ten of those views to its click(View) method. The constructor looks up each id under a root view
 * and casts it to the field's type. The string passed with each lookup names the field and method
 * for Butterknife's error when a required view is missing or has the wrong type. Every clickable
 * view is also kept in a private field here so unbind can detach its listener. unbind may run only
 * once, because a second call throws.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.widget.ItemMenuView;

public class AccountInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and checked at its start, so a null value marks these bindings as already
   * released.
   */
  private AccountInfoActivity target;

  /**
   * These View fields exist only so unbind can remove the click listeners; the activity's own
   * fields are nulled separately.
   */
  private View ivAvatarView;
  private View imvVerifyView;
  private View imvUpdatePwdView;
  private View imvBindingPhoneView;
  private View imvBindingEmailView;
  private View imvZfbView;
  private View nickNameView;
  private View imvBindingAddressView;
  private View imvQqView;
  private View ivLeftView;

  /**
   * Uses the window's decor view as the search root, so it only finds the views once the
   * activity's content view is in place.
   */
  public AccountInfoActivity_ViewBinding(AccountInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final so the anonymous listeners below can capture it and call target.click.
   */
  public AccountInfoActivity_ViewBinding(final AccountInfoActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The view is first fetched as a plain View and then cast, rather than fetched as a typed
    // view, because the raw reference is also needed for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'click'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // Butterknife's debouncing listener drops further clicks until its re-enable step has run on
    // the main thread, so a fast double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The username row is bound for display only and gets no listener, so it has no matching View
    // field.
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
    view = Utils.findRequiredView(source, R.id.imv_zfb, "field 'imvZfb' and method 'click'");
    target.imvZfb = Utils.castView(view, R.id.imv_zfb, "field 'imvZfb'", ItemMenuView.class);
    imvZfbView = view;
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
    view = Utils.findRequiredView(source, R.id.imv_binding_address, "field 'imvBindingAddress' and method 'click'");
    target.imvBindingAddress = Utils.castView(view, R.id.imv_binding_address, "field 'imvBindingAddress'", ItemMenuView.class);
    imvBindingAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_qq, "field 'imvQq' and method 'click'");
    target.imvQq = Utils.castView(view, R.id.imv_qq, "field 'imvQq'", ItemMenuView.class);
    imvQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The gender group and its three buttons are bound without listeners; any reaction to a gender
    // choice has to be wired by the activity itself.
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rgGender'", RadioGroup.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rbNo'", RadioButton.class);
    // The back button has no field on the activity, only the click route, so it is kept only in
    // ivLeftView.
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
    // The target is copied to a local and the field cleared before anything else, so any later
    // call to unbind fails the null check.
    AccountInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout's views.
    target.tvTitle = null;
    target.ivAvatar = null;
    target.imvUsername = null;
    target.imvVerify = null;
    target.imvUpdatePwd = null;
    target.imvBindingPhone = null;
    target.imvBindingEmail = null;
    target.imvZfb = null;
    target.nickName = null;
    target.imvBindingAddress = null;
    target.imvQq = null;
    target.rgGender = null;
    target.rbFemale = null;
    target.rbMale = null;
    target.rbNo = null;

    // Each anonymous listener holds the activity, so removing them ends the views' hold on it; the
    // order of these pairs does not matter.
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
    imvZfbView.setOnClickListener(null);
    imvZfbView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    imvBindingAddressView.setOnClickListener(null);
    imvBindingAddressView = null;
    imvQqView.setOnClickListener(null);
    imvQqView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
