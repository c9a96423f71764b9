/*
 * Binds one task category: its title goes in a TextView and its task list goes into a nested
 * vertical RecyclerView through an IntegralTaskAdapter. Each bind builds a new adapter before the
 * tasks are loaded into it.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.IntegralTaskAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.AllWelfareTaskInfo;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;

/**
 * Holder for one task type, showing its tasks in a nested RecyclerView.
 */
public class AllTaskRewordHolder extends IViewHolderImpl<AllWelfareTaskInfo> {
    private TextView taskType;
    private RecyclerView taskContent;
    private IntegralTaskAdapter mAdapter;
    @Override
    public void initView() {
        taskType = findById(R.id.recyclerview_task_depict);
        taskContent = findById(R.id.recycler_type_task_content);

    }

    @Override
    public void onBind(AllWelfareTaskInfo value,int position) {
        taskType.setText(value.getTaskType());
        // This must come before refreshItem, because setUpAdapter is where mAdapter is created.
        setUpAdapter();
        mAdapter.refreshItem(value.getTaskinfos());
    }
    private void setUpAdapter() {
        // A new adapter and a new LinearLayoutManager replace the previous ones on every bind. As
        // a result, a recycled holder never keeps the tasks of an earlier category.
        mAdapter = new IntegralTaskAdapter();
        taskContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // the holder may be bound again; add the divider only once
        if (taskContent.getItemDecorationCount() == 0) {
            taskContent.addItemDecoration(new SpacingItemDecoration(getContext(), 1,1, R.color.spacing_line_thick));
        }
        taskContent.setAdapter(mAdapter);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.task_recycleview_all_task;
    }

}
