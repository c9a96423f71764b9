/*
 * Same two-button dialog as NetWorkTipDialog with another layout, which must hold btn_sure and
 * btn_cancel.
 */
package com.cy.yyjia.zhe28.dialog;

import android.content.Context;

import com.cy.yyjia.zhe28.R;

/**
 * 删除小号确认：sure() 删除，cancel() 放弃
 */
public class SubsidiaryDeleteDialog extends NetWorkTipDialog {

    public SubsidiaryDeleteDialog(Context context, OnSelectClickListener onSelectClickListener) {
        super(context, R.layout.dialog_subsidiary_delete, onSelectClickListener);
    }
}
