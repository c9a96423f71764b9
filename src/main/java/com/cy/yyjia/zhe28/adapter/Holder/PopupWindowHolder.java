/*
 * Binds one option of a pop-up choice list and highlights the option whose name equals the text
 * given to the constructor.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.SortInfo;

public class PopupWindowHolder extends IViewHolderImpl<SortInfo> {
    private TextView options;
    private String option;

    public PopupWindowHolder(String option) {
        this.option = option;
    }

    @Override
    public void initView() {
        options = findById(R.id.select_option);
    }

    @Override
    public void onBind(SortInfo data, int position) {
        options.setText(data.getName());
        // Only the matching row gets the purple background and white text. Every other row gets
        // light gray, so a recycled row is reset either way.
        if (option.equals(data.getName())){
            options.setBackground(getContext().getDrawable(R.drawable.shape_round_corner_purple));
            options.setTextColor(getContext().getResources().getColor(R.color.white));
        }else {
            options.setBackground(getContext().getDrawable(R.drawable.shape_round_light_gray));
            options.setTextColor(getContext().getResources().getColor(R.color.new_single_title));
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyclerview_popupwindow;
    }

    @Override
    public void onClick(SortInfo data) {
        super.onClick(data);
        // Highlights the tapped row at once. Other rows keep their look until they are bound
        // again, which is when the constructor's option decides the highlight.
        options.setBackground(getContext().getDrawable(R.drawable.shape_round_corner_purple));
        options.setTextColor(getContext().getResources().getColor(R.color.white));
    }
}
