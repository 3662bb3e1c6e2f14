/*
 * Drives the app's legal tools under Robolectric. Most tests start from the consented state given
 * by Steps.agreed() and open one screen through Steps.open; the picker test builds its activities
 * directly instead. Phone steps such as "tap", "type" and "back", together with Steps.until, move
 * the UI forward and wait for text to appear. Assertions then read visible texts, toasts, result
 * intents, WebView loads and the Backend request log. The private helpers pick, page and tapAt
 * reach what named steps cannot: a list row by position, a newspaper page image by its file name,
 * and a touch at a fraction of a view's height.
 */
package com.alrevo.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alrevo.ms.calculator.PersonTax;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.host.Backend;
import com.alrevo.ms.host.Phone;
import com.alrevo.ms.model.newspaper.TodayNewsPaperListEntity;
import com.alrevo.ms.ui.CourtListActivity_LY;
import com.alrevo.ms.ui.FWTJActivity;
import com.alrevo.ms.ui.LaolaiMapActivity;
import com.alrevo.ms.ui.LiuyanTypeListActivity;
import com.alrevo.ms.ui.NewsPaperActivity;
import com.alrevo.ms.ui.NewsPaperDetailActivity;
import com.alrevo.ms.ui.SuSongWenShuDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Document detail, message pickers, defaulter map, newspaper, tax calculator, recommendation page. */
@RunWith(RobolectricTestRunner.class)
public class LegalToolsTest {
    @Test
    public void documentShowsWithItsFontSizeAndShareSheet() {
        Phone phone = Steps.open(Steps.agreed(), new Intent(Steps.app(), SuSongWenShuDetailActivity.class).putExtra("threadId", "7001"));
        // The detail arrives after the screen opens, so the test waits for the title before it
        // reads the date and category shown with it.
        Steps.until(phone, "民事起诉状");
        assertTrue(phone.texts().containsAll(List.of("2024-01-10", "民事诉讼文书")));
        // Choosing 大 in the font picker must be stored as word size 1, which is read back from the
        // UserManager settings rather than from the screen.
        phone.step("tap iv_ziti");
        phone.step("tap 大");
        assertEquals(1, UserManager.getUserManager(Steps.app()).getUserSettingWordSize());
        // The share sheet counts as open when its 微信好友 entry is among the visible texts.
        phone.step("tap iv_share");
        assertTrue(phone.texts().contains("微信好友"));
    }

    @Test
    public void shareBeforeADocumentOrArticleLoadsLeavesThePageOpen() {
        // With threadId 9999 no document is expected to be in place when share is tapped, and
        // after the wait the detail screen must still be on top.
        Phone phone = Steps.open(Steps.agreed(), new Intent(Steps.app(), SuSongWenShuDetailActivity.class).putExtra("threadId", "9999"));
        phone.waitFor(3);
        phone.step("tap iv_share");
        assertEquals(SuSongWenShuDetailActivity.class, phone.top().getClass());
        // The same check repeats on the same phone for a newspaper article, with Article_id 9999
        // and the bottom share button.
        phone.show(new Intent(Steps.app(), NewsPaperDetailActivity.class).putExtra("Article_id", "9999"));
        phone.waitFor(3);
        phone.step("tap bottom_share");
        assertEquals(NewsPaperDetailActivity.class, phone.top().getClass());
    }

    @Test
    public void messageTypeAndCourtPickersReturnTheChoice() {
        // The picker is built directly so that its result code and result intent can be read from
        // its shadow after a row is picked.
        Activity types = Robolectric.buildActivity(LiuyanTypeListActivity.class).setup().get();
        // Row 3 must return result code 2 with the type name 投诉 and the id "3". Because pick looks
        // up lv_court_search, this screen must use that same list id.
        pick(types, 3);
        assertEquals(2, shadowOf(types).getResultCode());
        assertEquals("投诉", shadowOf(types).getResultIntent().getStringExtra("typeName"));
        assertEquals("3", shadowOf(types).getResultIntent().getStringExtra("typeId"));

        Activity courts = Robolectric.buildActivity(CourtListActivity_LY.class).setup().get();
        ((android.widget.EditText) courts.findViewById(R.id.filter_edit)).setText("上海");
        ListView lv = courts.findViewById(R.id.lv_court_search);
        assertEquals(3, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());
        // Row 1 of the filtered list must return result code 1 and a court name that begins with
        // the filter text.
        pick(courts, 1);
        assertEquals(1, shadowOf(courts).getResultCode());
        assertTrue(shadowOf(courts).getResultIntent().getStringExtra("CourtName").startsWith("上海"));
    }

    @Test
    public void defaulterMapSearchesAndListsDefaulters() {
        Phone phone = Steps.open(Steps.agreed(), new Intent(Steps.app(), LaolaiMapActivity.class));
        // Search flow: open the search box, type a name, submit, then open the matching entry and
        // wait for its date. The two backs return to the map before the list mode is checked.
        phone.step("tap iv_search");
        phone.step("type search_contentId 王五");
        phone.step("tap 搜索");
        Steps.until(phone, "限制消费人员：王五");
        phone.step("tap 限制消费人员：王五");
        Steps.until(phone, "2024-02-21");
        phone.step("back");
        phone.step("back");
        // ll_2list switches to the list form, which must show both the searched person and a
        // company entry.
        phone.step("tap ll_2list");
        Steps.until(phone, "限制消费人员：王五");
        assertTrue(phone.texts().contains("失信被执行人：某某贸易公司"));
    }

    @Test
    public void newspaperPageRegionOpensItsArticle() {
        Phone phone = Steps.open(Steps.agreed(), new Intent(Steps.app(), NewsPaperActivity.class));
        // The first page title must appear before page() scans the fragments, because their
        // arguments carry the page entities.
        Steps.until(phone, "人民法院报 第1版");
        View page = page(phone, "np_0301_1.png");
        // A tap at 80% of the page image's height must leave the newspaper screen on top, while a
        // tap at 20% opens the article detail.
        tapAt(page, 0.8f);
        phone.settle();
        assertEquals(NewsPaperActivity.class, phone.top().getClass());
        tapAt(page, 0.2f);
        phone.settle();
        assertEquals(NewsPaperDetailActivity.class, phone.top().getClass());
        phone.waitFor(3);
        // After the wait, the HTML handed to the WebView through loadData must contain the
        // headline.
        assertTrue(shadowOf((WebView) phone.find("thread_detail_webview")).getLastLoadData().data.contains("司法为民 公正司法"));
    }

    @Test
    public void catalogueOpensArticlesAndPreviousIssuesOpenTheirPages() {
        Phone phone = Steps.open(Steps.agreed(), new Intent(Steps.app(), NewsPaperActivity.class));
        Steps.until(phone, "人民法院报 第1版");
        // The catalogue entry 第1版 keeps the newspaper screen. Tapping an article title from the
        // catalogue opens the detail, and the log then shows the request for article 8001 answered
        // with 200.
        phone.step("tap 目录");
        phone.step("tap 第1版");
        assertEquals(NewsPaperActivity.class, phone.top().getClass());
        phone.step("tap 司法为民 公正司法");
        assertEquals(NewsPaperDetailActivity.class, phone.top().getClass());
        phone.waitFor(3);
        assertTrue(Backend.log().contains("/api/newspaper?article_id=8001 -> 200"));
        phone.step("tap iv_back");
        phone.step("tap 往期");
        Steps.until(phone, "2024-02-29  第8600期");
        // The current static instance is kept so the test can check that opening an older issue
        // destroys this activity, replaces NewsPaperActivity.instance and fetches the pages for
        // that date.
        NewsPaperActivity first = NewsPaperActivity.instance;
        phone.step("tap 2024-02-29  第8600期");
        Steps.until(phone, "2024-02-29 第1版");
        assertTrue(first.isDestroyed() && NewsPaperActivity.instance != first);
        assertTrue(Backend.log().contains("pages?pub_date=2024-02-29 -> 200"));
    }

    @Test
    public void taxIsComputedAndAnEmptySalaryRefused() {
        Phone phone = Steps.open(Steps.agreed(), new Intent(Steps.app(), PersonTax.class));
        // Calculating without a salary must toast the missing-data message. With only a dot typed,
        // the tax screen must still be on top afterwards.
        phone.step("tap 计算");
        assertEquals("请补充完整必要数据", phone.toast());
        phone.step("type shouru .");
        phone.step("tap 计算");
        assertEquals(PersonTax.class, phone.top().getClass());
        // A salary of 8000 with insurance of 500 is expected to show 295.0.
        phone.step("type shouru 8000");
        phone.step("type baoxian 500");
        phone.step("tap 计算");
        assertTrue(phone.texts().contains("295.0"));
    }

    @Test
    public void recommendationPageLoads() {
        Phone phone = Steps.open(Steps.agreed(), new Intent(Steps.app(), FWTJActivity.class));
        // The page is checked by its title text and by the URL last loaded into webView_fwtj.
        assertTrue(phone.texts().contains("服务推荐"));
        assertEquals("http://www.legalportal.example/tj1.html", shadowOf((WebView) phone.find("webView_fwtj")).getLastLoadedUrl());
    }

    /**
     * Clicks the row at the given position of lv_court_search, passing that position as both the
     * position and the id. getChildAt returns only rows that are already laid out, so row must be
     * a visible one.
     */
    private static void pick(Activity a, int row) {
        ListView lv = a.findViewById(R.id.lv_court_search);
        lv.performItemClick(lv.getChildAt(row), row, row);
    }

    /**
     * Scans the top activity's fragments for the one whose TodayNewsPaperListEntity argument has
     * an image name ending in img, and returns that fragment's iv_newspaper view. If no fragment
     * matches, the test fails with the image name.
     */
    private static View page(Phone phone, String img) {
        for (Fragment f : ((FragmentActivity) phone.top()).getSupportFragmentManager().getFragments()) {
            TodayNewsPaperListEntity e = (TodayNewsPaperListEntity) f.getArguments().getSerializable("TodayNewsPaperListEntity");
            if (e.getImg().endsWith(img)) return f.getView().findViewById(R.id.iv_newspaper);
        }
        throw new AssertionError("no page " + img);
    }

    /** A tap at the middle of the width and the given share of the height. */
    private static void tapAt(View v, float down) {
        // Down and up go to the same point 50 ms apart, so the view sees a short tap. For a view
        // 1000 pixels high and a share of 0.2, y is 200, at the horizontal centre.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() * down;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
