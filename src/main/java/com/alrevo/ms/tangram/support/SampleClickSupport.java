/*
 * Tangram click handler that turns on optimized mode when built and, on each default click, runs
 * the base handling first and then shows a short toast naming the clicked cell's type.
 */
package com.alrevo.ms.tangram.support;

import android.view.View;
import android.widget.Toast;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.SimpleClickSupport;

/**
 * 点击事件
 */
public class SampleClickSupport extends SimpleClickSupport {
    public SampleClickSupport() {
        setOptimizedMode(true);
    }

    @Override
    public void defaultClick(View targetView, BaseCell cell, int eventType) {
        super.defaultClick(targetView, cell, eventType);
        Toast.makeText(targetView.getContext(), " 您点击了组件  type:" + cell.type, Toast.LENGTH_SHORT).show();
    }
}
