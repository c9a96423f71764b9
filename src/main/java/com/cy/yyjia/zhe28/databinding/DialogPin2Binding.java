/*
 * Abstract binding for a dialog layout that holds final references to an edit field, a go view,
 * four password views and two tag labels, plus bindable strings mTip, mData and mTitle whose
 * setters a concrete subclass implements.
 */
package com.cy.yyjia.zhe28.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;

public abstract class DialogPin2Binding extends ViewDataBinding {
  @NonNull
  public final EditText edit;

  @NonNull
  public final ShapeTextView tvGo;

  @NonNull
  public final ShapeTextView tvPassword1;

  @NonNull
  public final ShapeTextView tvPassword2;

  @NonNull
  public final ShapeTextView tvPassword3;

  @NonNull
  public final ShapeTextView tvPassword4;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag3;

  @Bindable
  protected String mTip;

  @Bindable
  protected String mData;

  @Bindable
  protected String mTitle;

  /**
   * Receives views already found in the layout and stores each in a final field, so the references
   * stay fixed for the binding's life.
   */
  protected DialogPin2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edit, ShapeTextView tvGo, ShapeTextView tvPassword1, ShapeTextView tvPassword2,
      ShapeTextView tvPassword3, ShapeTextView tvPassword4, TextView tvTag1, TextView tvTag3) {
    // The super call must come first in Java; it records the component, the root view and the
    // count of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.edit = edit;
    this.tvGo = tvGo;
    this.tvPassword1 = tvPassword1;
    this.tvPassword2 = tvPassword2;
    this.tvPassword3 = tvPassword3;
    this.tvPassword4 = tvPassword4;
    this.tvTag1 = tvTag1;
    this.tvTag3 = tvTag3;
  }

  public abstract void setTip(@Nullable String tip);

  public abstract void setData(@Nullable String data);

  public abstract void setTitle(@Nullable String title);
}
