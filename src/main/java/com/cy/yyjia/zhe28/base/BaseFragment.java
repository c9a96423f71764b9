package com.cy.yyjia.zhe28.base;

/**
 * fragment 基类：与 BaseImmerseFragment 相同（createView / init / mContext），不改状态栏
 */
public abstract class BaseFragment extends BaseImmerseFragment {

    @Override
    public void initImmersionBar() {
    }
}
