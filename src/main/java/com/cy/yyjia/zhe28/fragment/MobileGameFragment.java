/*
 * Shows a list of games with a banner header, which is refreshed by a swipe or by tapping the
 * empty layout, and a keyword box that opens SearchActivity. init wires the bound views and sends
 * the first banner request. onResume reloads the hot-word hint and redraws the list each time the
 * fragment returns. The adapter is created in onCreate, before any view exists, and is then shared
 * by the banner callback, the EventBus download events delivered on the main thread, and onResume.
 * The keyword box stays unfocusable until the soft keyboard is shown, so the first tap raises the
 * keyboard rather than placing a cursor.
 */
package com.cy.yyjia.zhe28.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.SearchActivity;
import com.cy.yyjia.zhe28.adapter.MobileGameAdapter;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.bean.BannerInfo;
import com.cy.yyjia.zhe28.bean.DownloadEvent;
import com.cy.yyjia.zhe28.bean.HotKeyInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.SoftKeyBoardListener;
import com.cy.yyjia.zhe28.widget.ClearEditText;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MobileGameFragment extends BaseFragment {
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.search_game)
    ImageView searchGame;
    @BindView(R.id.edt_keyword)
    ClearEditText edtKeyword;
    @BindView(R.id.iv_left)
    ImageView ivAvatar;
    private int indexPage = 1;
    private MobileGameAdapter mAdapter;
    private Activity activity;
    /**
     * Holds the keyboard listener created in dealEditCusor, whose callbacks switch the keyword
     * box's focusability on and off.
     */
    private SoftKeyBoardListener softKeyBoardListener;

    /**
     * Picks the keyword in three steps. Typed text, trimmed, wins if it is not blank. Otherwise,
     * if the hint is still the default prompt, SearchActivity opens with no keyword. Otherwise the
     * whole trimmed hint text, as built by setSearchKey from the first hot key, is passed as the
     * keyword.
     */
    @OnClick({R.id.search_game})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.search_game:
                if (!TextUtils.isEmpty(edtKeyword.getText().toString().trim())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("keyword", edtKeyword.getText().toString().trim());
                    JumpUtils.Jump2OtherActivity(getActivity(), SearchActivity.class, bundle);
                } else {
                    // Only equality with the default prompt means there is no hot-key hint to use
                    // as a keyword.
                    if (edtKeyword.getHint().toString().equals(getResources().getString(R.string.search_u_need_game))) {
                        JumpUtils.Jump2OtherActivity(getActivity(), SearchActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("keyword", edtKeyword.getHint().toString().trim());
                        JumpUtils.Jump2OtherActivity(getActivity(), SearchActivity.class, bundle);
                    }
                }

                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration here is paired with unregistration in onDestroy, so download events arrive
        // for the fragment's whole lifetime between the two calls. The adapter starts with null
        // data so init can attach it; banners are added later.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        activity = getActivity();
        mAdapter = new MobileGameAdapter(activity, null);
    }

    @Override
    public void onResume() {
        // Runs on every return to the foreground. The hot-key request clears any typed text and
        // resets the hint, and the full redraw refreshes every row from the adapter's current
        // data.
        super.onResume();
        setSearchKey();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_mobile_game, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The adapter is set on the RecyclerView before requestBanner is called, because the
        // banner success callback adds its banners to that same adapter.
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        // A pull to refresh requests only the banner again; either requestBanner callback stops
        // the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                indexPage = 1;
                requestBanner();
            }
        });
        // The empty layout acts as a retry button: it shows the loading state again and repeats
        // the banner request.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
                indexPage = 1;
                requestBanner();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        // Draws a divider R.dimen.item_line pixels thick, in R.color.spacing_line_thick, between
        // rows.
        recyclerView.addItemDecoration(new SpacingItemDecoration(getActivity(), 1,
                getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
        requestBanner();

        // Enter opens SearchActivity with the typed text even when that text is empty, unlike the
        // search icon, which falls back to the hint. Only ACTION_UP is handled and consumed, so
        // each press opens the search once.
        edtKeyword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (event.getAction()) {
                    case KeyEvent.ACTION_UP:
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_ENTER:
                                Bundle bundle = new Bundle();
                                bundle.putString("keyword", edtKeyword.getText().toString().trim());
                                JumpUtils.Jump2OtherActivity(getActivity(), SearchActivity.class, bundle);
                                return true;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                return false;

            }
        });
        //软键盘监听
        dealEditCusor();
    }


    /**
     * Both callbacks hide the loading layout and stop the refresh spinner, so a failed request
     * leaves the list unchanged and shows no error view. On success only the "list" field is
     * parsed into BannerInfo objects, and the adapter receives them only when that list is
     * non-empty; a missing or empty list leaves the adapter unchanged.
     */
    private void requestBanner() {
        HttpModel.getBanner(mContext, new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                String listStr = JsonUtils.getObjectJson(result, "list");
                if (!TextUtils.isEmpty(listStr)) {
                    List<BannerInfo> list = JsonUtils.jsonToList(listStr, BannerInfo.class);
                    if (list != null && list.size() > 0) {
                        mAdapter.addBanner(list);
                    }
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering before the adapter is nulled means onDownloadEvent cannot run against a
        // null adapter after this point.
        EventBus.getDefault().unregister(this);
        mAdapter = null;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadEvent downloadEvent) {
        if (downloadEvent != null) {
            if (downloadEvent.getStatus() != 1001 && downloadEvent.getStatus() != 1002) {
                mAdapter.updateDownload(downloadEvent);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 搜索推荐
     */
    private void setSearchKey() {
        // The response body itself is parsed as the hot-key list, without the "list" wrapper used
        // in requestBanner. On success the typed text is always cleared. The hint becomes
        // R.string.search_hot_game formatted with the first hot key's name, or the default prompt
        // when the list is null or empty. On error nothing changes, so the text and the previous
        // hint stay.
        HttpModel.getHotKey(getActivity(), new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                List<HotKeyInfo> list = JsonUtils.jsonToList(result, HotKeyInfo.class);
                edtKeyword.setText("");
                if (list != null && list.size() > 0) {
                    edtKeyword.setHint(getResources().getString(R.string.search_hot_game, list.get(0).getName()));
                } else {
                    edtKeyword.setHint(getResources().getString(R.string.search_u_need_game));
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {

            }
        });

    }

    /**
     * Keeps the keyword box unfocusable and without a cursor until the soft keyboard is shown, and
     * returns it to that state when the keyboard hides. A tap on the box toggles the keyboard
     * through InputMethodManager. The keyBoardShow callback that follows makes the box focusable
     * and requests focus, so typed input goes into it.
     */
    private void dealEditCusor() {
        edtKeyword.setFocusable(false);
        edtKeyword.setFocusableInTouchMode(false);
        edtKeyword.setCursorVisible(false);
        softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                edtKeyword.setFocusable(true);
                edtKeyword.setFocusableInTouchMode(true);
                edtKeyword.setCursorVisible(true);
                edtKeyword.requestFocus();
            }

            @Override
            public void keyBoardHide(int height) {
                edtKeyword.setFocusable(false);
                edtKeyword.setFocusableInTouchMode(false);
                edtKeyword.setCursorVisible(false);
            }
        });

        edtKeyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        // Counts every touch event the box receives and, on each second one, makes the box
        // focusable with a visible cursor. A plain tap delivers ACTION_DOWN then ACTION_UP, so
        // this fires on the lift of such a tap. Returning false leaves the event unconsumed, so
        // the click listener above still runs.
        edtKeyword.setOnTouchListener(new View.OnTouchListener() {
            int flag = 0;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                flag++;
                if (flag == 2) {
                    flag = 0;
                    edtKeyword.setFocusable(true);
                    edtKeyword.setFocusableInTouchMode(true);
                    edtKeyword.setCursorVisible(true);
                }
                return false;
            }
        });
    }
}
