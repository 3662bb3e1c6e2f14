/*
 * Shows the about page in the web view of its own layout by reusing AgentWebActivity.initWeb, so
 * activity_about must contain a view with id web_agent. The back control finishes the activity,
 * and the app version name is appended to the page address after a "V".
 */
package com.alrevo.ms.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.alrevo.ms.AlreVoApplication;
import com.alrevo.ms.R;
import com.alrevo.ms.ui.base.BaseActivity;

/**
 * 关于我们：在WebView中显示关于页面
 */
public class AboutActivity extends BaseActivity {
    private static final String TAG = "AboutActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.title)).setText("关于我们");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        AgentWebActivity.initWeb(this, "https://app.newsportal.example/v1/h5/about.html?v=V" + AlreVoApplication.appVersionName);
    }

    @Override
    protected String getPageTag() {
        return TAG;
    }
}
