/*
 * Base fragment that keeps one content view for the life of the instance. onCreateView builds it
 * through the subclass's createView and runs init only the first time, binding ButterKnife to it
 * on every call. It then detaches the view from any old parent before returning it. onDestroyView
 * releases that binding.
 */
package com.cy.yyjia.zhe28.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.components.SimpleImmersionFragment;

/**
 * 沉浸式fragment基类
 */

public abstract class BaseImmerseFragment extends SimpleImmersionFragment {
    public View contentView;
    Unbinder bind;
    protected Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the application context, which outlives any host activity; getContext() must be
        // non-null here, so the fragment has to be attached.
        mContext = getContext().getApplicationContext();
        // Built and initialised once per instance; later calls reuse this view and bind it again.
        if (contentView == null) {
            contentView = createView(inflater, container);
            bind = ButterKnife.bind(this, contentView);
            init(savedInstanceState);

        } else {
            bind = ButterKnife.bind(this, contentView);
        }
        // A reused view can still sit in the previous container, and a view that has a parent
        // cannot be added to another one, so it is detached first.
        ViewGroup view = (ViewGroup) contentView.getParent();
        if (view != null) {
            view.removeView(contentView);
        }
        return contentView;
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    /**
     * Runs once per instance, after binding, so the bound fields are already set when it is
     * called.
     */
    public abstract void init(Bundle savedInstanceState);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A repeat unbind may throw; it is caught.
        try {
            bind.unbind();
        }catch (IllegalStateException e){
            e.printStackTrace();
        }

    }

}
