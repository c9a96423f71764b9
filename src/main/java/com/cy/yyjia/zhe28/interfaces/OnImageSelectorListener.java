/*
 * Callback that receives the path of a selected image as a string.
 */
package com.cy.yyjia.zhe28.interfaces;

public interface OnImageSelectorListener {
    /**
     * 选择完图片
     * @param path
     */
    void resultForSelectImg(String path);
}
