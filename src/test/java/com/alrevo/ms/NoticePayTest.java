/*
 * Robolectric tests drive a signed-in Phone through the balance screen, top-ups by Alipay and
 * WeChat, top-up amount checks, paying two notices in one order, and the pay QR code. Each test
 * starts from NoticeTest.signedIn and uses its until, tapUntil and text helpers, which poll the
 * phone for up to 30 seconds and do not fail on their own. Checks read both the screen and
 * Backend.log(), the text record of requests the backend answered. The two-notice test marks its
 * order paid by posting the order number that lastOrder finds in that log to a test endpoint, then
 * reopens the notice lists.
 */
package com.alrevo.ms;

import static com.alrevo.ms.NoticeTest.signedIn;
import static com.alrevo.ms.NoticeTest.tapUntil;
import static com.alrevo.ms.NoticeTest.text;
import static com.alrevo.ms.NoticeTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alrevo.ms.alipay.AlipayActivity;
import com.alrevo.ms.host.Backend;
import com.alrevo.ms.host.Phone;
import com.alrevo.ms.ui.MyQRCodeActivity;
import com.alrevo.ms.ui.MyYueActivity;
import com.alrevo.ms.ui.PayActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Balance, payment records, top-up and notice payment (the pay apps answer unpaid), the pay QR code. */
@RunWith(RobolectricTestRunner.class)
public class NoticePayTest {
    /**
     * Set at the start of each test; JUnit makes a new instance for every test, so no phone
     * carries over.
     */
    private Phone phone;

    /** The order the pay screen last asked the stand-in about. */
    private static String lastOrder() {
        // Scans the whole log and keeps the last match. With polls for orders A and then B it
        // returns B, and it returns null if no OrderState query was logged.
        Matcher m = Pattern.compile("OrderState\\?out_trade_no=(\\w+)").matcher(Backend.log());
        String no = null;
        while (m.find()) no = m.group(1);
        return no;
    }

    @Test
    public void balanceRecordsAndAnAlipayTopUpThatStaysUnpaid() {
        phone = signedIn();
        phone.step("tap 余额");
        assertTrue(phone.top() instanceof MyYueActivity);
        // 100元 is the Gold value that signedIn stores for the demo user.
        assertEquals("100元", text(phone, "tv_yue"));
        tapUntil(phone, "支付记录", "订单号 : ST20240301000001");
        assertTrue(phone.texts().contains("260元"));
        phone.step("back");
        phone.step("tap 充值");
        phone.step("type et_money 50");
        phone.step("tap 确认充值");
        assertTrue(phone.top() instanceof AlipayActivity);
        // Polls because the pay result arrives after the order-state request returns; the Alipay
        // answer here is always unpaid.
        until(phone, () -> text(phone, "tv_result").startsWith("未支付"));
        assertEquals("未支付：订单未支付", text(phone, "tv_result"));
        phone.step("back");
        phone.step("back");
        // Two backs lead from the result screen to the balance screen, which still shows 100元
        // because the top-up was never paid.
        assertEquals("100元", text(phone, "tv_yue"));
    }

    @Test
    public void weChatTopUpHandsTheOrderToWeChatAndStaysUnpaid() {
        phone = signedIn();
        phone.step("tap 余额");
        phone.step("tap 充值");
        phone.step("type et_money 30");
        phone.step("tap 微信支付");
        phone.step("tap 确认充值");
        // Confirming a WeChat top-up opens no result screen of its own: the app signs the order
        // with the backend and returns to the balance screen.
        until(phone, () -> phone.top() instanceof MyYueActivity);
        assertTrue(Backend.log().contains("POST /Payment/WeiXinSign -> 200"));
        // WeChat answers through the app's pay-result screen
        phone.top().startActivity(new Intent(phone.top(), WXPayEntryActivity.class));
        phone.settle();
        until(phone, () -> text(phone, "tv_result").startsWith("未支付"));
        // The result screen opened this way is titled as a top-up result.
        assertEquals("充值结果", text(phone, "title"));
    }

    @Test
    public void topUpAmountMustBeAWholeNumberOfAtLeastOne() {
        phone = signedIn();
        phone.step("tap 余额");
        phone.step("tap 充值");
        // Each amount overwrites the same field. An empty field gets its own message, while 0 and
        // 9.5 both fail the whole-number-of-at-least-1 rule, and the pay screen stays on top each
        // time.
        for (String amount : new String[]{"", "0", "9.5"}) {
            phone.step("type et_money " + amount);
            phone.step("tap 确认充值");
            assertTrue(phone.top() instanceof PayActivity);
            assertEquals(amount.isEmpty() ? "请输入充值金额" : "请输入最少1元的整数金额", phone.toast());
        }
    }

    /**
     * The tall h2000dp screen lets the ListView lay out enough rows for getChildAt to find them
     * without scrolling.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void severalNoticesArePaidTogetherOnlyWhenTheBillingSaysSo() throws Exception {
        phone = signedIn();
        tapUntil(phone, "我的公告", "选择");
        ListView list = (ListView) phone.find("lv_mygg");
        List<String> picked = new ArrayList<>();
        // Starts at row 1 and checks rows until two are picked, keeping each row's tv_item_slh
        // text so the row can be found again in later lists.
        for (int row = 1; picked.size() < 2; row++) {
            View v = list.getChildAt(row);
            v.findViewById(R.id.cb_unpaygg).performClick();
            picked.add(((android.widget.TextView) v.findViewById(R.id.tv_item_slh)).getText().toString());
        }
        phone.settle();
        phone.step("tap 去支付");
        // The pay screen gets the picked notice ids joined by commas, so two ids split out.
        String ids = phone.top().getIntent().getStringExtra("NoticeID");
        assertEquals(2, ids.split(",").length);
        // The amount field cannot be focused for a notice payment, because the notices set the
        // amount.
        assertFalse(phone.find("et_money").isFocusable());
        phone.step("tap 确认充值");
        until(phone, () -> text(phone, "tv_result").startsWith("未支付"));
        phone.step("back");
        phone.step("back");
        phone.step("tap 我的公告");
        until(phone, () -> phone.texts().contains("选择"));
        // After the unpaid result, both picked notices are still listed under unpaid.
        assertTrue(phone.texts().containsAll(picked));
        // Posts the last polled order number to the backend's test pay endpoint; its JSON reply
        // reports paid true.
        String paid = CommonUtil.getRequestInterface("https://payments.example/")
                .postDataList("https://payments.example/__test/pay", Map.of("out_trade_no", lastOrder())).execute().body();
        assertTrue(paid.contains("\"paid\":true"));
        phone.step("back");
        tapUntil(phone, "我的公告", "选择");
        // Once the billing says paid, neither picked notice is in the unpaid list, and the first
        // one is shown under the paid tab.
        for (String no : picked) assertFalse(phone.texts().contains(no));
        tapUntil(phone, "已付款", picked.get(0));
        assertTrue(phone.texts().contains(picked.get(0)));
    }

    @Test
    public void payQrCodeIsMadeForATypedAmountOnly() {
        phone = signedIn();
        // Opens the QR screen directly; the two-second wait lets it finish loading.
        phone.top().startActivity(new Intent(RuntimeEnvironment.getApplication(), MyQRCodeActivity.class));
        phone.settle();
        phone.waitFor(2);
        // The create button stays unclickable until an amount is typed.
        assertFalse(phone.find("btn_create").isClickable());
        phone.step("type et_money 88");
        assertTrue(phone.find("btn_create").isClickable());
        phone.step("tap btn_create");
        // The QR request carries the typed amount as totalfee and the demo user's token from
        // signedIn.
        until(phone, () -> Backend.log().contains("GET /wx/pay/Native?totalfee=88&usertoken=demotoken0001 -> 200"));
        assertEquals(View.VISIBLE, phone.find("iv_qrcode").getVisibility());
        assertEquals("88", text(phone, "tv_money"));
    }
}
