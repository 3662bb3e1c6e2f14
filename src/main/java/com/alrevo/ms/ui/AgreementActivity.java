/*
 * Displays an agreement whose heading and plain-text body arrive as the intent extras "title" and
 * "content"; ApplyGGActivity1 opens it for the notice service agreement. The back view is the only
 * click handled and simply finishes.
 */
package com.alrevo.ms.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.ui.base.BaseActivity;

/**
 * Shows an agreement: extras "title" and "content" (plain text).
 */
public class AgreementActivity extends BaseActivity implements View.OnClickListener {
    private TextView back, title, tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        // A missing extra yields null, which the TextView shows as empty text.
        title.setText(getIntent().getStringExtra("title"));
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_content.setText(getIntent().getStringExtra("content"));
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        }
    }

    @Override
    protected String getPageTag() {
        return "AgreementActivity";
    }
}
