/*
 * Shows one legal-service record. onCreate reads the type, category and thread id from the intent
 * and calls getData, which fetches the record and fills the title, date, source and an HTML body
 * in a WebView. The loading and retry views are switched around each request, and tapping the
 * retry view calls getData again. Sharing works only after a successful load has set entity.
 */
package com.alrevo.ms.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.dialog.DialogLsZitiAction;
import com.alrevo.ms.model.RootEntity;
import com.alrevo.ms.model.bbsEntity.ThreadDetail;
import com.alrevo.ms.model.legalService.LegalServiceListEntity;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JSONUtils;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** One legal-service record (type from requestType, id from threadId; flfg_categoryid for 法律法规). */
public class LegalServiceDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView back;
    private TextView tvTitle, tvDate, tvSource;
    private LinearLayout viewLoading, viewLoadFail;
    private WebView webView;
    private ImageView ivZiti, ivShare;

    private LegalServiceDetailActivity instance;
    private int requestType, flfgCategoryId;
    private String threadId;
    /**
     * Null until a load succeeds; the share button checks it.
     */
    private LegalServiceListEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_ws_detail);
        instance = this;
        // A missing extra gives 0 for both numbers, and a missing threadId stays null, which the
        // URL concatenation then sends as the text "null".
        requestType = getIntent().getIntExtra("requestType", 0);
        flfgCategoryId = getIntent().getIntExtra("flfg_categoryid", 0);
        threadId = getIntent().getStringExtra("threadId");
        ((TextView) findViewById(R.id.title)).setText("详情");
        back = (TextView) findViewById(R.id.back);
        tvTitle = (TextView) findViewById(R.id.tv_wstitle);
        tvDate = (TextView) findViewById(R.id.tv_wsdate);
        tvSource = (TextView) findViewById(R.id.tv_source);
        viewLoading = (LinearLayout) findViewById(R.id.view_loading);
        viewLoadFail = (LinearLayout) findViewById(R.id.view_load_fail);
        webView = (WebView) findViewById(R.id.thread_detail_webview);
        ivZiti = (ImageView) findViewById(R.id.iv_ziti);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        back.setOnClickListener(this);
        viewLoadFail.setOnClickListener(this);
        ivZiti.setOnClickListener(this);
        ivShare.setOnClickListener(this);

        int wordSize = UserManager.getUserManager(instance).getUserSettingWordSize();
        // Setting 1 enlarges and setting 3 shrinks the WebView text; any other value keeps the
        // default size.
        if (wordSize == 1) {
            webView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
        } else if (wordSize == 3) {
            webView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
        }
        getData();
    }

    private void getData() {
        viewLoading.setVisibility(View.VISIBLE);
        viewLoadFail.setVisibility(View.GONE);
        // categoryid is sent for every type, as 0 when no flfg_categoryid was passed.
        String url = "https://app-api.alrevo.org/homeapi/home/getdetail?type=" + requestType
                + "&categoryid=" + flfgCategoryId + "&threadid=" + threadId;
        KLog.e("请求接口:" + url);
        CommonUtil.getRequestInterface("https://f-api.alrevo.org/").getDataList(url).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewLoading.setVisibility(View.GONE);
                RootEntity root = JsonPaser.getObjectDatas(RootEntity.class, response.body());
                if (root == null || !"200".equals(root.getCode())
                        || (entity = JsonPaser.getObjectDatas(LegalServiceListEntity.class, root.getData())) == null) {
                    viewLoadFail.setVisibility(View.VISIBLE);
                    return;
                }
                tvTitle.setText(entity.getTitle());
                tvDate.setText(entity.getCreatedate());
                tvSource.setText(entity.getDatasource());
                // the body is the record's html content, else its summary
                String html = JSONUtils.getString(root.getData(), "content", entity.getSummary() == null ? "" : entity.getSummary());
                // A non-empty case number is placed above the body as its own paragraph.
                if (!CommonUtil.isEmpty(entity.getCasenumber())) {
                    html = "<p>" + entity.getCasenumber() + "</p>" + html;
                }
                // With a null base URL the HTML is loaded as a standalone document, so relative
                // links or images in it have nothing to resolve against.
                webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewLoading.setVisibility(View.GONE);
                viewLoadFail.setVisibility(View.VISIBLE);
                KLog.e("请求失败:" + t.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        } else if (v == viewLoadFail) {
            getData();
        } else if (v == ivZiti) {
            DialogLsZitiAction dialog = new DialogLsZitiAction(instance, webView);
            // The dialog receives this WebView and is anchored to the bottom of the screen.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.show();
        } else if (v == ivShare && entity != null) {
            // Share builds a ThreadDetail from only the thread id and the loaded title.
            ThreadDetail item = new ThreadDetail();
            item.setThreadID(threadId);
            item.setTitle(entity.getTitle());
            CommonUtil.initPopupWindow_Share(instance, item, "", "");
        }
    }

    @Override
    protected String getPageTag() {
        return "";
    }
}
