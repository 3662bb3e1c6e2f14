/*
 * Opens the url passed in the intent inside an in-app WebView, under a title bar that is shown
 * unless isShowTitlebar is false. The static initWeb helper is shared with AboutActivity. The
 * system back key first steps back through the page history and only closes the activity once none
 * remains.
 */
package com.alrevo.ms.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.KLog;

/**
 * 网页：显示传入的url（extras url、title、isShowTitlebar）
 */
public class AgentWebActivity extends BaseActivity {
    private static final String TAG = "AgentWebActivity";
    private WebView web_agent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_web);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        KLog.e(TAG, "URL==" + url);
        findViewById(R.id.tb_agentweb).setVisibility(getIntent().getBooleanExtra("isShowTitlebar", true) ? View.VISIBLE : View.GONE);
        TextView tv_title = (TextView) findViewById(R.id.title);
        tv_title.setText(TextUtils.isEmpty(title) ? "" : title);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // Kept in a field because onKeyDown consults its history.
        web_agent = initWeb(this, url);
    }

    /** Finds R.id.web_agent, keeps navigation inside it and loads url. */
    static WebView initWeb(android.app.Activity act, String url) {
        // The caller must already have set a layout containing R.id.web_agent.
        WebView web = (WebView) act.findViewById(R.id.web_agent);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient makes followed links load in this WebView instead of leaving for
        // an external browser.
        web.setWebViewClient(new WebViewClient());
        // A null or empty url leaves the view blank rather than loading anything.
        if (!TextUtils.isEmpty(url)) {
            web.loadUrl(url);
        }
        return web;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && web_agent.canGoBack()) {
            web_agent.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String getPageTag() {
        return TAG;
    }
}
