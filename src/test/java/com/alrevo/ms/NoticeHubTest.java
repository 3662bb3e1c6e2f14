/*
 * Tests the notice hub reached after sign-in, the search of published notices and the tabs of my
 * notices, reusing signedIn, tapUntil, text and until from NoticeTest. The hub's badge counts are
 * compared with a request made directly through the app's own request interface. The theme test
 * builds the hub activity directly and switches AlreVoApplication.appThemeType around it.
 */
package com.alrevo.ms;

import static com.alrevo.ms.NoticeTest.signedIn;
import static com.alrevo.ms.NoticeTest.tapUntil;
import static com.alrevo.ms.NoticeTest.text;
import static com.alrevo.ms.NoticeTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alrevo.ms.host.Phone;
import com.alrevo.ms.model.CommonRootEntity;
import com.alrevo.ms.ui.AnnouncementDetailActivity;
import com.alrevo.ms.ui.ApplyGGActivity0;
import com.alrevo.ms.ui.ApplyGGActivity1;
import com.alrevo.ms.ui.CommonWebActivity;
import com.alrevo.ms.ui.MyGGListActivity;
import com.alrevo.ms.ui.MyYueActivity;
import com.alrevo.ms.ui.SearchGGActivity1;
import com.alrevo.ms.ui.UserActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JSONUtils;
import com.alrevo.ms.utils.JsonPaser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

/** The notice hub, the search of published notices, my notices. */
@RunWith(RobolectricTestRunner.class)
public class NoticeHubTest {
    private Phone phone;

    /** The stand-in's count for the demo user (a badge shows it when it is not 0). */
    private static String count(String key) {
        // Posts the demo user's id and token to the NoticeStateCount endpoint, parses the reply
        // into CommonRootEntity and reads key from its data, passing "" as the fallback. Any
        // exception is rethrown unchecked, so the test fails.
        try {
            String body = CommonUtil.getRequestInterface("https://f-api.appservice.example/").postDataList(
                    "https://app-api.appservice.example/Notice/V5/NoticeStateCount", Map.of("userid", "1", "usertoken", "demotoken0001")).execute().body();
            return JSONUtils.getString(JsonPaser.getObjectDatas(CommonRootEntity.class, body).getData(), key, "");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void hubShowsCountsOpensItsScreensAndExitsOnSecondBack() {
        phone = signedIn();
        assertTrue(phone.top() instanceof ApplyGGActivity0);
        assertEquals(count("PendingAudit"), text(phone, "tv_unpay_num"));
        assertEquals(count("PendingTypesetting"), text(phone, "tv_paiban_num"));
        // Each hub button is paired with the screen it must open, and back must return to the hub
        // every time. 我的公告 and 充值 both lead to MyGGListActivity, and the three web entries lead to
        // CommonWebActivity.
        Object[][] buttons = {{"发公告", ApplyGGActivity1.class}, {"我的公告", MyGGListActivity.class}, {"充值", MyGGListActivity.class},
                {"余额", MyYueActivity.class}, {"个人中心", UserActivity.class}, {"帮助中心", CommonWebActivity.class},
                {"查公告", CommonWebActivity.class}, {"发票", CommonWebActivity.class}};
        for (Object[] b : buttons) {
            phone.step("tap " + b[0]);
            assertEquals(b[1], phone.top().getClass());
            phone.step("back");
            phone.waitFor(1);
            assertTrue(phone.top() instanceof ApplyGGActivity0);
        }
        // The first back toasts the exit hint and keeps the hub; the second leaves no activity on
        // top.
        phone.step("back");
        assertTrue(phone.toast().startsWith("再按一次退出"));
        assertTrue(phone.top() instanceof ApplyGGActivity0);
        phone.step("back");
        assertEquals(null, phone.top());
    }

    @Test
    public void hubTurnsGreyWhenTheThemeSaysSo() {
        // A theme type of "1" must give the root a hardware layer. The finally block restores "0"
        // even if the assertion fails, and a hub built afterwards must have no layer.
        AlreVoApplication.appThemeType = "1";
        try {
            View root = Robolectric.buildActivity(ApplyGGActivity0.class).setup().get().findViewById(R.id.ll_root);
            assertEquals(View.LAYER_TYPE_HARDWARE, root.getLayerType());
        } finally {
            AlreVoApplication.appThemeType = "0";
        }
        View plain = Robolectric.buildActivity(ApplyGGActivity0.class).setup().get().findViewById(R.id.ll_root);
        assertEquals(View.LAYER_TYPE_NONE, plain.getLayerType());
    }

    @Test
    public void searchFindsPublishedNoticesOfAnyUser() {
        phone = signedIn();
        phone.step("back");
        // The search screen is started from whatever activity is on top after back. Its first load
        // must list notices of several users.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchGGActivity1.class);
        phone.top().startActivity(i);
        phone.settle();
        until(phone, () -> phone.texts().contains("钱七"));
        assertTrue(phone.texts().contains("李四"));
        phone.step("type et_search 浦东");
        // The search for 浦东 repeats the btn_search tap until the court name appears, then waits
        // until the other users' rows are gone.
        tapUntil(phone, "btn_search", "上海市浦东新区人民法院");
        until(phone, () -> !phone.texts().contains("李四"));
        phone.step("tap 钱七");
        assertTrue(phone.top() instanceof AnnouncementDetailActivity);
        until(phone, () -> phone.texts().contains("法    院: 上海市浦东新区人民法院"));
        assertTrue(phone.texts().contains("刊登版面: 第3版  刊登日期: 2024-02-25"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void myNoticeTabsOpenTheFormOrTheDetail() {
        phone = signedIn();
        // The tab loads asynchronously, so tapUntil repeats the tap until the total appears. With
        // nothing selected, paying is refused with a toast.
        tapUntil(phone, "我的公告", "合计: 0元");
        phone.step("tap 去支付");
        assertEquals("请选择要支付的公告", phone.toast());
        // Each tab is tapped until the text of its content shows, and 已见网 then opens the notice
        // detail with its page and date.
        tapUntil(phone, "已登报", "已见网");
        tapUntil(phone, "已见网", "公告详情");
        assertTrue(phone.top() instanceof AnnouncementDetailActivity);
        until(phone, () -> phone.texts().contains("刊登版面: 第5版  刊登日期: 2024-02-20"));
        phone.step("back");
        tapUntil(phone, "已付款", "审核不过");
        // A rejected notice reopens the form with its old text. Editing it, ticking the agreement
        // and submitting must return to the list with a success toast.
        tapUntil(phone, "审核不过", "修改公告");
        assertTrue(phone.top() instanceof ApplyGGActivity1);
        assertTrue(phone.texts().contains("李四：本院受理原告张三诉你民间借贷纠纷一案……"));
        phone.step("type et_content 李四：本院受理原告张三诉你民间借贷纠纷一案，特此公告。");
        phone.step("tap cb_xieyi");
        phone.step("tap btn_submit");
        until(phone, () -> phone.top() instanceof MyGGListActivity);
        assertEquals("提交成功", phone.toast());
        // Switching to another tab and back reloads the list. The edited notice must leave the
        // rejected state and show as 待发排.
        phone.step("tap 待付款");
        phone.step("tap 已付款");
        until(phone, () -> !phone.texts().contains("审核不过"));
        assertTrue(phone.texts().contains("待发排"));
    }
}
