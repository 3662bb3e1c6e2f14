/*
 * Shows the signed-in user's account and certification fields and lets them change the password.
 * onResume closes the screen when no user is stored, shows the stored values, and reuses
 * UserActivity.getPersonCenter to refresh the store and show the values again. changePwd checks
 * the three inputs in order and hashes the old and new passwords through a throwaway User. It then
 * posts them with the user's id and token, and the progress dialog held in dp stays up until the
 * response or the failure arrives.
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
 * 用户中心: the account and certification details of the signed-in user, and password change.
 */
public class UserCenterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Used as the toast context inside the Retrofit callbacks, where this would refer to the
     * callback.
     */
    private UserCenterActivity instance;
    private TextView back, title, tv_username, tv_phone, tv_email, tv_realname, tv_rzstate, tv_rzcourt, tv_rzarea;
    private EditText et_oldpwd, et_newpwd, et_newpwd2;
    private Button btn_changepwd;
    private DialogProgress dp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        instance = this;
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("用户中心");
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_email = (TextView) findViewById(R.id.tv_email);
        tv_realname = (TextView) findViewById(R.id.tv_realname);
        tv_rzstate = (TextView) findViewById(R.id.tv_rzstate);
        tv_rzcourt = (TextView) findViewById(R.id.tv_rzcourt);
        tv_rzarea = (TextView) findViewById(R.id.tv_rzarea);
        et_oldpwd = (EditText) findViewById(R.id.et_oldpwd);
        et_newpwd = (EditText) findViewById(R.id.et_newpwd);
        et_newpwd2 = (EditText) findViewById(R.id.et_newpwd2);
        btn_changepwd = (Button) findViewById(R.id.btn_changepwd);
        btn_changepwd.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no stored user there is nothing to show or refresh, so the screen closes.
        if (UserManager.getUserManager(this).getUser() == null) {
            finish();
            return;
        }
        showUser();
        UserActivity.getPersonCenter(this, new Runnable() {
            @Override
            public void run() {
                showUser();
            }
        });
    }

    private void showUser() {
        // Reads the store on every call, so after getPersonCenter stores its reply this shows
        // fresh values; with no user it does nothing.
        User user = UserManager.getUserManager(this).getUser();
        if (user == null) return;
        tv_username.setText(user.getUserName());
        tv_phone.setText(user.getTelephone());
        tv_email.setText(user.getEmail());
        tv_realname.setText(user.getRealName());
        // Uses the same state labels as the 我的 page through UserActivity.rzState.
        tv_rzstate.setText(UserActivity.rzState(user.getAdutingState()));
        tv_rzcourt.setText(user.getCourtName());
        tv_rzarea.setText(user.getAreaName());
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        } else if (v == btn_changepwd) {
            changePwd();
        }
    }

    private void changePwd() {
        String oldPwd = et_oldpwd.getText().toString().trim();
        String newPwd = et_newpwd.getText().toString().trim();
        if (CommonUtil.isEmpty(oldPwd)) {
            ToastUtil.shortToast(this, "请输入原密码");
            return;
        }
        if (CommonUtil.isEmpty(newPwd)) {
            ToastUtil.shortToast(this, "请输入新密码");
            return;
        }
        // Checks stop at the first failure: empty old password, then empty new password, then a
        // mismatch with the repeat field, which is trimmed the same way.
        if (!newPwd.equals(et_newpwd2.getText().toString().trim())) {
            ToastUtil.shortToast(this, "两次输入的新密码不一致");
            return;
        }
        User user = UserManager.getUserManager(this).getUser();
        if (user == null) return;
        Map<String, String> params = new HashMap<String, String>();
        params.put("userID", user.getUserID());
        params.put("usertoken", user.getUsertoken());
        // Passwords go out as the login sends them (MD5).
        User pwd = new User();
        // One User object hashes both values; the old hash goes into the map before setPassword
        // replaces it with the new one.
        pwd.setPassword(oldPwd);
        params.put("oldpassword", pwd.getPasswordMD5());
        pwd.setPassword(newPwd);
        params.put("newpassword", pwd.getPasswordMD5());
        // dp is dismissed in both callbacks, so the dialog never outlives the request.
        dp = DialogProgress.show(this, "提交中...");
        CommonUtil.getRequestInterface("https://app-api.alrevo.org/").changePwd(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dp.dismiss();
                KLog.e("修改密码：" + response.body());
                RootEntity root = JsonPaser.getObjectDatas(RootEntity.class, response.body());
                // On a 200 code the three fields are cleared and the stored user is left as it
                // was.
                if (root != null && "200".equals(root.getCode())) {
                    ToastUtil.shortToast(instance, "密码修改成功");
                    et_oldpwd.setText("");
                    et_newpwd.setText("");
                    et_newpwd2.setText("");
                } else {
                    // Otherwise the server's message is shown, or a fixed text when the body did
                    // not parse.
                    ToastUtil.shortToast(instance, root == null ? "修改失败，请稍后重试" : root.getMessage());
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
        return "UserCenterActivity";
    }
}
