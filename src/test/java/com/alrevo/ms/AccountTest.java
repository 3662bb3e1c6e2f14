/*
 * Robolectric tests of the account screens, driven through the Phone helper with text steps such
 * as "tap", "type", "back", "result" and "restart". Screens, toasts and stored settings are
 * checked, and the Backend request log is checked for the logout call. Most tests begin at home,
 * which marks the guide as seen, stores the first user from stubs/server/data.json as a signed-in
 * user, starts the app and closes the daily pop-up. Scan and certification tests hand back
 * pictures as activity results: they write PNG files into the cache directory and pass their
 * paths.
 */
package com.alrevo.ms;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alrevo.ms.api.Configs;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.host.Backend;
import com.alrevo.ms.host.Phone;
import com.alrevo.ms.model.userEntity.User;
import com.alrevo.ms.ui.ZxingScanActivity;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.SharedPreferencesHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nostra13.universalimageloader.core.ImageLoader;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/** Account screens: user centre, settings, certification, scan to log in, recharge agreement. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The Robolectric application. UserManager, SharedPreferences and the cache files are all
     * reached through it, so values stored in one step are seen by the app in the next.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Stores the stand-in's demo user as the login does. */
    private void storeDemoUser() throws Exception {
        // The "users" field is itself read as a JSON string and parsed into a User list. Its first
        // entry is the demo user, whose id 1 and token appear in the logout URL checked below.
        String users = JSON.parseObject(Files.readString(Path.of("stubs/server/data.json"))).getString("users");
        User u = JsonPaser.getArrayDatas(User.class, users).get(0);
        UserManager.getUserManager(app).storeUser(app, u);
    }

    /** A later start, signed in: the notice home screen, then 个人中心 if asked. */
    private Phone home(boolean userScreen) throws Exception {
        Phone.seenGuide();
        storeDemoUser();
        // The user is stored before start so the app opens already signed in. The pop-up is closed
        // before any tap so that taps reach the home screen.
        Phone phone = new Phone().start();
        closePopup(phone);
        if (userScreen) phone.step("tap 个人中心");
        phone.waitFor(2);
        return phone;
    }

    /** Closes the notice screen's daily pop-up picture once its reply has shown it. */
    private static void closePopup(Phone phone) {
        // Polls up to 50 times at 0.1 s, so it waits at most 5 s for the dialog. If no dialog ever
        // shows, no back step is sent, which keeps the home screen from being closed by mistake.
        for (int i = 0; i < 50 && !popup(); i++) phone.waitFor(0.1);
        if (popup()) phone.step("back");
    }

    private static boolean popup() {
        // The latest dialog may be an old one, so isShowing decides rather than its mere
        // existence.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    @Test
    public void userCentreShowsThePersonCentreAndChangesThePassword() throws Exception {
        Phone phone = home(true);
        assertTrue(phone.texts().containsAll(List.of("测试用户", "13800000000", "余额：100元")));
        phone.step("tap 设置");
        phone.step("tap to_ucenter");
        phone.waitFor(2);
        assertTrue(phone.texts().contains("test@example.com"));
        // A wrong old password is refused first. The password is then changed to 654321 and
        // changed back to 123456, so the stored password is the same again when the test ends.
        assertEquals("原密码错误", changePwd(phone, "111111", "654321"));
        assertEquals("密码修改成功", changePwd(phone, "123456", "654321"));
        assertEquals("密码修改成功", changePwd(phone, "654321", "123456"));
    }

    /**
     * Types the old password, then the new one into both new-password fields, submits, waits for
     * the reply and returns the latest toast text.
     */
    private static String changePwd(Phone phone, String old, String pwd) {
        phone.step("type et_oldpwd " + old);
        phone.step("type et_newpwd " + pwd);
        phone.step("type et_newpwd2 " + pwd);
        phone.step("tap 修改密码");
        phone.waitFor(2);
        return phone.toast();
    }

    @Test
    public void settingsKeepFontSizeAndPushAndLogOut() throws Exception {
        // This test walks the first start itself: it agrees to the terms and taps 立即体验. Only then
        // does it store the user and restart, so the signed-in home screen appears.
        Phone phone = new Phone().start();
        phone.step("tap 同意");
        phone.step("tap 立即体验");
        storeDemoUser();
        phone.step("restart");
        closePopup(phone);
        phone.step("tap 个人中心");
        phone.step("tap 设置");
        phone.step("tap setting_wordsize");
        phone.step("tap 小");
        phone.step("tap 确定");
        // Choosing 小 is stored as word size 3.
        assertEquals(3, UserManager.getUserManager(app).getUserSettingWordSize());
        phone.step("back");
        phone.step("tap 设置");
        assertTrue(phone.texts().contains("小"));

        phone.step("tap iv_pushSwitch");
        assertTrue(JPushInterface.isPushStopped(app));
        phone.step("tap iv_pushSwitch");
        assertFalse(JPushInterface.isPushStopped(app));
        phone.step("tap iv_fingerPrintSwitch");
        assertEquals("手机未录入指纹或没有指纹功能", phone.toast());
        UserManager.getUserManager(app).setIsFingerPrint(true); // stored on a phone that since lost its fingerprint
        phone.step("tap iv_fingerPrintSwitch");
        // With no fingerprint available, tapping the switch turns off a stored true value instead
        // of turning it on.
        assertFalse(UserManager.getUserManager(app).getIsFingerPrint());

        // A file placed in the image loader's disk cache directory lets the test see that 清除缓存
        // really deletes cached files.
        File cached = new File(ImageLoader.getInstance().getDiskCache().getDirectory(), "img");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        phone.step("tap 清除缓存");
        phone.step("tap 确定");
        assertEquals("已清空缓存", phone.toast());
        assertFalse(cached.exists());

        phone.step("tap 退出登录");
        phone.step("tap 确定");
        phone.waitFor(2);
        assertEquals("com.alrevo.ms.ui.UserPwdLoginActivity", phone.top().getClass().getName());
        assertNull(UserManager.getUserManager(app).getUser());
        // The logout request carries the stored user's id and token.
        assertTrue(Backend.log().contains("/user/V5/LogOut?userID=1&usertoken=demotoken0001"));
    }

    @Test
    public void settingsOpenFeedbackCopyrightAndAbout() throws Exception {
        Phone phone = home(true);
        phone.step("tap 设置");
        phone.step("tap 意见反馈");
        phone.step("tap 提交");
        assertEquals("请输入反馈内容", phone.toast());
        phone.step("type et_feedback 字体再大一些");
        phone.step("tap 提交");
        phone.waitFor(2);
        assertEquals("提交成功，感谢您的反馈", phone.toast());
        phone.step("tap 版权声明");
        WebView web = phone.top().findViewById(R.id.web_banquan);
        // 版权声明 loads a fixed page URL into its WebView.
        assertEquals("https://app.newsportal.example/v1/h5/banquan.html", shadowOf(web).getLastLoadedUrl());
        phone.step("back");
        phone.step("tap 关于我们");
        assertTrue(phone.texts().contains("关于我们"));
    }

    @Test
    public void certificationSendsTheIdPhoto() throws Exception {
        Phone phone = home(true);
        phone.step("tap 身份认证");
        phone.step("tap 律师认证");
        phone.step("type et_realname 张三");
        // The area is picked by typing a filter into the city list and tapping the match.
        phone.step("type et_zjnum 13301201010000001");
        phone.step("tap tv_area");
        phone.step("type filter_edit 杭州");
        phone.step("tap 杭州市");
        phone.step("tap iv_zjpic");
        phone.step("tap iv_uploadpic");
        // Both permissions are granted before 拍照 is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        phone.step("tap 拍照");
        // A blank 200×120 PNG is returned as the camera's result by its file path.
        phone.step("result 1 " + picture("id.png", Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888)));
        phone.step("tap 选择图片");
        assertEquals("com.alrevo.ms.ui.RenZhengActivity", phone.top().getClass().getName());
        phone.step("tap 提交认证");
        phone.waitFor(2);
        assertEquals("认证信息已提交，审核中", phone.toast());
        phone.step("back");
        phone.waitFor(2);
        assertTrue(phone.texts().contains("审核中"));
    }

    @Test
    public void scanToLogInIsConfirmedWithTheSignedCall() throws Exception {
        Phone phone = home(true);
        SharedPreferencesHelper.getInstance(app).putStringValue("uuid", ""); // the first scan on this phone
        phone.step("tap 扫码登录");
        // A text without the expected form gives 无效二维码. A text holding only scanningLoginEntry
        // leaves the scanner open. The JSON with randNumber, qrTime, state and expires leads to
        // the confirm screen.
        phone.step("result 0 " + qr("https://example.org/not-ours"));
        assertEquals("无效二维码", phone.toast());
        phone.step("result 0 " + qr("scanningLoginEntry=https://scan-api.example/scanlogin"));
        assertEquals(ZxingScanActivity.class, phone.top().getClass());
        phone.step("result 0 " + qr("{\"randNumber\":\"482913\",\"qrTime\":\"1700000000\",\"state\":\"0\",\"expires\":\"300\","
                + "\"scanningLoginEntry\":\"https://scan-api.example/scanlogin\"}"));
        phone.waitFor(2);
        assertTrue(phone.texts().contains("扫码成功，请确认是否在电脑端登录"));
        // a person centre reply may store the user again meanwhile: the uuid must stay
        storeDemoUser();
        phone.step("tap 确认登录");
        phone.waitFor(2);
        assertTrue(phone.texts().contains("登录成功"));
    }

    /**
     * Encodes the text as a 240×240 QR matrix and maps each module to a black or white pixel, with
     * column i % 240 and row i / 240; for example i = 241 gives x = 1, y = 1. The file name comes
     * from the text length.
     */
    private String qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int[] px = new int[240 * 240];
        for (int i = 0; i < px.length; i++) px[i] = m.get(i % 240, i / 240) ? Color.BLACK : Color.WHITE;
        return picture("qr" + text.length() + ".png", Bitmap.createBitmap(px, 240, 240, Bitmap.Config.ARGB_8888));
    }

    /**
     * Writes the bitmap as a PNG into the app cache directory and returns its path for a "result"
     * step.
     */
    private String picture(String name, Bitmap b) throws Exception {
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    @Test
    public void rechargeShowsItsAgreement() throws Exception {
        Phone phone = home(false);
        phone.step("tap rl_yue");
        phone.step("tap 充值");
        phone.step("tap 《充值协议》");
        assertEquals("com.alrevo.ms.ui.AgreementActivity", phone.top().getClass().getName());
        // The agreement screen shows its title and the text of Configs.CZXY with the surrounding
        // whitespace trimmed.
        assertTrue(phone.texts().containsAll(List.of("充值协议", Configs.CZXY.trim())));
    }
}
