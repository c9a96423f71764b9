/*
 * Lists one game's gift packs grouped by category: the game id and name come from the intent, the
 * category list comes from one HttpModel request, and only after it succeeds does initPages build
 * one GameDetailGiftsFragment per category. The pages sit in a ViewPager whose MagicIndicator tab
 * strip is bound to it, so swiping and tapping a title keep both in sync. If the request fails,
 * only a toast is shown and no pages are built.
 */
package com.cy.yyjia.zhe28.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.SortInfo;
import com.cy.yyjia.zhe28.fragment.GameDetailGiftsFragment;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 一个游戏的礼包：extras game_id、game_name；每个礼包分类一页 GameDetailGiftsFragment
 */
public class GameGiftsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Read once in onCreate and handed to every page fragment both by constructor and in its
     * arguments; null if the extra is absent.
     */
    private String gameId;
    /**
     * Drives both the page list and the tab titles; index i here matches index i of fragments
     * because initPages builds them in the same loop.
     */
    private List<SortInfo> categories = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_gifts;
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
        gameId = getIntent().getStringExtra("game_id");
        tvTitle.setText(getResources().getString(R.string.game_gifts_title, getIntent().getStringExtra("game_name")));
        // The pager gets its adapter only inside onSuccess, so nothing is shown until the category
        // list arrives.
        HttpModel.geGiftCategoryList(mActivity, new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                List<SortInfo> list = JsonUtils.jsonToList(result, SortInfo.class);
                // An unparseable body leaves the empty default list, and initPages still runs,
                // giving zero pages and zero tabs.
                if (list != null) {
                    categories = list;
                }
                initPages();
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                ToastUtils.showShortToast(mActivity, msg);
            }
        });
    }

    private void initPages() {
        for (SortInfo category : categories) {
            Bundle bundle = new Bundle();
            bundle.putString("gameId", gameId);
            bundle.putString("categoryId", category.getId());
            GameDetailGiftsFragment fragment = new GameDetailGiftsFragment(gameId);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Keeps every page alive at once: with 4 categories the limit is 3, so all 4 fragments
        // stay loaded; with 0 or 1 category it is clamped to 1.
        viewPager.setOffscreenPageLimit(Math.max(1, fragments.size() - 1));

        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode stretches the titles to share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(mActivity);
                titleView.setText(categories.get(index).getName());
                titleView.setTextSize(18);
                titleView.setNormalColor(getResources().getColor(R.color.new_single_data));
                titleView.setSelectedColor(getResources().getColor(R.color.black));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 15dp width set below rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setColors(getResources().getColor(R.color.btn_purchase_subsidiary));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding last forwards the pager's scroll and selection events to the indicator, so the
        // strip follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
