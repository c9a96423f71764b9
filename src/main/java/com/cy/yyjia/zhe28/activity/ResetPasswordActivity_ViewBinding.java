/*
 * Wires the reset-password screen's views into ResetPasswordActivity through ButterKnife. The
 * constructor looks up seven views by id and stores them in the activity's fields. It also
 * attaches debouncing click listeners to four views, each forwarding to the activity's single
 * click(View) handler. unbind() reverses this by clearing the activity fields and detaching the
 * listeners. Every lookup is required, so a layout without one of these ids fails at binding time
 * instead of leaving a null field.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.widget.ClearEditText;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind() sets it to null, and that null is how a second unbind()
     * is detected.
     */
    private ResetPasswordActivity target;

    /**
     * Views that received listeners, kept so unbind() can detach them; iv_left and btn_reset have
     * no activity field, so these references are the only handle on those two.
     */
    private View tvSendCodeView;
    private View ivSeepasswordView;
    private View ivLeftView;
    private View btnResetView;

    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        // Searches the window's decor view, so the content view must already be set or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", ClearEditText.class);
        target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", ClearEditText.class);
        target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", ClearEditText.class);
        View view;
        // Fetched once as a plain View so the same instance can be cast into the field and also
        // receive the listener.
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'click'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        tvSendCodeView = view;
        // ButterKnife's debouncing listener ignores a tap that arrives before its posted re-enable
        // runs, so a quick double tap calls click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edt_password_again, "field 'etConfirmPassword'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_seepassword, "field 'ivSeepassword' and method 'click'");
        target.ivSeepassword = Utils.castView(view, R.id.iv_seepassword, "field 'ivSeepassword'", ImageView.class);
        ivSeepasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Only the click method is bound for this id; no activity field receives the view.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'click'");
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reset, "method 'click'");
        btnResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // A null target means an earlier unbind() already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the check above rejects any repeat call.
        this.target = null;

        target.tvTitle = null;
        target.edtPassword = null;
        target.edtCode = null;
        target.edtMobile = null;
        target.tvSendCode = null;
        target.etConfirmPassword = null;
        target.ivSeepassword = null;

        // Detaching each listener drops the anonymous class, which holds a reference to the
        // activity.
        tvSendCodeView.setOnClickListener(null);
        tvSendCodeView = null;
        ivSeepasswordView.setOnClickListener(null);
        ivSeepasswordView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        btnResetView.setOnClickListener(null);
        btnResetView = null;
    }
}
