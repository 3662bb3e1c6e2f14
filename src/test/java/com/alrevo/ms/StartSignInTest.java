/*
 * Robolectric tests cover first launch and sign-in: the consent dialog, the guide, later starts,
 * password and SMS-code login, registration, and forced logout by push. Each test builds a fresh
 * Phone. toLogin brings it through consent and the guide to the password screen, and login and
 * tapAndWait type and tap, then wait for the loading view txtTitleName to go. smsCode reads the
 * code from the backend log, searching only text logged after its own request. The checks look at
 * shared preferences, application statics, the city and court databases, and the log.
 */
package com.alrevo.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import com.alrevo.ms.api.Constants;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.db.AssetsDBManager;
import com.alrevo.ms.db.DataBaseHelper;
import com.alrevo.ms.dialog.CommomWebDialog;
import com.alrevo.ms.dialog.LogoutDialogActivity;
import com.alrevo.ms.guide.GuideActivity;
import com.alrevo.ms.host.Backend;
import com.alrevo.ms.host.Phone;
import com.alrevo.ms.ui.ApplyGGActivity0;
import com.alrevo.ms.ui.CommonWebActivity;
import com.alrevo.ms.ui.UserPwdLoginActivity;
import com.alrevo.ms.ui.UserRegisterActivity;
import com.alrevo.ms.ui.UserYzmLoginActivity;
import com.alrevo.ms.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.jpush.android.api.JPushInterface;

/** Consent, guide, later starts, password and SMS login, register, forced logout. */
@RunWith(RobolectricTestRunner.class)
public class StartSignInTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance(ctx);
    private Phone phone;

    /** First launch from the start: consent (同意), the guide's button, the password login screen. */
    private void toLogin() {
        phone = new Phone().start();
        phone.step("tap 同意");
        phone.step("tap rl_guide_start");
    }

    private void login(String tel, String pwd) {
        phone.step("type et_phone " + tel);
        phone.step("type et_pwd " + pwd);
        tapAndWait("btn_login");
    }

    /** Taps, then lets the reply come (the first TLS call of a JVM is slow). */
    private void tapAndWait(String what) {
        phone.step("tap " + what);
        // The reply is in once txtTitleName is no longer found.
        until(() -> phone.find("txtTitleName") == null);
    }

    private void until(BooleanSupplier done) {
        // Up to 100 waits of 0.5 s, 50 s in all, then always one more second so the screen settles
        // after the condition holds.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) phone.waitFor(0.5);
        phone.waitFor(1);
    }

    private String smsCode(String tel) {
        phone.step("type et_phone " + tel);
        // Remembers the log length so that only lines logged after this request are searched, and
        // an older code for the same number cannot match.
        int from = Backend.log().length();
        phone.step("tap tv_get_yzm");
        // Built on empty input and reset on each poll with the newer log text; if no code ever
        // arrives, group throws IllegalStateException.
        Matcher m = Pattern.compile("SMS code for " + tel + ": (\\d+)").matcher("");
        until(() -> m.reset(Backend.log().substring(from)).find());
        return m.group(1);
    }

    @Test
    public void firstLaunchAsksConsentThenShowsGuideThenLogin() {
        // Cleared so that the assertion after consent shows that consent sets it.
        AlreVoApplication.packageName = null;
        phone = new Phone().start();
        assertTrue(phone.top() instanceof StartLogoActivity);
        CommomWebDialog dialog = (CommomWebDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the page's links call the script bridge (Robolectric's WebView runs no script)
        dialog.userProtocolClick();
        phone.settle();
        assertEquals("https://app.legal-portal.example/v1/h5/agreement.html", phone.top().getIntent().getStringExtra("url"));
        // Closing the web screen returns to the dialog for the next link.
        phone.top().finish();
        dialog.policyProtocolClick();
        phone.settle();
        assertTrue(phone.top() instanceof CommonWebActivity);
        assertEquals("https://app.legal-portal.example/v1/h5/privacy.html", phone.top().getIntent().getStringExtra("url"));
        phone.top().finish();
        phone.settle();

        phone.step("tap 同意");
        assertTrue(phone.top() instanceof GuideActivity);
        // Reads with default true, so a missing key would fail the check; consent must have stored
        // false.
        assertFalse(prefs.getBoolean("isShowPrivacyPolicy", true));
        assertEquals(ctx.getPackageName(), AlreVoApplication.packageName);
        // After consent a JPush registration id is stored in the jpush_client preferences.
        assertTrue(ctx.getSharedPreferences("jpush_client", 0).contains("registration_id"));
        phone.step("tap rl_guide_start");
        assertTrue(phone.top() instanceof UserPwdLoginActivity);
        // Leaving the guide stores isFirstIn as false.
        assertFalse(prefs.getBoolean("isFirstIn", true));
    }

    @Test
    public void declineEndsTheAppAndTheNextStartAsksAgain() {
        phone = new Phone().start();
        phone.step("tap 不同意");
        // Declining leaves no activity, and the flag, read with default false, still asks for
        // consent on the next start.
        assertNull(phone.top());
        assertTrue(prefs.getBoolean("isShowPrivacyPolicy", false));
        phone.step("restart");
        assertTrue(phone.top() instanceof StartLogoActivity);
        assertTrue(phone.texts().contains("同意"));
    }

    @Test
    public void laterStartFetchesThemeLogsStartFillsCitiesCopiesCourtDbAndOpensLogin() {
        toLogin();
        // A marker value that lets the wait below see the theme fetched again on restart; the
        // fetch sets it to 0.
        AlreVoApplication.appThemeType = "unset";
        int from = Backend.log().length();
        phone.step("restart");
        // Waits for both the StartAppLog request logged after the restart and the theme change.
        until(() -> Backend.log().indexOf("StartAppLog", from) > 0 && !"unset".equals(AlreVoApplication.appThemeType));
        assertTrue(phone.top() instanceof UserPwdLoginActivity);
        assertEquals("0", AlreVoApplication.appThemeType);
        String log = Backend.log().substring(from);
        assertTrue(log, log.contains("POST /Servers/StartAppLog -> 200"));
        assertFalse(log, log.contains("refused"));
        // The city table is filled after start, so rows with AreaParentID above 0 are awaited.
        SQLiteDatabase city = new DataBaseHelper(ctx, "CourtCity.db", null, Constants.DataVersion).getReadableDatabase();
        until(() -> DatabaseUtils.queryNumEntries(city, "city", "AreaParentID > 0") > 0);
        assertTrue(DatabaseUtils.queryNumEntries(city, "city", "AreaParentID > 0") > 0);
        // The court database must already be at DB_PATH, holding at least one court.
        SQLiteDatabase court = SQLiteDatabase.openDatabase(AssetsDBManager.DB_PATH, null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = court.rawQuery("select courtname from court", null)) {
            assertTrue(c.getCount() > 0);
        }
    }

    @Test
    public void passwordLoginStoresTheUserAndTheNextStartGoesPastLogin() {
        toLogin();
        login("13800000000", "123456");
        assertTrue(phone.top() instanceof ApplyGGActivity0);
        assertEquals("13800000000", UserManager.getUserManager(ctx).getUser().getTelephone());
        phone.step("restart");
        assertTrue(phone.top() instanceof ApplyGGActivity0);
    }

    @Test
    public void smsCodeLogin() {
        toLogin();
        phone.step("tap 验证码登录");
        assertTrue(phone.top() instanceof UserYzmLoginActivity);
        String code = smsCode("13800000000");
        assertEquals("验证码已发送", phone.toast());
        assertEquals(View.VISIBLE, phone.find("cv_countdown").getVisibility());
        phone.step("type et_yzm " + code);
        phone.step("tap cbProtocol");
        tapAndWait("btn_login");
        assertTrue(phone.top() instanceof ApplyGGActivity0);
    }

    @Test
    public void registerThenLoginWithTheNewAccount() {
        // 10000000 + nextInt(89999999) gives 10000000 to 99999998, so tel is an 11-digit 139
        // number, different on each run, which keeps the registration from hitting an existing
        // account.
        String tel = "139" + (10000000 + new Random().nextInt(89999999));
        toLogin();
        phone.step("tap 注册");
        assertTrue(phone.top() instanceof UserRegisterActivity);
        phone.step("type et_yzm " + smsCode(tel));
        phone.step("type et_pwd abc123");
        phone.step("tap cb_agreement");
        tapAndWait("btn_register");
        assertEquals("注册成功，请登录", phone.toast());
        assertTrue(phone.top() instanceof UserPwdLoginActivity);
        login(tel, "abc123");
        assertTrue(phone.top() instanceof ApplyGGActivity0);
    }

    @Test
    public void pushOfTypeQLogsOutAndOffersLogin() {
        toLogin();
        login("13800000000", "123456");
        Bundle push = new Bundle();
        push.putString(JPushInterface.EXTRA_EXTRA, "{\"pushtype\":\"q\",\"threadid\":\"0\"}");
        // A received push of type q signs the user out and shows the logout dialog.
        JPushInterface.deliver(ctx, JPushInterface.ACTION_NOTIFICATION_RECEIVED, push);
        phone.settle();
        assertTrue(phone.top() instanceof LogoutDialogActivity);
        assertTrue(phone.texts().contains("您的账号已退出登录"));
        assertNull(UserManager.getUserManager(ctx).getUser());
        phone.step("tap button_ok");
        assertTrue(phone.top() instanceof UserPwdLoginActivity);
        phone.step("back");
        // Back from that login screen leaves no activity.
        assertNull(phone.top());
    }

    @Test
    public void refusedInputsShowTheMessageAndStay() {
        toLogin();
        // An empty phone field is refused before any request.
        phone.step("tap btn_login");
        assertEquals("请输入手机号", phone.toast());
        login("13800000000", "654321");
        assertEquals("用户名或密码错误", phone.toast());
        assertTrue(phone.top() instanceof UserPwdLoginActivity);

        phone.step("tap 注册");
        phone.step("type et_yzm " + smsCode("13800000000"));
        phone.step("type et_pwd abc123");
        phone.step("tap btn_register");
        assertEquals("请阅读并同意用户协议和隐私政策", phone.toast());
        phone.step("tap cb_agreement");
        tapAndWait("btn_register");
        // With the agreement ticked, the demo number, which already exists, is refused.
        assertEquals("该手机号已注册", phone.toast());
        phone.step("tap tv_toLogin");

        phone.step("tap 验证码登录");
        smsCode("13800000000");
        // 000000 is taken here as a wrong code, and the screen stays on SMS login.
        phone.step("type et_yzm 000000");
        phone.step("tap cbProtocol");
        tapAndWait("btn_login");
        assertEquals("验证码错误", phone.toast());
        assertTrue(phone.top() instanceof UserYzmLoginActivity);
    }
}
