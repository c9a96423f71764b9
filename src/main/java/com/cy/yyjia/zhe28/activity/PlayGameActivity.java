/*
 * Screen shown after a game package is unpacked: it sets the title and offers two buttons, back to
 * close it or a jump to the download center.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.utils.JumpUtils;

/**
 * 游戏包解压完成（广播 com.info.UNZIP_SUCCESS，不带参数）：提示并可前往下载管理安装、打开游戏
 */
public class PlayGameActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_game;
    }

    @OnClick({R.id.iv_left, R.id.btn_download_center})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Back goes through JumpUtils.finish, the same path the other screens use for
                // their back arrow.
                JumpUtils.finish(mActivity);
                break;
            case R.id.btn_download_center:
                JumpUtils.Jump2OtherActivity(mActivity, GameDownloadCenterActivity.class);
                // This screen finishes after starting the download center, so going back from
                // there does not return here.
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        tvTitle.setText(getResources().getString(R.string.play_game_title));
    }
}
