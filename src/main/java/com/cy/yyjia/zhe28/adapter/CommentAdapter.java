/*
 * Lists CommentInfo rows through CommentHolder, and sends every holder a header summary made of a
 * score string, five count values and a total comment count. The summary is stored by
 * setHeadDataInfo and copied into the holder on each bind, just before the base adapter binds the
 * item.
 */
package com.cy.yyjia.zhe28.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.zhe28.adapter.Holder.CommentHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.BaseViewHolder;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.CommentInfo;

public class CommentAdapter extends BaseListAdapter<CommentInfo> {

    private String score;

    /**
     * These five counts, like score and commentCount, are forwarded to holders exactly as given.
     */
    private int one;
    private int two;
    private int three;
    private int four;
    private int five;
    private int commentCount;

    /**
     * Only stores the values; rows already on screen show them after their next bind.
     */
    public void setHeadDataInfo(String score, int one, int two, int three, int four, int five, int commentCount) {
        this.score = score;
        this.one = one;
        this.two = two;
        this.three = three;
        this.four = four;
        this.five = five;
        this.commentCount = commentCount;
    }

    @Override
    protected IViewHolder<CommentInfo> createViewHolder(int position) {
        return new CommentHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // If the holder is not a BaseViewHolder wrapping a CommentHolder, the cast throws, the
        // error is printed, and the normal binding below still runs.
        try {
            ((CommentHolder) ((BaseViewHolder) holder).holder).setHeadDataInfo(score, one, two, three, four, five, commentCount);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onBindViewHolder(holder, position);
    }


}
