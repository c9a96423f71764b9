/*
 * Shows a fixed list of GameInfo items in a four-column grid, with no network request. The list is
 * handed in through newInstance or the list constructor and given to a RecommendAdapter in init.
 * The list is not stored in the arguments, so an instance made with the no-arg constructor shows
 * an empty grid.
 */
package com.cy.yyjia.zhe28.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.RecommendAdapter;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.widget.decoration.GridSpacingItemDecoration;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GameRecommendFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private RecommendAdapter mAdapter;
    private List<GameInfo> mList;

    public GameRecommendFragment() {
        mList = new ArrayList<>();
    }

    /**
     * The list must not be null, because size() is called on it. A non-empty list is kept by
     * reference; an empty one is replaced by a new ArrayList.
     */
    public GameRecommendFragment(List<GameInfo> list) {
        if (list.size() > 0) {
            mList = list;
        } else {
            mList = new ArrayList<>();
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mAdapter = new RecommendAdapter();
        mAdapter.refreshItem(mList);
        recyclerView.addItemDecoration(new SpacingItemDecoration(mContext, 1, 1, R.color.white));
        // The grid decoration gets the item count as its first argument, taken at the moment init
        // runs.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(mList.size(), 2, false, false));
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.item_only_recycelerview, container, false);
    }


    public static GameRecommendFragment newInstance(List<GameInfo> list) {
        return new GameRecommendFragment(list);
    }


}
