/*
 * Builds a tabbed news screen from categories fetched from the server. onCreate starts a single
 * request. On a non-empty reply, requestData collects each category's name into titleList and its
 * id into mCategoryId, then calls init. init puts "全部" ahead of those names and an AllNewsFragment
 * ahead of one SingleTypeNewsFragment per id, so tab i+1 always matches category i. It then hands
 * the titles and fragments to the SlidingTabLayout.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.NewsInfo;
import com.cy.yyjia.zhe28.fragment.AllNewsFragment;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 游戏资讯
 **/
public class NewsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.new_slide)
    SlidingTabLayout slidtab;
    @BindView(R.id.new_vp)
    ViewPager vp;
    /**
     * Tab fragments, kept in the same order as the tab titles in mList.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles: "全部" first, then the category names.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Category ids in the same order as titleList, so entry i of each describes one category.
     */
    private List<String> mCategoryId = new ArrayList<>();
    private String[] list;
    private List<String> titleList = new ArrayList<>();

    @OnClick({R.id.iv_left})
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.iv_left) {//返回按钮
            JumpUtils.finish(mActivity);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        tvTitle.setText(getResources().getString(R.string.main_news));
        requestData();
    }

    /**
     * Titles must be built before the toArray call that reads mList, and the title and fragment
     * lists must have equal length for setViewPager. Both lists grow on each call.
     */
    private void init() {
            initTitle();
            initFragment();
            list = mList.toArray(new String[mList.size()]);
            LogUtils.E(""+mList.size());
            slidtab.setViewPager(vp, list, this, (ArrayList<Fragment>) fragments);
    }

    private void requestData() {
        // Fetches categories once, always page "1" with 20 per page, so at most 20 category tabs
        // besides "全部" can appear.
        HttpModel.getNewsList(this, "list", "", "new", "", "", "", "id,title,subTitle,catagoryId,pic,gameId,dateline,viewNum", "1", "20", new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                // This local mList holds the raw JSON text of the "list" field and is separate
                // from the field of tab titles with the same name.
                String mList = JsonUtils.getObjectJson(result, "list");
                if (!TextUtils.isEmpty(mList)) {
                    List<NewsInfo> list = JsonUtils.jsonToList(mList, NewsInfo.class);
                    if (list != null && list.size() > 0) {
                        // Names and ids are appended together, keeping titleList and mCategoryId
                        // index-aligned.
                        for(int i = 0;i<list.size();i++)
                        {
                            titleList.add(list.get(i).getName());
                            mCategoryId.add(list.get(i).getId());
                        }
                        init();
                        LogUtils.E(""+mCategoryId.size());
                    } else ToastUtils.showShortToast(getApplication(), "无资讯");
                } else ToastUtils.showShortToast(getApplication(), "无资讯");
            }

            @Override
            public void onError(int code, String msg, Exception e) {

            }
        });
    }

    /**
     * AllNewsFragment is added first to sit under the "全部" tab. Each category fragment is then
     * created from its id, in the same order as the titles.
     */
    private List<Fragment> initFragment() {
        fragments.add(new AllNewsFragment());
        for (int i = 0; i < mCategoryId.size(); i++) {
            fragments.add(SingleTypeNewsFragment.newInstance(mCategoryId.get(i)));
        }
        return fragments;
    }

    /**
     * "全部" is added before the category names, so the titles line up one-to-one with the fragments
     * from initFragment.
     */
    private List<String> initTitle() {
        mList.add("全部");
        mList.addAll(titleList);
        return mList;
    }
}
