/*
 * Draws a grey full ring and, over it, a round-capped arc in the app's base color covering
 * progress percent of the circle from 12 o'clock. setProgress clamps and invalidates; onDraw
 * rebuilds the oval from the current size and padding on every draw.
 */
package com.cy.yyjia.zhe28.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.cy.yyjia.zhe28.R;

/**
 * A ring whose arc, from the top clockwise, shows a progress of 0..100.
 */
public class CircularProgressView extends View {

    private Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();
    private int progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3 dp in pixels; at density 2 the stroke is 6 px, shared by both paints.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.rgb(230, 230, 230));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.base_color));
    }

    public void setProgress(int progress) {
        // Clamped to 0..100: 150 becomes 100, -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke so the stroke stays inside the view; a 100 px view
        // with no padding and a 6 px stroke gives 3..97.
        float half = backPaint.getStrokeWidth() / 2;
        rect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(rect, 0, 360, false, backPaint);
        // -90 degrees is the top; progress 25 gives a 90-degree sweep ending at 3 o'clock.
        canvas.drawArc(rect, -90, 360f * progress / 100, false, progressPaint);
    }
}
