/*
 * Logs in with a phone number and an SMS code, and links to password login, registration, the
 * agreement pages and fingerprint login. Its static members initCountdown and getYzm, and the two
 * agreement URLs, are also used by UserRegisterActivity, so changing them changes both pages.
 * Requesting a code swaps the get-code button for a 60-second CountdownView on success, and the
 * countdown's end listener swaps it back. Login checks its input locally and then hands the reply
 * to UserPwdLoginActivity.loginCallback, which decides what happens once the server answers.
 */
package com.alrevo.ms.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrevo.ms.R;
import com.alrevo.ms.commontools.ActivityJumpControl;
import com.alrevo.ms.dialog.DialogProgress;
import com.alrevo.ms.model.CommonRootEntity;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.ToastUtil;
import com.alrevo.ms.widget.CountdownView;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 验证码登录：获取短信验证码（倒计时）后用手机号+验证码登录
 */
public class UserYzmLoginActivity extends BaseActivity {
    private static final String TAG = "UserYzmLoginActivity";
    /**
     * Package-private so that UserRegisterActivity opens the same agreement and privacy pages.
     */
    static final String URL_AGREEMENT = "https://app.legal-portal.example/v1/h5/agreement.html";
    static final String URL_PRIVACY = "https://app.legal-portal.example/v1/h5/privacy.html";
    /**
     * Set in onCreate; used as the Context in click handlers and passed to the shared static
     * helpers.
     */
    private UserYzmLoginActivity instance;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_clear_phone)
    TextView tvClearPhone;
    @BindView(R.id.tv_get_yzm)
    TextView tvGetYzm;
    @BindView(R.id.cv_countdown)
    CountdownView cvCountdown;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.tv_clear_yzm)
    TextView tvClearYzm;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_toPwdLogin)
    TextView tvToPwdLogin;
    @BindView(R.id.tv_toRegister)
    TextView tvToRegister;
    @BindView(R.id.tv_yhxy)
    TextView tvYhxy;
    @BindView(R.id.tv_ysxy)
    TextView tvYsxy;
    @BindView(R.id.iv_wxLogin)
    ImageView ivWxLogin;
    @BindView(R.id.iv_fingerPrint)
    ImageView ivFingerPrint;
    @BindView(R.id.cbProtocol)
    CheckBox cbProtocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_yzm_login);
        ButterKnife.bind(this);
        instance = this;
        // Must follow ButterKnife.bind; it starts the countdown hidden so that only the get-code
        // button shows.
        initCountdown(tvGetYzm, cvCountdown);
    }

    @OnClick({R.id.iv_close, R.id.tv_clear_phone, R.id.tv_get_yzm, R.id.tv_clear_yzm, R.id.btn_login,
            R.id.tv_toPwdLogin, R.id.tv_toRegister, R.id.tv_yhxy, R.id.tv_ysxy, R.id.iv_wxLogin, R.id.iv_fingerPrint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_clear_phone:
                etPhone.setText("");
                break;
            case R.id.tv_clear_yzm:
                etYzm.setText("");
                break;
            case R.id.tv_get_yzm:
                getYzm(instance, etPhone, tvGetYzm, cvCountdown);
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_toPwdLogin:
                startActivity(new Intent(instance, UserPwdLoginActivity.class));
                // Password login replaces this page, while registration opens on top of it, so
                // finishing registration returns here.
                finish();
                break;
            case R.id.tv_toRegister:
                startActivity(new Intent(instance, UserRegisterActivity.class));
                break;
            case R.id.tv_yhxy:
                ActivityJumpControl.getInstance(instance).gotoCommonWebActivity(URL_AGREEMENT, "用户协议", true);
                break;
            case R.id.tv_ysxy:
                ActivityJumpControl.getInstance(instance).gotoCommonWebActivity(URL_PRIVACY, "隐私政策", true);
                break;
            case R.id.iv_wxLogin:
                ToastUtil.shortToast(instance, "暂不支持微信登录");
                break;
            case R.id.iv_fingerPrint:
                // Fingerprint login is handed to UserPwdLoginActivity's static helper, with this
                // activity as its context.
                UserPwdLoginActivity.fingerPrintLogin(instance);
                break;
        }
    }

    /**
     * Runs the same ordered checks as registration minus the password: phone, code, agreement. The
     * first failure shows a toast and returns before any dialog or request appears.
     */
    private void login() {
        String phone = etPhone.getText().toString().trim();
        String yzm = etYzm.getText().toString().trim();
        if (CommonUtil.isEmpty(phone)) {
            ToastUtil.shortToast(instance, "请输入手机号");
            return;
        }
        if (CommonUtil.isEmpty(yzm)) {
            ToastUtil.shortToast(instance, "请输入验证码");
            return;
        }
        if (!cbProtocol.isChecked()) {
            ToastUtil.shortToast(instance, "请阅读并同意用户协议和隐私政策");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("Telephone", phone);
        params.put("ValiCode", yzm);
        DialogProgress dp = DialogProgress.show(instance, "登录中...");
        // Dismissing dp and acting on the reply are left to loginCallback, so this method keeps no
        // reference to the dialog after enqueueing.
        CommonUtil.getRequestInterface(UserPwdLoginActivity.USER_API).login_yzm(params)
                .enqueue(UserPwdLoginActivity.loginCallback(instance, dp));
    }

    /** The countdown replaces the get-code button until it ends. */
    static void initCountdown(final TextView tvGetYzm, CountdownView cv) {
        // The countdown starts hidden; its end listener hides the finished view and shows tvGetYzm
        // again, undoing what getYzm does on success.
        cv.setVisibility(View.GONE);
        cv.setOnCountdownEndListener(c -> {
            c.setVisibility(View.GONE);
            tvGetYzm.setVisibility(View.VISIBLE);
        });
    }

    /** Asks the server to send an SMS code to the phone typed in etPhone. */
    static void getYzm(final Activity act, EditText etPhone, final TextView tvGetYzm, final CountdownView cv) {
        // Only emptiness of the trimmed number is checked here; its format is left to the server.
        String phone = etPhone.getText().toString().trim();
        if (CommonUtil.isEmpty(phone)) {
            ToastUtil.shortToast(act, "请输入手机号");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("Telephone", phone);
        // Each request gets a fresh random UUID as the second argument of getYZM, so two taps send
        // two different values.
        CommonUtil.getRequestInterface(UserPwdLoginActivity.USER_API).getYZM(params, UUID.randomUUID().toString())
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        CommonRootEntity cre = UserPwdLoginActivity.parse(response.body());
                        if (UserPwdLoginActivity.isOk(cre)) {
                            // Only a reply that isOk accepts hides the button, so after a refusal
                            // the user can retry at once; the countdown runs 60 * 1000 = 60000 ms.
                            tvGetYzm.setVisibility(View.GONE);
                            cv.setVisibility(View.VISIBLE);
                            cv.start(60 * 1000);
                            ToastUtil.shortToast(act, "验证码已发送");
                        } else {
                            ToastUtil.shortToast(act, UserPwdLoginActivity.errMsg(cre, "获取验证码失败，请稍后重试"));
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // After a network failure the button stays visible, so the user can tap it
                        // again.
                        KLog.e(TAG, "验证码fail:" + t.getMessage());
                        ToastUtil.shortToast(act, "获取验证码失败，请检查网络");
                    }
                });
    }

    @Override
    protected String getPageTag() {
        return TAG;
    }
}
