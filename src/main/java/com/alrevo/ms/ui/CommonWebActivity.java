/*
 * Shows a web page given by the launching intent in a WebView with JavaScript and DOM storage
 * enabled, and turns certain links clicked in that page into native actions. onCreate copies the
 * intent extras into fields, then init wires the views, starts the load and installs two clients:
 * one drives the progress bar, the other intercepts navigation for phone links, group-join links,
 * closing, share popups and court picking. A court picked in the page is returned to the caller
 * with result code 2. Share popups read fields filled earlier from the intent or from intercepted
 * URLs. The back control and the hardware back key step back through web history before closing,
 * and a rightward fling closes the page at once.
 */
package com.alrevo.ms.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.dialog.DialogConfirm;
import com.alrevo.ms.model.bbsEntity.ImgAndTxtEntity;
import com.alrevo.ms.model.bbsEntity.ThreadDetail;
import com.alrevo.ms.model.fpNews.FirstPageItemEntity2;
import com.alrevo.ms.model.fpNews.FirstPagePicListEntity;
import com.alrevo.ms.model.userEntity.User;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.NetUtil;
import com.github.mzule.activityrouter.annotation.Router;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 加载任意Url的WebView
 */
@Router("jumpH5")
public class CommonWebActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Fling thresholds in pixels and pixels per second: a right swipe must move more than 200 px
     * sideways, drift under 99 px vertically and pass 100 px/s horizontally to close the page.
     */
    private static final int FLING_MIN_DISTANCE = 200;
    private static final int FLING_MAX_Y_DISTANCE = 99;
    private static final int FLING_MIN_VELOCITY = 100;
    /**
     * Static handle on the live activity, used as the Context for dialogs, network checks and
     * share popups; onDestroy clears it only if it still points here, so an older instance being
     * destroyed cannot wipe a newer one.
     */
    public static CommonWebActivity instance;
    private TextView back,
            tv_title;
    private WebView web_common;
    private String url,
            shareUrl,
            shareIcon,
            shareurl_cinfo,
            title;
    private RelativeLayout rl_newsdetail_web,
            rl_top_bar;
    private LinearLayout news_bottom_tools,
            ll_fail;
    private ImageView iv_refresh;
    private ProgressBar bar;
    private boolean isShowTitlebar = true;
    /**
     * Replaced in onCreate by the "huodongid" extra, which is null when absent; used as the share
     * id only when no "hdItem" extra was passed.
     */
    private String huodongid = "";

    /**
     * Also replaced in onCreate by the "hdItem" extra, so it is null when that extra is missing,
     * and each use in initPopupWindow_Share checks for null.
     */
    private FirstPageItemEntity2 item = new FirstPageItemEntity2();

    private TextView tv_version;

    private User user;

    private String courtname;
    private GestureDetector gd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        instance = this;

        // The "url" extra must be present: init calls contains on it and loads it.
        url = getIntent().getStringExtra("url");
        KLog.e("URL==" + url);
        title = getIntent().getStringExtra("title");
        isShowTitlebar = getIntent().getBooleanExtra("isShowTitlebar", true);
        huodongid = getIntent().getStringExtra("huodongid");
        shareUrl = getIntent().getStringExtra("shareUrl");
        shareIcon = getIntent().getStringExtra("shareIcon");
        item = (FirstPageItemEntity2) getIntent().getSerializableExtra("hdItem");
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        instance = this;
        user = UserManager.getUserManager(instance).getUser();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void init() {

        tv_title = (TextView) findViewById(R.id.title);
        // INVISIBLE rather than GONE keeps the title's space in the top bar when no title was
        // passed.
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.INVISIBLE);
        } else {
            tv_title.setText(title);
        }

        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        bar = (ProgressBar) findViewById(R.id.myProgressBar);

        rl_top_bar = (RelativeLayout) findViewById(R.id.tb_commonweb);
        if (isShowTitlebar) {
            rl_top_bar.setVisibility(View.VISIBLE);
        } else {
            rl_top_bar.setVisibility(View.GONE);
        }
        rl_newsdetail_web = (RelativeLayout) findViewById(R.id.rl_newsdetail_web);
        ll_fail = (LinearLayout) findViewById(R.id.ll_fail);
        iv_refresh = (ImageView) findViewById(R.id.iv_refresh);
        iv_refresh.setOnClickListener(this);
        // Connectivity is checked once at start. When offline the failure layout replaces the page
        // and the top bar is forced visible, so the back control shows even if the intent asked to
        // hide the bar.
        if (NetUtil.isNetworkConnect(instance)) {
            rl_newsdetail_web.setVisibility(View.VISIBLE);
            ll_fail.setVisibility(View.GONE);
        } else {
            rl_newsdetail_web.setVisibility(View.GONE);
            ll_fail.setVisibility(View.VISIBLE);
            rl_top_bar.setVisibility(View.VISIBLE);
        }

        news_bottom_tools = (LinearLayout) findViewById(R.id.news_bottom_tools);
        // Bottom tools appear only for pages whose URL contains "News/GetNews".
        if (url.contains("News/GetNews")) {
            news_bottom_tools.setVisibility(View.VISIBLE);
        } else {
            news_bottom_tools.setVisibility(View.GONE);
        }

        web_common = (WebView) findViewById(R.id.web_common);
        WebSettings webSettings = web_common.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        web_common.loadUrl(url);

        web_common.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 hides the bar; any lower value shows it again if hidden, so a later
                // navigation brings the bar back.
                if (newProgress == 100) {
                    bar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);

                }
                super.onProgressChanged(view, newProgress);
            }
        });

        web_common.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                KLog.e("webView上拦截的地址:" + url);
                // The court info URL is stored cut just before "isShow", e.g.
                // "...CourtInfo?id=5&isShow=1" becomes "...CourtInfo?id=5&". This check does not
                // return, so the same URL still goes through the later branches and normally
                // loads.
                if (url.contains("http://m.zhongguofazhi.org/Services/CourtInfo?")) {
                    int isShowIndex = url.indexOf("isShow");
                    shareurl_cinfo = isShowIndex >= 0 ? url.substring(0, isShowIndex) : url;
                }
                // This matches "tel:" links, and because it comes first it wins over
                // every later branch. The page does not load; dialling starts only after the user
                // confirms.
                if (url.startsWith("tel:")) {
                    DialogConfirm dialog = new DialogConfirm(instance, "提示", "是否拨打电话?");
                    dialog.setClickListener(new DialogConfirm.ClickHandler() {

                        @Override
                        public void onOkClick() {
                            // ACTION_DIAL opens the dialer with the number filled in; the user
                            // still places the call there.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse(url);
                            intent.setData(data);
                            startActivity(intent);
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                    dialog.show();
                    return true;
                }

                // 跳转腾讯群
                if (url.contains("https://shang.qq.com/")) {
                    // The key is everything after "android=", whose length is 8, e.g.
                    // "...&android=abc" gives "abc". A matching link without that parameter is
                    // still consumed but does nothing.
                    if (url.contains("android=")) {
                        String qqKey = url.substring(url.indexOf("android=") + 8);
                        joinQQGroup(qqKey);
                    }
                    return true;
                }
                // These links close the page without setting a result.
                if (url.contains("ervices/Process") || url.contains("Activity/Process")) {
                    finish();
                    return true;
                } else if (url.contains("Activity/Share")) {
                    // 弹出分享
                    initPopupWindow_Share("huodongdetail");
                    return true;
                } else if (url.contains("ervices/ShareCourtList")) {
                    initPopupWindow_Share("courtlist");
                    return true;
                } else if (url.contains("ervices/ShareCourtInfo")) {
                    // 弹出分享
                    // 获取此法院的名称
                    courtname = url.substring(url.indexOf("CourtName=") + 10, url.length());
                    try {
                        courtname = URLDecoder.decode(courtname, "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    initPopupWindow_Share("courtinfo");
                    return true;
                }
                // 添加点击法院查询后返回主界面的回调需求"CourtId=" + CourtId + "&CourtName=" + CourtName
                else if (url.contains("/SearchCourtInfo")) {
                    // The id lies between "CourtId=" (8 characters) and "&CourtName=", and the
                    // name follows "&CourtName=" (11 characters) to the end, e.g.
                    // "...CourtId=12&CourtName=a%20b" gives "12" and "a b". Both markers must be
                    // present in that order.
                    String CourtId = url.substring(url.indexOf("CourtId=") + 8, url.indexOf("&CourtName="));
                    String CourtName = url.substring(url.indexOf("&CourtName=") + 11, url.length());
                    try {
                        CourtName = URLDecoder.decode(CourtName, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent();
                    intent.putExtra("CourtId", CourtId);
                    intent.putExtra("CourtName", CourtName);
                    // Result code 2 with "CourtId" and "CourtName" extras is the same result
                    // CourtListActivity_GG returns, so a caller can handle either picker alike.
                    setResult(2, intent);
                    finish();
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any load error swaps the page for the failure layout; tapping iv_refresh shows
                // the page again and reloads it.
                rl_newsdetail_web.setVisibility(View.GONE);
                ll_fail.setVisibility(View.VISIBLE);

            }
        });

        regOnTouchEvent();
    }

    /**
     * Launches the external app's group-join screen through a custom-scheme URI with the key
     * appended; returns false when startActivity throws, for example when no activity handles the
     * URI, and true otherwise.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    /**
     * Fills a ThreadDetail with what to share and passes it, the page type and an id ("" for court
     * pages) to CommonUtil.initPopupWindow_Share. The courtinfo branch relies on courtname and
     * shareurl_cinfo set by earlier intercepted URLs; shareurl_cinfo stays null if no CourtInfo
     * page was opened.
     */
    private void initPopupWindow_Share(String pagetype) {
        ThreadDetail td = new ThreadDetail();
        // 设置法院名称
        if ("courtlist".equals(pagetype)) {
            td.setTitle("法院名录");
            CommonUtil.initPopupWindow_Share(instance, td, pagetype, "");
        }
        // 设置法院的网址
        else if ("courtinfo".equals(pagetype)) {
            td.setTitle(courtname);
            td.setSummary(shareurl_cinfo);
            td.setjPushShareUrl(shareUrl);
            // An image entry is added only when a share icon was passed; otherwise the content
            // list is left unset.
            if (!CommonUtil.isEmpty(shareIcon)) {
                List<ImgAndTxtEntity> contentList = new ArrayList<ImgAndTxtEntity>();
                ImgAndTxtEntity entity = new ImgAndTxtEntity();
                entity.setImg(shareIcon);
                contentList.add(entity);
                td.setContentList(contentList);
            }
            CommonUtil.initPopupWindow_Share(instance, td, pagetype, "");
        }
        // 设置分享的网址
        else {
            // Covers "huodongdetail" and any other type. Without the "hdItem" extra the page's
            // title and huodongid stand in for the item's.
            td.setTitle(item == null ? title : item.getTitle());
            // 以下是极光推送的分享链接
            td.setjPushShareUrl(shareUrl);
            List<ImgAndTxtEntity> contentList = new ArrayList<ImgAndTxtEntity>();
            ImgAndTxtEntity entity = new ImgAndTxtEntity();
            // The first picture in the item's list becomes the share image; the list's elements
            // are cast to FirstPagePicListEntity.
            if (item != null && item.getPiclist() != null && item.getPiclist().size() > 0) {
                entity.setImg(((FirstPagePicListEntity) item.getPiclist().get(0)).getPicUrl());
                contentList.add(entity);
                td.setContentList(contentList);
            }
            CommonUtil.initPopupWindow_Share(instance, td, pagetype, item == null ? huodongid : item.getNewsID());
        }

    }

    @Override
    public void onClick(View v) {
        // The back control behaves like the hardware back key in onKeyDown: web history first,
        // then close.
        if (v == back) {
            if (web_common.canGoBack()) {
                web_common.goBack(); //后退
            } else {
                finish();
            }
        } else if (v == iv_refresh) {
            rl_newsdetail_web.setVisibility(View.VISIBLE);
            ll_fail.setVisibility(View.GONE);
            web_common.reload();
        }
    }

    protected String getPageTag() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 覆盖Android的返回键
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web_common.canGoBack()) {
            web_common.goBack(); //后退
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void regOnTouchEvent() {
        gd = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            // Example: a fling from x=50 to x=300 (250 > 200) with 40 px of vertical drift (< 99)
            // and velocityX 800 (> 100) finishes the activity. True is returned for every fling,
            // but dispatchTouchEvent ignores that value.
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2,
                                   float velocityX, float velocityY) {
                /*
				 * e1：第1个ACTION_DOWN MotionEvent
				 * e2：最后一个ACTION_MOVE MotionEvent
				 * velocityX：X轴上的移动速度，像素/秒
				 * velocityY：Y轴上的移动速度，像素/秒
				 */
                // 向左滑，不处理
                if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE
                        && Math.abs(velocityX) > Math.abs(velocityY) && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                }
                // 向右滑，关闭页面
                else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE
                        && Math.abs(e1.getY() - e2.getY()) < FLING_MAX_Y_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                    finish();
                }
                return true;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch reaches the detector before normal dispatch, so swipes over the WebView are
        // recognised too. Because the detector's result is discarded, the WebView still receives
        // the same events.
        gd.onTouchEvent(ev);		// 交给手势识别
        return super.dispatchTouchEvent(ev);	// Activity/ViewGroup处理OnTouch事件
    }

}
