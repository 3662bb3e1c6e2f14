/*
 * Shows a share menu for a thread and builds the link that gets shared. The four-argument
 * constructor copies the thread's list fields into mCollectThread, and onCreate points every
 * action view at this dialog's onClick. In onClick only cancel and SMS do their own work: SMS
 * opens a messaging app with the title and the link from getShareUrl. Every tap ends in dismiss.
 * getShareUrl prefers a URL carried by the thread, and otherwise builds one from type, categoryID
 * and the thread ID.
 */
package com.alrevo.ms.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.model.bbsEntity.ImgAndTxtEntity;
import com.alrevo.ms.model.bbsEntity.ThreadDetail;
import com.alrevo.ms.model.bbsEntity.ThreadDetail_Base;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.KLog;

import java.util.Iterator;
import java.util.List;

public class ShareDialog extends Dialog implements View.OnClickListener {
    private Activity mActivity;
    /**
     * Selects the URL pattern in getShareUrl; null or empty gives the baseShareUrl form.
     */
    private String type;
    /**
     * getShareUrl and the SMS branch read this without a null check, so it must be set before
     * either runs.
     */
    private ThreadDetail mItem;
    /**
     * Holds the thread ID and title used for the shared link and text.
     */
    private ThreadDetail_Base mCollectThread = new ThreadDetail_Base();
    boolean hasCollected = false;

    private String baseShareUrl = "http://m.a";

    /*非视频、图集的其它分类的分享地址*/
    private String fwShareUrl ="http://m.doc_";

    private String videoShareUrl = "https://app.newsdesk.example/video.html?videoId=";
    private String tujiShareUrl = "https://app.newsdesk.example/image.html?id=";
    /**
     * Used in the fallback URL for unrecognised types and as the activity ID for huodongdetail.
     */
    private String categoryID = "0";

    private String getShareUrl(final String threadID) {
        String shareUrl;
        // A non-empty URL on the thread takes priority over every type rule below.
        if (!CommonUtil.isEmpty(mItem.getShareUrl())) {
            KLog.e("接口返回分享url:" + mItem.getShareUrl());
            return mItem.getShareUrl();


        }

        // Null or empty type gives base URL + threadID + ".html".
        if (TextUtils.isEmpty(type)) {
            shareUrl = baseShareUrl + threadID + ".html";
        } else if ("video".equals(type)) {
            shareUrl = videoShareUrl + mItem.getThreadID();
        } else if ("tuji".equals(type)) {
            shareUrl = tujiShareUrl + mItem.getThreadID();
        } else if ("huodonglist".equals(type)) {
            shareUrl = "http://m.lawportal.example/Activity";
        } else if ("huodongdetail".equals(type)) {
            // huodongdetail and courtinfo both prefer the thread's jPush URL when it is present.
            if (!CommonUtil.isEmpty(mItem.getjPushShareUrl())) {
                shareUrl = mItem.getjPushShareUrl();
            } else {
                shareUrl = "http://m.lawportal.example/Activity/ActivityInfo?activityID=" + categoryID + "&isShow=0&sourceType=1";
            }
        } else if ("courtlist".equals(type)) {
            shareUrl = "http://m.lawportal.example/services/courtlist?isShow=0";

        } else if ("courtinfo".equals(type)) {
            if (!CommonUtil.isEmpty(mItem.getjPushShareUrl())) {
                shareUrl = mItem.getjPushShareUrl();
            } else {
                // Without a jPush URL, courtinfo treats the thread summary as a URL prefix and
                // appends isShow=0.
                shareUrl = mItem.getSummary() + "isShow=0";
            }
        } else {

            // Any other type, e.g. type "news", categoryID "5", threadID "42", gives fwShareUrl +
            // "news_5_42.html".
            shareUrl = fwShareUrl + type + "_" + categoryID + "_" + threadID + ".html";

        }
        KLog.e("拼接分享url:" + shareUrl);
        return shareUrl;
    }


    /**
     * Leaves mItem null and type unset.
     */
    public ShareDialog(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public ShareDialog(Activity activity, ThreadDetail mItem, String type, String categoryID) {
        super(activity, R.style.MessageDialog);
        mActivity = activity;
        this.type = type;
        this.categoryID = categoryID;
        this.mItem = mItem;
        // A null thread leaves mCollectThread with no fields set.
        if (mItem != null) {
            mCollectThread.setThreadID(mItem.getThreadID());
            mCollectThread.setTitle(mItem.getTitle());
            mCollectThread.setAuthorName(mItem.getAuthorName());
            mCollectThread.setAuthorID(mItem.getAuthorID());
            mCollectThread.setPublishDate(mItem.getPublishDate());
            mCollectThread.setViewCount(mItem.getViewCount());
            mCollectThread.setPostCount(mItem.getPostCount());
            mCollectThread.setImgURL(mItem.getImgURL());
        }
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_window_news_share_action);
        Button cancel_btn = (Button) findViewById(R.id.more_action_cancel_btn);
        TextView action_collect = (TextView) findViewById(R.id.action_collect);
        TextView action_share_weixin_friend = (TextView) findViewById(R.id.action_share_weixin_friend);
        TextView action_share_weixin_quanzi = (TextView) findViewById(R.id.action_share_weixin_quanzi);
        TextView action_share_qq_friend = (TextView) findViewById(R.id.action_share_qq_friend);
        TextView action_share_qzone = (TextView) findViewById(R.id.action_share_qzone);
        TextView action_share_sina = (TextView) findViewById(R.id.action_share_sina);
        TextView action_share_tencent_weibo = (TextView) findViewById(R.id.action_share_tencent_weibo);
        TextView action_share_sms = (TextView) findViewById(R.id.action_share_sms);
        TextView action_share_email = (TextView) findViewById(R.id.action_share_email);

        // Every action view reports to onClick. Views with no branch there, such as collect and
        // most share targets, only dismiss the menu.
        cancel_btn.setOnClickListener(this);
        action_share_weixin_friend.setOnClickListener(this);
        action_share_weixin_quanzi.setOnClickListener(this);
        action_share_qq_friend.setOnClickListener(this);
        action_share_qzone.setOnClickListener(this);
        action_share_sina.setOnClickListener(this);
        action_share_tencent_weibo.setOnClickListener(this);
        action_share_sms.setOnClickListener(this);
        action_share_email.setOnClickListener(this);


        action_collect.setOnClickListener(this);


    }

    private String getShareContent() {
        String url = getShareUrl(mCollectThread.getThreadID());
        String content;
        String infoDescription = mCollectThread.getTitle();
        // Titles over 80 characters are cut to their first 70 plus " ...", so a 100-character
        // title becomes 74 characters. The title must be non-null.
        if (infoDescription.length() > 80) {
            infoDescription = infoDescription.substring(0, 70) + " ...";
        }
        content = infoDescription + "\n" + url + " (分享来自 " + mActivity.getResources().getString(R.string.app_name) + "客户端)";
        return content;
    }

    private String getContentImg(List<ImgAndTxtEntity> imgList) {
        // Uses the thread's image. If that is empty, it takes the first imgList entry with a
        // non-empty image. If none qualify, it returns the thread's value unchanged.
        String imgURL = mItem.getImgURL();
        if (TextUtils.isEmpty(imgURL)) {
            for (ImgAndTxtEntity mImg : imgList) {
                if (!TextUtils.isEmpty(mImg.getImg())) {
                    imgURL = mImg.getImg();
                    break;
                }
            }
        }
        return imgURL;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.more_action_cancel_btn) {
            dismiss();
        } else if (viewId == R.id.action_share_sms) {
            // "smsto:" with no number lets the user pick the recipient; the body is "title:link".
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            sendIntent.putExtra("sms_body", mItem.getTitle() + ":" + getShareUrl(mCollectThread.getThreadID()));
            mActivity.startActivity(sendIntent);

        }

        // Reached for every view, so each tap closes the menu.
        dismiss();
    }


}
