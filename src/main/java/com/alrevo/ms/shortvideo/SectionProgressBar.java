/*
 * Draws recording progress as a red bar across the width. A black 2-pixel tick marks each break
 * point, and a white tick marks firstPointTime while progress is still below it. Progress is the
 * last break point plus, in START, the time since the last state change divided by speed. While in
 * START, onDraw keeps requesting frames until progress reaches totalTime.
 */
package com.alrevo.ms.shortvideo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

/**
 * 分段录制进度条：已录各段、段间断点、最短时长标记，录制中随时间增长
 */
public class SectionProgressBar extends View {
    public enum State {
        START, PAUSE
    }

    private final Paint paint = new Paint();
    /**
     * Ends of the recorded sections in the order added. The last one is where the running segment
     * is measured from.
     */
    private final LinkedList<Long> breakPoints = new LinkedList<>();
    /**
     * Kept at 1 or more so x never divides by zero.
     */
    private long totalTime = 1;
    private long firstPointTime;
    private double speed = 1;
    private State state = State.PAUSE;
    private long startTime;

    public SectionProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalTime(Context context, long totalTime) {
        this.totalTime = Math.max(totalTime, 1);
        invalidate();
    }

    public void setFirstPointTime(long time) {
        firstPointTime = time;
        invalidate();
    }

    public void setProceedingSpeed(double speed) {
        this.speed = speed;
    }

    public void addBreakPointTime(long time) {
        breakPoints.add(time);
        invalidate();
    }

    public void removeLastBreakPoint() {
        if (!breakPoints.isEmpty()) {
            breakPoints.removeLast();
        }
        invalidate();
    }

    public void setCurrentState(State state) {
        this.state = state;
        // Reset on every state change, so a new START measures elapsed time from now.
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    private float x(long time) {
        // Clamps at totalTime. With width 1000 and totalTime 10000, time 2500 maps to 250, and any
        // time past 10000 maps to 1000.
        return getWidth() * Math.min(time, totalTime) / (float) totalTime;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long cur = breakPoints.isEmpty() ? 0 : breakPoints.getLast();
        if (state == State.START) {
            // Elapsed uptime divided by speed; for example, 1000 ms at speed 2 adds 500.
            cur += (long) ((SystemClock.uptimeMillis() - startTime) / speed);
        }
        int h = getHeight();
        paint.setColor(0xFFFF4444);
        canvas.drawRect(0, 0, x(cur), h, paint);
        paint.setColor(Color.WHITE);
        if (cur < firstPointTime) {
            canvas.drawRect(x(firstPointTime) - 2, 0, x(firstPointTime), h, paint);
        }
        paint.setColor(Color.BLACK);
        for (long p : breakPoints) {
            canvas.drawRect(x(p) - 2, 0, x(p), h, paint);
        }
        if (state == State.START && cur < totalTime) {
            // Stops requesting frames once the bar is full, so a finished bar no longer redraws by
            // itself.
            postInvalidateOnAnimation();
        }
    }
}
