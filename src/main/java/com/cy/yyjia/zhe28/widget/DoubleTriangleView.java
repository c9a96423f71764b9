/*
 * Shows an upright and an inverted triangle side by side and recolours them to mark an ascending
 * sort, a descending sort or no selection. The constructor inflates view_triangle, reads attribute
 * index 0 into clickData with NONE as the fallback, and finds the two TriangleView children. The
 * triangles are coloured only when a caller invokes setSelectView.
 */
package com.cy.yyjia.zhe28.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cy.yyjia.zhe28.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 产品的升降序排序所使用到的三角形
 * 包含一个倒三角和一个正三角，选中其中一个时高亮显示
 * NONE为常规情况 
 */
public class DoubleTriangleView extends LinearLayout{

    private TriangleView regular,inverted; //正三角和倒三角
    private int clickData;

    public static final int UP = 0;
    public static final int DOWN = 1;
    public static final int NONE = 3;
    /**
     * This is a source-retained marker for int parameters meant to hold UP, DOWN or NONE, and it
     * does no checking at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SelectValue{}


    public DoubleTriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(context).inflate(R.layout.view_triangle, this);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DoubleTriangleView);
        @SelectValue int select = array.getInt(0, NONE);
        clickData = select;
        regular = root.findViewById(R.id.regular);
        inverted = root.findViewById(R.id.inverted);
        array.recycle();
    }

    /**
     * UP highlights the upright triangle and greys the inverted one, and DOWN does the reverse.
     * Any other value, including NONE, greys both.
     */
    public void setSelectView(@SelectValue int select) {
        switch (select) {
            case UP:
                regular.setColor(Color.rgb(80,76,251));
                inverted.setColor(Color.rgb(212,212,212));
                break;
            case DOWN:
                inverted.setColor(Color.rgb(80, 76, 251));
                regular.setColor(Color.rgb(212,212,212));
                break;
            default:
                inverted.setColor(Color.rgb(212,212,212));
                regular.setColor(Color.rgb(212,212,212));
                break;
        }
    }

}
