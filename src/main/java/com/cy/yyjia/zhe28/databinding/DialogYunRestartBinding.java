/*
 * Gives a view binding for the `dialog_yun_restart` layout, which holds a `LinearLayout` root with
 * required cancel and confirm text views. `inflate` always inflates without attaching and, when
 * asked, adds the root to the parent itself. It then calls `bind`, which finds each required child
 * by id and builds the immutable holder. If a child is absent, `bind` throws a
 * `NullPointerException` naming the first missing id.
 */
package com.cy.yyjia.zhe28.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.yyjia.zhe28.R;
import com.hjq.shape.view.ShapeTextView;

public final class DialogYunRestartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private DialogYunRestartBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYunRestartBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYunRestartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_yun_restart, parent, false);
    if (attachToParent) {
      // With `attachToParent` true and a null `parent`, this call throws `NullPointerException`.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYunRestartBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      ShapeTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        // Skips to the throw below with `id` still holding the id whose lookup failed.
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root is cast to `LinearLayout`, so binding a view of another type throws
      // `ClassCastException`.
      return new DialogYunRestartBinding((LinearLayout) rootView, tvCancel, tvConfirm);
    }
    // Turns the failed numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
