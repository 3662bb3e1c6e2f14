/*
 * A Gallery that offers most touch events to its selected ImageView first and turns a fling into a
 * single step, as if an arrow key had been pressed. It also writes to NewsChildFragment's static
 * state: each scroll sets timeTaks.timeCondition to false, and each fling sets timeFlag to false
 * three seconds later.
 */
package com.alrevo.ms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;
import android.widget.ImageView;

import com.alrevo.ms.fragment.NewsChildFragment;

import java.util.Timer;
import java.util.TimerTask;

public class MyGallery extends Gallery
{
    public MyGallery(Context context)
    {
        super(context);
    }

    public MyGallery(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MyGallery(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    //把事件交给当前选中的图片处理
    private boolean dispatch(MotionEvent e)
    {
        // The cast assumes the selected item view is an ImageView. With nothing selected, it
        // returns false so the caller falls back to the Gallery's own handling.
        ImageView ig = (ImageView)getSelectedView();
        if(ig == null) return false;
        return ig.dispatchTouchEvent(e);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e){
        // Masking drops the pointer-index bits, so POINTER_DOWN and POINTER_UP match whichever
        // finger caused them.
        switch (e.getAction()&MotionEvent.ACTION_MASK)
        {
            // UP, MOVE and the extra-pointer actions go straight to the Gallery, which drives its
            // scrolling and fling gestures.
            case MotionEvent.ACTION_UP:
                return super.dispatchTouchEvent(e);
            case MotionEvent.ACTION_MOVE:
                return super.dispatchTouchEvent(e);
            // The image gets the event first, and the Gallery sees it only if the image declines
            // it; when the image consumes it, false is returned anyway.
            case MotionEvent.ACTION_CANCEL:
                if(!dispatch(e))
                {
                    return super.dispatchTouchEvent(e);
                }
                else
                {
                    return false;
                }
            case MotionEvent.ACTION_OUTSIDE:
                if(!dispatch(e))
                {
                    return super.dispatchTouchEvent(e);
                }
                else
                {
                    return false;
                }

            case MotionEvent.ACTION_POINTER_DOWN:
                return super.dispatchTouchEvent(e);
            case MotionEvent.ACTION_POINTER_UP:
                return super.dispatchTouchEvent(e);
            // ACTION_DOWN lands here, so a DOWN that the selected image consumes never reaches the
            // Gallery's own handling.
            default:
                if(!dispatch(e))
                {
                    return super.dispatchTouchEvent(e);
                }
                else
                {
                    return false;
                }
        }
    }

    private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2)
    {
        // True when the finger moved to the right, which onFling maps to DPAD_LEFT.
        return e2.getX() > e1.getX();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY)
    {
        // The direction becomes a DPAD key code, which onKeyDown uses to move the selection one
        // item.
        int kEvent;
        //Check if scrolling left
        if(isScrollingLeft(e1, e2)) {
            kEvent = KeyEvent.KEYCODE_DPAD_LEFT;
        }
        else {
            //Otherwise scrolling right
            kEvent = KeyEvent.KEYCODE_DPAD_RIGHT;
        }
        //Trigger the motion as if it were done with the arrow keys
        onKeyDown(kEvent, null);
        if (this.getSelectedItemPosition()==0){
            this.setSelection(0);
        }
        // Every fling starts a new Timer, which clears NewsChildFragment.timeFlag after 3 seconds
        // on the Timer's thread. The task then cancels its Timer so the thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                NewsChildFragment.timeFlag = false;
                timer.cancel();
            }
        },3*1000);

        // Returning true reports the fling as handled.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                          float distanceX, float distanceY)
    {
        // This runs on every scroll step, so NewsChildFragment.timeTaks must already be set before
        // the first drag or this line throws.
        NewsChildFragment.timeTaks.timeCondition = false;
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

}
