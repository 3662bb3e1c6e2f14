/*
 * Shows limit rows from an adapter in a vertical LinearLayout. When the adapter has more rows than
 * fit, the window advances one row every 3 seconds. fill rebuilds every child from the adapter,
 * starting at start and wrapping around. The scroll runnable increments start, refills with
 * animation and re-posts itself. startScroll begins the cycle, attaching to a window restarts it,
 * and detaching stops it.
 */
package com.alrevo.ms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * 一次显示limit条、每3秒向上滚动一条的列表
 */
public class LimitScrollerView extends LinearLayout {
    private int limit = 1;
    /**
     * Index of the first shown row. It only grows; positions are taken from it modulo the adapter
     * count.
     */
    private int start;
    private LimitScrollAdapter adapter;
    private OnItemClickListener listener;

    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            start++;
            fill(true);
            postDelayed(this, 3000);
        }
    };

    public LimitScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setDataAdapter(LimitScrollAdapter adapter) {
        this.adapter = adapter;
        // A new adapter begins at its first row, but nothing is shown until startScroll runs or
        // the view is attached.
        start = 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void startScroll() {
        removeCallbacks(scroll);
        fill(false);
        // With limit or fewer rows every row already fits, so no scrolling is scheduled.
        if (adapter != null && adapter.getCount() > limit) {
            postDelayed(scroll, 3000);
        }
    }

    private void fill(boolean animate) {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < Math.min(limit, count); i++) {
            // Wraps past the end. Example: count 5, limit 2, start 4 shows rows 4 and 0.
            final View v = adapter.getView((start + i) % count);
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The click reports the row view's tag, so the adapter must put the item
                        // there.
                        listener.onItemClick(v.getTag());
                    }
                }
            });
            if (animate) {
                // Each refilled row slides up from one of its own heights below into place over
                // 300 ms.
                Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
                a.setDuration(300);
                v.startAnimation(a);
            }
            addView(v);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapter != null) {
            startScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scroll);
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {
        void onItemClick(Object obj);
    }

    public interface LimitScrollAdapter {
        int getCount();

        View getView(int position);
    }
}
