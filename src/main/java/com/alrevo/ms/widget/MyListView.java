/*
 * The same pull-to-refresh list as XListView; it adds no behaviour of its own.
 */
package com.alrevo.ms.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 列表页使用的下拉刷新/加载更多ListView
 */
public class MyListView extends XListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
