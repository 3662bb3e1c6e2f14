/*
 * Draws count dots of 3dp radius in a row: the current one white, the rest half-transparent white.
 * Each dot gets a slot four radii wide (its diameter plus an equal gap). onMeasure uses that slot
 * for the width and onDraw for the spacing. The row is right-aligned inside the padding.
 */
package com.alrevo.ms.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图下方的圆点指示器
 */
public class CircleFlowIndicator extends View {
    /**
     * Callers set this directly. The next setCurrentIndex re-measures and redraws for the new
     * count.
     */
    public int count;
    private int current;
    private float radius;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setCurrentIndex(int index) {
        current = index;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (count * radius * 4) + getPaddingLeft() + getPaddingRight();
        int h = (int) (radius * 2) + getPaddingTop() + getPaddingBottom() + 1;
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        // This is the first dot's centre. Example: width 100, no padding, radius 3, count 3 gives
        // x = 100 - 36 + 6 = 70. The centres fall at 70, 82 and 94.
        float x = getWidth() - getPaddingRight() - count * radius * 4 + radius * 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x + i * radius * 4, cy, radius, paint);
        }
    }
}
