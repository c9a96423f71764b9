/*
 * Two-button dialog callback, with one method for confirm and one for cancel.
 */
package com.cy.yyjia.zhe28.interfaces;

public interface onDialogClickListener {
    //确定
    void clickOk();

    //取消
    void clickCancel();
}
