/*
 * Registers a new account from a phone number, an SMS code and a password, then closes so the user
 * comes back to the page beneath. The code request and its countdown reuse UserYzmLoginActivity's
 * static helpers, and the request plumbing (USER_API, parse, isOk, errMsg) comes from
 * UserPwdLoginActivity, so replies are read the same way as on the login pages. A tap on the
 * register button runs local checks in order and sends the value User.getPasswordMD5 derives
 * rather than the typed password. A progress dialog is shown during the request, and both
 * callbacks dismiss it.
 */
package com.alrevo.ms.ui;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.alrevo.ms.model.userEntity.User;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.ToastUtil;
import com.alrevo.ms.widget.CountdownView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 注册：手机号、验证码、密码，同意协议后注册，成功后回到登录
 */
public class UserRegisterActivity extends BaseActivity {
    private static final String TAG = "UserRegisterActivity";
    /**
     * Set to this activity in onCreate; the click handler and the anonymous callback use it as the
     * Context for toasts, dialogs and navigation.
     */
    private UserRegisterActivity instance;
    /**
     * Whether the password field shows plain text; it starts hidden and flips on each tap of
     * ivSeePwd.
     */
    private boolean isPwdShown = false;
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
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_seePwd)
    ImageView ivSeePwd;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_toLogin)
    TextView tvToLogin;
    @BindView(R.id.tv_yonghuxieyi)
    TextView tvYonghuxieyi;
    @BindView(R.id.tv_yinsixieyi)
    TextView tvYinsixieyi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_register);
        ButterKnife.bind(this);
        instance = this;
        // Must come after ButterKnife.bind, since the views are null before it; hides the
        // countdown and makes it give way to the get-code button when it ends.
        UserYzmLoginActivity.initCountdown(tvGetYzm, cvCountdown);
    }

    @OnClick({R.id.iv_close, R.id.tv_clear_phone, R.id.tv_get_yzm, R.id.tv_clear_yzm, R.id.iv_seePwd, R.id.btn_register,
            R.id.cb_agreement, R.id.tv_toLogin, R.id.tv_yonghuxieyi, R.id.tv_yinsixieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            // Closing and the link back to login both just finish, because UserYzmLoginActivity
            // opens this page without finishing itself and so stays beneath it.
            case R.id.tv_toLogin:
                finish();
                break;
            case R.id.tv_clear_phone:
                etPhone.setText("");
                break;
            case R.id.tv_clear_yzm:
                etYzm.setText("");
                break;
            case R.id.tv_get_yzm:
                // Shared with the code-login page: it checks that a phone number is present,
                // requests the SMS code and, on success, starts the countdown.
                UserYzmLoginActivity.getYzm(instance, etPhone, tvGetYzm, cvCountdown);
                break;
            case R.id.iv_seePwd:
                isPwdShown = !isPwdShown;
                etPwd.setTransformationMethod(isPwdShown ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // Changing the transformation method resets the cursor, so it is moved back to the
                // end of the text.
                etPwd.setSelection(etPwd.getText().length());
                break;
            case R.id.btn_register:
                register();
                break;
            case R.id.tv_yonghuxieyi:
                ActivityJumpControl.getInstance(instance).gotoCommonWebActivity(UserYzmLoginActivity.URL_AGREEMENT, "用户协议", true);
                break;
            case R.id.tv_yinsixieyi:
                ActivityJumpControl.getInstance(instance).gotoCommonWebActivity(UserYzmLoginActivity.URL_PRIVACY, "隐私政策", true);
                break;
        }
    }

    /**
     * Checks run in the order phone, code, password, agreement, and the first one that fails shows
     * its toast and returns, so at most one message appears and no request is sent; the inputs are
     * trimmed, so a field holding only spaces counts as empty.
     */
    private void register() {
        String phone = etPhone.getText().toString().trim();
        String yzm = etYzm.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        if (CommonUtil.isEmpty(phone)) {
            ToastUtil.shortToast(instance, "请输入手机号");
            return;
        }
        if (CommonUtil.isEmpty(yzm)) {
            ToastUtil.shortToast(instance, "请输入验证码");
            return;
        }
        if (CommonUtil.isEmpty(pwd)) {
            ToastUtil.shortToast(instance, "请输入密码");
            return;
        }
        if (!cbAgreement.isChecked()) {
            ToastUtil.shortToast(instance, "请阅读并同意用户协议和隐私政策");
            return;
        }
        User u = new User();
        u.setPassword(pwd);
        Map<String, String> params = new HashMap<>();
        params.put("Telephone", phone);
        params.put("ValiCode", yzm);
        // The password goes through User so that the server receives the result of getPasswordMD5,
        // not the typed text.
        params.put("Password", u.getPasswordMD5());
        // Final so the callback can reach it; each callback dismisses it first, so neither a reply
        // nor a failure leaves the dialog on screen.
        final DialogProgress dp = DialogProgress.show(instance, "注册中...");
        CommonUtil.getRequestInterface(UserPwdLoginActivity.USER_API).register(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dp.dismiss();
                CommonRootEntity cre = UserPwdLoginActivity.parse(response.body());
                // On success the page closes so the user can log in on the page beneath; on a
                // refusal errMsg supplies the server's message or, failing that, the fixed
                // fallback.
                if (UserPwdLoginActivity.isOk(cre)) {
                    ToastUtil.shortToast(instance, "注册成功，请登录");
                    finish();
                } else {
                    ToastUtil.shortToast(instance, UserPwdLoginActivity.errMsg(cre, "注册失败，请稍后重试"));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dp.dismiss();
                KLog.e(TAG, "注册fail:" + t.getMessage());
                // Only transport failures land here; HTTP replies of any status go to onResponse.
                ToastUtil.shortToast(instance, "注册失败，请检查网络");
            }
        });
    }

    @Override
    protected String getPageTag() {
        return TAG;
    }
}
