/*
 * Handles JPush broadcasts by action. Registration, custom-message, rich-push and connection
 * broadcasts are only logged. A received notification with pushtype "q" forces a logout, and an
 * opened notification is parsed into a JpushEntity whose pushtype picks the screen to start.
 * Login-gated types ask UserManager first and send a logged-out user to password login.
 * forceToExit clears the stored user and court history, broadcasts a refresh action and shows the
 * logout dialog, while printBundle formats extras for logging.
 */
package com.alrevo.ms.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alrevo.ms.AlreVoApplication;
import com.alrevo.ms.commontools.AppManager;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.dialog.LogoutDialogActivity;
import com.alrevo.ms.model.JpushEntity;
import com.alrevo.ms.model.fpNews.FirstPageItemEntity2;
import com.alrevo.ms.model.fpNews.FirstPagePicListEntity;
import com.alrevo.ms.model.userEntity.User;
import com.alrevo.ms.ui.CommonWebActivity;
import com.alrevo.ms.ui.MainActivity;
import com.alrevo.ms.ui.MyGGListActivity;
import com.alrevo.ms.ui.PayActivity;
import com.alrevo.ms.ui.ThreadContentActivity;
import com.alrevo.ms.ui.UserPwdLoginActivity;
import com.alrevo.ms.utils.CourtHistoryUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {

    private static final String TAG = "JPush";

    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Read before the action is known; getInt gives 0 and getString null when the key is
        // absent, as in registration or connection broadcasts.
        int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        KLog.e("NotifactionId : " + notifactionId + "  Title : " +
                bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE) + "  Content : "
                + bundle.getString(JPushInterface.EXTRA_ALERT) + " Extras : " + extras);
        // Writing constant.equals(action) keeps a null action out of every branch, so it reaches
        // the final log.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            KLog.e("[MyReceiver] 接收Registration Id : " + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            KLog.e("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            KLog.e("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            // The branches read pushtype, threadid, title, icon and url from this parsed extras
            // JSON.
            JpushEntity jpushEntity = JsonPaser.getObjectDatas(JpushEntity.class, extras);
            // Logout is forced only while AppManager.activityStack is non-null and holds at least
            // one entry; otherwise nothing more happens here.
            if("q".equals(jpushEntity.getPushtype()) && AppManager.activityStack != null &&
                    AppManager.activityStack.size() > 0)
            {
                forceToExit(context);
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            KLog.e("[MyReceiver] 用户点击打开了通知");
            /*    c 法院详情  id 为法院id
                  n 我的公告  w 我的钱包  f 发票
                  p 法院活动  id 为活动id
                  q 强制退出
                  m 消息  id 为文章id
                  s 主界面
            */
            JpushEntity jpushEntity = JsonPaser.getObjectDatas(JpushEntity.class, extras);
            // Each matching pushtype branch replaces this empty intent; a type not listed starts
            // nothing.
            Intent jumpIntent = new Intent();
            // Types are compared as "m".equals(...), so a null pushtype matches no branch.
            if ("m".equals(jpushEntity.getPushtype())){
                //推送消息 id 为文章id
                jumpIntent= new Intent(context, ThreadContentActivity.class);
                jumpIntent.putExtra("isid","true");
                // threadid must be a decimal integer string: Integer.parseInt throws
                // NumberFormatException for null or for text such as "abc", and nothing here
                // catches it.
                jumpIntent.putExtra("threadid",Integer.parseInt(jpushEntity.getThreadid()));

                // A receiver context is not an activity, so each startActivity in this method
                // needs FLAG_ACTIVITY_NEW_TASK.
                jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(jumpIntent);
            }else if ("p".equals(jpushEntity.getPushtype())){
                //推送活动 id 为活动id
                FirstPageItemEntity2 mItem = new FirstPageItemEntity2();
                mItem.setTitle(jpushEntity.getTitle());
                mItem.setNewsID(jpushEntity.getThreadid());
                List<FirstPagePicListEntity> mPiclist = new ArrayList<FirstPagePicListEntity>();
                FirstPagePicListEntity mPic = new FirstPagePicListEntity();
                mPic.setPicUrl(jpushEntity.getIcon());
                mPiclist.add(mPic);
                mItem.setPiclist(mPiclist);
                jumpIntent = new Intent(context,CommonWebActivity.class);
                User mUser = UserManager.getUserManager(context).getUser();
                // Logged-out users get userType 0 and no token in the page address; logged-in
                // users get their own type and token.
                if(mUser == null){
                    jumpIntent.putExtra("url","http://m.lawinfo.example/Activity/ActivityInfo?activityID=" + mItem.getNewsID() +"&userType=0");
                }else{
                    jumpIntent.putExtra("url","https://m.lawinfo.example/Activity/ActivityInfo?activityID=" + mItem.getNewsID() +"&userType="+mUser.getUserType()+"&userToken="+mUser.getUsertoken());
                }
                jumpIntent.putExtra("title", "法院活动日");
                jumpIntent.putExtra("isShowTitlebar",false);
                jumpIntent.putExtra("huodongid",mItem.getNewsID());
                jumpIntent.putExtra("shareUrl",jpushEntity.getUrl());
                jumpIntent.putExtra("hdItem",mItem);

                jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(jumpIntent);
            }else if ("c".equals(jpushEntity.getPushtype())){
                //传过来一个法院id
                jumpIntent = new Intent(context,CommonWebActivity.class);
                // For "c" the threadid field carries the court id.
                jumpIntent.putExtra("url","http://m.lawinfo.example/Services/CourtInfo?id=" +jpushEntity.getThreadid()+"&isShow=1");
                jumpIntent.putExtra("isShowTitlebar",false);
                jumpIntent.putExtra("title","");
                jumpIntent.putExtra("shareUrl",jpushEntity.getUrl());
                jumpIntent.putExtra("shareIcon",jpushEntity.getIcon());
                jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(jumpIntent);
            }else if ("n".equals(jpushEntity.getPushtype())){
                //判断是否登录  跳转到 我的公告
                User mUser = UserManager.getUserManager(context).getUser();
                if(mUser == null){
                    jumpIntent = new Intent(context, UserPwdLoginActivity.class);
                    jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(jumpIntent);
                }else{
                    jumpIntent = new Intent(context, MyGGListActivity.class);
                    jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(jumpIntent);
                }
            }else if ("w".equals(jpushEntity.getPushtype())){
                //判断是否登录 跳转到 我的钱包
                User mUser = UserManager.getUserManager(context).getUser();
                if(mUser == null){
                    jumpIntent = new Intent(context, UserPwdLoginActivity.class);
                    jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(jumpIntent);
                }else{
                    jumpIntent = new Intent(context, PayActivity.class);
                    jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(jumpIntent);
                }
            }else if ("s".equals(jpushEntity.getPushtype())){
                //跳转到主界面
                jumpIntent = new Intent(context,MainActivity.class);
                jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(jumpIntent);
            }else if("f".equals(jpushEntity.getPushtype())){
                //跳转发票
                User mUser = UserManager.getUserManager(context).getUser();
                if(mUser == null){
                    jumpIntent = new Intent(context, UserPwdLoginActivity.class);
                    jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(jumpIntent);
                    // Returning here keeps the invoice page from opening without a user token.
                    return;
                }
                jumpIntent = new Intent(context,CommonWebActivity.class);
                // Uri.encode keeps characters such as '+' or '/' in the token intact inside the
                // query; the version comes from AlreVoApplication.appVersionName.
                jumpIntent.putExtra("url", "https://wx-api.billing.example/UserInvoice/Index" +
                        "?Version="+AlreVoApplication.appVersionName+ "&InvoiceSource=1&userToken="+Uri.encode(mUser.getUsertoken()));
                jumpIntent.putExtra("title", "发票申领");
                jumpIntent.putExtra("isShowTitlebar",false);
                jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(jumpIntent);
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Falls back to false when the extra is missing.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            KLog.w("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            KLog.d("[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Reads each key with the getter for its JPush type: notification id as int, connection
        // change as boolean, everything else as a string, where a non-string value yields null.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * 强制用户退出登录，弹出退出提示
     */
    public void forceToExit(Context context) {
        // Clears the stored user first, then empties court history (create before removeAll), then
        // sends the cn.abel.action.broadcast action and flags settings for refresh, and shows the
        // dialog last, so anything reacting to the broadcast already finds no user.
        UserManager.getUserManager(context).cancelUser();
        CourtHistoryUtil.create(context);
        CourtHistoryUtil.removeAll(context);
        Intent broadcast = new Intent();
        broadcast.setAction("cn.abel.action.broadcast");
        context.sendBroadcast(broadcast);
        AlreVoApplication.settingWantsRefresh = true;
        // Started with NEW_TASK because the context comes from the receiver, not from an activity.
        Intent intent = new Intent(context, LogoutDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
