/*
 * Robolectric tests cover push handling: the message inbox, and the floating window that a push
 * starts. deliver hands a Bundle with a JSON extras string carrying pushtype to
 * JPushInterface.deliver, and push then reads the activity started in response from Robolectric's
 * record of started activities. Opened notifications lead to a screen chosen by their type, and
 * signed-out users are sent to login for some types. Inbox read flags are read from the list
 * adapter, and the floating window is found among the views that the window manager shadow holds.
 */
package com.alrevo.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alrevo.ms.host.Backend;
import com.alrevo.ms.host.Phone;
import com.alrevo.ms.jpush.FloatWindowService;
import com.alrevo.ms.model.msg.MsgListEntity;
import com.alrevo.ms.ui.MsgDetailActivity;
import com.alrevo.ms.ui.MsgListActivity;
import com.alrevo.ms.ui.ThreadContentActivity;
import com.alrevo.ms.ui.UserPwdLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** Pushes as the JPush stand-in delivers them, the message inbox, the floating window. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Test
    public void openedNotificationOpensTheScreenOfItsType() {
        Steps.signIn();
        Phone phone = Steps.agreed();
        // Type m opens the thread screen for the extras' threadid 1001, whose title is then
        // awaited.
        deliver(JPushInterface.ACTION_NOTIFICATION_OPENED, "m");
        phone.settle();
        assertEquals(ThreadContentActivity.class, phone.top().getClass());
        Steps.until(phone, "最高法发布2024年工作要点");
        // Each row gives a push type, the expected activity's simple name in com.alrevo.ms.ui, and
        // a fragment the url extra must contain, or null when no url is checked.
        String[][] screens = {{"p", "CommonWebActivity", "ActivityInfo?activityID=1001&userType=0&userToken=demotoken0001"},
                {"c", "CommonWebActivity", "CourtInfo?id=1001&isShow=1"}, {"n", "MyGGListActivity", null}, {"w", "PayActivity", null},
                {"s", "MainActivity", null}, {"f", "CommonWebActivity", "InvoiceSource=1&userToken=demotoken0001"}};
        for (String[] s : screens) {
            Intent opened = push(JPushInterface.ACTION_NOTIFICATION_OPENED, s[0]);
            // The push type is the assertion message, so a failure names the row.
            assertEquals(s[0], "com.alrevo.ms.ui." + s[1], opened.getComponent().getClassName());
            if (s[2] != null) assertTrue(opened.getStringExtra("url"), opened.getStringExtra("url").contains(s[2]));
        }
    }

    @Test
    public void signedOutPushesAskForLoginAndOthersOpenNothing() {
        Steps.agreed();
        // No sign-in here: types n, w and f all lead to the password login screen.
        for (String type : new String[]{"n", "w", "f"}) {
            assertEquals(UserPwdLoginActivity.class.getName(), push(JPushInterface.ACTION_NOTIFICATION_OPENED, type).getComponent().getClassName());
        }
        // An unknown type, an opened push without extras, and the other three actions start no
        // activity.
        assertNull(push(JPushInterface.ACTION_NOTIFICATION_OPENED, "x"));
        assertNull(push(JPushInterface.ACTION_NOTIFICATION_OPENED, null));
        assertNull(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, null));
        assertNull(push(JPushInterface.ACTION_MESSAGE_RECEIVED, null));
        assertNull(push(JPushInterface.ACTION_REGISTRATION_ID, null));
    }

    @Test
    @Config(qualifiers = "h900dp")
    public void inboxOpensAMessageAndMarksMessagesRead() {
        Steps.signIn();
        Phone phone = Steps.open(Steps.agreed(), new Intent(Steps.app(), MsgListActivity.class));
        Steps.until(phone, "系统维护通知");
        // The three messages' read flags start as unread, read, unread.
        assertEquals(List.of("0", "1", "0"), readStates(phone));
        phone.step("tap 系统维护通知");
        assertEquals(MsgDetailActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("3月5日凌晨系统维护，暂停服务两小时。"));
        phone.step("back");
        // After a 400-pixel drag and a four-second wait, the reloaded list shows the third
        // message, the one opened, as read.
        Steps.drag(phone.find("framelayout"), 400);
        phone.waitFor(4);
        assertEquals(List.of("0", "1", "1"), readStates(phone));
        phone.step("tap 全部标为已读");
        phone.waitFor(4);
        assertEquals("全部标为已读", phone.toast());
        assertEquals(List.of("1", "1", "1"), readStates(phone));
        // Opening the message requested its detail with id 3 and pushtype 1.
        assertTrue(Backend.log().contains("/api/msgdetail?usertoken=demotoken0001&userid=1&id=3&pushtype=1 -> 200"));
    }

    @Test
    public void floatWindowShowsThePushAndStops() throws Exception {
        Phone phone = Steps.agreed();
        View window = floatWindow(phone, "m");
        // The window shows the push alert, and its button text depends on ntype: m gives 抢单解答 and
        // 1 gives 查看详情.
        assertEquals("有一条新的法律咨询", ((TextView) window.findViewById(R.id.textView1)).getText().toString());
        assertEquals("抢单解答", ((TextView) window.findViewById(R.id.button1)).getText().toString());
        // Tapping the window while signed out opens login and removes the window.
        window.findViewById(R.id.rl_floatwindow).performClick();
        phone.settle();
        assertEquals(UserPwdLoginActivity.class, phone.top().getClass());
        assertFalse(windows().contains(window));
        window = floatWindow(phone, "1");
        assertEquals("查看详情", ((TextView) window.findViewById(R.id.button1)).getText().toString());
        // The second window is left alone and polled for up to 150 × 100 ms = 15 s until it goes
        // away by itself.
        for (int i = 0; i < 150 && windows().contains(window); i++) {
            Thread.sleep(100);
            phone.settle();
        }
        assertFalse(windows().contains(window));
    }

    /** Delivers a push and returns the screen it opened, if any. */
    private static Intent push(String action, String type) {
        deliver(action, type);
        // Each call takes the next entry from the record of started activities and returns null
        // when there is none.
        ShadowActivity.IntentForResult started = shadowOf(Steps.app()).getNextStartedActivityForResult();
        return started == null ? null : started.intent;
    }

    /** Delivers a push with the given type in its extras (null: a push without extras). */
    private static void deliver(String action, String type) {
        Bundle b = new Bundle();
        // A null type leaves the Bundle empty, which is the push without extras.
        if (type != null) b.putString(JPushInterface.EXTRA_EXTRA, "{\"pushtype\":\"" + type + "\",\"threadid\":\"1001\",\"title\":\"活动\","
                + "\"icon\":\"http://data.example/img/a.png\",\"url\":\"https://app.newsdesk.example/image.html?id=1001\"}");
        JPushInterface.deliver(Steps.app(), action, b);
        // Idling the main looper lets the push's handling run before the caller checks what
        // started.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the service through its manifest entry with a push's extras, as the phone starts it; returns its window. */
    private static View floatWindow(Phone phone, String ntype) {
        Bundle b = new Bundle();
        b.putString(JPushInterface.EXTRA_NOTIFICATION_TITLE, "新的咨询");
        b.putString(JPushInterface.EXTRA_ALERT, "有一条新的法律咨询");
        b.putInt(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        b.putString(JPushInterface.EXTRA_EXTRA, "{\"threadid\":\"224186\",\"ntype\":\"" + ntype + "\"}");
        Steps.app().startService(new Intent(Steps.app(), FloatWindowService.class).putExtras(b));
        phone.settle();
        // The newest view added to the window manager is taken as the service's window.
        return windows().get(windows().size() - 1);
    }

    private static List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(Steps.app().getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private static List<String> readStates(Phone phone) {
        ListView lv = (ListView) phone.find("lv_record");
        List<String> out = new java.util.ArrayList<>();
        // Reads isRead from every adapter item rather than from the laid-out rows, so rows off
        // screen count too.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) out.add(((MsgListEntity) lv.getAdapter().getItem(i)).getIsRead());
        return out;
    }
}
