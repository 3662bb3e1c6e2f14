/*
 * Scans QR codes with a camera view and turns a recognised login code into a request and a result
 * screen. A decoded string must contain the scanningLoginEntry marker, carry a brace-delimited
 * JSON object, parse to a ZxingScanEntity and point at the same host as SCAN_BASE_URL. Any failure
 * shows a toast and restarts recognition. A passing code triggers zxingScan, which builds a signed
 * query from the entity and the stored uuid and sends it asynchronously, then opens
 * ZxingScanResultActivity with the entity at once. The camera runs between onStart and onStop.
 */
package com.alrevo.ms.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.alrevo.ms.R;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.model.ZxingScanEntity;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.SharedPreferencesHelper;
import com.alrevo.ms.utils.ToastUtil;
import com.alrevo.ms.zxing.ZXingView;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @className ZxingScanActivity
 * @description	二维码扫描界面
 */
public class ZxingScanActivity extends BaseActivity{
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.zxingView)
    ZXingView zxingView;

    /**
     * Serves both as the base for the Retrofit service and as the reference that
     * isScanEntryOnBaseHost compares scanned entry URLs against.
     */
    private static final String SCAN_BASE_URL = "https://scan-api.example/";

    /**
     * Overwritten by each accepted scan and read by zxingScan, so that call must follow the
     * assignment.
     */
    private ZxingScanEntity scanEntity;
    private String scanResult;
    private String uuid;
    /**
     * Static handle to the live screen, used as the Context for toasts and the result intent;
     * onDestroy clears it only if it still points here.
     */
    public static ZxingScanActivity instance;

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zxing_scan_activity);
        // ButterKnife.bind must follow setContentView so the ids resolve; zxingView is used right
        // after.
        ButterKnife.bind(this);
        instance=ZxingScanActivity.this;

        // An empty stored uuid triggers CommonUtil.getUuid, and the field then reads the new one.
        uuid = SharedPreferencesHelper.getInstance(this).getString("uuid", "");
        if (CommonUtil.isEmpty(uuid)) {
            CommonUtil.getUuid(instance, UserManager.getUserManager(instance).getUser());
            uuid = SharedPreferencesHelper.getInstance(this).getString("uuid", "");
        }

        zxingView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                KLog.e("===扫描结果:"+result);
                // Text without the marker is rejected before any vibration, and startSpot resumes
                // recognition so the next frame can be tried.
                if (!result.contains("scanningLoginEntry")) {
                    ToastUtil.shortToast(instance, "无效二维码");
                    zxingView.startSpot();
                    return;
                }
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(200);
                //截取result中的json字符串
                int start = result.indexOf("{");
                // Yields -1 when start is -1, so a missing '{' and a missing '}' both fall into
                // the same rejection branch.
                int end = start < 0 ? -1 : result.indexOf("}", start);
                if (end < 0) {
                    ToastUtil.shortToast(instance, "无效二维码");
                    zxingView.startSpot();
                    return;
                }
                scanResult=result.substring(start,end+1);
                scanEntity = JsonPaser.getObjectDatas(ZxingScanEntity.class,scanResult);
                // A failed parse (null) and an entry outside the base host are both rejected
                // before any request is built from the entity.
                if (scanEntity == null || !isScanEntryOnBaseHost(scanEntity.getScanningLoginEntry())) {
                    ToastUtil.shortToast(instance, "无效二维码");
                    zxingView.startSpot();
                    return;
                }
                // The request is only queued here, and the result screen opens immediately without
                // waiting for the reply. putExtra with an object requires ZxingScanEntity to be
                // Serializable or Parcelable.
                zxingScan();
                Intent intent=new Intent(instance, ZxingScanResultActivity.class);
                intent.putExtra("ZxingScanEntity", scanEntity);
                startActivity(intent);
            }

            @Override
            public void onCameraAmbientBrightnessChanged(boolean isDark) {
                // Adds the dark-light hint once while dark and strips it when light returns; the
                // contains checks stop repeated callbacks from stacking copies of the hint.
                String tipText = zxingView.getScanBoxView().getTipText();
                String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
                if (isDark) {
                    if (!tipText.contains(ambientBrightnessTip)) {
                        zxingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
                    }
                } else {
                    if (tipText.contains(ambientBrightnessTip)) {
                        // Keeps everything before the first occurrence of the hint, so any text
                        // appended after it would be dropped as well.
                        tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                        zxingView.getScanBoxView().setTipText(tipText);
                    }
                }
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
                KLog.e("打开相机出错");
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }


    //二维码扫描
    private void zxingScan() {
        // Each signing entry joins a key directly to its value with no separator; for example,
        // state 1 becomes "state1". The same values are repeated as plain query parameters after
        // the signed part.
        List<String> signList = new ArrayList<>();
        signList.add("signTime" + CommonUtil.getTimeStamp());
        signList.add("versionNumberapp-v1");
        signList.add("randNumber" + scanEntity.getRandNumber());
        signList.add("qrTime" + scanEntity.getQrTime());
        signList.add("state1");
        signList.add("uuid" + uuid);
        signList.add("expires" + scanEntity.getExpires());
        String preUrl = scanEntity.getScanningLoginEntry() + "?"
                + CommonUtil.getPreUrl(signList)
                + "&randNumber=" + scanEntity.getRandNumber()
                + "&qrTime=" + scanEntity.getQrTime()
                + "&state=1"
                + "&uuid=" + uuid
                + "&expires=" + scanEntity.getExpires();
        KLog.e("扫描===" + preUrl);
        // Only the response body or the failure message is logged; no outcome of this request
        // reaches the user or the result screen.
        CommonUtil.getRequestInterface(SCAN_BASE_URL).getDataList(preUrl).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                KLog.e("扫描===" + response.body());
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                KLog.e("扫描===fail  " + t.getMessage());
            }
        });
    }


    /**
     * Accepts a relative entry (no host and no scheme), or an entry whose host equals the base
     * host ignoring case and whose scheme, if present, matches; port and path are not compared.
     * For example, "/login" passes, "mailto:x" fails as absolute without a host, and unparsable
     * text fails through the catch.
     */
    private static boolean isScanEntryOnBaseHost(String entry) {
        if (entry == null) {
            return false;
        }
        try {
            URI base = new URI(SCAN_BASE_URL);
            URI entryUri = new URI(entry.trim());
            if (entryUri.getHost() == null) {
                return !entryUri.isAbsolute();
            }
            return (entryUri.getScheme() == null || base.getScheme().equalsIgnoreCase(entryUri.getScheme()))
                    && base.getHost().equalsIgnoreCase(entryUri.getHost());
        } catch (URISyntaxException e) {
            return false;
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Camera and recognition restart on every onStart, so returning from the result screen
        // resumes scanning.
        zxingView.startCamera();
        zxingView.startSpotAndShowRect();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Releases the camera while the screen is hidden; onStart reopens it.
        zxingView.stopCamera();
    }

    @Override
    protected void onDestroy() {
        zxingView.onDestroy();
        // A newer instance may already have replaced the static reference, so only this screen's
        // own entry is cleared.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
