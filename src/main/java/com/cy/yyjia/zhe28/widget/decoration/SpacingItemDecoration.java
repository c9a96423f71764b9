/*
 * Reserves a gap after each list item in getItemOffsets and paints a bar in that same gap in
 * onDraw, so the two methods must agree on the spacing and orientation. Any orientation value
 * other than 1 takes the horizontal branch.
 */
package com.cy.yyjia.zhe28.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider of a list: orientation 1 (vertical) puts a bar of the given pixel height below each
 * item, 0 (horizontal) a bar of that width to its right, painted in the colour resource.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private static final int VERTICAL = 1;

    private int orientation;
    private int spacing;
    private Paint paint = new Paint();

    public SpacingItemDecoration(Context context, int orientation, int spacing, @ColorRes int color) {
        this.orientation = orientation;
        this.spacing = spacing;
        // ContextCompat.getColor turns the colour resource id into an ARGB value once, at
        // construction.
        paint.setColor(ContextCompat.getColor(context, color));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == VERTICAL) {
            // No position check is made, so the last item also gets a gap below it.
            outRect.set(0, 0, 0, spacing);
        } else {
            outRect.set(0, 0, spacing, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only attached children are visited, so bars follow the items on screen; onDraw paints
        // beneath the item views.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL) {
                // The bar starts past the bottom margin, where the inset sits; e.g. bottom 200,
                // bottomMargin 8, spacing 2 gives a bar from 208 to 210, spanning the child's own
                // width.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(child.getLeft(), top, child.getRight(), top + spacing, paint);
            } else {
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, child.getTop(), left + spacing, child.getBottom(), paint);
            }
        }
    }
}
