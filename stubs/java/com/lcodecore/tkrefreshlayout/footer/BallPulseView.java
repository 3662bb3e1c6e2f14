// Stand-in for TwinklingRefreshLayout's BallPulseView footer (com.lcodecore.tkrefreshlayout): three dots.
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class BallPulseView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BallPulseView(Context context) {
        super(context);
        paint.setColor(Color.GRAY);
    }

    public void setAnimatingColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The three dots are static and sized from the view, and unlike the library's footer they
        // do not pulse.
        float r = Math.min(getWidth(), getHeight()) / 10f;
        for (int i = -1; i <= 1; i++) {
            canvas.drawCircle(getWidth() / 2f + i * r * 3, getHeight() / 2f, r, paint);
        }
    }
}
