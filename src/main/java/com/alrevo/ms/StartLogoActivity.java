/*
 * Launch screen shown full-screen that routes the user onward. While "isShowPrivacyPolicy" is
 * true, it shows a web dialog. Agreeing stores false, posts "agree protocol" so AlreVoApplication
 * starts its SDKs, and continues; declining stores true and exits the process.
 * afterReadPrivacyPolicy sends first-time users to the guide screen. Otherwise it requests the
 * theme flag, posts a signed launch log, starts UpdateCityService when the local city table is
 * short, opens the assets database, then goes to the main or login screen depending on whether a
 * user is stored. The class also holds splash-ad display, permission-result handling and a
 * forced-logout helper.
 */
package com.alrevo.ms;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;

import com.alrevo.ms.api.ApiConfig;
import com.alrevo.ms.api.Constants;
import com.alrevo.ms.commontools.ActivityJumpControl;
import com.alrevo.ms.commontools.UpdateCityService;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.db.AssetsDBManager;
import com.alrevo.ms.db.DataBaseHelper;
import com.alrevo.ms.dialog.CommomWebDialog;
import com.alrevo.ms.model.ad.AdEntity;
import com.alrevo.ms.model.userEntity.User;
import com.alrevo.ms.ui.MainActivity;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.CourtHistoryUtil;
import com.alrevo.ms.utils.JSONUtils;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.NetUtil;
import com.alrevo.ms.utils.SerializeUtil;
import com.alrevo.ms.utils.SharedPreferencesHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StartLogoActivity extends BaseActivity {

    private static final String TAG = "StartLogoActivity";
    /**
     * This activity, used as the Context for the dialog, navigation helpers, JPush and the ad
     * cache.
     */
    private StartLogoActivity instance;

    private View view;
    private ImageView iv_bootpage;
    private ViewGroup adContainer;
    private TextView tv_jump;
    /**
     * The no-argument Handler binds to the thread that constructs the activity, which is the main
     * thread, so fetchSplashAD's delayed task runs there.
     */
    private Handler mHandler = new Handler();
    /**
     * Set true when the ad countdown finishes, the skip label is tapped or the ad image is tapped.
     */
    private boolean isAd = false;
    /**
     * Epoch milliseconds recorded 1.5 s after fetchSplashAD is called; 0 until then.
     */
    private long fetchSplashADTime = 0;
    private final static String SKIP_TEXT = "跳过 %d";
    /**
     * Read once in onCreate. Null routes to the login screen, and collectInfo sends "0" for phone
     * and userid.
     */
    private User user;// 当前登录用户

    /**
     * Defaults to true when the key is absent, so a fresh install goes to the guide screen.
     */
    private boolean isFirstIn;
    private SharedPreferences mySharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        view = View.inflate(this, R.layout.ui_start, null);
        setContentView(view);
        instance = this;
        iv_bootpage = (ImageView) view.findViewById(R.id.iv_bootpage);
        adContainer = (ViewGroup) view.findViewById(R.id.splash_container);
        tv_jump = (TextView) view.findViewById(R.id.tv_jump);
        user = UserManager.getUserManager(StartLogoActivity.this).getUser();
        sph = SharedPreferencesHelper.getInstance(this);
        isFirstIn = sph.getBoolean("isFirstIn", true);
        mySharedPreferences = getSharedPreferences("config", MODE_PRIVATE);
        // Same key and default as AlreVoApplication.onCreate, so a fresh install sees the dialog
        // here while the Application holds back SDK setup.
        if (sph.getBoolean("isShowPrivacyPolicy", true)){
            showPrivacyPolicy();
        }else {
            afterReadPrivacyPolicy();
        }
    }

    private void showPrivacyPolicy(){
        String content = "<p style=\"margin-left: 16px; font-size: 16px;\">欢迎您使用天平发布APP</p>" +
                "<p style=\"margin: 16px; font-size: 12px; line-height: 2.25em;\"><span style=\"font-size: 14px; color: #4d4d4d;\">在您使用本APP前，请仔细阅读<span " +
                "style=\"font-size: 14px; color: #12318b;\"><a href='#' onclick='userProtocol'>《用户协议》</a></span>和" +
                "<span style=\"font-size: 14px; color: #12318b;\"><a href='#' onclick='policyProtocol'>《隐私政策》</a>，</span>让您了解我们对收集、使用、存储和共享个人信息的处理规则及申请权限的目的。" +
                "此外，您还能了解到您所有享有的权利及实现途径，以及我们对您个人信息保护所采用的业内领先安全技术</span></p>" +
                "<p style=\"margin: 16px; font-size: 14px; line-height: 2.25em;\"><span style=\"color: #4d4d4d;\">如您同意上述，请点击“同意”开始接受我们的产品和服务</span></p>";
        CommomWebDialog dialog = new CommomWebDialog(instance, R.style.dialog_activity_style, content,
                (dialog1, isOK) -> {
                    if (isOK) {//同意
                        // Stored as false first so later launches, and
                        // AlreVoApplication.onCreate, skip the dialog.
                        sph.putBooleanValue("isShowPrivacyPolicy",false);
                        dialog1.dismiss();
                        // Posted before afterReadPrivacyPolicy so that AlreVoApplication.getMsg
                        // can run init and initAppInfo before collectInfo reads the static device
                        // fields.
                        EventBus.getDefault().post("agree protocol");//同意用户协议后发送通知初始化
                        afterReadPrivacyPolicy();
                    } else {//退出
                        sph.putBooleanValue("isShowPrivacyPolicy",true);
                        dialog1.dismiss();
                        // The process ends with the preference still true, so the dialog appears
                        // again on the next launch.
                        System.exit(0);
                    }
                },true);
        dialog.show();
    }

    private void afterReadPrivacyPolicy(){
        // On the first-run path, theme lookup, the launch log, the database checks and login
        // routing are all skipped.
        if (isFirstIn) {//如果是第一次进去
            ActivityJumpControl.getInstance(instance).gotoGuideActivity();
        } else {//如果不是第一次进去
            getMyTheme();//获取当前主题
            collectInfo();//收集app数据

            DataBaseHelper db = new DataBaseHelper(StartLogoActivity.this, "CourtCity.db", null, Constants.DataVersion);
            SQLiteDatabase readableDatabase = db.getReadableDatabase();
            Cursor cs = readableDatabase
                    .rawQuery("select * from city", null);
            // A missing cursor, or fewer rows than Constants.dataNum (for example 0 rows in a
            // freshly created database), starts UpdateCityService to refill the city data.
            if (cs == null || cs.getCount() < Constants.dataNum) {
                Intent i = new Intent(StartLogoActivity.this, UpdateCityService.class);
                startService(i);
            }
            // The cursor and database are closed whether or not the service was started. The
            // service runs on its own afterwards.
            if (cs != null) {
                cs.close();
            }
            readableDatabase.close();

            // The assets database is opened and closed at once; only the side effects of
            // openDateBase matter here.
            AssetsDBManager assetsDBManager = new AssetsDBManager(this);
            assetsDBManager.openDateBase();
            assetsDBManager.closeDatabase();

            if (user != null) {
                ActivityJumpControl.getInstance(instance).gotoMainActivity();
            } else {
                ActivityJumpControl.getInstance(instance).gotoUserLoginActivity();
            }
        }
    }

    /**
     * 启动app后查询后台返回的主题
     */
    private void getMyTheme() {
        // The request runs asynchronously, so navigation does not wait for it. A failure only logs
        // and leaves appThemeType at its previous value.
        String theme_url = ApiConfig.GET_MYTHEME;
        Call<String> call = CommonUtil.getRequestInterface("https://f-api.newsapp.example/").getDataList(theme_url);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // For non-2xx responses Retrofit returns a null body, and that null is passed on
                // to JSONUtils as is.
                String responseString = response.body();
                KLog.e(responseString);
                AlreVoApplication.appThemeType = JSONUtils.getString(responseString, "is_gray", "0");
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                KLog.e(t.getMessage());
            }
        });
    }

    private void showCommercialAd() {
        fetchSplashAD();
    }

    /**
     * Any DENIED entry gives false. An empty array gives true, because the loop never runs.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1024 with every permission granted starts fetchSplashAD. Any other
        // code, or any denial, shows the toast, opens the settings page and finishes this screen.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAD();
        } else {
            //如果用户拒绝了权限申请，提示并打开应用设置页
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package:" URI makes the settings screen open this app's own details page.
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * 延时记录拉取开屏广告的时间
     */
    private void fetchSplashAD() {
        // After a 1500 ms delay on the main thread, only the current time is recorded; nothing is
        // fetched here.
        mHandler.postDelayed(() -> {
            fetchSplashADTime = System.currentTimeMillis();
        }, 1500);
    }

    private void showAd() {
        // The cached object is cast to a list without a type check. A null or empty cache shows
        // nothing, starts no timer and does not navigate.
        List<AdEntity> adEntityList = (List<AdEntity>) SerializeUtil.get(instance, "ad_cache");// 从app缓存拿取广告数据
        if (adEntityList != null && adEntityList.size() > 0) {
            for (int i = 0; i < adEntityList.size(); i++) {
                KLog.e("广告本地路径==" + adEntityList.get(i).getAdImgSrcLocal());
            }
            // 随机取一张广告显示
            int thisTimeIndex = new Random().nextInt(adEntityList.size());
            AdEntity adEntity = adEntityList.get(thisTimeIndex);
            // An empty local path falls back to the remote image URL. Otherwise the locally cached
            // file is shown.
            if (CommonUtil.isEmpty(adEntity.getAdImgSrcLocal())) {
                ImageLoader.getInstance().displayImage(adEntity.getAdImgSrc(), iv_bootpage, CommonUtil.getDisplayOptions(R.drawable.biz_about_bg_component));
            } else {
                ImageLoader.getInstance().displayImage(adEntity.getAdImgSrcLocal(), iv_bootpage, CommonUtil.getDisplayOptions(R.drawable.biz_about_bg_component));
            }
            // The countdown runs for 3 s and ticks every second. The label shows remaining ms
            // integer-divided by 1000 plus 1, so 2999 ms left shows 跳过 3 and 999 ms left shows 跳过
            // 1.
            CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_jump.setText("跳过 " + (millisUntilFinished / 1000 + 1));
                }

                @Override
                public void onFinish() {//广告结束后执行的方法
                    isAd = true;
                    ActivityJumpControl.getInstance(instance).gotoMainActivity();
                }
            }.start();
            // Cancelling the timer stops onFinish from opening the main screen a second time.
            tv_jump.setOnClickListener(view -> {
                KLog.e("广告跳过...............");
                isAd = true;
                countDownTimer.cancel();// 取消倒计时
                ActivityJumpControl.getInstance(instance).gotoMainActivity();
            });

            iv_bootpage.setOnClickListener(view -> {
                isAd = true;
                countDownTimer.cancel();// 取消倒计时
                String adJumpType = adEntity.getAdJumpType();
                Intent intent = new Intent(instance, MainActivity.class);
                startActivity(intent);
                if ("1".equals(adJumpType)) {
                    // contains("http") also matches https URLs.
                    if (adEntity.getAdUrl().contains("http")) {
                        ActivityJumpControl.getInstance(instance).gotoCommonWebActivity(adEntity.getAdUrl(), adEntity.getAdAlt(), false);
                    }
                } else if ("2".equals(adJumpType)) {
                    if (adEntity.getAdUrl().contains("router://")) {
                        CommonUtil.jumpRouter(view, adEntity.getAdUrl(), adEntity.getAdAlt(), "", "",
                                "", "");
                    }
                } else if ("3".equals(adJumpType)) {
                    if (adEntity.getAdUrl().contains("http")) {
                        ActivityJumpControl.getInstance(instance).gotoBrowser(instance, adEntity.getAdUrl());
                    }
                }
                // The splash screen finishes, so pressing back from the opened screens does not
                // return here.
                finish();
            });
        }
    }
    private SharedPreferencesHelper sph;

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Builds the request parameters in a map and, in parallel, a list of key+value strings that
     * CommonUtil.getSignature signs. The signature is added to the map, and the map is POSTed.
     * Each value must go into both collections identically: with no user, the map holds userid "0"
     * and the list "userid0"; with an empty push id, the map holds "" and the list just "jpushid".
     * Changing one side without the other changes what the signature covers.
     */
    private void collectInfo() {

        String timestamp = CommonUtil.getTimeStamp();
        String nonce = CommonUtil.getRandomInt();
        String registrationID = JPushInterface.getRegistrationID(instance);
        Map<String, String> map = new HashMap<>();
        List<String> data = new ArrayList<>();
        // These static fields are filled by AlreVoApplication.initAppInfo and stay null until
        // it has run.
        map.put("device_model", AlreVoApplication.deviceName);
        map.put("os_name", AlreVoApplication.osName);
        map.put("os_version", AlreVoApplication.osVersion);
        map.put("network_type", NetUtil.getNetworkState(instance));
        map.put("source", "android");
        map.put("version", AlreVoApplication.appVersionName);
        map.put("appid", "1");
        map.put("app_name", getResources().getString(R.string.app_name));
        map.put("secretId", "000");
        map.put("timestamp", timestamp);
        map.put("nonce", nonce);

        if (user != null && !CommonUtil.isEmpty(user.getTelephone())) {
            map.put("phone", user.getTelephone());
            data.add("phone" + user.getTelephone());
        } else {
            map.put("phone", "0");
            data.add("phone" + "0");
        }
        if (user != null && !CommonUtil.isEmpty(user.getUserID())) {
            map.put("userid", user.getUserID());
            data.add("userid" + user.getUserID());
        } else {
            map.put("userid", "0");
            data.add("userid" + "0");
        }
        if (CommonUtil.isEmpty(registrationID)) {
            map.put("jpushid", "");
            data.add("jpushid");
        } else {
            map.put("jpushid", registrationID);
            data.add("jpushid" + registrationID);
        }

        // List order is phone, userid, jpushid, then the device and app fields, and getSignature
        // receives the list in that order.
        data.add("device_model" + AlreVoApplication.deviceName);
        data.add("os_name" + AlreVoApplication.osName);
        data.add("os_version" + AlreVoApplication.osVersion);
        data.add("network_type" + NetUtil.getNetworkState(instance));
        data.add("source" + "android");
        data.add("version" + AlreVoApplication.appVersionName);
        data.add("appid" + "1");
        data.add("app_name" + getResources().getString(R.string.app_name));
        data.add("secretId" + "000");
        data.add("timestamp" + timestamp);
        data.add("nonce" + nonce);

        String signature = CommonUtil.getSignature(data);
        map.put("signature", signature);
        // This string is built only for the log line. HashMap.toString gives "{key=value, ...}",
        // not a query string.
        String url = "https://app-api.newsapp.example/Servers/StartAppLog?" + map.toString();
        KLog.e("收集信息url:" + url);

        Call<String> call = CommonUtil.getRequestInterface("https://f-api.newsapp.example/")
                .postDataList("https://app-api.newsapp.example/Servers/StartAppLog", map);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The response body is only logged; nothing is parsed or stored.
                try {
                    String result = response.body();
                    KLog.e("收集信息result:" + result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {
                    String result = t.getMessage();
                    KLog.e("收集信息fail:" + result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 强制退出
     */
    public void forceToExit(Context context) {
        // Logs the user out, clears court history, sends the "cn.abel.action.broadcast" broadcast
        // and sets AlreVoApplication.settingWantsRefresh.
        UserManager.getUserManager(context).cancelUser();
        CourtHistoryUtil.create(context);
        CourtHistoryUtil.removeAll(context);

        Intent intent = new Intent();
        intent.setAction("cn.abel.action.broadcast");
        context.sendBroadcast(intent);

        AlreVoApplication.settingWantsRefresh = true;
    }

    /**
     * 屏蔽Home键
     */
    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // Back gets the default handling and Home returns true to mark the key as consumed. Every
        // other key also goes to the superclass.
        if ((keycode == KeyEvent.KEYCODE_BACK) || (keycode == KeyEvent.KEYCODE_HOME)) {
            if (keycode == KeyEvent.KEYCODE_BACK) {
                return super.onKeyDown(keycode, event);
            } else {// 如果是Home键，不做任何处理，直接返回true
                return true;
            }
        }
        return super.onKeyDown(keycode, event);

    }

    @Override
    protected String getPageTag() {
        return TAG;
    }
}
