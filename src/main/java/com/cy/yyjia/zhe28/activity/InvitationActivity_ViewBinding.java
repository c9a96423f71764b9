/*
 * Connects InvitationActivity's fields and click handler to its layout and later releases them.
 * The constructor finds three TextViews by id and assigns them to the activity's fields. It then
 * hooks four clickable views so each one forwards to target.click(View) through a
 * DebouncingOnClickListener. unbind undoes all of this and may run only once.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.yyjia.zhe28.R;

public class InvitationActivity_ViewBinding implements Unbinder {
    private InvitationActivity target;

    /**
     * The four clicked views are kept so that unbind can remove their listeners.
     */
    private View view2131231926;
    private View view2131231193;
    private View view2131231862;
    private View view2131231858;

    public InvitationActivity_ViewBinding(InvitationActivity target) {
        // Without an explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
        this.target = target;

        View view;
        // These lookups are required: a missing id or a wrong view type makes ButterKnife throw,
        // with the quoted description in the message.
        target.tvRewardNum = Utils.findRequiredViewAsType(source, R.id.tv_rewardnum, "field 'tvRewardNum'", TextView.class);
        target.tvInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_invitenum, "field 'tvInviteNum'", TextView.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'click'");
        view2131231926 = view;
        // Every listener forwards to the same click method, which switches on the view id. The
        // debouncing listener suppresses rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'click'");
        view2131231193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invitenum_btn, "method 'click'");
        view2131231862 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_incomenum_btn, "method 'click'");
        view2131231858 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InvitationActivity target = this.target;
        // target is cleared first, so a second unbind hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRewardNum = null;
        target.tvInviteNum = null;
        target.tvRule = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the activity.
        view2131231926.setOnClickListener(null);
        view2131231926 = null;
        view2131231193.setOnClickListener(null);
        view2131231193 = null;
        view2131231862.setOnClickListener(null);
        view2131231862 = null;
        view2131231858.setOnClickListener(null);
        view2131231858 = null;
    }
}
