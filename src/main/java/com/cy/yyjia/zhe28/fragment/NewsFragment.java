/*
 * Builds a tabbed news screen whose tabs come from the server. init hides the left image, sets the
 * title and starts one request. Its success callback fills titleList and mCategoryId from the
 * returned entries, then initData adds a leading "全部" tab backed by AllNewsFragment, plus one
 * SingleTypeNewsFragment per category id, and binds the titles and pages to the ViewPager through
 * the sliding tab strip. Titles and pages are appended in the same order, so tab i shows page i.
 */
package com.cy.yyjia.zhe28.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.SingleTypeNewsFragment;
import com.cy.yyjia.zhe28.base.BaseImmerseFragment;
import com.cy.yyjia.zhe28.bean.NewsInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明: 资讯
 */

public class NewsFragment extends BaseImmerseFragment {
    @BindView(R.id.iv_left)
    ImageView imageView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.new_slide)
    SlidingTabLayout slidtab;
    @BindView(R.id.new_vp)
    ViewPager vp;
    /**
     * Pages for the ViewPager: index 0 is the all-news page, followed by one page per entry of
     * mCategoryId, in the same order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles for the strip: "全部" first, then every entry of titleList.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Category ids parallel to titleList: id i filters the page shown under title i, one tab after
     * "全部".
     */
    private List<String> mCategoryId = new ArrayList<>();
    /**
     * Array copy of mList, the form setViewPager takes for titles.
     */
    private String[] list;

    /**
     * Names of the returned entries, in response order.
     */
    private List<String> titleList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.activity_news, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        imageView.setVisibility(View.GONE);
        tvTitle.setText(getResources().getString(R.string.main_news));

        requestData();


    }


    /**
     * Must run only after titleList and mCategoryId are filled, because initTitle and initFragment
     * both read them. With two categories, the strip gets three titles and three pages.
     */
    private void initData() {

        initTitle();
        initFragment();

        list = mList.toArray(new String[mList.size()]);
        LogUtils.E(mList.size() + "");
        // The cast holds because fragments is created as an ArrayList.
        slidtab.setViewPager(vp, list, getActivity(), (ArrayList<Fragment>) fragments);
    }


    /**
     * Asks for page "1" with 20 entries and a fixed field list. Each entry parsed as NewsInfo
     * becomes one tab: its name is the title and its id is the category id.
     */
    private void requestData() {

        HttpModel.getNewsList(mContext, "list", "", "new", "", "", "",
                "id,title,subTitle,catagoryId,pic,gameId,dateline,viewNum", "1", "20", new CodeDataResult() {

                    @Override
                    public void onSuccess(String result) {

                        // A missing or empty "list" shows a toast and returns, so no tabs or pages
                        // are built.
                        String newsList = JsonUtils.getObjectJson(result, "list");
                        if (TextUtils.isEmpty(newsList)) {
                            ToastUtils.showShortToast(getContext(), "无资讯");
                            return;
                        }

                        List<NewsInfo> list = JsonUtils.jsonToList(newsList, NewsInfo.class);
                        if (list == null || list.size() <= 0) {
                            ToastUtils.showShortToast(getContext(), "无资讯");
                            return;
                        }
                        // Names and ids are collected in one pass so the two lists stay
                        // index-aligned.
                        for (int i = 0; i < list.size(); i++) {
                            titleList.add(list.get(i).getName());
                            mCategoryId.add(list.get(i).getId());
                        }
                        // Tabs are built only here, after the data has arrived.
                        initData();
                        LogUtils.E(mCategoryId.size() + "");
                    }

                    @Override
                    public void onError(int code, String errorMsg, Exception e) {
                        // On failure only the server message is shown and the pager stays empty.
                        ToastUtils.showShortToast(getContext(), errorMsg);
                    }
                });

    }


    /**
     * Appends to the list rather than replacing it, so fragments must be empty when this is
     * called.
     */
    private List<Fragment> initFragment() {
        fragments.add(new AllNewsFragment());

        for (int i = 0; i < mCategoryId.size(); i++) {
            fragments.add(SingleTypeNewsFragment.newInstance(mCategoryId.get(i)));
        }
        return fragments;
    }

    /**
     * Also appends. "全部" must come first so it lines up with AllNewsFragment at page 0.
     */
    private List<String> initTitle() {
        mList.add("全部");
        mList.addAll(titleList);
        return mList;
    }


    @Override
    public void initImmersionBar() {

        // Dark status-bar icons on a white status bar, with the content laid out below the bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }


}
