/*
 * On creation it shows the subject and amount from the intent extras, then posts a signing request
 * with the user token, amount, subject and optional NoticeID. A reply with code 200 yields an
 * out_trade_no that is passed to showOrderState, which queries the order and writes success,
 * unpaid or failure into the result text. showOrderState is static and takes any Activity and
 * TextView, so other screens can reuse it. It checks isFinishing before touching the view.
 */
package com.alrevo.ms.alipay;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.dialog.DialogProgress;
import com.alrevo.ms.model.CommonRootEntity;
import com.alrevo.ms.model.RootEntity;
import com.alrevo.ms.model.pay.WxPayStateEntity;
import com.alrevo.ms.model.userEntity.User;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JSONUtils;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 支付宝支付. Stand-in for the Alipay SDK (not served): after signing, the order state is asked of the server.
 */
public class AlipayActivity extends BaseActivity implements View.OnClickListener {
    private TextView back, title, tv_result;
    private DialogProgress dp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText(getIntent().getStringExtra("payName"));
        tv_result = (TextView) findViewById(R.id.tv_result);
        // The payName, paySubject and payMoney extras come from the caller, and a missing one is
        // printed as the text null by string concatenation.
        tv_result.setText(getIntent().getStringExtra("paySubject") + " " + getIntent().getStringExtra("payMoney") + "元");
        getSign();
    }

    /**
     * 支付宝签名下单
     */
    private void getSign() {
        // Assumes a user is logged in, because the token is read straight from getUser().
        User user = UserManager.getUserManager(this).getUser();
        Map<String, String> params = new HashMap<String, String>();
        params.put("usertoken", user.getUsertoken());
        params.put("total_amount", getIntent().getStringExtra("payMoney"));
        params.put("subject", getIntent().getStringExtra("paySubject"));
        // NoticeID is optional and is sent only when the caller supplied a non-empty one.
        String noticeID = getIntent().getStringExtra("NoticeID");
        if (!CommonUtil.isEmpty(noticeID)) {
            params.put("NoticeID", noticeID);
        }
        // Both callbacks dismiss this dialog first, so it closes whatever the outcome.
        dp = DialogProgress.show(this, "提交中...");
        CommonUtil.getRequestInterface("https://news-api.example/")
                .postDataList("https://payments.example/Payment/AliPaySign", params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dp.dismiss();
                KLog.e("支付宝签名:" + response.body());
                // A reply that does not parse, or whose code is not "200", is shown as failure.
                // Otherwise the data's out_trade_no, or an empty string when absent, names the
                // order to check.
                RootEntity root = JsonPaser.getObjectDatas(RootEntity.class, response.body());
                if (root != null && "200".equals(root.getCode())) {
                    showOrderState(AlipayActivity.this, JSONUtils.getString(root.getData(), "out_trade_no", ""), tv_result);
                } else {
                    tv_result.setText("支付失败");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dp.dismiss();
                tv_result.setText("支付失败");
                KLog.e("支付宝签名fail:" + t.getMessage());
            }
        });
    }

    /**
     * Asks the server for the order's state and shows 支付成功 or 未支付 in tv.
     */
    public static void showOrderState(final Activity act, String outTradeNo, final TextView tv) {
        // The reply is parsed in two steps: the envelope's status must be "200", and then its data
        // is parsed as the state object whose trade_state chooses the text.
        CommonUtil.getRequestInterface("https://news-api.example/")
                .getDataList("https://payments.example/Payment/OrderState?out_trade_no=" + outTradeNo).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                KLog.e("订单状态:" + response.body());
                CommonRootEntity cre = JsonPaser.getObjectDatas(CommonRootEntity.class, response.body());
                // Parsing happens first, but nothing is written once the activity is finishing, so
                // a late reply does not touch a closed screen.
                if (act.isFinishing()) {
                    return;
                }
                if (cre == null || !"200".equals(cre.getStatus())) {
                    tv.setText("支付失败");
                    return;
                }
                WxPayStateEntity state = JsonPaser.getObjectDatas(WxPayStateEntity.class, cre.getData());
                // Only trade_state SUCCESS counts as paid. Any other value shows 未支付, followed by
                // a full-width colon and the state description when there is one.
                if ("SUCCESS".equals(state.getTrade_state())) {
                    tv.setText("支付成功");
                } else {
                    tv.setText("未支付" + (CommonUtil.isEmpty(state.getTrade_state_desc()) ? "" : "：" + state.getTrade_state_desc()));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The same finishing guard applies on a network failure, and the error is logged
                // either way.
                if (!act.isFinishing()) {
                    tv.setText("支付失败");
                }
                KLog.e("订单状态fail:" + t.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back view only closes this screen, and the order check still completes in the
        // background.
        if (v == back) {
            finish();
        }
    }

    @Override
    protected String getPageTag() {
        // Fixed tag returned to BaseActivity for this page.
        return "AlipayActivity";
    }
}
