/*
 * Lists the current user's sub-accounts for one game and lets the user pick one to delete or sell.
 * Game name, id, type and icon come from intent extras. The list comes from
 * HttpModel.subsidiaryAccount with the "list" action, the stored user id and the game id. Picking
 * a row in the adapter stores its name, id and position in fields and reveals the delete bar. The
 * delete and sell buttons then act on those stored values. Delete asks for confirmation, calls the
 * "delete" action and removes the row at the stored position. Selling first requires a saved phone
 * number.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.SubsidiaryBgAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.SubsidiaryInfo;
import com.cy.yyjia.zhe28.dialog.SubsidiaryDeleteDialog;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class SubsidiaryBelongGameActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_delete_bar)
    LinearLayout llDeleteBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.subsidiary_all_icon)
    ImageView ivIcon;
    @BindView(R.id.subsidiary_game_name)
    TextView tvSubsidiaryGameName;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    EmptyLayout emptyView;
    private SubsidiaryBgAdapter mAdapter;
    private String gameId;
    private String gameName;
    private String gameIcon;
    /**
     * Read from the "isSellSubsidiary" extra, defaulting to false; when true, gameIcon is never
     * read and stays null.
     */
    private boolean isSellSubsidiary;
    private String gameType;
    /**
     * The most recently fetched list; each item is reset to unchecked before it reaches the
     * adapter.
     */
    private List<SubsidiaryInfo> list;
    /**
     * The selected sub-account's name, id and adapter position are set only by the selection
     * callback. Until a row is picked they are null, null and 0, and the delete and sell buttons
     * use those values.
     */
    private String subsidiaryName;
    private String subsidiaryId;
    private int subsidiaryPos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subsidiary_belong_game;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        // Binds the @BindView fields to this activity's views before they are used below.
        ButterKnife.bind(this);
        isSellSubsidiary = getIntent().getBooleanExtra("isSellSubsidiary", false);
        if (!isSellSubsidiary) {
            if (getIntent() != null) {
                gameIcon = getIntent().getStringExtra("game_icon");
            }
        }
        gameId = getIntent().getStringExtra("game_Id");
        gameName = getIntent().getStringExtra("game_name");
        gameType = getIntent().getStringExtra("game_type");
        // The game name is used both as the screen title and as the header label.
        tvTitle.setText(gameName);
        tvSubsidiaryGameName.setText(gameName);
        // gameIcon may be null here when the screen was opened for selling.
        GlideTool.getInstance().loadImage(this, gameIcon, ivIcon, 16);
        emptyView.setShowType(EmptyLayout.NETWORK_LOADING);
        emptyView.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry does not clear the adapter; it only matters after an empty or failed load,
                // when no rows were added.
                emptyView.setShowType(EmptyLayout.NETWORK_LOADING);
                requestData();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The rows are cleared before fetching because requestData appends through
                // addData.
                mAdapter.clearData();
                requestData();
            }
        });
        // The adapter starts with no list of its own and carries the game details.
        mAdapter = new SubsidiaryBgAdapter(mActivity, null, gameName, gameIcon, gameId, gameType);
        mAdapter.setSelectListener(new SubsidiaryBgAdapter.onSelectListener() {
            @Override
            public void onselectSubsidiary(String accountName, String subId, int pos) {
                // The bar becomes visible on the first selection; nothing in this activity hides
                // it again.
                llDeleteBar.setVisibility(View.VISIBLE);
                subsidiaryName = accountName;
                subsidiaryId = subId;
                subsidiaryPos = pos;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new SpacingItemDecoration(mActivity, 1, getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
        recyclerView.setAdapter(mAdapter);
        requestData();
    }

    @OnClick({R.id.iv_left, R.id.btn_sure_delete, R.id.btn_sure_sale})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure_sale:
                // Selling needs a saved phone number. Without one, the binding screen opens in
                // phone mode (binding_type true, _type "phone").
                if (TextUtils.isEmpty(SPModel.getTelephone(this))) {
                    Bundle bd = new Bundle();
                    bd.putBoolean("binding_type", true);
                    bd.putString("_type", "phone");
                    JumpUtils.Jump2OtherActivity(SubsidiaryBelongGameActivity.this, BindingActivity.class, bd);
                } else {
                    // Passes the stored selection along with the game details to the sell screen.
                    SellSubsidiaryActivity.activityStart(mActivity, gameName, gameIcon, subsidiaryName, subsidiaryId, gameId, gameType);
                }
                break;
            case R.id.btn_sure_delete: //删除
                new SubsidiaryDeleteDialog(mActivity, new SubsidiaryDeleteDialog.OnSelectClickListener() {
                    @Override
                    public void sure() {
                        // Deletes the stored sub-account id for this user and game.
                        HttpModel.subsidiaryAccount(mActivity, "delete", subsidiaryId, SPModel.getUserId(mActivity), "", gameId, "", new CodeDataResult() {
                            @Override
                            public void onSuccess(String result) {
                                ToastUtils.showLongToast(mActivity, "小号删除成功");
                                // The row is removed by the position stored at selection, not
                                // looked up by id.
                                mAdapter.DeleteItem(subsidiaryPos);
                            }

                            @Override
                            public void onError(int code, String msg, Exception e) {
                                ToastUtils.showShortToast(mActivity, msg);
                            }
                        });
                    }

                    @Override
                    public void cancel() {

                    }
                }).show();
                break;
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
        }
    }

    //获取小号列表
    private void requestData() {
        // The "list" action leaves the sub-account id empty and filters by the stored user id and
        // the game id.
        HttpModel.subsidiaryAccount(mActivity, "list", "", SPModel.getUserId(mActivity), "", gameId, "", new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                emptyView.setShowType(EmptyLayout.HIDE_LAYOUT);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                list = JsonUtils.jsonToList(result, SubsidiaryInfo.class);
                if (list != null && list.size() > 0) {
                    // Every item is marked "false" as a string, so no row shows as checked right
                    // after loading.
                    for (SubsidiaryInfo subsidiaryInfo : list) {
                        subsidiaryInfo.setIscheck("false");
                    }
                    // Shows the list again if an earlier empty or failed load had hidden it.
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    mAdapter.addData(list);
                } else {
                    // An empty or unparsable result hides the list container and shows the
                    // tappable no-data view.
                    swipeRefreshLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A failed request hides the list and shows the empty view, which retries on click.
                swipeRefreshLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
            }
        });
    }
}
