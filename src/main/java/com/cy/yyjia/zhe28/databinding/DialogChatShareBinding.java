/*
 * Declares the abstract data-binding type for the `dialog_chat_share` layout, whose static
 * factories produce instances by inflating that layout or by wrapping an already inflated view.
 * The non-deprecated overloads fetch `DataBindingUtil.getDefaultComponent()` and forward to the
 * deprecated overloads. Those in turn call `ViewDataBinding`'s internal inflate or bind with
 * `R.layout.dialog_chat_share`, so every path resolves against the same layout id.
 */
package com.cy.yyjia.zhe28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cy.yyjia.zhe28.R;

public abstract class DialogChatShareBinding extends ViewDataBinding {

  /**
   * Passes the count of observable local fields straight to `ViewDataBinding`; the concrete
   * subclass supplies 0.
   */
  protected DialogChatShareBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static DialogChatShareBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChatShareBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // `root` and `attachToRoot` are forwarded unchanged, so the layout is attached to `root` only
    // when the caller asks for it.
    return ViewDataBinding.<DialogChatShareBinding>inflateInternal(inflater, R.layout.dialog_chat_share, root, attachToRoot, component);
  }

  public static DialogChatShareBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChatShareBinding inflate(LayoutInflater inflater, Object component) {
    // Uses a null parent and no attach, so the returned binding's root view is detached.
    return ViewDataBinding.<DialogChatShareBinding>inflateInternal(inflater, R.layout.dialog_chat_share, null, false, component);
  }

  public static DialogChatShareBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChatShareBinding bind(View view, Object component) {
    // Looks the binding up through `ViewDataBinding.bind` for this layout id and casts the result
    // to this type.
    return (DialogChatShareBinding)bind(component, view, R.layout.dialog_chat_share);
  }
}
