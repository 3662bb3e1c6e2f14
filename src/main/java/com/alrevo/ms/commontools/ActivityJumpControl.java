/*
 * Builds the intents for moving between the app's screens and starts them from one owner activity,
 * passing data as named extras. The jumps to the main, guide and login screens also finish the
 * owner, so it leaves the back stack. gotoThreadReplyActivity needs a logged-in user and otherwise
 * sends the user to login. cancelAllThread works on the static thread list shared with
 * BaseBussinessThread.
 */
package com.alrevo.ms.commontools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alrevo.ms.guide.GuideActivity;
import com.alrevo.ms.live.LiveListViewActivity;
import com.alrevo.ms.model.bbsEntity.ThreadDetail;
import com.alrevo.ms.model.bbsEntity.ThreadDetail_Base;
import com.alrevo.ms.ui.AboutActivity;
import com.alrevo.ms.ui.AgentWebActivity;
import com.alrevo.ms.ui.ApplyGGActivity0;
import com.alrevo.ms.ui.CommonWebActivity;
import com.alrevo.ms.ui.ImgPagerActivity_NewsDetail;
import com.alrevo.ms.ui.PostReplyActivity;
import com.alrevo.ms.ui.ThreadContentActivity;
import com.alrevo.ms.ui.UserPwdLoginActivity;
import com.alrevo.ms.utils.KLog;

/**
 * Starts the app's screens from the activity passed to getInstance.
 */
public class ActivityJumpControl {
    private static final String TAG = "ActivityJumpControl";

    private Activity mOwner = null;

    private ActivityJumpControl(Activity owner) {
        this.mOwner = owner;
    }

    /**
     * Each call returns an instance bound to the given activity, so always fetch it with the
     * current activity before jumping.
     */
    public static ActivityJumpControl getInstance(Activity activity) {
        return new ActivityJumpControl(activity);
    }

    public void gotoMainActivity() {
        Intent intent = new Intent(mOwner, ApplyGGActivity0.class);
        mOwner.startActivity(intent);
        // Finishing the owner means Back does not return to it after this jump.
        mOwner.finish();
    }

    public void gotoGuideActivity() {
        Intent intent = new Intent(mOwner, GuideActivity.class);
        mOwner.startActivity(intent);
        mOwner.finish();
    }

    // 展示图片
    public void gotoImagePagerWithActivity(String picTitle, String curUrl, ThreadDetail threaddetail) {
        Intent itemIntent = new Intent(mOwner, ImgPagerActivity_NewsDetail.class);
        itemIntent.putExtra("FromPost", true);
        itemIntent.putExtra("currentImageUrl", curUrl);// url
        itemIntent.putExtra("threadDetail", threaddetail);// 帖子body
        mOwner.startActivity(itemIntent);
    }

    public void gotoThreadDetailActivity(ThreadDetail_Base thread) {
        Intent intent = new Intent(mOwner, ThreadContentActivity.class);
        // "isid" is the string "false" here and "true" in the id-based overload, telling the
        // target whether a thread object or a thread id was sent.
        intent.putExtra("isid", "false");
        //进入话题详情
        intent.putExtra("thread", thread);
        //直播列表界面
        Intent mIntent = new Intent(mOwner, LiveListViewActivity.class);
        mIntent.putExtra("ContentTypeID", thread.getContentTypeID());
        KLog.e(TAG, "独家id:" +thread.getContentTypeID());
        // Both intents are built first; an empty ContentTypeID or the literal text "null" opens
        // the thread detail, any other value, such as "12", opens the live list with that id.
        if (TextUtils.isEmpty(thread.getContentTypeID()) ||
                "null".equals(thread.getContentTypeID())) {
            mOwner.startActivity(intent);
        } else {
            mOwner.startActivity(mIntent);
        }
    }

    public void gotoThreadDetailActivity(int threadId, String threadtitle) {
        Intent intent = new Intent(mOwner, ThreadContentActivity.class);
        intent.putExtra("isid", "true");
        intent.putExtra("threadid", threadId);
        intent.putExtra("threadtitle", threadtitle);
        mOwner.startActivity(intent);
    }

    public void gotoThreadReplyActivity(int floor, int threadId, String title, ThreadDetail_Base thread) {

        // A null user sends the user to login, which also finishes the owner activity.
        if ((UserManager.getUserManager(mOwner).getUser()) == null) {
            gotoUserLoginActivity();
        } else {
            Intent intent = new Intent(mOwner, PostReplyActivity.class);
            intent.putExtra("floor", floor);
            intent.putExtra("threadid", threadId);
            intent.putExtra("title", title);
            intent.putExtra("thread", thread);
            // Request code 1 brings the reply screen's result back to the owner's
            // onActivityResult.
            mOwner.startActivityForResult(intent, 1);
        }
    }

    public void gotoUserLoginActivity() {
        Intent intent = new Intent(mOwner, UserPwdLoginActivity.class);
        mOwner.startActivity(intent);
        mOwner.finish();
    }

    public void gotoAboutActivity() {
        Intent intent = new Intent(mOwner, AboutActivity.class);
        mOwner.startActivity(intent);
    }

    public void gotoCommonWebActivity(String url, String title, boolean isShowTitlebar) {
        Intent intent = new Intent(mOwner, CommonWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isShowTitlebar", isShowTitlebar);
        mOwner.startActivity(intent);
    }

    public void gotoAgentWebActivity(String url, String title, boolean isShowTitlebar) {
        Intent intent = new Intent(mOwner, AgentWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isShowTitlebar", isShowTitlebar);
        mOwner.startActivity(intent);
    }
    /**
     * Starts from the given context rather than mOwner; ACTION_VIEW with the parsed URL lets the
     * system choose which app opens it.
     */
    public void gotoBrowser(Context context, String url){
        Intent intent= new Intent();        
        intent.setData(Uri.parse(url));
        intent.setAction(Intent.ACTION_VIEW);      
        context.startActivity(intent); 
    }
    public void cancelAllThread() {
        // Holding the list's lock stops a starting BaseBussinessThread from adding itself while
        // the loop and clear run.
        synchronized (BaseBussinessThread.mThreads) {

            int size = BaseBussinessThread.mThreads.size();
            for (int i = 0; i < size; i++) {

                BaseBussinessThread t = BaseBussinessThread.mThreads.get(i);
                // setCanceled only raises mFlag for subclasses to check, and interrupt wakes a
                // thread blocked in sleep or wait.
                t.setCanceled();
                t.interrupt();

            }

            // Clearing drops every reference, so afterward the list holds only threads that start
            // running later.
            BaseBussinessThread.mThreads.clear();
        }
    }
}
