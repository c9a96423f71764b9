/*
 * Shows a set of screenshot URLs full screen in a swipeable ViewPager, starting at the page given
 * by the ScreenShot extra, with a "current/total" label kept in step by a page-change listener.
 * Tapping any image closes the screen.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.widget.ScreenShot;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏查看截图：extra "phone" 为 ScreenShot（图片地址与起始位置），点击图片返回
 */
public class AppScreenActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_index)
    TextView tvIndex;

    /**
     * Starts empty so the adapter reports zero pages when the extra or its URL list is missing;
     * otherwise it is replaced by the extra's list.
     */
    private List<String> urls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmer();
        ScreenShot screenShot = (ScreenShot) getIntent().getSerializableExtra("phone");
        if (screenShot != null && screenShot.getPhoteUrls() != null) {
            urls = screenShot.getPhoteUrls();
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a new ImageView that fills the container; returning the view itself
                // as the page key is what lets isViewFromObject compare by identity and
                // destroyItem remove it.
                ImageView imageView = new ImageView(mActivity);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                GlideTool.getInstance().loadImage(mActivity, urls.get(position), imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Selecting position 0 on a fresh pager does not fire onPageSelected, because it is
        // already the current item, so the label is set directly here too.
        int position = screenShot == null ? 0 : screenShot.getPosition();
        viewPager.setCurrentItem(position);
        showIndex(position);
    }

    private void showIndex(int position) {
        // Labels are one-based: position 2 of 5 URLs shows "3/5"; an empty list shows nothing.
        tvIndex.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }
}
