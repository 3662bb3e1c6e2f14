package com.alrevo.ms.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.ui.base.BaseActivity;

/**
 * 版权声明: the app's copyright page in a WebView.
 */
public class BanquanActivity extends BaseActivity implements View.OnClickListener {
    private TextView back, title;
    private WebView web_banquan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banquan);
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("版权声明");
        web_banquan = (WebView) findViewById(R.id.web_banquan);
        // Without a WebViewClient, a link followed inside the page would be handed to an outside
        // browser; with one set, the page and its links stay inside this WebView.
        web_banquan.setWebViewClient(new WebViewClient());
        web_banquan.loadUrl("https://app.newsportal.example/v1/h5/banquan.html");
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        }
    }

    @Override
    protected String getPageTag() {
        return "BanquanActivity";
    }
}
