/*
 * Rotates a list of strings through one TextSwitcher line. Each new string slides in from below
 * while the old one slides out upward. setResources shows the first string at once.
 * setTextStillTime sets how long each string stays and starts the next runnable, which advances
 * index cyclically and re-posts itself. Attaching restarts the cycle if a still time was set, and
 * detaching stops it.
 */
package com.alrevo.ms.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

/**
 * 上下滚动轮换显示热词的TextSwitcher
 */
public class TextSwitchView extends TextSwitcher implements TextSwitcher.ViewFactory {
    private String[] resources;
    private int index;
    private long stillTime;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With no list or only one string there is nothing to rotate, so the chain ends here
            // without re-posting.
            if (resources != null && resources.length > 1) {
                index = (index + 1) % resources.length;
                setText(resources[index]);
                postDelayed(this, stillTime);
            }
        }
    };

    public TextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        // Both 300 ms animations move by one view height: the new text from 1 to 0, the old from 0
        // to -1.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float from, float to) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        a.setDuration(300);
        return a;
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(getContext());
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextColor(Color.GRAY);
        tv.setTextSize(14);
        return tv;
    }

    public void setResources(String[] res) {
        resources = res;
        index = 0;
        // setCurrentText skips the animation, so a new list appears at once. index resets to 0,
        // but a pending next keeps its timing.
        setCurrentText(res != null && res.length > 0 ? res[0] : "");
    }

    public void setTextStillTime(long time) {
        stillTime = time;
        removeCallbacks(next);
        // Replaces any pending step, so calling this again restarts the wait rather than adding a
        // second chain.
        postDelayed(next, time);
    }

    public String getText() {
        return resources != null && resources.length > 0 ? resources[index] : "";
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (stillTime > 0) {
            setTextStillTime(stillTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
