/*
 * Runs the app's main screen: a pager of four fragments driven by bottom radio-button tabs, plus
 * startup work started once from onCreate. On creation it wires the tabs and pager, builds the
 * fragments, offers an upgrade when the stored version code is newer, asks for location, camera
 * and storage permissions, refreshes channels against the server and registers a push-message
 * receiver. Ads are fetched only when every permission is already held. Their metadata is
 * serialized under "ad_cache" and their images are downloaded into ADFILEPATH, with local paths
 * filled in as each download completes.
 */
package com.alrevo.ms.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.alrevo.ms.AlreVoApplication;
import com.alrevo.ms.R;
import com.alrevo.ms.adapter.MainFragmentPagerAdapter;
import com.alrevo.ms.api.ApiConfig;
import com.alrevo.ms.commontools.ActivityJumpControl;
import com.alrevo.ms.commontools.AppManager;
import com.alrevo.ms.dialog.DialogConfirm;
import com.alrevo.ms.fragment.FirstPageFragment;
import com.alrevo.ms.fragment.FirstPageFragment_tangram;
import com.alrevo.ms.fragment.NewsRootFragment;
import com.alrevo.ms.fragment.UserFragment;
import com.alrevo.ms.jpush.ExampleUtil;
import com.alrevo.ms.model.ChannelEntity;
import com.alrevo.ms.model.RootEntity;
import com.alrevo.ms.model.ad.AdEntity;
import com.alrevo.ms.net.retrofit.NetworkRequest_Interface;
import com.alrevo.ms.titlebar.AppApplication;
import com.alrevo.ms.titlebar.ChannelDao;
import com.alrevo.ms.titlebar.ChannelItem;
import com.alrevo.ms.titlebar.ChannelManage;
import com.alrevo.ms.ui.base.BaseFragment;
import com.alrevo.ms.ui.base.BaseFragmentActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.FileUtils;
import com.alrevo.ms.utils.JSONUtils;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.SerializeUtil;
import com.alrevo.ms.utils.SharedPreferencesHelper;
import com.alrevo.ms.widget.MainViewPager;
import com.gyf.immersionbar.ImmersionBar;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * <pre>
 *     desc   : APP主页
 * </pre>
 */
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener, FirstPageFragment.OnHuodongClicked, EasyPermissions.PermissionCallbacks {
    /**
     * Holds this activity so anonymous callbacks (dialog, network and download listeners) can pass
     * it as a Context.
     */
    public MainActivity instance;
    /**
     * Receives both the adapter and the fragment list in initFragment.
     */
    public MainViewPager viewPager;
    private RadioButton main_tab_zixun, main_tab_video, main_tab_news, main_tab_fuwu, main_tab_user;
    public static final int TAB_Home = 0;//首页
    public static final int TAB_News = 1;//资讯
    public static final int TAB_Video = 2;//视频
    public static final int TAB_Fuwu = 3;//服务
    public static final int TAB_User = 4;//我的

    private static final String TAG = "MainActivity";
    private MessageReceiver mMessageReceiver;
    /**
     * Action matched by MessageReceiver; the KEY_ constants are the intent extra names it reads.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.fayi.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Set true in onResume and false in onPause; static, so it can be read without a reference to
     * the activity.
     */
    public static boolean isForeground = false;

    /**
     * Channels read from the local database in getAllChannel and compared with the server list in
     * the response callback.
     */
    private List<ChannelItem> allChannelList = new ArrayList<ChannelItem>();

    /**
     * Directory for downloaded ad images named "<index>.png"; computed once from FileUtils.SDPATH
     * when the class loads.
     */
    public static String ADFILEPATH = FileUtils.SDPATH + "cache/";
    /**
     * Replaced by the server list in getAd; download callbacks index into it by position, so it
     * must keep its order while downloads run.
     */
    private List<AdEntity> adlist = new ArrayList<>();

    /**
     * Preference store holding "versionCode", "appUrl" and the last seen "adkey".
     */
    private SharedPreferencesHelper sph;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_main);
        // Order matters: sph must exist before checkUpdate reads it, initView must find viewPager
        // before initFragment uses it, and instance must be set before any callback fires.
        AppManager.getAppManager().addActivity(this);
        instance = this;
        sph = SharedPreferencesHelper.getInstance(this);
        initView();
        initFragment();
        checkUpdate();
        requestPermission();
        getAllChannel();
        registerMessageReceiver();
    }


    private void initView() {
        viewPager = (MainViewPager) findViewById(R.id.my_app_main_viewpager);
        // The field main_tab_video is bound to the view with id main_tab_home.
        main_tab_video = ((RadioButton) findViewById(R.id.main_tab_home));
        main_tab_news = (RadioButton) findViewById(R.id.main_tab_news);
        main_tab_zixun = (RadioButton) findViewById(R.id.main_tab_zixun);
        main_tab_fuwu = (RadioButton) findViewById(R.id.main_tab_fuwu);
        main_tab_user = (RadioButton) findViewById(R.id.main_tab_user);
        main_tab_video.setOnClickListener(this);
        main_tab_news.setOnClickListener(this);
        main_tab_zixun.setOnClickListener(this);
        main_tab_fuwu.setOnClickListener(this);
        main_tab_user.setOnClickListener(this);
        // Checks the radio button that matches the selected page, so swiping keeps the tab bar in
        // step with the pager; positions 3 and 4 both check main_tab_user.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        main_tab_news.setChecked(true);
                        break;
                    case 1:
                        main_tab_zixun.setChecked(true);
                        break;
                    case 2:
                        main_tab_video.setChecked(true);
                        break;
                    case 3:
                        main_tab_user.setChecked(true);
                        break;
                    case 4:
                        main_tab_user.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    //APP升级
    private void checkUpdate() {
        // Defaults to "0"; the stored value must be a decimal integer string for Integer.valueOf.
        // Example: stored "12" with appVersionCode 11 gives 11 < 12 and shows the dialog.
        String versionCode = sph.getString("versionCode", "0");
        final String appUrl = sph.getString("appUrl", "");
        if (!CommonUtil.isEmpty(versionCode) && AlreVoApplication.appVersionCode < Integer.valueOf(versionCode)) {
            DialogConfirm dialog = new DialogConfirm(this, "提示", "是否升级到最新版?");
            dialog.setClickListener(new DialogConfirm.ClickHandler() {
                @Override
                public void onOkClick() {
                    // Confirming opens the browser only when a download URL was stored; cancelling
                    // does nothing.
                    if (!CommonUtil.isEmpty(appUrl)) {
                        ActivityJumpControl.getInstance(instance).gotoBrowser(instance, appUrl);
                    }
                }

                @Override
                public void onCancelClick() {

                }
            });
            dialog.show();
        }
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // Fragment order fixes page indices: 0 tangram page, 1 news root, 2 second tangram page, 3
        // user page.
        List<BaseFragment> fragList = new ArrayList<BaseFragment>();
        FirstPageFragment_tangram mainFragment = new FirstPageFragment_tangram();
        NewsRootFragment newsRootFragment = new NewsRootFragment();
        FirstPageFragment_tangram fragment = new FirstPageFragment_tangram();
        UserFragment userFragment = new UserFragment();
        Bundle bundle = new Bundle();
        // The two FirstPageFragment_tangram instances are told apart only by their "tabIndex"
        // argument, 1 here and 3 below.
        bundle.putInt("tabIndex", 1);
        mainFragment.setArguments(bundle);
        Bundle b = new Bundle();
        b.putInt("tabIndex", 3);
        fragment.setArguments(b);
        fragList.add(mainFragment);
        fragList.add(newsRootFragment);
        fragList.add(fragment);
        fragList.add(userFragment);

        MainFragmentPagerAdapter adapter = new MainFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(fragList);
        // The same list goes to the pager and the adapter, so both see identical pages in
        // identical order.
        viewPager.setFragmentList(fragList);
        viewPager.setAdapter(adapter);
        // Starts on index 3, the user fragment.
        viewPager.setCurrentItem(3);
        // A limit of 4 covers the other three pages from any position, so none is destroyed while
        // swiping.
        viewPager.setOffscreenPageLimit(4);
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        // All four permissions are checked together; if any is missing, all four are requested
        // with code 100. getAd runs only when all are already granted, and onPermissionsGranted is
        // empty, so granting them now does not load ads in this session.
        boolean hasPermission = EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!hasPermission) {
            EasyPermissions.requestPermissions(this, "请给予权限，确保APP正常使用", 100,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            // 已经有权限
            getAd();
        }
    }

    @Override
    public void onRequestPermissionsResult(int
                                                   requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // When a permission was denied with "don't ask again", only the app settings screen can
        // grant it, so a settings dialog with request code 10000 is shown.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRequestCode(10000)
                    .build()
                    .show();
        }
    }

    /**
     * 获取所有已选频道
     */
    private void getAllChannel() {

        ChannelManage manage = ChannelManage.getManage(AppApplication.getApp()
                .getSQLHelper());
        // Unselected channels are deleted first, so allChannelList holds only the user's selected
        // channels.
        manage.deleteNotSeleted();
        allChannelList = manage.getAllChannelInDB();
        // The scalars converter delivers the raw body as a String, which JsonPaser then parses.
        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl("https://api.newsportal.example/")   // 设置网络请求的Url地址
                .addConverterFactory(ScalarsConverterFactory.create())     // 设置数据解析器
                .build();
        NetworkRequest_Interface request = mRetrofit.create(NetworkRequest_Interface.class);
        Call<String> call = request.getAllChannel();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                RootEntity entity = JsonPaser.getObjectDatas(RootEntity.class, response.body());
                // The channel service signals success with code "200".
                if (entity != null && "200".equals(entity.getCode())) {
                    List<ChannelEntity> channelList = JsonPaser.getArrayDatas(ChannelEntity.class, entity.getData());
                    // For each local channel, finds server entries with the same id, writes the
                    // server's name to the database when it differs, and removes that entry from
                    // channelList.
                    for (int i = 0; i < allChannelList.size(); i++) {
                        String id = allChannelList.get(i).getId();
                        String name = allChannelList.get(i).getName();
                        for (int j = 0; j < channelList.size(); j++) {
                            String channelid = channelList.get(j).getChannelid();
                            String channelname = channelList.get(j).getChannelname();
                            if (id.equals(channelid)) {
                                if (!name.equals(channelname)) {
                                    ChannelDao dao = new ChannelDao(instance);
                                    ContentValues cv = new ContentValues();
                                    cv.put("name", channelname);
                                    String where = "id=?";
                                    String[] whereValue = {channelid};
                                    dao.updateCache(cv, where, whereValue);
                                }
                                // Removing matched entries keeps the user's channels out of the
                                // "other" channels built below.
                                channelList.remove(j);
                            }
                        }
                    }
                    // The shared static list is cleared and rebuilt from what is left of
                    // channelList, each item taking its position i as order and 0 as the last
                    // argument, then saved through the manager.
                    ChannelManage.defaultOtherChannels.clear();
                    for (int i = 0; i < channelList.size(); i++) {
                        ChannelManage.defaultOtherChannels.add(new ChannelItem(channelList.get(i).getChannelid(),
                                channelList.get(i).getChannelname(),
                                i, 0));
                    }
                    ChannelManage manage = ChannelManage.getManage(AppApplication.getApp()
                            .getSQLHelper());
                    manage.saveOtherChannel(ChannelManage.defaultOtherChannels);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On failure only a log is written; the database keeps the channels read above.
                KLog.e("请求频道失败:" + t.getMessage());
            }
        });
    }

    /**
     * 获取广告
     */
    private void getAd() {
        // Each entry joins name and value with no separator, e.g. "limit10" and "page1";
        // CommonUtil.getPreUrl turns the list into the query prefix.
        List<String> params = new ArrayList<>();
        params.add("signTime" + CommonUtil.getTimeStamp());
        params.add("versionNumberapp-v1");
        params.add("limit" + 10);
        params.add("page" + 1);
        String preUrl = CommonUtil.getPreUrl(params);
        // Example: GET_AD + preUrl + "&limit=10&page=1", the limit and page values being repeated
        // as plain parameters.
        String url = ApiConfig.GET_AD + preUrl + "&limit=" + 10 + "&page=" + 1;
        KLog.e("广告url:" + url);
        CommonUtil.getRequestInterface("https://api.newsportal.example/").getDataList(url)
                .enqueue(new Callback<String>() {

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                        String result = response.body();
                        KLog.e("广告result:" + result);
                        RootEntity entity = JsonPaser.getObjectDatas(RootEntity.class, result);
                        // The ad service signals success with "40000", unlike the "200" used for
                        // channels.
                        if (entity != null && "40000".equals(entity.getCode())) {
                            File f = new File(ADFILEPATH);
                            boolean haveADimage = false;
                            // Any file under ADFILEPATH whose name contains ".temp" sets
                            // haveADimage, which forces a re-download; subdirectories are passed
                            // to FileUtils.getFileNum.
                            if (f.exists()) {
                                File[] filelist = f.listFiles();
                                for (File file : filelist) {
                                    String fileName = file.getName();
                                    if (file.isDirectory()) {
                                        FileUtils.getFileNum(file.toString().toLowerCase() + "/");
                                    } else if (file.isFile()) {
                                        KLog.e("广告图name-->" + fileName);
                                        if (fileName.contains(".temp")) {
                                            haveADimage = true;
                                        }
                                    }
                                }
                            }
                            // A cached ad with an empty local path also forces a refresh; an entry
                            // stays empty when its download never completed.
                            List<AdEntity> adCacheList = (List<AdEntity>) SerializeUtil.get(instance, "ad_cache");
                            if (adCacheList != null && adCacheList.size() > 0) {
                                for (int i = 0; i < adCacheList.size(); i++) {
                                    String ads = adCacheList.get(i).getAdImgSrcLocal();
                                    if (CommonUtil.isEmpty(ads)) {
                                        haveADimage = true;
                                        break;
                                    }
                                }
                            }

                            String adkey = JSONUtils.getString(entity.getData(), "adsKey", "");
                            String va = sph.getString("adkey", "");
                            // The cache is kept only when the server's adsKey equals the stored
                            // one and no refresh was forced. Example: stored "k1", server "k1",
                            // all paths set, then it returns; server "k2", then the directory is
                            // wiped, the key saved and every image downloaded again.
                            if (!adkey.equals(va) || haveADimage) {
                                KLog.e(adkey + "广告" + va);
                                try {
                                    FileUtils.RecursionDeleteFile(ADFILEPATH);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                sph.putStringValue("adkey", adkey);
                            } else {
                                return;
                            }

                            // The list is serialized before any download so each completion can
                            // rewrite it with its own local path.
                            adlist = JsonPaser.getArrayDatas(AdEntity.class, JSONUtils.getString(entity.getData(), "data", ""));

                            SerializeUtil.put(instance, adlist, "ad_cache");
                            for (int i = 0; i < adlist.size(); i++) {
                                KLog.e("广告" + adlist.get(i).getAdImgSrc());
                                // Position i becomes the file name "<i>.png" and the index used by
                                // the completion callback.
                                downloadAdPic(adlist.get(i).getAdImgSrc(), i);
                            }


                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        KLog.e("广告fail:" + t.getMessage());
                    }
                });

    }

    /**
     * fileDownload 下载
     */
    private void downloadAdPic(String url, final int index) {
        // Setup runs before each download; each task writes to ADFILEPATH + index + ".png".
        FileDownloader.setup(this);

        FileDownloader.getImpl().create(url)
                .setPath(ADFILEPATH + index + ".png")
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {

                        KLog.e("广告下载完成--"+task.getPath());

                        //广告图名字保存到广告列表
                        adlist.get(index).setAdImgSrcLocal("file:///mnt/sdcard/alreVo/cache/" + index + ".png");
                        // The whole list is re-serialized after each completion, so "ad_cache"
                        // reflects every image finished so far.
                        SerializeUtil.put(instance, adlist, "ad_cache");
                        //创建隐藏文件来阻止扫描SD卡图片被系统图库过滤
                        String nomediaPath = ADFILEPATH + ".nomedia";
                        File file = new File(nomediaPath);
                        if (!file.exists()) {
                            // ".nomedia" is created with mkdirs, so it is made as a directory.
                            file.mkdirs();
                        }

                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        e.printStackTrace();
                        // Only logged; the entry's local path stays empty, so the next getAd run
                        // forces a full refresh.
                        KLog.e("广告下载失败" + e.getLocalizedMessage());
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {

                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }

                    @Override
                    protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {

                    }
                }).start();

    }


    @Override
    public void onResume() {
        // The flag is raised before super.onResume runs.
        isForeground = true;
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
        // Stops every playing video when the screen loses focus.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the player handles the press, such as leaving fullscreen, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerMessageReceiver in onCreate, while finishActivity pairs with
        // addActivity there.
        unregisterReceiver(mMessageReceiver);
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority affects only ordered broadcasts, where it puts this receiver ahead of
        // lower-priority ones.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only MESSAGE_RECEIVED_ACTION is handled; the text gets an extras line only when
            // extras is non-empty.
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);

                StringBuilder showMsg = new StringBuilder();
                showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                if (!ExampleUtil.isEmpty(extras)) {
                    showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                }
            }
        }
    }


    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Jzvd.backPress()) {
                return true;
            }
            // Example: a toast at 10000 ms sets exitTime; a press at 11500 (1500 ≤ 2000) exits the
            // app, and a press at 13000 (3000) shows the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, "再按一次退出" + getResources().getString(R.string.app_name), Toast.LENGTH_SHORT)
                        .show();
                exitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().AppExit(this);
            }
            return true;
        }
        // Menu and search keys are consumed and do nothing.
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Each tab jumps to its page without animation (video 2, news 0, zixun 1, fuwu 3, user 4)
        // and sets light status-bar text on R.color.basic; the user tab sets dark text on white.
        if (v == main_tab_video) {
            viewPager.setCurrentItem(2, false);
            ImmersionBar.with(instance).statusBarDarkFont(false).statusBarColor(R.color.basic).init();
        } else if (v == main_tab_news) {
            viewPager.setCurrentItem(0, false);
            ImmersionBar.with(instance).statusBarDarkFont(false).statusBarColor(R.color.basic).init();
        } else if (v == main_tab_zixun) {
            viewPager.setCurrentItem(1, false);
            ImmersionBar.with(instance).statusBarDarkFont(false).statusBarColor(R.color.basic).init();
        } else if (v == main_tab_fuwu) {
            viewPager.setCurrentItem(3, false);
            ImmersionBar.with(instance).statusBarDarkFont(false).statusBarColor(R.color.basic).init();
        } else if (v == main_tab_user) {
            viewPager.setCurrentItem(4, false);
            ImmersionBar.with(instance).statusBarDarkFont(true).statusBarColor(R.color.white).init();
        }
    }

    @Override
    public void onHuodongClicked() {
        // Called from FirstPageFragment; jumps straight to page 3 without animation.
        viewPager.setCurrentItem(3, false);
    }

    @Override
    protected String getPageTag() {
        return TAG;
    }
}
