/*
 * A ListView with a pull-down refresh header as row 0 and a load-more footer as the last row.
 * Touch moves change the header's height. Releasing at or past mTrigger (60dp) sets the refreshing
 * state and calls onRefresh, and the header stays until stopRefresh collapses it. Load-more starts
 * when scrolling stops with the last row visible, or on a footer tap, and lasts until stopLoadMore
 * or removeFooter. The view registers itself as the list's scroll listener and forwards events to
 * the one the caller sets.
 */
package com.alrevo.ms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、滑到底部(或点击底部)加载更多的ListView；头部占第0行
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    private OnScrollListener mScrollListener;
    private IXListViewListener mListener;
    private LinearLayout mHeader;
    private TextView mHeaderText;
    private TextView mTimeText;
    private LinearLayout mFooter;
    private ProgressBar mFooterBar;
    private TextView mFooterText;
    /**
     * Pull distance in pixels that arms a refresh. It is also the height the header holds while
     * refreshing, and a quarter of it is the footer's top and bottom padding.
     */
    private int mTrigger;
    /**
     * -1 means no touch in progress, so the first move after a down or release adds no pull.
     */
    private float mLastY = -1;
    private boolean mPullRefresh = true;
    private boolean mPullLoad;
    private boolean mRefreshing;
    private boolean mLoading;
    /**
     * mNoMore blocks further loads; mNoMoreHint decides whether the footer then says so.
     */
    private boolean mNoMore;
    private boolean mNoMoreHint;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered through super because this class's setOnScrollListener only stores the
        // caller's listener. Without it, load-more on reaching the end would never trigger.
        super.setOnScrollListener(this);
        mTrigger = (int) (60 * context.getResources().getDisplayMetrics().density);

        mHeader = new LinearLayout(context);
        mHeader.setOrientation(LinearLayout.VERTICAL);
        mHeader.setGravity(Gravity.CENTER);
        mHeaderText = new TextView(context);
        mTimeText = new TextView(context);
        mTimeText.setTextSize(12);
        mHeader.addView(mHeaderText);
        mHeader.addView(mTimeText);
        mHeader.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setHeaderHeight(0);
        // Starts collapsed with hidden labels; passing false keeps the header from being
        // selectable.
        addHeaderView(mHeader, null, false);

        mFooter = new LinearLayout(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooterBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mFooterText = new TextView(context);
        mFooter.addView(mFooterBar);
        mFooter.addView(mFooterText);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(mFooter, null, false);
        updateFooter();
    }

    public void setXListViewListener(IXListViewListener l) {
        mListener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefresh = enable;
        // A refresh in progress keeps its header until stopRefresh.
        if (!enable && !mRefreshing) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoad = enable;
        updateFooter();
    }

    public void stopRefresh() {
        mRefreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        mLoading = false;
        updateFooter();
    }

    public void setRefreshTime(String time) {
        mTimeText.setText("最近更新:" + time);
    }

    /** 重新允许加载更多 */
    public void addFooter() {
        mNoMore = false;
        updateFooter();
    }

    /** 没有更多数据：不再加载，showHint为true时底部显示提示文字 */
    public void removeFooter(boolean showHint) {
        mNoMore = true;
        mNoMoreHint = showHint;
        mLoading = false;
        updateFooter();
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
        // Negative heights clamp to 0, so pulling back up closes the header fully.
        lp.height = Math.max(height, 0);
        mHeader.setLayoutParams(lp);
        // A zero-height header also hides both labels.
        int v = lp.height > 0 ? VISIBLE : GONE;
        mHeaderText.setVisibility(v);
        mTimeText.setVisibility(v);
        mHeaderText.setText(mRefreshing ? "正在刷新..." : lp.height >= mTrigger ? "松开刷新数据" : "下拉刷新");
    }

    private void updateFooter() {
        // The footer text shows while loading, after removeFooter(true), or while load-more is
        // enabled. With load-more disabled and more data still allowed it hides, leaving an empty
        // footer row with no padding.
        boolean show = mLoading || (mNoMore ? mNoMoreHint : mPullLoad);
        mFooterBar.setVisibility(mLoading ? VISIBLE : GONE);
        mFooterText.setVisibility(show ? VISIBLE : GONE);
        mFooterText.setText(mLoading ? "正在加载..." : mNoMore ? "没有更多了" : "查看更多");
        int pad = show ? mTrigger / 4 : 0;
        mFooter.setPadding(0, pad, 0, pad);
    }

    private void startLoadMore() {
        // Allows only one load at a time, never during a refresh, and never without a listener.
        if (!mPullLoad || mNoMore || mLoading || mRefreshing || mListener == null) {
            return;
        }
        mLoading = true;
        updateFooter();
        mListener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement is measured from the last event.
                float dy = mLastY == -1 ? 0 : ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                int h = mHeader.getLayoutParams().height;
                if (mPullRefresh && !mRefreshing && getFirstVisiblePosition() == 0 && (h > 0 || dy > 0)) {
                    // Pull resistance: 1.8 px of finger travel adds 1 px of header, so a 108 px
                    // drag grows it by 60 px. This only happens with the first row visible while
                    // the header is already open or the finger moves down; moving up shrinks an
                    // open header.
                    setHeaderHeight(h + (int) (dy / 1.8f));
                    if (mScrollListener instanceof OnXScrollListener) {
                        ((OnXScrollListener) mScrollListener).onXScrolling(this);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (!mRefreshing) {
                    // A release at or past the trigger starts a refresh with the header held at
                    // mTrigger. Shorter pulls, or no listener, spring back to 0.
                    if (mPullRefresh && mListener != null && mHeader.getLayoutParams().height >= mTrigger) {
                        mRefreshing = true;
                        setHeaderHeight(mTrigger);
                        mListener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // Every event still reaches ListView's own handling.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so the last position being visible means the
        // footer is on screen.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnXScrollListener extends OnScrollListener {
        void onXScrolling(View view);
    }
}
