/*
 * Builds its layout in code: an EditText that takes the remaining height with at least 4 lines,
 * and a right-aligned counter below it. A LengthFilter caps the text, and a TextWatcher refreshes
 * the counter after every edit, including setContentText, so the count follows the text.
 */
package com.cy.yyjia.zhe28.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Multi-line text box with a "count/MAX_LENGTH" counter under it; input stops at MAX_LENGTH.
 */
public class LinesEditView extends LinearLayout {

    /**
     * Shared by the filter and the counter text; changing it changes both.
     */
    private static final int MAX_LENGTH = 200;

    private EditText editText;
    private TextView countText;

    public LinesEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new EditText(context);
        editText.setGravity(Gravity.TOP | Gravity.START);
        // No background, so the EditText draws no underline.
        editText.setBackground(null);
        editText.setMinLines(4);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The filter also cuts text set in code: setContentText with 250 characters keeps the
        // first 200.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        // Height 0 with weight 1: the text box gets whatever height the counter leaves.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        countText = new TextView(context);
        countText.setGravity(Gravity.END);
        countText.setTextColor(Color.rgb(153, 153, 153));
        countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(countText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        // The watcher fires only on change, so this shows "0/200" before any input.
        updateCount();
    }

    private void updateCount() {
        // length counts UTF-16 units, so an emoji outside the BMP counts as 2.
        countText.setText(editText.length() + "/" + MAX_LENGTH);
    }

    public String getContentText() {
        return editText.getText().toString();
    }

    public void setContentText(String text) {
        editText.setText(text);
        // Cursor moves to the end; the filtered length is never over MAX_LENGTH, so the index is
        // valid.
        editText.setSelection(editText.length());
    }
}
