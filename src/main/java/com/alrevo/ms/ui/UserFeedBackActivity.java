/*
 * Sends a feedback text. submit trims the input and stops with a toast when it is empty. It adds
 * the stored user's id, token and phone when a user is stored and posts the map. A progress dialog
 * covers the call and is dismissed on either outcome; a 200 code closes the screen, and anything
 * else shows the server's message or a fixed text.
 */
package com.alrevo.ms.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.dialog.DialogProgress;
import com.alrevo.ms.model.RootEntity;
import com.alrevo.ms.model.userEntity.User;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 意见反馈: sends the typed text for the signed-in user; empty text is refused.
 */
public class UserFeedBackActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Used as the toast context inside the Retrofit callbacks.
     */
    private UserFeedBackActivity instance;
    private TextView back, title;
    private EditText et_feedback;
    private Button btn_submit;
    private DialogProgress dp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feedback);
        instance = this;
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("意见反馈");
        et_feedback = (EditText) findViewById(R.id.et_feedback);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        } else if (v == btn_submit) {
            submit();
        }
    }

    private void submit() {
        String content = et_feedback.getText().toString().trim();
        if (CommonUtil.isEmpty(content)) {
            ToastUtil.shortToast(this, "请输入反馈内容");
            return;
        }
        User user = UserManager.getUserManager(this).getUser();
        Map<String, String> params = new HashMap<String, String>();
        // Without a stored user the request still goes out, carrying only the content key.
        if (user != null) {
            params.put("userID", user.getUserID());
            params.put("usertoken", user.getUsertoken());
            params.put("Telephone", user.getTelephone());
        }
        params.put("content", content);
        dp = DialogProgress.show(this, "提交中...");
        CommonUtil.getRequestInterface("https://app-api.alrevo.org/").submitFeedBack(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dp.dismiss();
                KLog.e("意见反馈：" + response.body());
                RootEntity root = JsonPaser.getObjectDatas(RootEntity.class, response.body());
                if (root != null && "200".equals(root.getCode())) {
                    ToastUtil.shortToast(instance, "提交成功，感谢您的反馈");
                    // Only a 200 reply closes the page; on a failure the typed text stays for
                    // another try.
                    finish();
                } else {
                    ToastUtil.shortToast(instance, root == null ? "提交失败，请稍后重试" : root.getMessage());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dp.dismiss();
                ToastUtil.shortToast(instance, "网络异常，请稍后重试");
            }
        });
    }

    @Override
    protected String getPageTag() {
        return "UserFeedBackActivity";
    }
}
