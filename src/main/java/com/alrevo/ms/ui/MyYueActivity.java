/*
 * Shows the signed-in user's balance and leads to top-up and payment records. Each onResume closes
 * the screen if no user is stored. Otherwise it shows the stored gold value, asks
 * UserActivity.getPersonCenter to refresh it, and shows the value again in the callback.
 */
package com.alrevo.ms.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.model.userEntity.User;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;

/**
 * 我的余额: the stored balance, refreshed from the person centre; top-up and payment records.
 */
public class MyYueActivity extends BaseActivity implements View.OnClickListener {
    private TextView back, title, tv_yue, tv_payrecord;
    private Button btn_chongzhi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_yue);
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("我的余额");
        tv_yue = (TextView) findViewById(R.id.tv_yue);
        tv_payrecord = (TextView) findViewById(R.id.tv_payrecord);
        tv_payrecord.setOnClickListener(this);
        btn_chongzhi = (Button) findViewById(R.id.btn_chongzhi);
        btn_chongzhi.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so returning to this screen after a logout closes it.
        if (UserManager.getUserManager(this).getUser() == null) {
            finish();
            return;
        }
        // The stored value shows at once, then again once the person centre has answered.
        showGold();
        UserActivity.getPersonCenter(this, new Runnable() {
            @Override
            public void run() {
                showGold();
            }
        });
    }

    private void showGold() {
        User user = UserManager.getUserManager(this).getUser();
        if (user != null) {
            // A null or empty gold field is shown as "0元"; for example, "12.5" shows as "12.5元".
            tv_yue.setText((CommonUtil.isEmpty(user.getGold()) ? "0" : user.getGold()) + "元");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        } else if (v == btn_chongzhi) {
            startActivity(new Intent(this, PayActivity.class));
        } else if (v == tv_payrecord) {
            startActivity(new Intent(this, PayRecordListActivity.class));
        }
    }

    @Override
    protected String getPageTag() {
        return "MyYueActivity";
    }
}
