/*
 * Message screen: it sets a white status bar and the message title, then fills the fl_container
 * area with a MessageFragment; the back arrow closes the screen through JumpUtils.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.fragment.MessageFragment;
import com.cy.yyjia.zhe28.utils.JumpUtils;

/**
 * 消息：承载 MessageFragment
 */
public class MessageActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @OnClick(R.id.iv_left)
    public void click(View view) {
        if (view.getId() == R.id.iv_left) {
            JumpUtils.finish(mActivity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        tvTitle.setText(getResources().getString(R.string.message_title));
        // Using replace rather than add removes any fragment already in fl_container, so running
        // onCreate again does not stack a second MessageFragment over the first.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, new MessageFragment(""))
                .commit();
    }
}
