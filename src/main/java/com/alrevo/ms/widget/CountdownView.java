/*
 * Counts down from an end time on the uptime clock. The tick runnable rewrites the "N秒后重发" text
 * and re-posts itself every second until it reaches zero, then calls the listener once.
 */
package com.alrevo.ms.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 获取验证码后的倒计时，显示“N秒后重发”，结束时回调
 */
public class CountdownView extends TextView {
    private long endTime;
    private OnCountdownEndListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Rounds up so the label shows the whole seconds still left. 1500 ms left shows 2, 1
            // ms shows 1, and 0 ms shows 0 and ends the countdown.
            long remain = Math.max(0, (endTime - SystemClock.uptimeMillis() + 999) / 1000);
            setText(remain + "秒后重发");
            if (remain > 0) {
                postDelayed(this, 1000);
            } else if (listener != null) {
                listener.onEnd(CountdownView.this);
            }
        }
    };

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(long millis) {
        // Cancels any pending tick, so a restart doesn't leave two chains running.
        removeCallbacks(tick);
        endTime = SystemClock.uptimeMillis() + millis;
        tick.run();
    }

    public void stop() {
        removeCallbacks(tick);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener l) {
        listener = l;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching stops the chain without calling the listener; start must be called again.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
