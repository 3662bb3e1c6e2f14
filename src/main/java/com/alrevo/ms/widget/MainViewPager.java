/*
 * A ViewPager that neither intercepts nor handles touches, so the user cannot swipe between pages
 * and pages change only through setCurrentItem. Touches still reach the child views.
 */
package com.alrevo.ms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.alrevo.ms.ui.base.BaseFragment;

import java.util.List;

/**
 *@ClassName: MainViewPager
 *@Description: 不响应触摸的ViewPager
 */
public class MainViewPager extends ViewPager{

    //存放Fragment的集合
    public List<BaseFragment> mFragments;

    public MainViewPager(Context context) {
        super(context);
    }

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFragmentList(List<BaseFragment>fragmens){

        // Only stores the reference; the pager's adapter and pages are not changed here.
        this.mFragments = fragmens;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    /**
     * 不拦截事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        // Returning false lets child views inside the pages get every touch.
        return false;
    }

    /**
     * 不处理touch事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        // Returning false leaves the event unconsumed, so it goes back to the parent views and the
        // pager never swipes.
        return false;
    }

}
