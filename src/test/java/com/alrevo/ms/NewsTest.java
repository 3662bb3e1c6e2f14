/*
 * Covers the news tab of the main screen: the channel strip, the channel pages, the channel editor
 * and the city channel. Helpers turn views into text for comparison. text() walks visible views
 * depth first and joins TextView texts with "|", strip() applies it to the channel strip, and
 * page() returns the view of the ViewPager's current page. Each test starts from consented(), a
 * cold start with 同意 tapped, followed by newsTab(), which opens MainActivity and selects the news
 * tab. ChannelManage's static instance is cleared before every test, so the channel order comes
 * from the current test's database.
 */
package com.alrevo.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrevo.ms.citylist.CityActivity;
import com.alrevo.ms.host.Phone;
import com.alrevo.ms.titlebar.AppApplication;
import com.alrevo.ms.titlebar.ChannelActivity;
import com.alrevo.ms.titlebar.ChannelManage;
import com.alrevo.ms.ui.SearchActivity;
import com.alrevo.ms.ui.ThreadContentActivity;

import com.alrevo.ms.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The news tab: channel strip, hot word, channel editor, channel lists and the local (city) channel. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    @Before
    public void freshChannels() {
        ChannelManage.channelManage = null; // the app's singleton would keep the previous test's database
    }

    /** Consent given (the SDKs start), then the main screen (as a push of type s opens it) and its news tab. */
    static Phone newsTab(Phone phone) {
        phone.show(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        phone.waitFor(3);
        phone.step("tap main_tab_zixun");
        phone.waitFor(3);
        return phone;
    }

    static Phone consented() {
        Phone phone = new Phone().start();
        phone.step("tap 同意");
        return phone;
    }

    static View page(Phone phone) {
        ViewPager vp = phone.top().findViewById(R.id.mViewPager);
        // Returns the view of the fragment that the adapter gives for the ViewPager's current
        // position.
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView();
    }

    static String text(View v) {
        // Hidden subtrees contribute nothing. A layout holding a TextView "A" followed by a
        // TextView "B" yields "A|B|".
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    static String strip(Phone phone) {
        return text(phone.top().findViewById(R.id.mRadioGroup_content));
    }

    @Test
    public void newsTabShowsChannelsHotWordAndSwitchesChannel() {
        Phone phone = newsTab(consented());
        // The default strip order is 高层, 要闻, 北京, 图片, 视频. The first channel's page shows its
        // headline, and one of the two hot words is showing in the switcher.
        assertEquals("高层|要闻|北京|图片|视频|", strip(phone));
        assertTrue(text(page(phone)).contains("最高法发布2024年工作要点"));
        assertTrue(phone.texts().contains("民法典") || phone.texts().contains("离婚诉讼"));

        phone.step("tap 要闻");
        phone.waitFor(3);
        assertTrue(text(page(phone)).contains("依法惩治电信网络诈骗犯罪"));
        assertFalse(text(page(phone)).contains("最高法发布2024年工作要点"));

        // The word on the TextSwitcher is read just before the tap, because the switcher rotates.
        // The search screen must open with that word in its field.
        String word = ((TextView) ((TextSwitcher) phone.find("tv_tsv")).getCurrentView()).getText().toString();
        phone.step("tap tv_tsv");
        assertTrue(phone.top() instanceof SearchActivity);
        assertEquals(word, ((TextView) phone.find("search_contentId")).getText().toString());
    }

    @Test
    public void channelEditorMovesChannelsAndTheStripKeepsTheOrder() {
        Phone phone = newsTab(consented());
        phone.step("tap +");
        assertTrue(phone.top() instanceof ChannelActivity);
        phone.step("tap 要闻"); // mine -> others
        // The moved channel must be listed after the 点击添加更多频道 label, which separates the other
        // channels from the user's own.
        assertTrue(phone.texts().indexOf("要闻") > phone.texts().indexOf("点击添加更多频道"));
        phone.step("tap 要闻"); // others -> the end of mine
        phone.step("back");
        // Back on the strip, 要闻 now comes last.
        assertEquals("高层|北京|图片|视频|要闻|", strip(phone));

        // Clearing the singleton forces a fresh read from the database, where 要闻 must sit at index
        // 4, the last of five.
        ChannelManage.channelManage = null;
        assertEquals("要闻", ChannelManage.getManage(AppApplication.getApp().getSQLHelper()).getUserChannel().get(4).getName());
    }

    @Test
    public void channelListLoadsMoreRefreshesAndOpensAnItem() {
        Phone phone = newsTab(consented());
        phone.step("tap 要闻");
        phone.waitFor(3);
        RecyclerView rv = page(phone).findViewById(R.id.rv_news);
        int first = rv.getAdapter().getItemCount(); // header + a page of 10

        rv.scrollBy(0, 100000); // to the end: the next page
        phone.waitFor(3);
        // Reaching the end loads the next page, which adds one item to the adapter.
        assertEquals(first + 1, rv.getAdapter().getItemCount());
        rv.scrollBy(0, 100000);
        phone.waitFor(1);
        assertTrue(text(rv).contains("民法典施行以来典型案例发布"));

        rv.scrollToPosition(0);
        phone.waitFor(1);
        // A drag from y 10 to y 400 on the refresh layout pulls to refresh, which reloads page 1
        // and brings the count back to first.
        swipe(page(phone).findViewById(R.id.refresh_layout), 10, 400); // pull down: page 1 again
        phone.waitFor(3);
        assertEquals(first, rv.getAdapter().getItemCount());

        page(phone).findViewById(R.id.news_item).performClick(); // the first row
        phone.settle();
        assertTrue(phone.top() instanceof ThreadContentActivity);
        phone.waitFor(2);
        assertTrue(phone.texts().contains("人民法院报  2024-03-02 11:00"));
    }

    @Test
    public void aPickedCityBecomesTheLocalChannel() {
        Phone phone = consented();
        phone.step("tap 立即体验");
        phone.step("restart"); // a later start fills the city table
        phone.waitFor(2);
        newsTab(phone);
        phone.step("tap 北京");
        phone.waitFor(3);
        assertTrue(text(page(phone)).contains("北京法院推出在线诉讼服务"));

        phone.step("tap 选择城市");
        assertTrue(phone.top() instanceof CityActivity);
        phone.step("type filter_edit sh"); // pinyin initials
        assertTrue(phone.texts().contains("上海"));
        // The initials sh must filter out 成都市 while keeping 上海.
        assertFalse(phone.texts().contains("成都市"));
        phone.step("tap 上海");
        phone.waitFor(3);
        // The picked city replaces 北京 in the third slot of the strip, and the page shows only that
        // city's news.
        assertEquals("高层|要闻|上海|图片|视频|", strip(phone));
        assertTrue(text(page(phone)).contains("上海法院发布涉外商事审判白皮书"));
        assertFalse(text(page(phone)).contains("北京法院推出在线诉讼服务"));

        phone.step("tap 选择城市");
        // Reopening the city screen shows the chosen city as the current location.
        assertEquals("上海", ((TextView) phone.find("tv_local")).getText().toString());
    }

    /**
     * Sends down, move and up at x 10, 50 ms apart, so the view sees one drag from fromY to toY.
     */
    static void swipe(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, toY, 0));
    }
}
