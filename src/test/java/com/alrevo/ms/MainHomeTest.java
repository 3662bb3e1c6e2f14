/*
 * Exercises the main screen and the pages it leads to under Robolectric, driving a Phone through
 * steps and reading back views, toasts, started intents, shadows and the Backend log. Most tests
 * first call agreed(), which marks the guide as seen and posts the consent event, then open one
 * screen. The first test instead runs from a cold start through consent, guide, login and
 * verification. Results are also checked in shared stores: the channel database, the serialized ad
 * cache, preferences and files on disk.
 */
package com.alrevo.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrevo.ms.host.Backend;
import com.alrevo.ms.host.Phone;
import com.alrevo.ms.model.ad.AdEntity;
import com.alrevo.ms.titlebar.AppApplication;
import com.alrevo.ms.titlebar.ChannelItem;
import com.alrevo.ms.titlebar.ChannelManage;
import com.alrevo.ms.ui.CommonWebActivity;
import com.alrevo.ms.ui.HuoDongActivity;
import com.alrevo.ms.ui.MainActivity;
import com.alrevo.ms.ui.SpecialTopicListActivity;
import com.alrevo.ms.utils.SerializeUtil;
import com.alrevo.ms.utils.SharedPreferencesHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** The main screen, the server-driven home and service pages, activity days, special topics, web pages. */
@RunWith(RobolectricTestRunner.class)
public class MainHomeTest {
    /**
     * The Robolectric application, used to grant permissions, seed preferences and read back the
     * intents that were started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** What 同意 and the guide leave behind, the SDKs started as 同意 starts them. */
    static void agreed() {
        Phone.seenGuide();
        // The event is posted before any screen is started, so consent is already in place when
        // that screen first runs.
        EventBus.getDefault().post("agree protocol");
    }

    private Phone open(Class<?> screen) {
        // Consent comes first. After the launch, a three-second wait lets the server data arrive
        // before the test reads anything.
        agreed();
        Phone phone = new Phone().start(new Intent(RuntimeEnvironment.getApplication(), screen));
        phone.waitFor(3);
        return phone;
    }

    @Test
    public void mainScreenFromTheStartSwitchesTabsStoresChannelsAndExitsOnBackTwice() {
        Phone phone = new Phone().start();
        // The steps run from cold start through consent, the guide, login, the user centre and the
        // verification skip. They end on the user tab, page 3, after permission request 100 has
        // been raised.
        for (String s : new String[]{"tap 同意", "tap rl_guide_start", "type et_phone 13800000000", "type et_pwd 123456", "tap btn_login", "wait",
                "tap rl_uCenter", "wait 1", "tap rl_renzheng", "tap btn_rz_jump", "wait 3"}) {
            phone.step(s);
        }
        MainActivity main = (MainActivity) phone.top();
        assertEquals(100, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals(3, main.viewPager.getCurrentItem());
        assertTrue(phone.texts().contains("测试用户"));
        // Each tab id is paired with the view-pager page it must select.
        String[][] tabs = {{"main_tab_news", "0"}, {"main_tab_zixun", "1"}, {"main_tab_home", "2"}, {"main_tab_user", "3"}};
        for (String[] t : tabs) {
            phone.step("tap " + t[0]);
            assertEquals(Integer.parseInt(t[1]), main.viewPager.getCurrentItem());
        }
        boolean stored = false;
        // 法治 must have been written to the channel database among the other channels, those not
        // selected by the user.
        for (ChannelItem c : ChannelManage.getManage(AppApplication.getApp().getSQLHelper()).getOtherChannel()) {
            stored |= "法治".equals(c.getName());
        }
        assertTrue(stored);
        // The first back only toasts the exit hint; the second finishes the main activity.
        phone.back();
        assertEquals("再按一次退出AlreVo", phone.toast());
        phone.back();
        assertTrue(main.isFinishing());
    }

    @Test
    public void adImagesGoToTheAdCacheWhenPermissionsAreHeld() {
        // With all four permissions held, the ads are downloaded. The extra wait after open gives
        // six seconds in total, after which ad_cache holds two entries, the first pointing at the
        // local 0.png, and 1.png under ADFILEPATH is not empty.
        shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        open(MainActivity.class).waitFor(3);
        @SuppressWarnings("unchecked")
        List<AdEntity> ads = (List<AdEntity>) SerializeUtil.get(app, "ad_cache");
        assertEquals(2, ads.size());
        assertEquals("file:///mnt/sdcard/alreVo/cache/0.png", ads.get(0).getAdImgSrcLocal());
        assertTrue(new File(MainActivity.ADFILEPATH + "1.png").length() > 0);
    }

    @Test
    public void aNewerStoredVersionOffersTheUpgradeInTheBrowser() {
        SharedPreferencesHelper sph = SharedPreferencesHelper.getInstance(app);
        // A stored versionCode of 99 must bring up the upgrade prompt. Confirming it must start an
        // ACTION_VIEW intent whose data is the stored appUrl.
        sph.putStringValue("versionCode", "99");
        sph.putStringValue("appUrl", "https://app.appservice.example/v1/h5/about.html");
        Phone phone = open(MainActivity.class);
        assertTrue(phone.texts().contains("是否升级到最新版?"));
        phone.find("button_ok").performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://app.appservice.example/v1/h5/about.html", view.getDataString());
    }

    @Test
    public void homeAndServicePagesShowTheirCardsAndACellOpensItsLinkThroughTheRouter() {
        Phone phone = open(MainActivity.class);
        // main_tab_news holds the home cards. A card title must open CommonWebActivity with the
        // card's link in the url extra and show that title; after back, the home tab's 计算工具 cell
        // opens its tools link the same way.
        phone.step("tap main_tab_news");
        assertTrue(phone.texts().contains("依法惩治电信网络诈骗犯罪"));
        phone.step("tap 最高法发布2024年工作要点");
        assertEquals(CommonWebActivity.class, phone.top().getClass());
        assertEquals("https://app.newsdesk.example/image.html?id=1001", phone.top().getIntent().getStringExtra("url"));
        assertTrue(phone.texts().contains("最高法发布2024年工作要点"));
        phone.step("back");
        phone.step("tap main_tab_home");
        phone.step("tap 计算工具");
        assertEquals("https://app.newsdesk.example/v1/h5/Tools.html", phone.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void activityDaysListEachTabsActivitiesAndAnItemOpensItsPage() {
        Phone phone = open(HuoDongActivity.class);
        assertTrue(phone.texts().contains("法院开放日：走进最高法"));
        // tv_huigu switches to the review tab. The count is taken on the adapter wrapped by the
        // HeaderViewListAdapter, so header and footer views are excluded and exactly one item
        // remains.
        phone.step("tap tv_huigu");
        phone.waitFor(2);
        assertTrue(phone.texts().contains("法院活动日回顾：少年法庭"));
        assertEquals(1, ((HeaderViewListAdapter) ((ListView) phone.find("lv_huodong")).getAdapter()).getWrappedAdapter().getCount());
        phone.step("tap 法院活动日回顾：少年法庭");
        assertEquals("http://m.activity-site.example/Activity/ActivityInfo?activityID=4003", phone.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void specialTopicsListAndATwoImageTopicOpensItsPage() {
        agreed();
        // This screen needs a title extra, so it is started directly instead of through open().
        Phone phone = new Phone().start(new Intent(app, SpecialTopicListActivity.class).putExtra("title", "专题"));
        phone.waitFor(3);
        ((RecyclerView) phone.find("recyclerView")).scrollBy(0, 5000);
        phone.waitFor(2);
        assertTrue(Backend.log().contains("SpeicalList?p=2"));
        View second = phone.find("iv2");
        assertNotNull(second);
        second.performClick();
        phone.settle();
        assertEquals(CommonWebActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("宪法知识"));
    }

    @Test
    public void webPageHooksDialShareBySmsAndReturnTheCourt() {
        agreed();
        // The WebViewClient's hook is called directly with each URL, so every case is checked
        // without actually loading it.
        Phone phone = new Phone().start(new Intent(app, CommonWebActivity.class).putExtra("url", "http://m.lawportal.example/services/courtlist"));
        WebView web = (WebView) phone.find("web_common");
        assertEquals("http://m.lawportal.example/services/courtlist", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A tel: link is intercepted and shows a confirmation; confirming it starts ACTION_DIAL.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:4001234567"));
        phone.find("button_ok").performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());
        // Ordinary pages, including a court info page on another host, are left to the WebView, so
        // the hook returns false.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://m.lawportal.example/services/hotel"));
        assertFalse(client.shouldOverrideUrlLoading(web, "http://m.zhongguofazhi.org/Services/CourtInfo?id=12"));
        // A group-join link is intercepted and rewritten into an mqqopensdkapi intent.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://shang.qq.com/wpa/qunwpa?idkey=1&android=qk9"));
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
        // ShareCourtList opens a share choice. Its SMS action puts a body mentioning 法院名录 into
        // sms_body, and the dialog is no longer showing afterwards.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://m.lawportal.example/services/ShareCourtList"));
        phone.find("action_share_sms").performClick();
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertTrue(sms.getStringExtra("sms_body").contains("法院名录"));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        // An activity Share link opens a dialog again, which the test dismisses before the next
        // case.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://m.activity-portal.example/Activity/Share"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // SearchCourtInfo sets result code 2, returns the decoded CourtName that the assertion
        // expects, 朝阳, and finishes the screen.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://m.lawportal.example/services/SearchCourtInfo?CourtId=12&CourtName=%E6%9C%9D%E9%98%B3"));
        assertEquals(2, shadowOf(phone.top()).getResultCode());
        assertEquals("朝阳", shadowOf(phone.top()).getResultIntent().getStringExtra("CourtName"));
        assertTrue(phone.top().isFinishing());
    }
}
