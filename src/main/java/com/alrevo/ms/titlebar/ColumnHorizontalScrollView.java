/*
 * Horizontal tab strip that shows or hides two shade images depending on whether its content runs
 * past the left or right edge of the visible area. setParam must supply the content and shades,
 * and until then every update is skipped. The check reruns after each layout pass and each scroll
 * change, so the shades follow both resizing and scrolling.
 */
package com.alrevo.ms.titlebar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/** 频道栏: shows the left/right shades while more tabs lie off that side */
public class ColumnHorizontalScrollView extends HorizontalScrollView {
    private View content;
    private ImageView leftImage;
    private ImageView rightImage;
    private int mScreenWidth;

    public ColumnHorizontalScrollView(Context context) {
        super(context);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setParam(Activity activity, int screenWidth, LinearLayout content, ImageView shadeLeft,
                         ImageView shadeRight, LinearLayout llMore, RelativeLayout rlColumn) {
        this.mScreenWidth = screenWidth;
        this.content = content;
        this.leftImage = shadeLeft;
        this.rightImage = shadeRight;
        updateShade(getScrollX());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateShade(getScrollX());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateShade(l);
    }

    private void updateShade(int scrollX) {
        // Layout and scroll callbacks can fire before setParam has run, so nothing is touched
        // until all three views are known.
        if (content == null || leftImage == null || rightImage == null) {
            return;
        }
        // Before the first layout getWidth() is 0, so the screen width given to setParam is used
        // instead.
        int visible = getWidth() > 0 ? getWidth() : mScreenWidth;
        boolean scrollable = content.getWidth() > visible;
        leftImage.setVisibility(scrollable && scrollX > 0 ? View.VISIBLE : View.GONE);
        // Example: content 1200 px wide, visible 720: at scrollX 0 only the right shade shows; at
        // 480 the left shows and the right hides, since 480 + 720 is not below 1200.
        rightImage.setVisibility(scrollable && scrollX + visible < content.getWidth() ? View.VISIBLE : View.GONE);
    }
}
