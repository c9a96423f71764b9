/*
 * Draws a selectable option button made of a label and a small triangle on a background, inflated
 * from view_mytran_select. The constructor sets the initial text, colour, background and triangle
 * visibility from XML attributes read by index. setClick later switches between a selected and an
 * unselected look, using background drawables the caller passes in.
 */
package com.cy.yyjia.zhe28.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;

/**
 * 其他交易界面的选择按钮的样式
 */
public class MyTranSelectView extends LinearLayout{

    private View view;
    private TextView text;
    private TriangleView triangleView;
    private LinearLayout parent;

    public MyTranSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = LayoutInflater.from(context).inflate(R.layout.view_mytran_select, this);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyTranSelectView);
        text = view.findViewById(R.id.sale_text);
        triangleView = view.findViewById(R.id.sale_inverted);
        parent = view.findViewById(R.id.select_parent);
        text.setText(array.getText(1));
        text.setTextColor(array.getColor(4, Color.rgb(144,144,144)));
        parent.setBackground(array.getDrawable(0));
        // Index 3 decides whether the triangle starts visible; if it is unset, the triangle is
        // hidden.
        if (array.getBoolean(3,false)){
            triangleView.setVisibility(VISIBLE);
        }else {
            triangleView.setVisibility(GONE);
        }
        array.recycle();
    }

    public String getText(){
        return text.getText().toString();
    }

    /**
     * The selected look uses the select background, shows the triangle and turns the text white.
     * The unselected look uses unSelect, hides the triangle and sets the text grey, replacing any
     * colour that came from XML.
     */
    public void setClick(boolean isClick,int select,int unSelect){
        if (isClick){
            parent.setBackgroundResource(select);
            triangleView.setVisibility(VISIBLE);
            text.setTextColor(Color.rgb(255,255,255));
        }else {
            parent.setBackgroundResource(unSelect);
            triangleView.setVisibility(GONE);
            text.setTextColor(Color.rgb(144,144,144));
        }
    }

    public void setText(String str){
        text.setText(str);
    }
}
