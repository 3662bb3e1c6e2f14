/*
 * Handles the second step of scan-to-login: the scanned code's data arrives in the Intent as a
 * ZxingScanEntity, and the user confirms or cancels the login on the computer. Confirming sends a
 * signed GET that carries state 2 and the device uuid from shared preferences, then replaces the
 * prompt with the server's result. The loggedIn flag is set only by a reply whose code is "200",
 * and once set it turns the confirm button into a plain close.
 */
package com.alrevo.ms.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.model.RootEntity;
import com.alrevo.ms.model.ZxingScanEntity;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Scan-to-login outcome: the code was scanned (state 1, sent by ZxingScanActivity); confirming sends state 2
 * and shows the server's answer.
 */
public class ZxingScanResultActivity extends BaseActivity implements View.OnClickListener {
    private TextView back, title, tv_result;
    private Button btn_confirm, btn_cancel;
    /**
     * Read once in onCreate and reused by confirm; every query value except uuid and signTime
     * comes from it.
     */
    private ZxingScanEntity scanEntity;
    /**
     * False until a confirm succeeds; after that the relabelled confirm button only closes the
     * page, and no second request is sent.
     */
    private boolean loggedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxing_scan_result);
        scanEntity = (ZxingScanEntity) getIntent().getSerializableExtra("ZxingScanEntity");
        // The scanner is closed so back does not scan the same code again.
        if (ZxingScanActivity.instance != null) ZxingScanActivity.instance.finish();
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("扫码登录");
        tv_result = (TextView) findViewById(R.id.tv_result);
        tv_result.setText("扫码成功，请确认是否在电脑端登录");
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back, cancel, and confirm after success all close the page. Confirm before success sends
        // the request, and a failed attempt can be retried because loggedIn stays false.
        if (v == back || v == btn_cancel || (v == btn_confirm && loggedIn)) {
            finish();
        } else if (v == btn_confirm) {
            confirm();
        }
    }

    /** Same signed GET as ZxingScanActivity.zxingScan, with state 2. */
    private void confirm() {
        // Empty when no uuid is stored, and then both the signed list and the query carry an empty
        // uuid value.
        String uuid = SharedPreferencesHelper.getInstance(this).getString("uuid", "");
        List<String> signList = new ArrayList<>();
        // Each item is a name and its value run together. getPreUrl pulls signTime and
        // versionNumber back out and signs the whole list, so a parameter added to the query below
        // must also be added here to be covered by the signature.
        signList.add("signTime" + CommonUtil.getTimeStamp());
        signList.add("versionNumberapp-v1");
        signList.add("randNumber" + scanEntity.getRandNumber());
        signList.add("qrTime" + scanEntity.getQrTime());
        signList.add("state2");
        signList.add("uuid" + uuid);
        signList.add("expires" + scanEntity.getExpires());
        // randNumber, qrTime, uuid and expires are appended as they are, without encoding, while
        // getPreUrl encodes its own two values.
        String url = scanEntity.getScanningLoginEntry() + "?"
                + CommonUtil.getPreUrl(signList)
                + "&randNumber=" + scanEntity.getRandNumber()
                + "&qrTime=" + scanEntity.getQrTime()
                + "&state=2"
                + "&uuid=" + uuid
                + "&expires=" + scanEntity.getExpires();
        CommonUtil.getRequestInterface("https://scan-api.example/").getDataList(url).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                KLog.e("扫码登录===" + response.body());
                RootEntity root = JsonPaser.getObjectDatas(RootEntity.class, response.body());
                // A null root means the body could not be parsed, and the message then asks the
                // user to scan again.
                if (root != null && "200".equals(root.getCode())) {
                    loggedIn = true;
                    tv_result.setText("登录成功");
                    btn_confirm.setText("完成");
                    btn_cancel.setVisibility(View.GONE);
                } else {
                    tv_result.setText("登录失败：" + (root == null ? "请重新扫码" : root.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                tv_result.setText("登录失败：网络异常，请稍后重试");
            }
        });
    }

    @Override
    protected String getPageTag() {
        return "ZxingScanResultActivity";
    }
}
