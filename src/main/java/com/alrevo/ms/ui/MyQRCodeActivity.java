/*
 * Collection-code screen: the user types an amount, and the create button, enabled only while the
 * amount field is not empty, loads a QR image from a payment URL carrying the amount and the
 * user's token. A shared Timer opens the keyboard 500 ms after start and closes the loading dialog
 * 500 ms after each create tap. onDestroy cancels the Timer so no pending task runs afterwards.
 */
package com.alrevo.ms.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrevo.ms.R;
import com.alrevo.ms.commontools.AppManager;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.dialog.DialogProgress;
import com.alrevo.ms.model.userEntity.User;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.KLog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Timer;
import java.util.TimerTask;

public class MyQRCodeActivity extends BaseActivity {
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.btn_create)
    Button btnCreate;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    private MyQRCodeActivity instance;
    private User user;
    /**
     * Assigned only inside the delayed task scheduled in onCreate; getQRCode uses it, so it relies
     * on that task having run.
     */
    private InputMethodManager imm;
    private Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gg_qrcode1);
        AppManager.getAppManager().addActivity(this);
        ButterKnife.bind(this);
        instance = this;
        user = UserManager.getUserManager(instance).getUser();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(etMoney, 0);
            }}, 500);
        title.setText("收款码");

        // Must follow ButterKnife.bind: binding the click handler goes through setOnClickListener,
        // which makes the button clickable, and this line turns that off until an amount is typed.
        btnCreate.setClickable(false);
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
                // Keeps background and clickability in step with the field: an empty field shows
                // the gray style and blocks taps, and any text shows the red style and allows
                // them.
                if (CommonUtil.isEmpty(etMoney.getText().toString())){
                    btnCreate.setBackgroundResource(R.drawable.common_radius180_gray_bq);
                    btnCreate.setClickable(false);
                }else {
                    btnCreate.setBackgroundResource(R.drawable.common_radius180_red_bq);
                    btnCreate.setClickable(true);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}
        });
    }

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.back,R.id.btn_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_create:
                DialogProgress dp = DialogProgress.show(instance,"加载中...");
                // The dialog is dismissed after a fixed 500 ms, not when the image finishes
                // loading.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        dp.dismiss();
                    }}, 500);
                getQRCode(etMoney.getText().toString());
                break;
        }
    }

    /***
     * 生成二维码
     * @param money
     */
    private void getQRCode(String money) {
        ivQrcode.setVisibility(View.INVISIBLE);
        // The amount goes into totalfee exactly as typed, and the token is appended without URL
        // encoding.
        String url = "https://wx-api.legal-portal.example/wx/pay/Native?totalfee="+money+"&usertoken="+user.getUsertoken();
        KLog.e("二维码:"+url.replace("usertoken="+user.getUsertoken(), "usertoken=***"));
        DisplayImageOptions options = CommonUtil.getDisplayOptions(0);
        // The QR image is whatever the URL returns, loaded asynchronously by ImageLoader with the
        // options from CommonUtil.
        ImageLoader.getInstance().displayImage(url,ivQrcode, options);
        ivQrcode.setVisibility(View.VISIBLE);
        ll2.setVisibility(View.VISIBLE);
        tvMoney.setText(money);
        // Forcing the keyboard open and then hiding it by the field's window token leaves the
        // keyboard closed after each create.
        imm.showSoftInput(etMoney, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(etMoney.getWindowToken(), 0);
    }
}
