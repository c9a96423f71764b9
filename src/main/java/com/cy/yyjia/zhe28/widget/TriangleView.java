/*
 * Draws one filled triangle on each draw, sized from the view's current width and height: apex at
 * the top centre, base along the bottom edge. The fill is light grey by default, and setColor
 * changes it and redraws.
 */
package com.cy.yyjia.zhe28.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled triangle pointing up that fills the view. An inverted one is this view with
 * android:rotation="180" in its layout.
 */
public class TriangleView extends View {

    /**
     * The Paint and Path are created once and reused, because onDraw runs often.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(212, 212, 212));
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // reset clears the points of the last draw so the path does not build up.
        path.reset();
        // Example: a 40 by 20 view gives the points (20,0), (40,20) and (0,20).
        path.moveTo(w / 2f, 0);
        path.lineTo(w, h);
        path.lineTo(0, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
