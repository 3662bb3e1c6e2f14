/*
 * Logs in by phone and password, and holds package-visible static helpers for envelope parsing,
 * the login callback and the steps after login. login checks both fields, sends the MD5 of the
 * password through a throwaway User, and passes loginCallback. The callback accepts only status
 * 200 and hands the user parsed from Data to loginDone. loginDone stores the user, clears the
 * logout flag, broadcasts, marks settings for refresh and opens the main screen. fingerPrintLogin
 * reaches loginDone with no user, so the stored user is kept.
 */
package com.alrevo.ms.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alrevo.ms.AlreVoApplication;
import com.alrevo.ms.R;
import com.alrevo.ms.biometriclib.BiometricPromptManager;
import com.alrevo.ms.commontools.ActivityJumpControl;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.dialog.DialogProgress;
import com.alrevo.ms.model.CommonRootEntity;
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
 * 密码登录：手机号+密码，成功后保存用户并进入主界面
 */
public class UserPwdLoginActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "UserPwdLoginActivity";
    /**
     * Package-visible, so other classes here can call the same base.
     */
    static final String USER_API = "https://app-api.alrevo.org/";
    private UserPwdLoginActivity instance;
    private EditText et_phone, et_pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_pwd_login);
        instance = this;
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_toYzmLogin).setOnClickListener(this);
        findViewById(R.id.tv_toRegister).setOnClickListener(this);
        findViewById(R.id.iv_fingerPrint).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_toYzmLogin:
                // This screen finishes when switching to code login, so the two login pages do not
                // stack; the register page opens on top instead.
                startActivity(new Intent(instance, UserYzmLoginActivity.class));
                finish();
                break;
            case R.id.tv_toRegister:
                startActivity(new Intent(instance, UserRegisterActivity.class));
                break;
            case R.id.iv_fingerPrint:
                fingerPrintLogin(instance);
                break;
        }
    }

    private void login() {
        String phone = et_phone.getText().toString().trim();
        String pwd = et_pwd.getText().toString().trim();
        if (CommonUtil.isEmpty(phone)) {
            ToastUtil.shortToast(instance, "请输入手机号");
            return;
        }
        if (CommonUtil.isEmpty(pwd)) {
            ToastUtil.shortToast(instance, "请输入密码");
            return;
        }
        User u = new User();
        // Only the MD5 from User.getPasswordMD5 goes into the map, not the typed password.
        u.setPassword(pwd);
        Map<String, String> params = new HashMap<>();
        params.put("Telephone", phone);
        params.put("Password", u.getPasswordMD5());
        // The dialog is handed to the callback, which dismisses it on success, on an error code
        // and on a network failure.
        DialogProgress dp = DialogProgress.show(instance, "登录中...");
        CommonUtil.getRequestInterface(USER_API).login_pwd(params).enqueue(loginCallback(instance, dp));
    }

    /** Parses the CommonRootEntity envelope; null when the body is empty. */
    static CommonRootEntity parse(String body) {
        KLog.e(TAG, "result==" + body);
        // An empty body returns null without calling the JSON parser.
        return CommonUtil.isEmpty(body) ? null : JsonPaser.getObjectDatas(CommonRootEntity.class, body);
    }

    static boolean isOk(CommonRootEntity cre) {
        // Success is judged by the status field, compared as the string "200".
        return cre != null && "200".equals(cre.getStatus());
    }

    static String errMsg(CommonRootEntity cre, String def) {
        // Falls back to def when the envelope is missing or carries no error message.
        return cre == null || CommonUtil.isEmpty(cre.getErrorMessage()) ? def : cre.getErrorMessage();
    }

    /** Shared by password and SMS-code login: Data holds the user. */
    static Callback<String> loginCallback(final Activity act, final DialogProgress dp) {
        return new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dp.dismiss();
                CommonRootEntity cre = parse(response.body());
                if (isOk(cre)) {
                    // If Data does not parse into a User, loginDone gets null and keeps whatever
                    // user is stored.
                    loginDone(act, JsonPaser.getObjectDatas(User.class, cre.getData()));
                } else {
                    ToastUtil.shortToast(act, errMsg(cre, "登录失败，请稍后重试"));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dp.dismiss();
                KLog.e(TAG, "登录fail:" + t.getMessage());
                ToastUtil.shortToast(act, "登录失败，请检查网络");
            }
        };
    }

    /** Stores the user (null: keep the stored one) and goes on as a start with a stored user. */
    static void loginDone(Activity act, User user) {
        UserManager um = UserManager.getUserManager(act);
        if (user != null) {
            um.storeUser(act, user);
            um.storeRzInfo(user);
        }
        // The logout flag is cleared even when user is null, which is how a fingerprint login
        // resumes the kept session.
        um.setIslogout(false);
        act.sendBroadcast(new Intent("cn.abel.action.broadcast"));
        AlreVoApplication.settingWantsRefresh = true;
        // Closes the ApplyGGActivity0 page if one is open, before going to the main screen.
        if (ApplyGGActivity0.instance != null) ApplyGGActivity0.instance.finish();
        ActivityJumpControl.getInstance(act).gotoMainActivity();
    }

    /** Fingerprint login: only for a user kept by a logout with fingerprint login on. */
    static void fingerPrintLogin(final Activity act) {
        // The fingerprint setting is checked first; without it, a toast asks the user to turn it
        // on in settings.
        if (!UserManager.getUserManager(act).getIsFingerPrint()) {
            ToastUtil.shortToast(act, "请先登录并在设置中开启指纹登录");
            return;
        }
        try {
            BiometricPromptManager manager = BiometricPromptManager.from(act);
            // When the prompt is not available, nothing happens and no toast is shown.
            if (manager.isBiometricPromptEnable()) {
                manager.authenticate(new BiometricPromptManager.OnBiometricIdentifyCallback() {
                    // Only success acts; the password choice, failure, error and cancel leave the
                    // screen as it is.
                    @Override
                    public void onUsePassword() {
                    }

                    @Override
                    public void onSucceeded() {
                        loginDone(act, null);
                    }

                    @Override
                    public void onFailed() {
                    }

                    @Override
                    public void onError(int code, String reason) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        } catch (Exception e) {
            // An exception while creating or starting the prompt is logged and reported as no
            // fingerprint on the device.
            KLog.e(TAG, e.getMessage());
            ToastUtil.longToast(act, "手机未录入指纹或没有指纹功能");
        }
    }

    @Override
    protected String getPageTag() {
        return TAG;
    }
}
