// Stand-in for cptr's PtrFrameLayout (com.chanven.lib.cptr): refresh on autoRefresh()/pull-down, load-more at the list end.
package com.chanven.lib.cptr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

public class PtrFrameLayout extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private View target;
    private TextView header;
    private TextView footer;
    private PtrDefaultHandler ptrHandler;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean loadMoreEnable;
    private boolean hasMore = true;
    private boolean atEnd;
    private float downY;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            View list = findList(getChildAt(0));
            target = list != null ? list : getChildAt(0);
            target.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                boolean end = target.canScrollVertically(-1) && !target.canScrollVertically(1);
                if (end && !atEnd) handler.post(this::loadMore);
                atEnd = end;
            });
        }
        header = addLabel("正在刷新...", Gravity.TOP);
        footer = addLabel("正在加载...", Gravity.BOTTOM);
    }

    private static View findList(View v) {
        if (v instanceof AbsListView) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private TextView addLabel(String text, int gravity) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(0xFFF0F0F0);
        label.setVisibility(GONE);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (48 * getResources().getDisplayMetrics().density), gravity));
        return label;
    }

    public void setPtrHandler(PtrDefaultHandler handler) {
        ptrHandler = handler;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    /**
     * atOnce is ignored and no header animation runs: the grey label shows and onRefreshBegin is
     * called at once, and a second call before refreshComplete does nothing.
     */
    public void autoRefresh(boolean atOnce) {
        if (refreshing || ptrHandler == null) return;
        refreshing = true;
        show(header, true);
        ptrHandler.onRefreshBegin(this);
    }

    public void refreshComplete() {
        refreshing = false;
        show(header, false);
    }

    private void loadMore() {
        if (!loadMoreEnable || !hasMore || refreshing || loadingMore || loadMoreListener == null) return;
        loadingMore = true;
        show(footer, true);
        loadMoreListener.loadMore();
    }

    public void loadMoreComplete(boolean hasMore) {
        this.hasMore = hasMore;
        loadingMore = false;
        show(footer, false);
    }

    private static void show(View v, boolean visible) {
        if (v != null) v.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && target != null) {
            return ev.getY() - downY > touchSlop && !target.canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only a release more than three touch slops below the press starts a refresh; unlike the
        // library, the content is never dragged along with the finger.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() - downY > 3 * touchSlop) {
            autoRefresh(false);
        }
        return true;
    }
}
