/*
 * Shows the result of a WeChat pay request for the order whose number is held in
 * Constants.out_trade_no. onCreate picks the title from Constants.noticeID and then clears it. It
 * builds the WeChat API with the app id from CommonUtil.getThirdKey and passes it the launching
 * intent; onNewIntent does the same for a later intent. When the SDK calls onResp with a pay
 * response and errCode 0, the screen asks for the order's state through
 * AlipayActivity.showOrderState instead of taking WeChat's answer. Any other code shows 支付失败.
 */
package com.alrevo.ms.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.alipay.AlipayActivity;
import com.alrevo.ms.api.Constants;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.KLog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果: WeChat's pay reply for PayActivity's order (Constants.out_trade_no); the state comes from the server.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler, View.OnClickListener {
    private IWXAPI api;
    private TextView back, title, tv_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        // The title depends on whether noticeID was set before this screen opened, so the title
        // must be read before the next line clears the ID. After that, a later opening without a
        // new notice shows 充值结果.
        title.setText(CommonUtil.isEmpty(Constants.noticeID) ? "充值结果" : "公告支付结果");
        Constants.noticeID = "";
        tv_result = (TextView) findViewById(R.id.tv_result);
        api = WXAPIFactory.createWXAPI(this, CommonUtil.getThirdKey(this).getWxappid());
        // handleIntent returns false when the intent is not a WeChat reply, and onResp is then
        // never called. The order state is asked from the server directly so the result text is
        // still filled.
        if (!api.handleIntent(getIntent(), this)) {
            AlipayActivity.showOrderState(this, Constants.out_trade_no, tv_result);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newest reply instead
        // of the one the screen was first started with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        KLog.e("微信支付结果:" + resp.errCode);
        // Only pay responses change the result text; any other response type leaves tv_result as
        // it is.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                AlipayActivity.showOrderState(this, Constants.out_trade_no, tv_result);
            } else {
                tv_result.setText("支付失败");
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        }
    }

    @Override
    protected String getPageTag() {
        return "WXPayEntryActivity";
    }
}
