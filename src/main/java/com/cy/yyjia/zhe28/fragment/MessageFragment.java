/*
 * Inflates the message layout and sets a white status bar with dark icons through ImmersionBar.
 * The second constructor stores a game id, which stays empty when the default constructor is used.
 */
package com.cy.yyjia.zhe28.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseImmerseFragment;
import com.gyf.immersionbar.ImmersionBar;

public class MessageFragment extends BaseImmerseFragment {
    private String gameId = "";

    public MessageFragment() {
    }

    /**
     * The id is kept only in this field and is not put in an arguments bundle.
     */
    public MessageFragment(String gameId) {
        this.gameId = gameId;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        init();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    public void initImmersionBar() {
        // White status bar with dark icons. fitsSystemWindows keeps the content below the status
        // bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }

    private void init() {
    }

    private void requestData() {
    }
}
