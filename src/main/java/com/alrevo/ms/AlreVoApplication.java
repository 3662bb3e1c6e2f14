/*
 * Sets up process-wide state for the app: a static singleton, static device and app-info fields,
 * and the third-party clients (Umeng analytics, a Volley queue, JPush, Universal Image Loader and
 * an OkHttp builder with logging). SDK setup is gated on the "isShowPrivacyPolicy" preference. If
 * it is already false at startup, onCreate runs init and then initAppInfo directly. Otherwise
 * nothing starts until the string "agree protocol" arrives on EventBus, which StartLogoActivity
 * posts when the user accepts its privacy dialog. attachBaseContext installs MultiDex before
 * onCreate runs.
 */
package com.alrevo.ms;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.FrameLayout;

import androidx.multidex.MultiDex;
import androidx.viewpager.widget.ViewPager;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.alrevo.ms.model.ThirdKeyEntity;
import com.alrevo.ms.titlebar.AppApplication;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.SharedPreferencesHelper;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.commonsdk.UMConfigure;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlreVoApplication extends AppApplication {

    /**
     * Assigned in onCreate, so getInstance returns null only if called before the Application has
     * been created.
     */
    private static AlreVoApplication sInstance;
    public static String osVersion;
    public static String osName = "android";
    public static String deviceName;
    public static String appVersionName;
    public static int appVersionCode;
    public static String packageName;
    /**
     * Both screen sizes stay 0 unless CommonUtil.getDeviceWH returns at least two entries during
     * init.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static double lon1;
    public static double lat1;
    public static boolean settingWantsRefresh = false;
    public ViewPager mCustomerViewPager;
    public RequestQueue mQueue;
    public static int NpDialogLastClickPos_P = 0;
    public static int NpDialogLastClickPos_C = 0;
    public static FrameLayout pop_window_share_view;
    public static FrameLayout pop_window_more_action_view;
    /**
     * Null until initRetrofitInterceptor runs inside init. The field holds a builder, not a built
     * client.
     */
    public static OkHttpClient.Builder httpClientBuilder;
    /**
     * StartLogoActivity.getMyTheme replaces this with the server's "is_gray" field, passing "0" as
     * the fallback.
     */
    public static String appThemeType="0";//default "0"

    public static synchronized AlreVoApplication getInstance() {
        return sInstance;
    }

    private SharedPreferencesHelper sph;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        sph = SharedPreferencesHelper.getInstance(this);
        // Registration must happen here, before any activity exists, so that the "agree protocol"
        // post from StartLogoActivity's privacy dialog finds this subscriber.
        EventBus.getDefault().register(this);
        KLog.init(false);
        KLog.e("isShowPrivacyPolicy>>>>  "+sph.getBoolean("isShowPrivacyPolicy", true));
        // The preference defaults to true, so a fresh install starts no SDKs here.
        // StartLogoActivity reads the same key with the same default, so both decide alike.
        if (!sph.getBoolean("isShowPrivacyPolicy", true)){
            init();
            initAppInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(String str){
        // Any other String posted on EventBus is ignored. Only this exact text triggers init and
        // initAppInfo.
        if ("agree protocol".equals(str)){
            KLog.e("=========同意用户协议后");
            init();
            initAppInfo();
        }
    }

    private void init(){
        ThirdKeyEntity thirdKey = CommonUtil.getThirdKey(this);
        // preInit is called before init, with the same key and channel taken from
        // CommonUtil.getThirdKey.
        UMConfigure.preInit(AlreVoApplication.this, thirdKey.getUmengappkey(), "umeng");
        UMConfigure.init(AlreVoApplication.this, thirdKey.getUmengappkey(), "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(false);

        // The null check keeps one queue for the process even if init runs more than once.
        if (mQueue == null)
            mQueue = Volley.newRequestQueue(this);

        int[] whs = CommonUtil.getDeviceWH(this);
        if (whs.length > 1) {
            screenWidth = whs[0];
            screenHeight = whs[1];
        }

        // Collection is authorized before JPushInterface.init, so the push SDK starts with that
        // setting already in place.
        JCollectionAuth.setAuth(this, true);
        JPushInterface.init(this);
        JPushInterface.setSmartPushEnable(this, false);
        JPushInterface.setDebugMode(false);

        initImageLoader(getApplicationContext());
        initRetrofitInterceptor();
    }

    /**
     * Fills the static version, package and device fields that StartLogoActivity.collectInfo
     * reads; until this runs they are null (appVersionCode is 0).
     */
    private void initAppInfo(){
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Fallback when the package cannot be found: version "1.0" and code 1. packageName
            // stays null because a fresh PackageInfo has no name.
            packageInfo = new PackageInfo();
            packageInfo.versionName = "1.0";
            packageInfo.versionCode = 1;
        }
        appVersionCode = packageInfo.versionCode;
        appVersionName= packageInfo.versionName;
        packageName = packageInfo.packageName;
        osVersion = Build.VERSION.RELEASE;
        // Brand and model are joined with one space, for example "BRAND MODEL".
        deviceName = Build.BRAND + " " + Build.MODEL;
    }

    private void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Thread.NORM_PRIORITY is 5, so loader threads run at priority 3, below normal UI work.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // With LIFO ordering, the most recently requested image loads first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs();
        ImageLoader.getInstance().init(config.build());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed in attachBaseContext so secondary dex classes are loadable by
        // the time onCreate runs.
        MultiDex.install(this);
    }

    private void initRetrofitInterceptor() {
        //设置拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
            KLog.e("retrofit打印信息 = " + message);
        });
        // BODY level logs request and response headers and bodies, each line going through KLog.e.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Connection attempts time out after 3 seconds. Callers get only this builder and build
        // their own client from it.
        httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(3, TimeUnit.SECONDS);
    }

}
