/*
 * Shows one subject's detail as a header row followed by its games, both stacked in a single
 * RecyclerView through a MergeAdapter. The subject id comes from the "sub_id" intent extra.
 * requestData sends it with the "detail" action and parses the whole response as one SubjectInfo.
 * The header adapter gets that object in a one-element list and the game adapter gets its games.
 * Pull-to-refresh clears both adapters before fetching, while a retry from the empty view fetches
 * without clearing.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.MergeAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.GameWithPicAdapter;
import com.cy.yyjia.zhe28.adapter.SubjectDetailHeadAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.SubjectInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

//专题详情
public class SubjectDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;
    private SubjectDetailHeadAdapter mHeadAdapter;
    private GameWithPicAdapter gameAdapter;
    /**
     * Holds the "sub_id" extra; it stays null when there is no intent.
     */
    private String gameId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subject_detail;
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
        tvTitle.setText(getResources().getString(R.string.subject_detail));
        if (getIntent() != null) {
            gameId = getIntent().getStringExtra("sub_id");
        }
        mHeadAdapter = new SubjectDetailHeadAdapter();
        gameAdapter = new GameWithPicAdapter("MainPageModuleFragment5144");
        // Header rows come first, then the game rows, in one scrolling list.
        MergeAdapter mergeAdapter = new MergeAdapter(mHeadAdapter, gameAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mergeAdapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(mActivity, 1, getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);//加载中
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both adapters are emptied so a response without games leaves no stale game rows.
                mHeadAdapter.clear();
                gameAdapter.clear();
                requestData();
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
                // Retry does not clear the adapters, unlike pull-to-refresh.
                requestData();
            }
        });
        requestData();
    }

    private void requestData() {
        // Only the action and id are set; the paging arguments are empty because the detail is not
        // paged.
        HttpModel.getSubjectList(mActivity, "detail", gameId, "", "", "", new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // The whole response is the subject object, unlike the list screen, which reads a
                // "list" key.
                SubjectInfo infos = JsonUtils.GsonToBean(result, SubjectInfo.class);
                if (infos != null) {
                    List<SubjectInfo> subjectInfoList = new ArrayList<>();
                    subjectInfoList.clear();
                    // The single subject is wrapped in a list because the head adapter is filled
                    // from a list.
                    subjectInfoList.add(infos);
                    mHeadAdapter.refreshItem(subjectInfoList);
                    // A null game list leaves the game adapter as it was; after a refresh that
                    // means it stays empty.
                    if (infos.getGames() != null) {
                        gameAdapter.refreshItem(infos.getGames());
                    }
                } else {
                    // A response that does not parse into a subject shows the tappable no-data
                    // view.
                    emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }
}
