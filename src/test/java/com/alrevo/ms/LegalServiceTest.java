/*
 * Tests the legal-service screens, opened as the tools page opens them or by an Intent carrying
 * requestType. Tabs are found by their "id" argument, and titles lists the entries of a tab's list
 * adapter. Request paging and record details are checked against Backend.log, where each line ends
 * in its status, as "-> 200".
 */
package com.alrevo.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alrevo.ms.fragment.CommonToolsFragment;
import com.alrevo.ms.host.Backend;
import com.alrevo.ms.host.Phone;
import com.alrevo.ms.model.legalService.LegalServiceListEntity;
import com.alrevo.ms.ui.LegalServiceDetailActivity;
import com.alrevo.ms.ui.LegalServiceListActivity;
import com.alrevo.ms.ui.LegalServiceSearchListActivity;
import com.alrevo.ms.ui.LegelServiceDetailActivity_Dfg;
import com.alrevo.ms.ui.UserPwdLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Legal-service tabs, record lists and search, details; what they refuse. */
@RunWith(RobolectricTestRunner.class)
public class LegalServiceTest {
    @Test
    public void serviceTabsListTheirCategoriesAndPullAndLoadMore() {
        Phone phone = tools(Steps.agreed(), 10, "诉讼指南");
        Steps.until(phone, "诉讼指南：如何网上立案");
        // Group 10 puts each category in its own tab; tab 16 holds only its one entry.
        assertEquals(List.of("常见问题：诉讼费用如何退还"), titles(phone, 16));
        View refresh = tab(phone, 15).getView().findViewById(R.id.refresh_layout);
        // Dragging by -400 pulls up to load page 2, and +400 pulls down to reload page 1.
        Steps.drag(refresh, -400);
        phone.waitFor(3);
        assertTrue(Backend.log().contains("getsusongguidelist?key=&p=2 -> 200"));
        // Splitting the log on the page-1 URL gives one more piece than the number of such
        // requests. For example, two requests in mid-log give 3 pieces, so after one refresh the
        // count rises by exactly one.
        int loads = Backend.log().split("getsusongguidelist\\?key=&p=1 ").length;
        Steps.drag(refresh, 400);
        phone.waitFor(3);
        assertEquals(loads + 1, Backend.log().split("getsusongguidelist\\?key=&p=1 ").length);
        // The refresh replaces the list with page 1 alone instead of adding to it.
        assertEquals(List.of("诉讼指南：如何网上立案"), titles(phone, 15));
    }

    @Test
    public void myMessagesListByReplyAndOpenWithTheReplyAndSimilarOnes() {
        // 我的留言 needs a signed-in user.
        Steps.signIn();
        Phone phone = tools(Steps.agreed(), 13, "大法官留言");
        phone.step("tap 我的留言");
        Steps.until(phone, "咨询：借款未还如何起诉");
        // Tab 29 holds all messages, tab 30 the replied ones and tab 31 the unreplied ones.
        assertEquals(List.of("咨询：离婚诉讼需要哪些材料", "咨询：借款未还如何起诉"), titles(phone, 29));
        assertEquals(List.of("咨询：离婚诉讼需要哪些材料"), titles(phone, 30));
        phone.step("tap 未回复");
        phone.waitFor(3);
        assertEquals(List.of("咨询：借款未还如何起诉"), titles(phone, 31));
        ListView replied = tab(phone, 30).getView().findViewById(R.id.listView);
        replied.performItemClick(replied.getChildAt(0), 0, 0);
        phone.settle();
        assertEquals(LegelServiceDetailActivity_Dfg.class, phone.top().getClass());
        Steps.until(phone, "请携带身份证、结婚证及起诉状。");
        // A replied message is opened with the user-specific detail call, carrying the stored id
        // and token.
        assertTrue(Backend.log().contains("GetLiuYanDetailByUserID?threadid=5014&userid=1&usertoken=demotoken0001 -> 200"));
        // Tapping a similar message's summary opens it through the public detail call.
        phone.step("tap 咨询：借款未还如何起诉的主要内容。");
        Steps.until(phone, "2024-02-04");
        assertTrue(Backend.log().contains("GetLiuYanDetail?threadid=5015 -> 200"));
    }

    @Test
    public void recordListAndKeywordSearchOpenTheRecord() {
        Phone phone = Steps.open(Steps.agreed(), new Intent(Steps.app(), LegalServiceListActivity.class).putExtra("requestType", 3));
        Steps.until(phone, "失信被执行人：某某贸易公司");
        assertFalse(phone.texts().contains("限制消费人员：王五"));
        // ll_title_r opens keyword search; a keyword with no match ends on 暂无数据.
        phone.step("tap ll_title_r");
        phone.step("type search_contentId 贸易");
        phone.step("tap 搜索");
        Steps.until(phone, "失信被执行人：某某贸易公司");
        phone.step("type search_contentId 王五");
        phone.step("tap 搜索");
        Steps.until(phone, "暂无数据");
        phone.step("back");
        phone.step("tap 失信被执行人：某某贸易公司");
        assertEquals(LegalServiceDetailActivity.class, phone.top().getClass());
        Steps.until(phone, "人民法院报");
        // The record's HTML is loaded with loadDataWithBaseURL, and the HTML is passed as the
        // assertion message so a failure shows it.
        String html = shadowOf((WebView) phone.find("thread_detail_webview")).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("(2024)京01民初5003号") && html.contains("某某贸易公司的主要内容"));
    }

    @Test
    public void lawRecordDetailShowsItsContent() {
        Phone phone = tools(Steps.agreed(), 12, "法律法规");
        Steps.until(phone, "中华人民共和国民事诉讼法");
        phone.step("tap 中华人民共和国民事诉讼法");
        Steps.until(phone, "2024-02-02");
        // A law record is fetched with type 19, its category and thread id.
        assertTrue(Backend.log().contains("getdetail?type=19&categoryid=1&threadid=5013 -> 200"));
        assertTrue(shadowOf((WebView) phone.find("thread_detail_webview")).getLastLoadDataWithBaseURL().data.contains("第一条"));
    }

    @Test
    public void emptyKeywordUnknownRecordAndSignedOutMessagesAreRefused() {
        Phone phone = Steps.open(Steps.agreed(), new Intent(Steps.app(), LegalServiceSearchListActivity.class).putExtra("requestType", 2));
        phone.step("tap 搜索");
        assertEquals("请输入搜索内容", phone.toast());
        // An unknown thread id ends on the retry view.
        Steps.open(phone, new Intent(Steps.app(), LegalServiceDetailActivity.class).putExtra("requestType", 2).putExtra("threadId", "9999"));
        Steps.until(phone, "加载失败，点击重试");
        Steps.open(phone, new Intent(Steps.app(), LegalServiceListActivity.class).putExtra("requestType", 5));
        Steps.until(phone, "暂无数据");
        Steps.drag(phone.find("refresh_layout"), -400);
        phone.waitFor(3);
        // Either order of the query parameters is accepted.
        assertTrue(Backend.log().contains("categoryid=3&p=2") || Backend.log().contains("p=2&categoryid=3"));
        assertEquals(LegalServiceListActivity.class, phone.top().getClass());
        // Signed out, 我的留言 opens the password login screen.
        tools(phone, 13, "大法官留言").step("tap 我的留言");
        assertEquals(UserPwdLoginActivity.class, phone.top().getClass());
    }

    /** Opens a service group as the tools page does. */
    private static Phone tools(Phone phone, int requestType, String title) {
        CommonToolsFragment.go2ServiceFragmentActivity(phone.top(), requestType, title);
        phone.settle();
        return phone;
    }

    /**
     * Searches the top activity's fragments for the one whose "id" argument matches, and throws
     * AssertionError when none does.
     */
    private static Fragment tab(Phone phone, int id) {
        for (Fragment f : ((FragmentActivity) phone.top()).getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("id") == id) return f;
        }
        throw new AssertionError("no tab " + id);
    }

    private static List<String> titles(Phone phone, int id) {
        ListView lv = tab(phone, id).getView().findViewById(R.id.listView);
        List<String> out = new ArrayList<>();
        // A tab whose list has no adapter yet gives an empty list.
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            out.add(((LegalServiceListEntity) lv.getAdapter().getItem(i)).getTitle());
        }
        return out;
    }
}
