/*
 * Connects the OK and cancel buttons of a SubsidiaryModifyDialog to its click method through
 * ButterKnife debouncing listeners. It keeps each button view so that unbind can detach the
 * listener and drop the reference. The one-argument constructor searches the dialog window's decor
 * view, so the content view must already be set when the binding is created.
 */
package com.cy.yyjia.zhe28.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.yyjia.zhe28.R;

public class SubsidiaryModifyDialog_ViewBinding implements Unbinder {
  private SubsidiaryModifyDialog target;

  private View view2131230873;

  private View view2131230857;

  @UiThread
  public SubsidiaryModifyDialog_ViewBinding(SubsidiaryModifyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubsidiaryModifyDialog_ViewBinding(final SubsidiaryModifyDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source. The string names the bound method in
    // that failure message.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'click'");
    view2131230873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'click'");
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230873.setOnClickListener(null);
    view2131230873 = null;
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
  }
}
