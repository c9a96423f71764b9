/*
 * Lists the stored download tasks whose apps are not yet installed, keeping one task per package
 * name. Rows belonging to installed apps are purged, and the apk file too when the user setting
 * allows it. initData does this rebuild from the LitePal tables, and it runs on create, on every
 * resume, and after a download event whose status is 1001. The screen is registered on EventBus
 * from onCreate to onDestroy, and it keeps TasksManager.enableEvent on while visible.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.DownloadCenterAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.DownloadEvent;
import com.cy.yyjia.zhe28.bean.GameInfoVO;
import com.cy.yyjia.zhe28.download.DownloadInfo;
import com.cy.yyjia.zhe28.download.TasksManager;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.Utils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * 游戏下载中心
 */

public class GameDownloadCenterActivity extends BaseActivity {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view_game)
    EmptyLayout emptyGameLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Created on the first initData that finds tasks and then reused for later rebuilds; it stays
     * null while the list has never been non-empty, which onDownloadEvent checks.
     */
    private DownloadCenterAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_download_center;
    }

    @Override
    protected void onResume() {
        super.onResume();
        TasksManager.enableEvent = true;
        // Rebuilding on each resume picks up apps installed or tasks changed while this screen was
        // in the background; on first launch it runs right after onCreate's own call.
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // enableEvent is true from here or onResume until onPause. onDestroy leaves it alone, since
        // the screen beneath may have turned it on again by then.
        TasksManager.enableEvent = true;
        EventBus.getDefault().register(this);

        // 设置状态栏背景色
        setStatusBarColor(R.color.white);

        tvTitle.setText(getResources().getString(R.string.activity_title_game_download_center));
        initView();
        initData();
    }

    private void initView() {
        // Both pull-to-refresh containers are turned off, so the list only changes through
        // initData calls from lifecycle and download events.
        swipeRefreshLayout.setEnabled(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });

    }

    @OnClick({R.id.iv_left})
    public void click(View view) {
        // Only the left toolbar icon is handled, and it closes the screen.
        if (view.getId() == R.id.iv_left) {
            JumpUtils.finish(mActivity);
        }
    }

    public void deletePackage(GameInfoVO game) {
        // With the delete setting off, nothing is removed: neither the apk file nor the
        // DownloadInfo rows.
        if (SPModel.isDeleteApk(mActivity)) {
            // The file path is derived from the game's name, so it matches only if the task was
            // saved under that same name.
            File file = new File(TasksManager.getInstance().createPath(game.getName()));
            file.delete();
            // Rows are matched on appId against the game's id, which is a different column from
            // the pkgname and gameId filters used elsewhere in this class.
            LitePal.deleteAll(DownloadInfo.class, "appId = ?", game.getId() + "");
        }
    }

    public void initData() {
        // The list is loaded into memory first, so the deletions below do not disturb the loop.
        // For example, rows A, A, B with A not installed and B installed show a single A, and all
        // B rows are deleted.
        List<DownloadInfo> downloadInfos = LitePal.findAll(DownloadInfo.class);
        List<DownloadInfo> uninstaltasks = new ArrayList<>();

        for (DownloadInfo downloadInfo : downloadInfos) {
            // Keeping the first row per package is a linear scan of the kept list, so the cost
            // grows with the square of the number of tasks.
            if (!Utils.isInstallApp(mActivity, downloadInfo.getPkgname())) {
                // 同一包名只保留一条任务
                boolean add = true;
                for (DownloadInfo uninstaltask : uninstaltasks) {
                    if (uninstaltask.getPkgname().equals(downloadInfo.getPkgname())) {
                        add = false;
                        break;
                    }
                }
                if (add) {
                    uninstaltasks.add(downloadInfo);
                }
            } else {
                // The GameInfoVO lookup only drives the optional apk cleanup; the DownloadInfo
                // rows for the package are deleted below either way.
                List<GameInfoVO> games = LitePal.where("androidPackage = ?  ", downloadInfo.getPkgname()).find(GameInfoVO.class);
                if (games != null && games.size() > 0) {
                    deletePackage(games.get(0));
                }
                LitePal.deleteAll(DownloadInfo.class, "pkgname = ?", downloadInfo.getPkgname());
            }
        }
        if (uninstaltasks.size() > 0) {
            emptyGameLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
            if (mAdapter == null) {
                mAdapter = new DownloadCenterAdapter();
            }
            mAdapter.clear();
            mAdapter.addItems(uninstaltasks);
            // A new layout manager is set on every rebuild, while the adapter instance is kept and
            // only its items are replaced.
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(mAdapter);
        } else {
            // With no pending tasks the empty layout is shown, and the list's previous contents
            // are not cleared.
            emptyGameLayout.setShowType(EmptyLayout.NODATA);
            emptyGameLayout.setMessage("您暂时还没有下载任务");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadEvent downloadEvent) {
        if (downloadEvent != null) {
            if (mAdapter != null) {
                // Any download event refreshes the visible rows, since progress is read by the
                // adapter rather than carried in the event.
                mAdapter.notifyDataSetChanged();
            }
            if (downloadEvent.getStatus() == 1001) {
                List<GameInfoVO> profiles = LitePal.where("androidPackage = ?", downloadEvent.getPackageName()).find(GameInfoVO.class);
                if (profiles.size() > 0) {
                    // Only the first matching game's gameId is used for the delete; if no game
                    // matches, the rows stay and the list is not rebuilt.
                    LitePal.deleteAll(DownloadInfo.class, "gameId = ?", profiles.get(0).getGameId());
                    initData();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Event delivery from TasksManager is switched off while the screen is not in front.
        TasksManager.enableEvent = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the activity is not kept alive by EventBus
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
