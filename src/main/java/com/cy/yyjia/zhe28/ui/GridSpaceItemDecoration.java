package com.cy.yyjia.zhe28.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a vertical grid of spanCount columns: rowSpacing pixels above the first row and
 * below every row, columnSpacing pixels at both sides and between the columns.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int rowSpacing;
    private int columnSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        outRect.left = columnSpacing - column * columnSpacing / spanCount;
        outRect.right = (column + 1) * columnSpacing / spanCount;
        outRect.top = position < spanCount ? rowSpacing : 0;
        outRect.bottom = rowSpacing;
    }
}
