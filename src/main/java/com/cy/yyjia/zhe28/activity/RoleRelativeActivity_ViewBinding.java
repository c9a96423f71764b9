/*
 * Connects RoleRelativeActivity's three clickable entries to its onViewClicked method. The
 * constructor finds each view by id, keeps it, and sets a debouncing listener that passes the
 * tapped view on, so the activity's switch can tell the entries apart. No activity fields are
 * assigned, so unbind() only detaches the three listeners and drops the views, and it throws if
 * called twice.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.yyjia.zhe28.R;

public class RoleRelativeActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(); the repeat-call check reads this.
     */
    private RoleRelativeActivity target;

    private View roleTransactionView;
    private View orderView;
    private View integralRelativeView;

    public RoleRelativeActivity_ViewBinding(RoleRelativeActivity target) {
        // Searches the whole window, so the layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public RoleRelativeActivity_ViewBinding(final RoleRelativeActivity target, View source) {
        this.target = target;

        View view;
        // Required lookup: a missing id throws during binding, and the message names the bound
        // method.
        view = Utils.findRequiredView(source, R.id.role_transaction, "method 'onViewClicked'");
        roleTransactionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the view itself so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order, "method 'onViewClicked'");
        orderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.integral_relative, "method 'onViewClicked'");
        integralRelativeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so any later unbind() call hits the exception above.
        target = null;

        roleTransactionView.setOnClickListener(null);
        roleTransactionView = null;
        orderView.setOnClickListener(null);
        orderView = null;
        integralRelativeView.setOnClickListener(null);
        integralRelativeView = null;
    }
}
