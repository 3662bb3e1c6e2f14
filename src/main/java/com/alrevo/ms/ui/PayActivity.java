/*
 * Collects a top-up amount and a payment choice, then starts the payment. onCreate reads an
 * optional preset amount and notice id from the intent, creates the WeChat API handle and loads
 * the current user; initView locks the amount field when an amount was preset. onCheckedChanged
 * keeps the two payment checkboxes mutually exclusive and records the choice in payMethod. The pay
 * button validates the amount, then either opens AlipayActivity with it or calls getWxpayInfo.
 * getWxpayInfo posts an order request, builds a PayReq from the reply, stores the trade number and
 * notice id in Constants, and sends the request to WeChat.
 */
package com.alrevo.ms.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrevo.ms.AlreVoApplication;
import com.alrevo.ms.R;
import com.alrevo.ms.alipay.AlipayActivity;
import com.alrevo.ms.api.Configs;
import com.alrevo.ms.api.Constants;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.dialog.DialogConfirm;
import com.alrevo.ms.dialog.DialogProgress;
import com.alrevo.ms.model.pay.WxpayInfoEntity;
import com.alrevo.ms.model.userEntity.User;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JSONUtils;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Static reference to the latest created instance, set in onCreate and used here as the
     * context and the checkbox listener.
     */
    public static PayActivity instance;
    private IWXAPI api; // IWXAPI 是第三方app和微信通信的openapi接口
    /**
     * The checkbox listener only ever sets "1" or "2" and never resets to "0", and only those two
     * values lead to a payment.
     */
    private String payMethod = "0";//0为未选择支付方式，1为支付宝支付，2为微信支付
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.tv_accountNumber)
    TextView tvAccountNumber;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.cb_wxpay)
    CheckBox cbWxpay;
    @BindView(R.id.cb_alipay)
    CheckBox cbAlipay;
    @BindView(R.id.ll_xieyi)
    LinearLayout llXieyi;
    @BindView(R.id.btn_pay)
    Button btnPay;
    /**
     * Preset amount from the intent; on each pay press it is overwritten with the trimmed field
     * text and sent as payMoney or total_amount.
     */
    private String czMoney = "";
    /**
     * Optional id that is passed on to AlipayActivity or stored in Constants for WeChat payments.
     */
    private String noticeID;
    private DialogProgress dp;
    /**
     * Replaced by the parsed order reply before the PayReq is built.
     */
    private WxpayInfoEntity wxEntity = new WxpayInfoEntity();
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity);
        ButterKnife.bind(this);
        instance = this;
        // The handle is created with the app id from CommonUtil.getThirdKey; the same id is
        // registered again just before a request is sent.
        api = WXAPIFactory.createWXAPI(this, CommonUtil.getThirdKey(this).getWxappid());
        user = UserManager.getUserManager(this).getUser();
        czMoney = getIntent().getStringExtra("czMoney");
        noticeID = getIntent().getStringExtra("NoticeID");
        initView();
    }

    @Override
    protected String getPageTag() {
        return null;
    }


    private void initView() {
        back = (TextView) findViewById(R.id.back);
        title.setText("充值");
        // A preset amount is shown and made non-focusable so it cannot be edited.
        if (!CommonUtil.isEmpty(czMoney)) {
            etMoney.setText(czMoney);
            etMoney.setFocusable(false);
            etMoney.setFocusableInTouchMode(false);
        }
        cbAlipay.setOnCheckedChangeListener(instance);
        // Picks up a box that starts out checked in the layout, since the listener only fires on
        // later changes.
        if (cbAlipay.isChecked()) {
            payMethod = "1";
        }
        cbWxpay.setOnCheckedChangeListener(instance);
    }

    @OnClick({R.id.tv_copy, R.id.tv_kefu, R.id.btn_pay, R.id.back, R.id.ll_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.btn_pay://确认支付
                // The amount is re-read from the field on every press, replacing any preset.
                czMoney = etMoney.getText().toString().trim();
                if (CommonUtil.isEmpty(czMoney)) {
                    ToastUtil.shortToast(instance, "请输入充值金额");
                    return;
                }
                // Amounts with a decimal point or below 1 are rejected: "0.5" fails the dot check,
                // "0" fails the minimum, and "10" passes.
                if (czMoney.contains(".") || Integer.valueOf(czMoney) < 1) {
                    ToastUtil.shortToast(instance, "请输入最少1元的整数金额");
                    return;
                }
                // Checks the boxes themselves rather than payMethod, so a method must be checked
                // right now.
                if (!cbAlipay.isChecked() && !cbWxpay.isChecked()) {
                    ToastUtil.shortToast(instance, "请选择支付方式");
                    return;
                }
                if ("1".equals(payMethod)) {//跳转至支付宝支付
                    Intent intent = new Intent(this, AlipayActivity.class);
                    intent.putExtra("payName", "充值");
                    intent.putExtra("paySubject", instance.getResources().getString(R.string.app_name) + "客户端充值");
                    intent.putExtra("payMoney", czMoney);
                    intent.putExtra("NoticeID", noticeID);
                    startActivity(intent);
                } else if ("2".equals(payMethod)) {//微信支付
                    getWxpayInfo();
                }
                break;
            case R.id.tv_copy://复制账号
                CommonUtil.copyText(instance, tvAccountNumber.getText().toString());
                break;
            case R.id.tv_kefu://联系客服
                // Asks for confirmation before dialing the number shown in tvKefu; ACTION_DIAL
                // opens the dialer with the number filled in and does not place the call.
                DialogConfirm dc = new DialogConfirm(instance, "提示", "是否拨打电话" + tvKefu.getText().toString() + "?");
                dc.setClickListener(new DialogConfirm.ClickHandler() {
                    @Override
                    public void onOkClick() {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + tvKefu.getText().toString());
                        intent.setData(data);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                dc.show();
                break;
            case R.id.ll_xieyi://查看充值协议
                // Opens the agreement screen with a fixed title and the text from Configs.CZXY.
                Intent intent = new Intent(instance, AgreementActivity.class);
                intent.putExtra("title", "充值协议");
                intent.putExtra("content", Configs.CZXY);
                startActivity(intent);
                break;
        }
    }


    /**
     * 微信支付统一下单接口
     */
    private void getWxpayInfo() {
        // The progress dialog is dismissed in both callbacks.
        dp = DialogProgress.show(this, "提交中...");
        Map<String, String> params = new HashMap<String, String>();
        // The try guards only the building of the map; an exception is printed and the request is
        // still sent with whatever entries were added.
        try {
            params.put("subject", instance.getResources().getString(R.string.app_name) + "Android" + "客户端充值");
            params.put("body", instance.getResources().getString(R.string.app_name) + "账户充值");
            params.put("clientname", instance.getResources().getString(R.string.app_name) + "微信Android" + AlreVoApplication.appVersionName);
            params.put("usertoken", user.getUsertoken());
            params.put("total_amount", czMoney);
            params.put("version", AlreVoApplication.appVersionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        CommonUtil.getRequestInterface("https://news-api.example/")
                .postDataList("https://payments.example/Payment/WeiXinSign", params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dp.dismiss();
                try {
                    String strResult = response.body();
                    KLog.e("微信支付==:" + strResult);
                    // An empty body counts as failure and shows a retry-later toast.
                    if (!CommonUtil.isEmpty(strResult)) {
                        wxEntity = JsonPaser.getObjectDatas(WxpayInfoEntity.class, strResult);
                        KLog.e("微信支付:" + String.valueOf(wxEntity));
                        PayReq req = new PayReq();
                        req.appId = wxEntity.getAppid();
                        req.timeStamp = wxEntity.getTimestamp();
                        req.partnerId = wxEntity.getPartnerid();
                        // packageValue comes from the raw JSON's "package" key, or "" when the key
                        // is missing.
                        req.packageValue = JSONUtils.getString(strResult, "package", "");
                        req.prepayId = wxEntity.getPrepayid();
                        req.nonceStr = wxEntity.getNoncestr();
                        req.sign = wxEntity.getSign();
                        req.extData = "app data";
                        // The trade number is stored in a static Constants field, which outlives
                        // this activity after finish() below.
                        Constants.out_trade_no = wxEntity.getOut_trade_no();
                        // The notice id is stored only when present; otherwise any earlier value
                        // in Constants.noticeID stays.
                        if (!CommonUtil.isEmpty(noticeID)) {
                            Constants.noticeID = noticeID;
                        }
                        // 支付之前先调用registerApp将应用注册到微信
                        api.registerApp(CommonUtil.getThirdKey(instance).getWxappid());
                        api.sendReq(req);
                        // The activity closes right after the request is handed off; the payment
                        // outcome is not handled here.
                        finish();
                    } else {
                        ToastUtil.shortToast(instance, "充值失败，请稍后重试");
                    }
                } catch (Exception e) {
                    // Any parsing or SDK error is only printed, and no toast is shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network failure the dialog closes and only a log entry is written.
                dp.dismiss();
                KLog.e("微信支付fail:" + t.getMessage());
            }
        });
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking one box unchecks the other, which calls back here with isChecked false and
        // leaves payMethod on the new choice; for example, checking WeChat sets "2" and unchecking
        // Alipay then changes nothing.
        if (buttonView == cbAlipay) {
            if (isChecked) {
                payMethod = "1";
                cbWxpay.setChecked(false);
                btnPay.setText("确认充值");
            }
        } else if (buttonView == cbWxpay) {
            if (isChecked) {
                payMethod = "2";
                cbAlipay.setChecked(false);
                btnPay.setText("确认充值");
            }
        }
    }
}
