/*
 * Hosts the home screen: a title bar with avatar and search buttons above a ViewPager whose tabs
 * come from a MagicIndicator navigator. The fragment registers with EventBus in onCreate and
 * unregisters in onDestroy. Each MessageEvent delivered on the main thread redraws the avatar from
 * the stored login state. init builds the page list and pager adapter, binds the indicator to the
 * pager, then sets up the title bar and draws the avatar once.
 */
package com.cy.yyjia.zhe28.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.LoginActivity;
import com.cy.yyjia.zhe28.activity.SearchActivity;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.bean.MessageEvent;
import com.cy.yyjia.zhe28.constants.Constants;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.iv_left)
    ImageView ivAvatar;

    @BindView(R.id.iv_right)
    ImageView ivSearch;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    private List<Fragment> fragments;
    private Activity activity;

    /**
     * An avatar tap opens login only when the stored login status is false; when logged in, the
     * tap does nothing. A search tap always opens the search screen.
     */
    @OnClick({R.id.iv_left, R.id.iv_right})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (!SPModel.getLoginStatus(mContext)) {
                    JumpUtils.Jump2OtherActivity(activity, LoginActivity.class);
                }
                break;

            case R.id.iv_right:
                JumpUtils.Jump2OtherActivity(activity, SearchActivity.class);
                break;
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and released in onDestroy, so avatar refresh events are received from
        // creation until destruction.
        EventBus.getDefault().register(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        activity = getActivity();
        // Only one page is added, a MobileGameFragment. The adapter below serves pages straight
        // from this list, so the list size is the page count.
        fragments = new ArrayList<>();
        fragments.add(new MobileGameFragment());
        // Uses the child fragment manager, so the page fragments belong to this fragment. Page
        // titles are empty because tab labels come from the indicator, not the adapter.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }

        };
        viewPager.setAdapter(pagerAdapter);
        initMagicIndicator();
        viewPager.setCurrentItem(0);
        // Starts with the default avatar and no padding; showAvatar at the end of init replaces it
        // with the circle-cropped image.
        ivAvatar.setImageDrawable(getResources().getDrawable(R.drawable.icon_default_avatar));
        ivAvatar.setPadding(0, 0, 0, 0);
        ivSearch.setImageDrawable(getResources().getDrawable(R.drawable.icon_search));
        ivSearch.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.mobile_game));
        showAvatar();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the tab titles across the navigator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {

                // The tab count comes from Constants.SORTS, and a null array yields zero tabs.
                // Each tab's text is the array entry at its index.
                return Constants.SORTS == null ? 0 : Constants.SORTS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(getActivity());
                titleView.setText(Constants.SORTS[i]);
                titleView.setTextSize(18);
                titleView.setNormalColor(getResources().getColor(R.color.black));
                titleView.setSelectedColor(getResources().getColor(R.color.base_color));
                // Tapping tab i selects pager page i.
                titleView.setOnClickListener(view -> viewPager.setCurrentItem(i));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 25dp width set below rather than
                // the title's width. The accelerate and decelerate interpolators move its start
                // and end edges at different speeds during a swipe.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.5));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.base_color));
                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Feeds pager scroll and selection changes to the indicator, so the underline follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; without it, EventBus would keep a reference to this
        // fragment after destruction.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it updates an ImageView. The event's contents are ignored;
     * it only triggers an avatar reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        showAvatar();
    }

    private void showAvatar() {
        // When logged in, loads the saved avatar URL. When logged out, loads the default avatar.
        // Both use a circle crop with the default avatar as placeholder and error image, so both
        // states render as a circle.
        if (SPModel.getLoginStatus(mContext)) {

            Glide.with(mContext).load(SPModel.getAvatarUrl(mContext)).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.drawable.icon_default_avatar).error(R.drawable.icon_default_avatar).into(ivAvatar);
        } else {
            Glide.with(mContext).load(R.drawable.icon_default_avatar).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.drawable.icon_default_avatar).error(R.drawable.icon_default_avatar).into(ivAvatar);
        }
    }
}
