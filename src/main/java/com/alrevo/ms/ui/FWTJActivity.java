/*
 * Shows a titled screen whose body is a WebView that loads a fixed remote page once in onCreate;
 * the back view just finishes the activity.
 */
package com.alrevo.ms.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.ui.base.BaseActivity;

public class FWTJActivity extends BaseActivity implements
        View.OnClickListener {

    private static final String TAG = "FWTJActivity";
    private TextView title;
    private TextView back;
    private WebView webView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fwtj);
        title = (TextView) findViewById(R.id.title);
        title.setText("服务推荐");
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        webView = (WebView) findViewById(R.id.webView_fwtj);
        webView.loadUrl("http://www.legalportal.example/tj1.html");
    }

    @Override
    public void onClick(View view) {
        if (view == back) {
            finish();
        }
    }

    @Override
    protected String getPageTag() {
        // The tag handed to BaseActivity is the class name held in TAG.
        return TAG;
    }
}
