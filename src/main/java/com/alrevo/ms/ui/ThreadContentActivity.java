/*
 * Shows one news article with its replies. onCreate takes a thread id and a provisional title from
 * the intent. getThreadDetail fetches the detail over Retrofit; when the code is 200 and the id is
 * not empty, showThread renders it as built HTML in the web view and getReplies(1) loads the first
 * reply page through the Volley queue. The image-tap handler, the footer actions and the collect
 * toggle all read threadDetail, which is only assigned after a successful load. The static
 * tempCommentNum links this screen to CommentListActivity: it is zeroed when a reply is opened,
 * and onRestart adds it to that reply's post count.
 */
package com.alrevo.ms.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrevo.ms.AlreVoApplication;
import com.alrevo.ms.R;
import com.alrevo.ms.commontools.ActivityJumpControl;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.dao.ThreadDao;
import com.alrevo.ms.db.CollectService;
import com.alrevo.ms.model.RootEntity;
import com.alrevo.ms.model.bbsEntity.ImgAndTxtEntity;
import com.alrevo.ms.model.bbsEntity.ReplyDetail;
import com.alrevo.ms.model.bbsEntity.ReplyList;
import com.alrevo.ms.model.bbsEntity.ThreadDetail;
import com.alrevo.ms.model.bbsEntity.ThreadDetail_Base;
import com.alrevo.ms.net.retrofit.NetworkRequest_Interface;
import com.alrevo.ms.net.volley.NetApiVolleyRequestReplyList;
import com.alrevo.ms.net.volley.SimpleResult;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.ToastUtil;
import com.alrevo.ms.widget.FoundWebView;
import com.alrevo.ms.widget.MyScrollListView;
import com.gyf.immersionbar.ImmersionBar;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 新闻详情: the article, its replies, collect, text size, share and reply.
 */
public class ThreadContentActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ThreadContentActivity";
    /** Comments posted in CommentListActivity since it was opened from here. */
    public static int tempCommentNum = 0;

    private TextView title, tv_thread_title, tv_thread_source, tv_reply_count, bottom_reply;
    private LinearLayout viewLoading, viewLoadFail;
    private FoundWebView webView;
    private RelativeLayout footer;
    private ImageView bottom_collect;
    private MyScrollListView lv_reply;
    private Button btn_more_reply;

    /**
     * Kept as a string, but parsed with Integer.valueOf for the collect store, the reply request
     * and the reply composer, so it has to hold digits.
     */
    private String threadId;
    /**
     * Chooses the detail endpoint in getThreadDetail and the collect type in switchCollect.
     */
    private String fromWhere;
    /**
     * Stored with a collected item only in the 资料 search case; in every other case an empty string
     * is stored.
     */
    private String wsType;
    private ThreadDetail threadDetail;
    private CollectService collectService;
    /**
     * Mirrors whether the local collect store has a row for threadId. It is set in showThread and
     * flipped by switchCollect only after the store call returns without throwing.
     */
    private boolean isCollected;
    /**
     * Created once and filled in place by clone or append, so the adapter always reads the same
     * object.
     */
    private ReplyList replyList = new ReplyList();
    private ReplyAdapter replyAdapter;
    /**
     * The reply last tapped. It is the same object the list shows, so onRestart can raise its
     * count in place and a notify is enough to redraw it.
     */
    private ReplyDetail openedReply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_thread_content);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).init();
        Intent intent = getIntent();
        fromWhere = intent.getStringExtra("fromWhere");
        wsType = intent.getStringExtra("type");
        String threadTitle;
        // "isid" "true" brings only an id (and maybe a title); otherwise a thread object.
        if ("true".equals(intent.getStringExtra("isid"))) {
            // getIntExtra returns 0 when the extra is missing, which gives a threadId of "0".
            threadId = String.valueOf(intent.getIntExtra("threadid", 0));
            threadTitle = intent.getStringExtra("threadtitle");
        } else {
            ThreadDetail_Base thread = (ThreadDetail_Base) intent.getSerializableExtra("thread");
            threadId = thread.getThreadID();
            threadTitle = thread.getTitle();
        }
        collectService = new CollectService(this);
        initView();
        // The title from the intent is shown while loading; showThread replaces it with the
        // server's title.
        tv_thread_title.setText(threadTitle);
        getThreadDetail();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("详情");
        viewLoading = (LinearLayout) findViewById(R.id.view_loading);
        viewLoadFail = (LinearLayout) findViewById(R.id.view_load_fail);
        viewLoadFail.setOnClickListener(this);
        tv_thread_title = (TextView) findViewById(R.id.tv_thread_title);
        tv_thread_source = (TextView) findViewById(R.id.tv_thread_source);
        tv_reply_count = (TextView) findViewById(R.id.tv_reply_count);
        webView = (FoundWebView) findViewById(R.id.thread_detail_webview);
        // JavaScript is needed for getTextSize, which onPageFinished calls in the page built by
        // showThread.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setFocusable(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A tapped picture of the article opens the image pager.
                for (ImgAndTxtEntity item : threadDetail.getContentList()) {
                    // showThread wraps each content image in a link to its own src, so an exact
                    // match tells a picture tap from any other link. Returning false lets the
                    // WebView load any other URL itself.
                    if (url.equals(item.getImg())) {
                        ActivityJumpControl.getInstance(ThreadContentActivity.this)
                                .gotoImagePagerWithActivity(threadDetail.getTitle(), url, threadDetail);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                int wordSize = UserManager.getUserManager(ThreadContentActivity.this).getUserSettingWordSize();
                // Maps the saved size setting to a scale for getTextSize, which multiplies 14px:
                // setting 1 gives 1.4 (19.6px), 3 gives 1.0 (14px), any other value 1.2 (16.8px).
                // It runs after each page load, so it replaces the 17px default set in the page
                // style.
                view.loadUrl("javascript:getTextSize(" + (wordSize == 1 ? "1.4" : wordSize == 3 ? "1.0" : "1.2") + ")");
            }
        });
        footer = (RelativeLayout) findViewById(R.id.thread_content_footer);
        bottom_reply = (TextView) findViewById(R.id.bottom_reply);
        bottom_reply.setOnClickListener(this);
        bottom_collect = (ImageView) findViewById(R.id.bottom_collect);
        bottom_collect.setOnClickListener(this);
        findViewById(R.id.bottom_ziti).setOnClickListener(this);
        findViewById(R.id.bottom_share).setOnClickListener(this);
        lv_reply = (MyScrollListView) findViewById(R.id.lv_reply);
        replyAdapter = new ReplyAdapter(this);
        lv_reply.setAdapter(replyAdapter);
        // Sends the thread, the whole loaded reply list and the tapped floor to
        // CommentListActivity. tempCommentNum is reset first, so only comments posted there are
        // counted on return.
        lv_reply.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes getDataList directly, the same list getView draws from.
            openedReply = replyList.getDataList().get(position);
            tempCommentNum = 0;
            Intent intent = new Intent(this, CommentListActivity.class);
            intent.putExtra("thread", threadDetail);
            intent.putExtra("replylist", replyList.getDataList());
            intent.putExtra("floor", openedReply.getFloor());
            startActivity(intent);
        });
        btn_more_reply = (Button) findViewById(R.id.btn_more_reply);
        btn_more_reply.setOnClickListener(this);
    }

    private void getThreadDetail() {
        // Shows loading and hides the fail view, so a retry from the fail view starts from the
        // loading state.
        viewLoading.setVisibility(View.VISIBLE);
        viewLoadFail.setVisibility(View.GONE);
        NetworkRequest_Interface api = CommonUtil.getRequestInterface("https://f-api.alrevo.org/");
        // Items of the local (court) channel come with fromWhere "SearchResultActivity" and are court articles.
        Call<String> call = "SearchResultActivity".equals(fromWhere) ? api.getNewsDetail_Search(threadId) : api.getNewsDetail(threadId);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String body = response.body();
                KLog.e(TAG, "详情:" + body);
                // The body is parsed twice: first into RootEntity for the code, then as a
                // JSONObject for ThreadDao. Only a code of "200" reaches the second parse, and any
                // exception there leaves detail null.
                RootEntity re = JsonPaser.getObjectDatas(RootEntity.class, body);
                ThreadDetail detail = null;
                if (re != null && "200".equals(re.getCode())) {
                    try {
                        detail = ThreadDao.getThreadDatail(new JSONObject(body));
                    } catch (Exception e) {
                        KLog.e(TAG, e.toString());
                    }
                }
                viewLoading.setVisibility(View.GONE);
                // A null detail or an empty thread id counts as failure and shows the retry view;
                // threadDetail keeps its previous value.
                if (detail == null || CommonUtil.isEmpty(detail.getThreadID())) {
                    viewLoadFail.setVisibility(View.VISIBLE);
                    return;
                }
                // Replies are requested only after the article is shown, so a failed detail load
                // never asks for replies.
                threadDetail = detail;
                showThread();
                getReplies(1);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                KLog.e(TAG, "详情fail:" + t.getMessage());
                viewLoading.setVisibility(View.GONE);
                viewLoadFail.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showThread() {
        tv_thread_title.setText(threadDetail.getTitle());
        // The newsource field is used when present; the author name is used only when it is empty.
        String source = CommonUtil.isEmpty(threadDetail.getNewsource()) ? threadDetail.getAuthorName() : threadDetail.getNewsource();
        tv_thread_source.setText(source + "  " + threadDetail.getPublishDate());
        // Builds a self-contained page. The 17px body size is the default until getTextSize runs,
        // images are capped to the screen width, and getTextSize is defined here so onPageFinished
        // can call it.
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<style>body{font-size:17px;line-height:1.7;color:#333}img{max-width:100%}</style>"
                + "<script>function getTextSize(s){document.body.style.fontSize=(14*s)+'px';}</script></head><body>");
        // Each content item adds an image paragraph, a text paragraph, or both, in list order. The
        // image is wrapped in a link to its own URL so that a tap reaches
        // shouldOverrideUrlLoading.
        for (ImgAndTxtEntity item : threadDetail.getContentList()) {
            if (!CommonUtil.isEmpty(item.getImg())) {
                html.append("<p><a href=\"").append(item.getImg()).append("\"><img src=\"").append(item.getImg()).append("\"/></a></p>");
            }
            if (!CommonUtil.isEmpty(item.getTxt())) {
                html.append("<p>").append(item.getTxt()).append("</p>");
            }
        }
        html.append("</body></html>");
        // The markup is loaded from memory with a null base URL.
        webView.loadDataWithBaseURL(null, html.toString(), "text/html", "UTF-8", null);
        // The collect state is read from the local store, keyed by the numeric id, on each
        // successful load.
        isCollected = collectService.getCountByNewsId(Integer.valueOf(threadId)) > 0;
        bottom_collect.setImageResource(isCollected ? R.drawable.collect_red : R.drawable.collect_gray);
        // The footer and its reply and collect buttons appear only after a successful load.
        bottom_reply.setVisibility(View.VISIBLE);
        bottom_collect.setVisibility(View.VISIBLE);
        footer.setVisibility(View.VISIBLE);
    }

    /** Replies are paged through the Volley reply list: page 1 replaces, later pages append. */
    private void getReplies(final int page) {
        // The callback runs on the Volley response. A non-success result is only logged, and the
        // list and count stay as they were.
        NetApiVolleyRequestReplyList request = new NetApiVolleyRequestReplyList(this, result -> {
            if (result.getResultCode() != SimpleResult.OP_SUCCESS) {
                KLog.e(TAG, result.getMsg());
                return;
            }
            ReplyList list = (ReplyList) result.getObjectContent();
            if (page == 1) {
                // clone replaces the contents for page 1, which is used on the first load and
                // after a posted reply; append adds later pages to the end.
                replyList.clone(list);
            } else {
                replyList.append(list);
            }
            tv_reply_count.setText("评论(" + replyList.getItemsCount() + ")");
            // The more button shows while pageIndex is below pageCount; for example, page 2 of 3
            // shows it and page 3 of 3 hides it.
            btn_more_reply.setVisibility(replyList.getPageIndex() < replyList.getPageCount() ? View.VISIBLE : View.GONE);
            replyAdapter.notifyDataSetChanged();
        }, error -> KLog.e(TAG, "回复列表fail:" + error.toString()), Integer.valueOf(threadId), page);
        // Caching is off, so a reload after posting a reply fetches the server's current list.
        request.setShouldCache(false);
        AlreVoApplication.getInstance().mQueue.add(request);
    }

    private void switchCollect() {
        try {
            if (isCollected) {
                // Removes the row by content id, which is threadId as an int.
                collectService.deleteByContentID(Integer.valueOf(threadId));
                ToastUtil.shortToast(this, "已取消收藏");
            } else {
                // 11 新闻; 12 资料 (documents opened from the collected 资料 list keep their type)
                boolean isWs = "SearchWSResultActivity".equals(fromWhere);
                ThreadDetail_Base collect = new ThreadDetail_Base();
                collect.setThreadID(threadId);
                collect.setTitle(threadDetail.getTitle());
                // The first content item with an image gives the collected item's picture; if
                // there is none, no image URL is set.
                for (ImgAndTxtEntity item : threadDetail.getContentList()) {
                    if (!CommonUtil.isEmpty(item.getImg())) {
                        collect.setImgURL(item.getImg());
                        break;
                    }
                }
                collect.setType(isWs ? 12 : 11);
                // wsType is kept only in the 資料 case and only when the intent carried it; every
                // other case stores an empty string.
                collect.setWsType(isWs && wsType != null ? wsType : "");
                collectService.insert(collect, false);
                ToastUtil.shortToast(this, "收藏成功");
            }
            // Flipped only after the store call returns. An exception skips both the flip and the
            // icon update, so the icon keeps matching the store.
            isCollected = !isCollected;
            bottom_collect.setImageResource(isCollected ? R.drawable.collect_red : R.drawable.collect_gray);
        } catch (Exception e) {
            KLog.e(TAG, "收藏失败:" + e);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.view_load_fail) {
            getThreadDetail();
        } else if (id == R.id.bottom_ziti) {
            CommonUtil.initPopupWindow_Ziti(this, threadDetail, webView, AlreVoApplication.pop_window_more_action_view);
        } else if (id == R.id.bottom_share) {
            CommonUtil.initPopupWindow_Share(this, threadDetail, "", "");
        } else if (id == R.id.bottom_collect) {
            switchCollect();
        } else if (id == R.id.bottom_reply) {
            ActivityJumpControl.getInstance(this).gotoThreadReplyActivity(0, Integer.valueOf(threadId), threadDetail.getTitle(), threadDetail);
        } else if (id == R.id.btn_more_reply) {
            // Requests the page after the last one loaded; getReplies appends it to the list.
            getReplies(replyList.getPageIndex() + 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PostReplyActivity answers 2 after a reply was posted.
        if (requestCode == 1 && resultCode == 2) {
            // Reloads from page 1, replacing the list, so the new reply appears along with a fresh
            // count.
            getReplies(1);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs on any return to this screen, including from CommentListActivity. The opened
        // reply's count is raised locally by the comments posted there, with no network reload,
        // and tempCommentNum is cleared so the same comments are not added twice.
        if (openedReply != null && tempCommentNum > 0) {
            openedReply.setPostcount(openedReply.getPostcount() + tempCommentNum);
            tempCommentNum = 0;
            replyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Draws each reply of the shared replyList as one row, reading the outer fields directly
     * rather than holding its own copy.
     */
    class ReplyAdapter extends BaseAdapter {
        LayoutInflater inflater;

        ReplyAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return replyList.getCount();
        }

        @Override
        public Object getItem(int position) {
            return replyList.getObject(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, but every field is set below on each call, so no text from a
            // previous reply stays.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.thread_reply_item, parent, false);
            }
            ReplyDetail reply = replyList.getDataList().get(position);
            StringBuilder text = new StringBuilder();
            // Only the text parts of a reply are joined, with no separator; images in a reply are
            // not shown.
            for (ImgAndTxtEntity item : reply.getContentList()) {
                text.append(item.getTxt());
            }
            ((TextView) convertView.findViewById(R.id.tv_reply_author)).setText(reply.getFloor() + "楼  " + reply.getAuthorName());
            ((TextView) convertView.findViewById(R.id.tv_reply_time)).setText(reply.getReplyTime());
            ((TextView) convertView.findViewById(R.id.tv_reply_content)).setText(text);
            ((TextView) convertView.findViewById(R.id.tv_reply_comment)).setText("评论 " + reply.getPostcount());
            return convertView;
        }
    }

    @Override
    protected String getPageTag() {
        return TAG;
    }
}
