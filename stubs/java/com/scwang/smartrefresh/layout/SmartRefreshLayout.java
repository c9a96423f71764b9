/* Stand-in for SmartRefreshLayout v1 (not served by the registry): a FrameLayout around the content from XML. A
   vertical drag past a threshold fires onRefresh (down, content at its top) or onLoadMore (up, content at its
   bottom) when enabled; a load stays in progress until finishLoadMore. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mLoading;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private final int mTouchSlop;
    private final float mTriggerDistance;
    private float mDownY;
    private boolean mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /**
     * Ignored in this stub, unlike SmartRefreshLayout, which starts a load when a fling reaches
     * the bottom with no pull.
     */
    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    /**
     * Only clears the in-progress flag; no footer is shown or closed as in the library.
     */
    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfAllowed(ev.getY() - mDownY);
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfAllowed(ev.getY() - mDownY);
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    release(ev.getY() - mDownY);
                }
                mDragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    private void startDragIfAllowed(float dy) {
        if (!mDragging && Math.abs(dy) > mTouchSlop && (dy > 0 ? canRefresh() : canLoadMore())) {
            mDragging = true;
        }
    }

    private boolean canRefresh() {
        View content = getChildAt(0);
        return mEnableRefresh && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canLoadMore() {
        View content = getChildAt(0);
        return mEnableLoadMore && !mLoading && (content == null || !content.canScrollVertically(1));
    }

    /**
     * No refresh state is kept, so each qualifying pull calls onRefresh again even while one runs;
     * the library stays refreshing until finishRefresh and shows a header.
     */
    private void release(float dy) {
        if (dy >= mTriggerDistance && canRefresh()) {
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        } else if (dy <= -mTriggerDistance && canLoadMore() && mLoadMoreListener != null) {
            mLoading = true;
            mLoadMoreListener.onLoadMore(this);
        }
    }
}
