/*
 * Shows one game's details as a single-row vertical list; init does nothing, so the list stays
 * empty until the host passes the data to setGameInfo.
 */
package com.cy.yyjia.zhe28.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.GameDetailAdapter;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;

public class GameDetailFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private GameDetailAdapter mAdapter;

    public void setGameInfo(GameInfo gameDetial) {
        // Only the first call builds the adapter, layout manager and divider; later calls change
        // nothing, so neither new data nor a second divider is added. It touches recyclerView, so
        // it must run after the view is bound.
        if (mAdapter == null) {
            mAdapter = new GameDetailAdapter();
            mAdapter.addItem(gameDetial);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(mAdapter);
            recyclerView.addItemDecoration(new SpacingItemDecoration(getActivity(), 1, getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_game_detail, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }
}
