// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): refresh on startRefresh()/pull-down, load-more at the list end/pull-up.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public class TwinklingRefreshLayout extends RelativeLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private View target;
    private View headerView;
    private View bottomView;
    private RefreshListenerAdapter listener;
    private boolean refreshing;
    private boolean loading;
    private boolean atEnd;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private float downY;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) return;
        View list = findList(getChildAt(0));
        target = list != null ? list : getChildAt(0);
        target.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            // Load more once each time the list comes to rest at its end after being scrolled.
            boolean end = target.canScrollVertically(-1) && !target.canScrollVertically(1);
            if (end && !atEnd) handler.post(this::loadMore);
            atEnd = end;
        });
    }

    private static View findList(View v) {
        if (v instanceof AbsListView || v instanceof RecyclerView) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public void setHeaderView(View header) {
        // The header is laid out 60dp tall at the top and stays hidden except while refreshing;
        // without this call no header shows, whereas the library supplies a default one.
        headerView = replace(headerView, header, ALIGN_PARENT_TOP);
    }

    public void setBottomView(View bottom) {
        bottomView = replace(bottomView, bottom, ALIGN_PARENT_BOTTOM);
    }

    private View replace(View old, View view, int rule) {
        if (old != null) removeView(old);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (60 * getResources().getDisplayMetrics().density));
        lp.addRule(rule);
        view.setVisibility(GONE);
        addView(view, lp);
        return view;
    }

    // No over-scroll bounce in this stand-in: both settings are accepted and have no effect.
    public void setOverScrollRefreshShow(boolean show) {
    }

    public void setEnableOverScroll(boolean enable) {
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    public void startRefresh() {
        // The header just appears, with none of the library's pull animation, and onRefresh runs
        // in a later main-thread message rather than within this call.
        handler.post(() -> {
            if (refreshing) return;
            refreshing = true;
            show(headerView, true);
            if (listener != null) listener.onRefresh(this);
        });
    }

    private void loadMore() {
        if (refreshing || loading || !enableLoadmore || listener == null) return;
        loading = true;
        show(bottomView, true);
        listener.onLoadMore(this);
    }

    public void finishRefreshing() {
        refreshing = false;
        show(headerView, false);
    }

    public void finishLoadmore() {
        loading = false;
        show(bottomView, false);
    }

    private static void show(View v, boolean visible) {
        if (v != null) v.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && target != null) {
            float dy = ev.getY() - downY;
            return dy > touchSlop && !target.canScrollVertically(-1)
                    || dy < -touchSlop && !target.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            // A release more than three touch slops away starts a refresh or a load-more, and the
            // content never follows the finger as in the library.
            if (dy > 3 * touchSlop && enableRefresh) {
                startRefresh();
            } else if (dy < -3 * touchSlop) {
                loadMore();
            }
        }
        return true;
    }
}
