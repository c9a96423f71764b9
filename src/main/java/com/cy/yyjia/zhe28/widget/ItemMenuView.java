/*
 * Builds a horizontal menu row from item_horizontal_menu with an icon, a name label and a value
 * label. The constructor configures all of them from XML attributes read by index. After
 * construction only the value label can change, through setData, setDataColor and getData.
 */
package com.cy.yyjia.zhe28.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;

public class ItemMenuView extends RelativeLayout {
    private TextView data;

    public ItemMenuView(final Context context, AttributeSet attrs){
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_horizontal_menu,this);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.item_menu_view);
        ImageView icon = findViewById(R.id.icon);
        ImageView more = findViewById(R.id.more);
        ImageView line = findViewById(R.id.line);
        TextView name = findViewById(R.id.name);
        data = findViewById(R.id.data);
        // Indices 2, 3 and 0 supply the icon, the name and the value text. The value colour at
        // index 1 defaults to a grey when unset.
        icon.setImageDrawable(array.getDrawable(2));
        name.setText(array.getText(3));
        data.setText(array.getText(0));
        data.setTextColor(array.getColor(1, Color.rgb(144,144,144)));

        // Each visibility flag defaults to false, so an unset attribute hides its view. Hiding the
        // view at index 6 also hides the second view, more2.
        if (array.getBoolean(6,false)){
            more.setVisibility(VISIBLE);
        }else {
            more.setVisibility(GONE);
            findViewById(R.id.more2).setVisibility(GONE);
        }
        if (array.getBoolean(5,false)){
            line.setVisibility(VISIBLE);
        }else {
            line.setVisibility(GONE);
        }
        if (array.getBoolean(4,false)){
            icon.setVisibility(VISIBLE);
        }else {
            icon.setVisibility(GONE);
        }
        array.recycle();

    }

    public void setData(String s){
        data.setText(s);
    }
    public void setDataColor(int color){
        data.setTextColor(color);
    }

    public String getData(){
        return data.getText().toString();
    }
}
