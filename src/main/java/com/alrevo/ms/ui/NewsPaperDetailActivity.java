/*
 * Shows one newspaper article. onCreate reads the article id from the launching intent, initView
 * prepares the web view, and getArticleDetail fetches the article JSON asynchronously. It then
 * fills a bundled HTML template with the article's title, date and content and loads the result
 * into the web view. When the page finishes loading, a script call applies the user's saved text
 * size. The loading and failure panels are toggled around the request, tapping the failure panel
 * repeats it, and the share button does nothing until adEntity has been set by a successful
 * response.
 */
package com.alrevo.ms.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrevo.ms.AlreVoApplication;
import com.alrevo.ms.R;
import com.alrevo.ms.api.ApiConfig;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.model.CommonRootEntity;
import com.alrevo.ms.model.bbsEntity.ThreadDetail;
import com.alrevo.ms.model.newspaper.ArticleDetailEntity;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.widget.FoundWebView;
import com.gyf.immersionbar.ImmersionBar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsPaperDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.view_loading)
    LinearLayout viewLoading;
    @BindView(R.id.view_load_fail)
    LinearLayout viewLoadFail;
    @BindView(R.id.bottom_ziti)
    ImageView bottomZiti;
    @BindView(R.id.bottom_share)
    ImageView bottomShare;
    @BindView(R.id.thread_detail_webview)
    FoundWebView foundWebView;
    @BindView(R.id.iv_topMore)
    ImageView ivTopMore;
    @BindView(R.id.thread_content_footer)
    RelativeLayout threadContentFooter;

    /**
     * Shared popup container taken from the application object in initView and handed to the
     * font-size popup.
     */
    private FrameLayout pop_window_more_action_view;
    private String article_id;
    /**
     * Self reference used as the Activity inside anonymous callbacks, where this would point at
     * the callback object instead.
     */
    private NewsPaperDetailActivity instance;
    /**
     * Replaced by the parsed envelope on every response; its status decides between rendering the
     * article and showing the failure panel.
     */
    private CommonRootEntity cre = new CommonRootEntity();
    /**
     * Null until a response with status "200" is parsed; the share handler checks it so sharing
     * waits for a loaded article.
     */
    private ArticleDetailEntity adEntity;
    /**
     * Holds the raw template text, then the filled page; it is re-read from assets on each
     * successful response, so placeholders are always replaced in a fresh copy.
     */
    private String htmlTemp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_thread_content);
        //设置状态栏字体反色
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).init();
        ButterKnife.bind(this);
        instance = this;
        // Appended as is to the detail path in getArticleDetail.
        article_id = getIntent().getStringExtra("Article_id");
        // initView runs before the request so the web view settings are in place when the response
        // loads the page.
        initView();
        getArticleDetail();
    }

    @Override
    protected String getPageTag() {
        return null;
    }


    private void initView() {
        pop_window_more_action_view = AlreVoApplication.pop_window_more_action_view;
        ivTopMore.setVisibility(View.GONE);
        threadContentFooter.setVisibility(View.VISIBLE);
        // 清除浏览器缓存
        foundWebView.clearCache(true);
        foundWebView.setFocusable(false);
        // JavaScript must be on because onPageFinished calls the template's getTextSize function
        // through javascript: URLs.
        foundWebView.getSettings().setJavaScriptEnabled(true);
        // 不使用缓存
        foundWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        foundWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        foundWebView.refreshDrawableState();
        // Registers an empty scroll listener, so scroll changes are ignored here.
        foundWebView.setOnCustomScroolChangeListener((l, t, oldl, oldt) -> {});

    }

    private void getArticleDetail() {
        // Shows the spinner and hides the failure panel, so a retry started from the failure panel
        // begins in a clean state.
        viewLoading.setVisibility(View.VISIBLE);
        viewLoadFail.setVisibility(View.GONE);
        //文章详情地址
        String detialUrl = ApiConfig.NEWSPAPER_ARTICLE_DETAIL + article_id;
        //调接口
        CommonUtil.getRequestInterface("https://news-api.example/").getDataList(detialUrl).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewLoading.setVisibility(View.GONE);
                foundWebView.setVisibility(View.VISIBLE);
                String strResult = response.body();
                // The body is parsed as the common envelope; its data field holds the article
                // JSON, which is parsed again below.
                cre = JsonPaser.getObjectDatas(CommonRootEntity.class, strResult);
                // Only the string status "200" counts as success; any other status hides the
                // spinner and shows the failure panel.
                if ("200".equals(cre.getStatus())) {
                    //解析文章内容
                    adEntity = JsonPaser.getObjectDatas(ArticleDetailEntity.class, cre.getData());
                    //加载模板网页
                    try (InputStream is = getAssets().open("Newspaper_Template.html")) {
                        ByteArrayOutputStream boas = new ByteArrayOutputStream();
                        // Copies the template one byte at a time until read() returns -1 at the
                        // end of the stream.
                        while (true) {
                            int result = is.read();
                            if (result == -1) {
                                break;
                            } else {
                                boas.write(result);
                            }
                        }
                        // toString decodes the collected bytes with the platform default charset.
                        htmlTemp = boas.toString();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    //替换模板内容
                    htmlTemp = htmlTemp.replace("$title1$", adEntity.getTitle())
                            .replace("$Source$", "人民法院报")
                            .replace("$CreateTime$", adEntity.getPub_date())
                            .replace("$ArticleHtml$", adEntity.getContent());

                    // loadData renders the filled page directly from the string, without a base
                    // URL.
                    foundWebView.loadData(htmlTemp, "text/html", "UTF-8");
                    // The client is set after loadData. onPageFinished then applies the stored
                    // text size once the page is ready: a stored setting of 1 calls
                    // getTextSize(1.4), 3 calls getTextSize(1.0), and 2 or any other value calls
                    // getTextSize(1.2).
                    foundWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            int wordSize = UserManager.getUserManager(instance).getUserSettingWordSize();
                            switch (wordSize) {
                                case 1:
                                    foundWebView.loadUrl("javascript:getTextSize(1.4)");
                                    break;
                                case 2:
                                    foundWebView.loadUrl("javascript:getTextSize(1.2)");
                                    break;
                                case 3:
                                    foundWebView.loadUrl("javascript:getTextSize(1.0)");
                                    break;
                                default:
                                    foundWebView.loadUrl("javascript:getTextSize(1.2)");
                                    break;
                            }
                        }
                    });

                } else {
                    viewLoading.setVisibility(View.GONE);
                    viewLoadFail.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network or conversion failure only the failure panel is shown, and tapping
                // it calls getArticleDetail again.
                viewLoading.setVisibility(View.GONE);
                viewLoadFail.setVisibility(View.VISIBLE);
                KLog.e("fail==" + t.getMessage());
            }
        });
    }

    /**
     * One handler serves the four views bound with click listeners; the view id picks the action.
     */
    @OnClick({R.id.iv_back, R.id.bottom_ziti, R.id.bottom_share, R.id.view_load_fail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.bottom_ziti://字体调节
                // Passes the web view and the shared popup container to the font-size popup.
                CommonUtil.initPopupWindow_Ziti(instance, null, foundWebView, pop_window_more_action_view);
                break;
            case R.id.bottom_share://分享
                // Sharing is skipped until an article has loaded.
                if (adEntity == null) {
                    break;
                }
                // A ThreadDetail carries the article's share link, title and image into the common
                // share popup.
                ThreadDetail tdInfo = new ThreadDetail();
                tdInfo.setShareUrl(adEntity.getShare_url());
                tdInfo.setTitle(adEntity.getTitle());
                tdInfo.setImgURL(adEntity.getShare_image());
                CommonUtil.initPopupWindow_Share(instance, tdInfo, "", "");
                break;
            case R.id.view_load_fail://加载失败
                // Retry runs the whole request again, including the template reload.
                getArticleDetail();
                break;
        }
    }
}
