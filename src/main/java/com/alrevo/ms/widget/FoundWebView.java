/*
 * A WebView that reports every scroll-position change to one registered ScrollInterface, after the
 * WebView's own scroll handling has run.
 */
package com.alrevo.ms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * @ClassName: FoundWebView
 * @Description: 监听滚动的WebView
 */
public class FoundWebView extends WebView{

    /**
     * Holds a single listener: setting a new one replaces the old, and null stops the reports.
     */
    ScrollInterface web;

    public FoundWebView(Context context) {
        super(context);
    }

    public FoundWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FoundWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置滚动接口
     * @param web            滚动回调
     *
     */
    public void setOnCustomScroolChangeListener(ScrollInterface web){
        this.web = web;
    }

    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        super.onScrollChanged(l, t, oldl, oldt);
        // The callback gets the same new and old offsets the WebView received, and the null check
        // lets the view scroll with no listener set.
        if (web != null) {
            web.onSChanged(l,t,oldl,oldt);
        }
    }

    /**
     * @Description:自写滚动接口
     */
    public interface ScrollInterface
    {
        public void onSChanged(int l,int t,int oldl, int oldt );
    }

}
