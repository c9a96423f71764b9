/*
 * Runs the game search screen, which switches among three mutually exclusive panels: a default
 * page of stored history chips and recommended games, a result list, and a no-data layout. A
 * search can be typed, preset from the launching intent's "keyword" extra, or picked from history.
 * Each one records the keyword in the LitePal SearchInfo table, resets paging and clears the list
 * before requestData fetches page 1. Load-more then requests later pages for the same keyword
 * until an empty page disables it. Emptying the input box returns to the default page, and
 * DownloadEvent posts from EventBus are passed on to the result adapter.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.SearchGameAdapter;
import com.cy.yyjia.zhe28.adapter.SearchRecommendAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.DownloadEvent;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.bean.SearchInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.ui.MyGridView;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.ClearEditText;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.cy.yyjia.zhe28.widget.FlowLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    /**
     * Holds one chip per stored SearchInfo row; queryData() rebuilds it.
     */
    @BindView(R.id.fl_hot_keyword)
    FlowLayout flHorKeyword;
    /**
     * Grid of recommended games, filled by getRecommend() only when the request returns a
     * non-empty list.
     */
    @BindView(R.id.gridView)
    MyGridView rvRecommend;
    @BindView(R.id.tv_clear_history)
    ImageView tvClearHistory;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.edt_keyword)
    ClearEditText edtKeyword;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.ll_search_result)
    LinearLayout llSearchResult;
    /**
     * Provides load-more; it is disabled once a page comes back empty and re-enabled by every new
     * search.
     */
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;
    /**
     * Adapter for the recommend grid; stays null until a recommend request returns a non-empty
     * list.
     */
    private SearchRecommendAdapter mAdapter = null;

    private SearchGameAdapter searchGameAdapter;

    /**
     * Next 1-based page that requestData() asks for. It is reset to 1 on each search and advanced
     * only after a non-empty page, so a failed or empty request leaves it unchanged.
     */
    private int indexPage = 1;

    /**
     * Keyword of the latest accepted search, reused by load-more.
     */
    private String currentKeyword = "";

    private int[] bgRes = {R.drawable.shape_round_corner_light_green, R.drawable.shape_round_corner_light_yellow, R.drawable.shape_round_corner_light_cyan};

    @OnClick({R.id.iv_left, R.id.tv_clear_history, R.id.tv_right})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.tv_right:// 搜索游戏
                // The text is trimmed here, so a box holding only spaces reaches search() as empty
                // and shows the input prompt.
                search(edtKeyword.getText().toString().trim());

                break;
            case R.id.tv_clear_history://清除历史记录
                clearHistory();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);

        // Registered here and unregistered in onDestroy, so onDownloadEvent fires only while the
        // activity is alive.
        EventBus.getDefault().register(this);
        //预设置
        if (getIntent() != null) {
            String keyword = getIntent().getStringExtra("keyword");
            // Skips the preset when the extra is just the placeholder hint. Otherwise the text
            // after the first ':' of "label:word" (or a bare word as it is), trimmed, becomes the
            // query and the box text.
            if (!TextUtils.isEmpty(keyword) && !keyword.equals(getResources().getString(R.string.search_u_need_game))) {
                // For "hot: abc", indexOf gives 3 and substring(4) is " abc", which trims to
                // "abc"; with no ':' indexOf is -1, so substring(0) keeps the whole string.
                search(keyword.substring(keyword.indexOf(":") + 1).trim());
               // The text watcher is attached only further down, so this setText cannot trigger
               // showDefault().
               edtKeyword.setText(keyword.substring(keyword.indexOf(":") + 1).trim());
            }
        }

        // Created after the preset search above, so that search runs with a null adapter and skips
        // clear().
        searchGameAdapter = new SearchGameAdapter();
        rvSearchResult.setLayoutManager(new LinearLayoutManager(mActivity));
        rvSearchResult.setAdapter(searchGameAdapter);
        edtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied box returns to the default page; non-empty edits do not start a
                // search.
                if (s.length() <= 0) {
                    showDefault();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtKeyword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Key down and key up both reach this listener, so reacting only to ACTION_UP runs
                // one search per Enter press; returning true consumes the event.
                if (event.getAction() == KeyEvent.ACTION_UP
                        && keyCode == KeyEvent.KEYCODE_ENTER) {
                    search(edtKeyword.getText().toString());
                    return true;
                }
                return false;
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Loads the next page for the last searched keyword; indexPage was already advanced
                // after the last non-empty page.
                requestData(currentKeyword);
            }
        });
        // Load-more starts enabled; requestData disables it on an empty page, and search() turns
        // it back on.
        refreshLayout.setEnableLoadMore(true);

        getRecommend();
        // Starts on the default page; the result or no-data panel appears only after a search
        // responds.
        showDefault();
    }

    private void getRecommend() {
        // Asks for the first page of 8 recommended games; the keyword argument is empty.
        HttpModel.getGamelist(mActivity,"all","recommend","yunying","","*","","","",1,"8", new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                String jsonList = JsonUtils.getObjectJson(result, "list");
                // If the response has no "list" JSON, the grid's visibility is left as it was.
                if (!TextUtils.isEmpty(jsonList)) {
                    List<GameInfo> list = JsonUtils.jsonToList(jsonList, GameInfo.class);
                    if (list != null && list.size() > 0) {
                        mAdapter = new SearchRecommendAdapter(mActivity, list);
                        rvRecommend.setAdapter(mAdapter);
                        llRecommend.setVisibility(View.VISIBLE);
                    } else {
                        llRecommend.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                // On a request failure, the whole recommend section is hidden.
                llRecommend.setVisibility(View.GONE);
            }
        });

        // Runs right after the request is issued rather than in its callback, so the history chips
        // are built whatever the recommend result is.
        queryData();
    }

    /**
     * 搜索游戏
     */
    private void search(String keyWord) {
        // An empty keyword shows a prompt and leaves paging, history and the list untouched.
        if (keyWord.length() <= 0) {
            ToastUtils.showLongToast(mActivity, getResources().getString(R.string.input_keyword));
            return;
        }

        // Shows the loading state until requestData's callback replaces it.
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);

        // Deletes the first stored row with this exact name, then saves a fresh row whose id is
        // the current time in milliseconds. Searching "abc" twice therefore leaves one "abc" row,
        // carrying the second search's time.
        List<SearchInfo> searchInfos = LitePal.where("name = ?", keyWord).find(SearchInfo.class);
        if (searchInfos.size() > 0) {//更新历史记录,如果名称重复就删除重复的记录
            LitePal.delete(SearchInfo.class, searchInfos.get(0).getId());
        }

        SearchInfo searchInfo = new SearchInfo();
        searchInfo.setId(System.currentTimeMillis());
        searchInfo.setName(keyWord);
        searchInfo.save();

        // Resetting the page, keyword, load-more and list before the request means requestData
        // always starts a fresh result set at page 1.
        indexPage = 1;
        currentKeyword = keyWord;
        refreshLayout.setEnableLoadMore(true);
        if (searchGameAdapter != null) {
            searchGameAdapter.clear();
        }
        requestData(keyWord);
    }

    /**
     * 清空历史
     */
    private void clearHistory() {
        // Removes every stored row and every chip together, so the screen matches the now-empty
        // table without a requery.
        LitePal.deleteAll(SearchInfo.class);
        flHorKeyword.removeAllViews();
        tvClearHistory.setVisibility(View.GONE);
    }

    /**
     * 查询数据库数据
     */
    private void queryData() {
        // Clears the old chips first so repeated calls do not duplicate them.
        flHorKeyword.removeAllViews();
        List<SearchInfo> list = LitePal.findAll(SearchInfo.class);
        for (int i = 0; i < list.size(); i++) {
            // Inflated with attachToRoot false and added explicitly below, so the chip gets
            // FlowLayout layout params without being attached twice.
            TextView textView = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.item_textview_keyword, flHorKeyword, false);
            textView.setText(list.get(i).getName());
            Random random = new Random();
            int index = random.nextInt(bgRes.length);
            // A tapped chip searches its text, then copies the text into the box with the cursor
            // at the end; the text is non-empty, so the watcher does not switch back to the
            // default page.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    search(textView.getText().toString());
                    edtKeyword.setText(textView.getText().toString());
                    edtKeyword.setSelection(textView.getText().toString().length());
                }
            });
            flHorKeyword.addView(textView);
        }
        // The clear icon is shown only when at least one history row exists.
        if (list.size() > 0) {
            tvClearHistory.setVisibility(View.VISIBLE);
        } else {
            tvClearHistory.setVisibility(View.GONE);
        }
    }

    private void requestData(String key) {
        // Requests 20 games on page indexPage for the keyword; this callback drives panel
        // switching and paging.
        HttpModel.getGamelist(mActivity,"all","new","yunying",key,"*","","","",indexPage,"20", new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                // Hides the loading overlay and stops the load-more spinner before any branch, so
                // neither stays on.
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                refreshLayout.finishLoadMore();
                String jsonList = JsonUtils.getObjectJson(result, "list");
                if (!TextUtils.isEmpty(jsonList)) {
                    List<GameInfo> list = JsonUtils.jsonToList(jsonList, GameInfo.class);
                    // Example: page 1 returns 20 games, they are appended, and indexPage becomes
                    // 2; if the load-more for page 2 then returns none, the branch below shows a
                    // toast and disables load-more.
                    if (list != null && list.size() > 0) {
                        searchGameAdapter.addItems(list);
                        showContent();
                        indexPage++;
                    } else {
                        // An empty first page means no matches and shows the no-data panel; an
                        // empty later page only shows a toast. Either way, load-more is switched
                        // off.
                        if (indexPage == 1) {
                            emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                            showNodata();
                        } else {
                            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.no_more_data));
                        }
                        refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // A response with no "list" at all is handled the same way as an empty page.
                    if (indexPage == 1) {
                        emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                        showNodata();
                    } else {
                        ToastUtils.showShortToast(mActivity, getResources().getString(R.string.no_more_data));
                    }
                    refreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                // Errors show the no-data panel even on later pages, and indexPage is left
                // unchanged, so the next request asks for the same page again.
                emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                refreshLayout.finishLoadMore();
                showNodata();
            }
        });
    }

    /**
     * 显示内容布局
     */
    private void showContent() {
        // Each show* method leaves exactly one of emptyLayout, llSearchResult and scrollView
        // visible.
        emptyLayout.setVisibility(View.GONE);
        llSearchResult.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    /**
     * 显示默认搜索页布局
     */
    private void showDefault() {
        emptyLayout.setVisibility(View.GONE);
        llSearchResult.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示无数据布局
     */
    private void showNodata() {
        emptyLayout.setVisibility(View.VISIBLE);
        llSearchResult.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Unregistered before the adapter is nulled, so no event reaches onDownloadEvent once the
        // adapter is gone.
        EventBus.getDefault().unregister(this);
        searchGameAdapter = null;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadEvent event) {
        if (event != null) {
            // Statuses 1001 and 1002 redraw the whole list; any other status is passed to the
            // adapter as a single update.
            if (event.getStatus() == 1001 || event.getStatus() == 1002) {
                searchGameAdapter.notifyDataSetChanged();
            } else {
                searchGameAdapter.updateDownload(event);
            }

        }

    }

}
