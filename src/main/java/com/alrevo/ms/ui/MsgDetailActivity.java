/*
 * Displays a single message's title, body and formatted creation time, all taken from the
 * MsgListEntity passed under the intent extra "MsgDetailEntity"; the back view closes the screen.
 */
package com.alrevo.ms.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.model.msg.MsgListEntity;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;

public class MsgDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static reference set in onCreate, reachable from other classes.
     */
    public static MsgDetailActivity instance;

    private static final String TAG = "MsgDetailActivity";
    private TextView iv_back;
    private TextView tv_title, tv_msgtitle, tv_content, tv_time;
    private MsgListEntity entity = new MsgListEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_detail_activity);
        instance = this;
        // Replaces the default entity; initView reads it straight away, so callers must put this
        // extra in the intent.
        entity = (MsgListEntity) getIntent().getSerializableExtra("MsgDetailEntity");
        initView();
    }

    private void initView() {
        iv_back = (TextView) findViewById(R.id.back);
        iv_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.title);
        tv_title.setText("消息详情");
        tv_msgtitle = findViewById(R.id.tv_msgtitle);
        tv_content = findViewById(R.id.tv_content);
        tv_time = findViewById(R.id.tv_time);
        tv_msgtitle.setText(entity.getTitle());
        tv_content.setText(entity.getContent());
        // CommonUtil.getTime converts the entity's createDate into the displayed text.
        tv_time.setText(CommonUtil.getTime(entity.getCreateDate()));
    }


    @Override
    public void onClick(View v) {

        // Only the back view is handled; it closes the activity.
        if (v == iv_back) {
            finish();
        }
    }

    @Override
    protected String getPageTag() {
        return null;
    }
}
