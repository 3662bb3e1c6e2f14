/*
 * Shows the detail page of one litigation document, picked by the "threadId" intent extra.
 * onCreate binds the views, then init sets up the WebView and the user's text size, and getData
 * requests the detail asynchronously. The Retrofit callback fills the title, date and source
 * labels and loads the HTML body into the WebView, switching between the status panels through
 * setSuccess and setFailed. detailEntity stays null until a response succeeds, and sharing does
 * nothing until then. The font action opens a DialogLsZitiAction tied to the same WebView and
 * reuses one FrameLayout as its content.
 */
package com.alrevo.ms.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrevo.ms.AlreVoApplication;
import com.alrevo.ms.R;
import com.alrevo.ms.api.ApiConfig;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.dialog.DialogLsZitiAction;
import com.alrevo.ms.model.RootEntity;
import com.alrevo.ms.model.bbsEntity.ThreadDetail;
import com.alrevo.ms.model.legalService.SswsDetailEntity;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *  诉讼文书->详细内容
 */
public class SuSongWenShuDetailActivity extends BaseActivity {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_wstitle)
    TextView tvWstitle;
    @BindView(R.id.tv_wsdate)
    TextView tvWsdate;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.view_loading)
    LinearLayout viewLoading;
    @BindView(R.id.view_load_fail)
    LinearLayout viewLoadFail;
    @BindView(R.id.view_load_nodata)
    LinearLayout viewLoadNodata;
    @BindView(R.id.thread_detail_webview)
    WebView threadDetailWebview;
    @BindView(R.id.iv_ziti)
    ImageView ivZiti;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    private String threadId = "";//字符串类型

    private SuSongWenShuDetailActivity instance;
    private SswsDetailEntity detailEntity;
    /**
     * Taken from AlreVoApplication in init; it is inflated locally only if that is null, then
     * reused for every font dialog.
     */
    FrameLayout pop_window_more_action_view = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_ws_detail);
        ButterKnife.bind(this);
        // Kept so the anonymous callback and the dialogs can use the activity as a Context, where
        // a bare this would mean the inner class.
        instance = this;
        // init must run first, because getData reads the threadId that init stores.
        init();
        getData();
    }

    /**
     * 字体大小设置
     */
    private void init() {
        pop_window_more_action_view = AlreVoApplication.pop_window_more_action_view;
        // getStringExtra returns null when the extra is absent, which replaces the "" default, and
        // the string concatenations in getData would then insert the text "null".
        threadId = getIntent().getStringExtra("threadId");
        title.setText("详情");
        threadDetailWebview.clearCache(true);
        threadDetailWebview.setFocusable(false);
        threadDetailWebview.getSettings().setJavaScriptEnabled(true);
        threadDetailWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        threadDetailWebview.getSettings().setSupportZoom(true);// 支持缩放
        threadDetailWebview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        threadDetailWebview.refreshDrawableState();

        // 1 maps to LARGER, 2 to NORMAL and 3 to SMALLER; any other value leaves the WebView's
        // default text size.
        int selectWordSize = UserManager.getUserManager(instance).getUserSettingWordSize();
        if (selectWordSize == 1) {// 大
            threadDetailWebview.getSettings().setTextSize(WebSettings.TextSize.LARGER);
        } else if (selectWordSize == 2) {// 中
            threadDetailWebview.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        } else if (selectWordSize == 3) {// 小
            threadDetailWebview.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
        }
    }

    //获取详细数据
    private void getData() {
        // Each entry joins the key name and its value with no separator, e.g. "pid" plus "123"
        // gives "pid123"; the list is passed to CommonUtil.getPreUrl to build the URL prefix.
        List<String> paramsList = new ArrayList<String>();
        paramsList.add("signTime" + CommonUtil.getTimeStamp());
        paramsList.add("versionNumber" + "app-v1");
        paramsList.add("pid" + threadId);
        String preUrl = CommonUtil.getPreUrl(paramsList);

        // pid is also appended as an ordinary query parameter after the prefix, so the id appears
        // in both places.
        String urlNews = ApiConfig.SSWS_DETAIL + preUrl + "&" + "pid=" + threadId;
        KLog.e("详情地址:" + urlNews);
        Call<String> call = CommonUtil.getRequestInterface("https://f-api.legal-app.example/").getDataList(urlNews);
        // The request runs asynchronously, and Retrofit on Android delivers onResponse and
        // onFailure on the main thread, so the views can be touched directly.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // The panels switch to the content state before the body is parsed; a
                    // non-"40000" code or any exception calls setFailed right afterward and
                    // reverses it.
                    setSuccess();
                    String result = response.body();
                    KLog.e("详情result:" + result);
                    RootEntity entity = JsonPaser.getObjectDatas(RootEntity.class, result);
                    // Calling equals on the literal means a null code falls through to the failure
                    // branch instead of throwing.
                    if ("40000".equals(entity.getCode())) {
                        detailEntity = JsonPaser.getObjectDatas(SswsDetailEntity.class, entity.getData());
                        tvWstitle.setText(detailEntity.getPatternsTitle());
                        tvWsdate.setText(detailEntity.getPatternsAddTime());
                        tvSource.setText(detailEntity.getPaperColumnName());
                        // With a null base URL, the HTML is loaded as a string in UTF-8.
                        threadDetailWebview.loadDataWithBaseURL(null, detailEntity.getPatternsContent(), "text/html", "utf-8", null);
                        threadDetailWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    } else {
                        setFailed();
                        // The server's own message is shown as a toast next to the failure panel.
                        ToastUtil.shortToast(instance,entity.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setFailed();
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                setFailed();
            }
        });
    }

    /**
     * 获取详情数据成功
     */
    private void setSuccess() {
        // Hides all three status panels and shows only the WebView.
        viewLoading.setVisibility(View.GONE);
        viewLoadNodata.setVisibility(View.GONE);
        viewLoadFail.setVisibility(View.GONE);
        threadDetailWebview.setVisibility(View.VISIBLE);
    }

    /**
     * 获取详情数据失败
     */
    private void setFailed() {
        // Shows only the failure panel, which onViewClicked treats as a retry button.
        viewLoading.setVisibility(View.GONE);
        viewLoadNodata.setVisibility(View.GONE);
        viewLoadFail.setVisibility(View.VISIBLE);
        threadDetailWebview.setVisibility(View.GONE);
    }

    /** 点击（分享）调出菜单 */
    private void initPopupWindow_Share() {
        // A tap before a successful load is ignored, since the title comes from detailEntity.
        if (detailEntity == null) {
            return;
        }
        // Only the thread id and title are filled in; the two extra arguments are passed as empty
        // strings.
        ThreadDetail entity = new ThreadDetail();
        entity.setThreadID(threadId);
        entity.setTitle(detailEntity.getPatternsTitle());
        CommonUtil.initPopupWindow_Share(instance, entity,"","");
    }


    @OnClick({R.id.back, R.id.iv_share, R.id.view_load_fail, R.id.iv_ziti})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_share:
                initPopupWindow_Share();
                break;
            case R.id.view_load_fail:
                // Shows the loading panel before requesting again; the WebView stays hidden until
                // setSuccess runs.
                viewLoading.setVisibility(View.VISIBLE);
                viewLoadFail.setVisibility(View.GONE);
                getData();
                break;
            case R.id.iv_ziti:
                initPopupWindow_Ziti();
                break;
        }
    }

    @Override
    protected String getPageTag() {
        return "";
    }

    private void initPopupWindow_Ziti(){
        // The dialog gets the WebView so it can change that WebView's text size.
        final DialogLsZitiAction setStatuDig = new DialogLsZitiAction(instance,threadDetailWebview);
        Window dialogWindow = setStatuDig.getWindow();
        // A fresh LayoutParams replaces the window attributes: x is 0 and y is the second element
        // returned by CommonUtil.getDeviceWH.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        int[] wh = CommonUtil.getDeviceWH(instance);
        lp.x = 0; // 新位置X坐标
        lp.y = wh[1]; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        if (pop_window_more_action_view==null) {
            pop_window_more_action_view = (FrameLayout) (LayoutInflater.from(instance)
                    .inflate(R.layout.pop_window_news_more_action, null));
        }
        // A View can have only one parent, and this FrameLayout is reused for every dialog, so it
        // is detached from any earlier parent first; otherwise setContentView would throw
        // IllegalStateException.
        if (pop_window_more_action_view.getParent() instanceof ViewGroup) {
            ((ViewGroup) pop_window_more_action_view.getParent()).removeView(pop_window_more_action_view);
        }
        setStatuDig.setContentView(pop_window_more_action_view);
        // Set after setContentView so the dialog spans the full width and wraps its content's
        // height.
        setStatuDig.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        setStatuDig.show(); // 显示
    }


}
