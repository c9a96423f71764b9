package com.cy.yyjia.zhe28.interfaces;

import android.view.View;

public interface OnItemClickListener {

    /**
     * item点击事件
     * @param v
     * @param position
     */
    void onItemClick(View v, int position);
}
