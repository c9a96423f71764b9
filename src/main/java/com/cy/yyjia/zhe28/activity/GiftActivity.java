/*
 * Hosts GiftFragment full screen under a white status bar; the fragment brings its own title bar.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.fragment.GiftFragment;

/**
 * 礼包中心：承载 GiftFragment（它自带标题栏）
 */
public class GiftActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        // replace rather than add, so the container holds a single GiftFragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, new GiftFragment())
                .commit();
    }
}
