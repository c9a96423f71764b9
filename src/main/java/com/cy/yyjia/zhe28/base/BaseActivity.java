/*
 * Base class for activities. onCreate inflates the layout that the subclass names in getLayoutId
 * and binds ButterKnife views, and onDestroy releases that binding. The class also gives status
 * bar helpers and sends the back key to keyBack, which subclasses can override. It unpacks image
 * picker results into one file path per picture for a listener.
 */
package com.cy.yyjia.zhe28.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cy.yyjia.zhe28.interfaces.OnImageSelectorListener;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * activity 基类：加载 getLayoutId() 的布局并绑定控件，提供状态栏与返回键的处理
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity mActivity;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets subclasses and helpers use the activity as an Activity without casting this.
        mActivity = this;
        setContentView(getLayoutId());
        // Binding must come after setContentView so the annotated views already exist; the
        // Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /** 状态栏颜色；浅色背景配深色字 */
    protected void setStatusBarColor(int colorRes) {
        ImmersionBar.with(this).statusBarColor(colorRes).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    /** 沉浸式：内容延伸到透明状态栏下 */
    protected void initImmer() {
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    /**
     * Sets or clears only the light status bar flag, which gives dark icons on a light bar, and
     * keeps all other visibility flags. The context is cast to Activity, so it must be one.
     */
    protected void setAndroidNativeLightStatusBar(Context context, boolean dark) {
        View decor = ((Activity) context).getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed here and never reach the superclass, so a subclass changes
        // back behaviour by overriding keyBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            keyBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void keyBack() {
        finish();
    }

    /** 图片选择（相册 188 / 拍照 909）的结果：逐张交给 listener */
    protected void onResult(int resultCode, int requestCode, Intent data, OnImageSelectorListener listener) {
        // The listener is called only when the result is OK and the request code is the gallery or
        // camera request; any other result returns at once.
        if (resultCode != RESULT_OK || (requestCode != PictureConfig.CHOOSE_REQUEST && requestCode != PictureConfig.REQUEST_CAMERA)) {
            return;
        }
        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
        for (LocalMedia media : list) {
            // Takes the compressed file first, then the cropped file, then the original path.
            String path = media.isCompressed() ? media.getCompressPath() : media.isCut() ? media.getCutPath() : media.getPath();
            listener.resultForSelectImg(path);
        }
    }
}
