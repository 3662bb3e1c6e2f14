/*
 * Shows the titles of a JSON news array as one horizontal line that scrolls from right to left on
 * its own. bindView parses the ttArray param, builds one clickable TextView per item, measures the
 * row and starts a Timer. The Timer's task moves a shared offset on a background thread and posts
 * to a Handler, which lays the row out at that offset on the Handler's thread. unbindView cancels
 * the Timer so that a recycled view does not keep a task running.
 */
package com.alrevo.ms.tangram.cell;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.model.fpNews.FirstPageItemEntity2;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.github.mzule.activityrouter.router.Routers;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TTWordViewHolderCell_h extends BaseCell<RelativeLayout> {

    /**
     * The row of title views; the Handler moves this view, so it must be assigned before the first
     * tick.
     */
    private LinearLayout ll_jrtt;

    private Timer timer;
    private TimerTask task;
    /**
     * Pixels the row moves left on each tick.
     */
    private int moveSpeed = 2;
    /**
     * Current left offset of the row, zero or negative; the timer thread writes it and the Handler
     * reads it.
     */
    private int moveSum = 0;
    private int lineWidth = 0;
    private int lineHeight = 0;
    /**
     * Offset at which the scroll wraps back to zero: minus half the measured row width.
     */
    private int moveEnd = 0;
    private List<String> titleList;
    private MyHandler roolHandler;
    private List<FirstPageItemEntity2> list;
    /**
     * Tick period in milliseconds.
     */
    private static final int SPEED = 30;

    @Override
    public void bindView(RelativeLayout view) {
        final HorizontalScrollView hsw_jrtt = (HorizontalScrollView) view.findViewById(R.id.hsw_jrtt);
        ll_jrtt = (LinearLayout) view.findViewById(R.id.ll_jrtt);
        list = JsonPaser.getArrayDatas(FirstPageItemEntity2.class,optStringParam("ttArray"));
        hsw_jrtt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the user cannot drag the row against the
                // automatic offset.
                return true;
            }
        });
        showRollNews(ll_jrtt);
    }

    @Override
    public void unbindView(RelativeLayout view) {
        super.unbindView(view);
        // Without this the Timer thread keeps ticking after the cell is unbound.
        stopTimer();
    }
    /**
     * 实现新闻滚动
     */
    private void showRollNews(final LinearLayout ll_jrtt_content) {
        titleList = new ArrayList<>();
        for (int i = 0 ; i < list.size(); i ++) {
            titleList.add(list.get(i).getTitle());
        }
        //设置动态内容
        Context context = ll_jrtt_content.getContext();
        setView(context, ll_jrtt_content);

        if(roolHandler == null){
            roolHandler = new MyHandler();
        }
        //确定宽高
        ll_jrtt_content.measure(ll_jrtt_content.getMeasuredWidth(), ll_jrtt_content.getMeasuredHeight());
        lineWidth = ll_jrtt_content.getMeasuredWidth();
        lineHeight = ll_jrtt_content.getMeasuredHeight();
        // Example: a 600 px row gives moveEnd -300, so at 2 px per tick the offset reaches -302
        // and wraps on tick 151, about 4.5 s at the 30 ms period.
        moveEnd = -lineWidth/2;

        // Cancels any Timer left from an earlier bind so only one task moves the row; runRoll then
        // builds a fresh one, because a cancelled Timer cannot be scheduled again.
        stopTimer();
        // With zero or one title the row stays still.
        if(titleList.size() >1){
            runRoll();
        }
    }
    private void setView(Context context, LinearLayout linearLayout) {
        linearLayout.removeAllViews();
        int len =  titleList.size();
        for(int i= 0; i< len; i++){
            TextView mView = new TextView(context);
            // index equals i, so each view maps to the list item at the same position, and the
            // click handler uses it to read that item.
            int index = i % len;
            if (index < len) {
                LinearLayout.LayoutParams dp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dp.setMargins(10, 0, 0, 0);
                mView.setGravity(Gravity.CENTER_VERTICAL);
                // Each view's id is its position in the list.
                mView.setId(i);
                mView.setTextColor(context.getResources().getColor(R.color.basic));
                // Three trailing spaces add a gap between adjacent titles on top of the 10 px left
                // margin.
                mView.setText(titleList.get(index)+"   ");
                linearLayout.addView(mView, index, dp);
            } else {
                return;
            }
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The route is the item's action followed by its url, share URL, an
                    // isNews=true flag, title and image URL as query params, joined as plain
                    // strings.
                    String routerUrl = list.get(index).getAction()
                            + "?url=" + list.get(index).getUrl()
                            + "&newsShareUrl=" + list.get(index).getShareUrl()
                            + "&isNews=" + true
                            + "&newsTitle=" + list.get(index).getTitle()
                            + "&newsImgUrl=" + list.get(index).getImgUrl();
                    // Actions containing "newsDetail" open the built route; any other action goes
                    // through CommonUtil.jumpRouter with the item's fields and empty strings for
                    // the last two arguments.
                    if(list.get(index).getAction().contains("newsDetail")){
                        Routers.open(context,routerUrl);
                    }else{
                        CommonUtil.jumpRouter(v,list.get(index).getAction(),list.get(index).getTitle(),list.get(index).getUrl(),list.get(index).getShareUrl(),"","");
                    }

                }
            });
        }
    }
    /**
     * Runs on the Timer's own thread once every SPEED ms.
     */
    private class MyTask extends TimerTask {
        @Override
        public void run() {
            moveSum -= moveSpeed;
            // Once past moveEnd the offset snaps back to zero and that tick skips the layout; the
            // next tick draws the row at -2.
            if (moveSum < moveEnd) {
                moveSum = 0;
            } else {
                roolHandler.sendEmptyMessage(1);
            }
        }
    }

    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Places the row at the current offset with its measured width and height, which
            // shifts it left inside the scroll view.
            ll_jrtt.layout(moveSum, 0, moveSum + lineWidth,lineHeight);
        }
    }
    /**
     * 开始从右向左循环滚动
     */
    private void runRoll() {
        // Both null checks mean a repeat call schedules nothing new while a task already exists.
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new MyTask();
            if(roolHandler != null){
                timer.schedule(task, 0, SPEED);// 每隔 SPEED 毫秒执行一次
            }
        }
    }
    // 停止滚动计时
    private void stopTimer() {
        if (timer != null) {
            // Cancelling and nulling both the Timer and the task lets runRoll create new ones on
            // the next bind.
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

}
