/*
 * Binds SearchActivity's ten view fields from its layout through ButterKnife and routes taps on
 * three views to the activity's click(View). Those three are clear-history, back and the
 * right-hand button. Every lookup is required, so a missing id or a view of the wrong type throws
 * while binding. unbind() nulls the ten fields, detaches the three listeners, and throws if the
 * binding was already cleared.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.ui.MyGridView;
import com.cy.yyjia.zhe28.widget.ClearEditText;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.cy.yyjia.zhe28.widget.FlowLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind() has run; the check in unbind() depends on this.
     */
    private SearchActivity target;

    /**
     * Views holding listeners, kept for unbind(); iv_left and tv_right have no activity field, so
     * these are the only references to them.
     */
    private View tvClearHistoryView;
    private View ivLeftView;
    private View tvRightView;

    public SearchActivity_ViewBinding(SearchActivity target) {
        // Uses the window's decor view as the search root, which requires the content view to be
        // set first.
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
        target.flHorKeyword = Utils.findRequiredViewAsType(source, R.id.fl_hot_keyword, "field 'flHorKeyword'", FlowLayout.class);
        // The gridView id fills the field named rvRecommend, typed as MyGridView; the lookup
        // throws if the view has another type.
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'rvRecommend'", MyGridView.class);
        View view;
        // Fetched once as a View so the same instance fills the field and receives the click
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_clear_history, "field 'tvClearHistory' and method 'click'");
        // castView throws if the clear-history view is not an ImageView.
        target.tvClearHistory = Utils.castView(view, R.id.tv_clear_history, "field 'tvClearHistory'", ImageView.class);
        tvClearHistoryView = view;
        // ButterKnife's debouncing listener ignores a tap that arrives before its posted re-enable
        // runs, so a quick double tap calls click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.edtKeyword = Utils.findRequiredViewAsType(source, R.id.edt_keyword, "field 'edtKeyword'", ClearEditText.class);
        target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
        target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
        // The lookup casts the found view to the RefreshLayout interface and throws if the view
        // does not implement it.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyLayout'", EmptyLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'click'");
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'click'");
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target has been nulled.
        SearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields are cleared, so a second unbind() throws at the check above.
        this.target = null;

        target.rvSearchResult = null;
        target.flHorKeyword = null;
        target.rvRecommend = null;
        target.tvClearHistory = null;
        target.scrollView = null;
        target.edtKeyword = null;
        target.llRecommend = null;
        target.llSearchResult = null;
        target.refreshLayout = null;
        target.emptyLayout = null;

        // Detaching each listener drops the anonymous class, which holds a reference to the
        // activity.
        tvClearHistoryView.setOnClickListener(null);
        tvClearHistoryView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
