/*
 * Robolectric tests of an article and what opens from it. Articles are reached by a simulated
 * push, and other screens are started directly with an Intent. The tests check collect, word size,
 * share, replies and comments, galleries, search with history, 我的收藏 and the topic list. Each test
 * begins with ChannelManage.channelManage set to null, so the channel list is built afresh. push
 * delivers a JPush notification-opened broadcast whose extras name push type m and a thread id.
 * show starts a screen with extras given as key/value pairs. NATIVE graphics mode makes
 * Robolectric draw bitmaps with real native graphics.
 */
package com.alrevo.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.db.CollectService;
import com.alrevo.ms.host.Phone;
import com.alrevo.ms.live.LiveListViewActivity;
import com.alrevo.ms.model.fpNews.FirstPageItemEntity2;
import com.alrevo.ms.titlebar.ChannelManage;
import com.alrevo.ms.ui.CommentListActivity;
import com.alrevo.ms.ui.ImgPagerActivity_NewsDetail;
import com.alrevo.ms.ui.ImgPagerActivity_NewsList;
import com.alrevo.ms.ui.MyCollectNewActivity;
import com.alrevo.ms.ui.PostReplyActivity;
import com.alrevo.ms.ui.SearchActivity;
import com.alrevo.ms.ui.SearchResultActivity;
import com.alrevo.ms.ui.ThreadContentActivity;
import com.alrevo.ms.utils.CollectsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import cn.jpush.android.api.JPushInterface;

/** An article and what it opens: replies, comments, galleries; search, 我的收藏 and the topic list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArticleTest {
    @Before
    public void freshChannels() {
        // The manager is a static field, so without this reset one test's channel state would
        // carry into the next.
        ChannelManage.channelManage = null;
    }

    /** Opens an article as a push of type m does. */
    static void push(Phone phone, String threadId) {
        Bundle b = new Bundle();
        // For thread "1001" the extras are {"pushtype":"m","threadid":"1001"}, which opens that
        // article as a tapped notification would.
        b.putString(JPushInterface.EXTRA_EXTRA, "{\"pushtype\":\"m\",\"threadid\":\"" + threadId + "\"}");
        JPushInterface.deliver(RuntimeEnvironment.getApplication(), JPushInterface.ACTION_NOTIFICATION_OPENED, b);
        // settle lets the broadcast start the article screen; the wait gives its content request
        // time to answer.
        phone.settle();
        phone.waitFor(3);
    }

    static void show(Phone phone, Class<?> screen, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras are read in pairs, key then value. An odd count throws
        // ArrayIndexOutOfBoundsException at extras[k + 1].
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        phone.show(i);
        phone.waitFor(3);
    }

    @Test
    public void articleShowsRepliesCollectsSizesTextAndShares() {
        Phone phone = NewsTest.consented();
        push(phone, "1001");
        assertTrue(phone.top() instanceof ThreadContentActivity);
        assertTrue(phone.texts().contains("最高法发布2024年工作要点"));
        assertTrue(phone.texts().contains("要点很清晰。"));

        // Reads the local collect table through the top activity, so the count reflects each tap
        // right away.
        CollectService collects = new CollectService(phone.top());
        // The same button toggles: the first tap adds the article with count 1, and the second
        // removes it back to 0.
        phone.step("tap bottom_collect");
        assertEquals("收藏成功", phone.toast());
        assertEquals(1, collects.getCountByNewsId(1001));
        phone.step("tap bottom_collect");
        assertEquals("已取消收藏", phone.toast());
        assertEquals(0, collects.getCountByNewsId(1001));

        phone.step("tap bottom_ziti");
        phone.step("tap 大");
        // Choosing 大 is stored as word size 1.
        assertEquals(1, UserManager.getUserManager(phone.top()).getUserSettingWordSize());
        phone.step("tap bottom_share");
        assertTrue(phone.texts().contains("微信好友"));
    }

    @Test
    public void anUnknownArticleShowsTheRetryView() {
        Phone phone = NewsTest.consented();
        // Thread 9999 has no article, so the screen shows its retry view instead of content.
        push(phone, "9999");
        assertTrue(phone.texts().contains("加载失败，点击重试"));
    }

    @Test
    public void replyAndCommentArePostedAndEmptyOnesRefused() {
        Phone phone = NewsTest.consented();
        for (String s : new String[]{"tap 立即体验", "type et_phone 13800000000", "type et_pwd 123456", "tap 登录", "wait 4"}) phone.step(s);
        if (phone.screen().contains("dialog: shown")) phone.step("back"); // the home screen's notice
        push(phone, "1002");
        phone.step("tap bottom_reply");
        assertTrue(phone.top() instanceof PostReplyActivity);
        // The title bar's right button submits the reply; an empty reply is refused with a toast
        // and nothing is sent.
        phone.step("tap txTitleRightButton");
        assertEquals("内容不能为空!", phone.toast());
        phone.step("type neirong 会议精神要落实");
        phone.step("tap txTitleRightButton");
        phone.waitFor(2);
        // Posting is followed by a dialog whose 确定 returns to the article, where the new reply is
        // listed.
        phone.step("tap 确定");
        phone.waitFor(2);
        assertTrue(phone.top() instanceof ThreadContentActivity);
        assertTrue(phone.texts().contains("会议精神要落实"));

        // Tapping the reply opens its own comment list.
        phone.step("tap 会议精神要落实");
        phone.waitFor(2);
        assertTrue(phone.top() instanceof CommentListActivity);
        phone.step("tap btn_comment");
        assertEquals("评论内容不能为空!", phone.toast());
        phone.step("type et_comment 赞同");
        phone.step("tap btn_comment");
        phone.waitFor(3);
        assertEquals("评论成功", phone.toast());
        assertTrue(phone.texts().contains("赞同"));
    }

    @Test
    public void galleriesSwipeLikeAndSave() {
        Phone phone = NewsTest.newsTab(NewsTest.consented());
        phone.step("tap 图片");
        phone.waitFor(3);
        // Clicks the first picture of the current list page, which NewsTest.page returns.
        NewsTest.page(phone).findViewById(R.id.imageView1).performClick();
        phone.waitFor(3);
        assertTrue(phone.top() instanceof ImgPagerActivity_NewsList);
        assertTrue(phone.texts().contains("1/3   图解：诉讼费用如何缴纳"));
        ((ViewPager) phone.find("pager")).setCurrentItem(1);
        assertEquals("2/3   图解：诉讼费用如何缴纳", ((TextView) phone.find("tv_title")).getText().toString());
        String likes = ((TextView) phone.find("tv_zan")).getText().toString().trim();
        phone.step("tap ll_zan");
        // One tap on like raises the shown count by exactly one.
        assertEquals(Integer.parseInt(likes) + 1, Integer.parseInt(((TextView) phone.find("tv_zan")).getText().toString().trim()));
        phone.step("tap btn_save_img");
        assertEquals("图片已保存", phone.toast());

        push(phone, "1001"); // a picture in an article opens the article's gallery
        WebView web = (WebView) phone.find("thread_detail_webview");
        // Follows an image link in the article's WebView as if it were tapped; the web client
        // opens the article's own gallery with a single picture.
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://data.example/img/n1001.jpg");
        phone.settle();
        assertTrue(phone.top() instanceof ImgPagerActivity_NewsDetail);
        assertTrue(phone.texts().contains("1/1"));
    }

    @Test
    public void searchListsMatchesKeepsHistoryAndRefusesAnEmptyKeyword() {
        Phone phone = NewsTest.consented();
        show(phone, SearchActivity.class);
        assertTrue(phone.texts().contains("民法典")); // hot words
        assertEquals("取消", ((TextView) phone.find("tv_search")).getText().toString());
        // With an empty box the button reads 取消, and tapping it closes the search screen.
        phone.step("tap 取消"); // nothing to search: the screen closes
        assertFalse(phone.top() instanceof SearchActivity);

        show(phone, SearchActivity.class);
        phone.step("type search_contentId 民法典");
        phone.step("tap 搜索");
        phone.waitFor(3);
        assertTrue(phone.top() instanceof SearchResultActivity);
        assertTrue(phone.texts().contains("民法典施行以来典型案例发布"));
        // Only matching articles are listed; an article without the keyword is absent.
        assertFalse(phone.texts().contains("深化司法公开"));
        phone.step("tap 民法典施行以来典型案例发布");
        phone.waitFor(2);
        assertTrue(phone.top() instanceof ThreadContentActivity);
        assertTrue(phone.texts().contains("人民法院报  2024-02-24 09:00"));

        // Two backs return to the search screen, which now shows the kept history. iv_delete
        // clears it, and the heading disappears with it.
        phone.step("back");
        phone.step("back");
        assertTrue(phone.texts().contains("搜索历史"));
        phone.step("tap iv_delete");
        assertFalse(phone.texts().contains("搜索历史"));
    }

    @Test
    public void collectedArticleAndVideoAreListedUnderMyCollections() {
        Phone phone = NewsTest.consented();
        push(phone, "1003");
        phone.step("tap bottom_collect");
        FirstPageItemEntity2 video = new FirstPageItemEntity2(); // as a video list's collect button stores it
        video.setNewsID("2001");
        video.setTitle("庭审公开周");
        CollectsUtil.add(phone.top(), video);

        show(phone, MyCollectNewActivity.class);
        assertTrue(phone.texts().contains("司法改革持续深化"));
        phone.step("tap 司法改革持续深化");
        phone.waitFor(2);
        assertTrue(phone.top() instanceof ThreadContentActivity);
        phone.step("back");

        ListView lv = (ListView) phone.find("lv_base_listview");
        // A long click on the first row opens the menu whose 删除 removes that collection.
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(0), 0, 0);
        phone.settle();
        phone.step("tap 删除");
        phone.waitFor(1);
        assertFalse(phone.texts().contains("司法改革持续深化"));

        // The video added through CollectsUtil appears under its own 视频 tab.
        phone.step("tap 视频");
        phone.waitFor(1);
        assertTrue(phone.texts().contains("庭审公开周"));
    }

    @Test
    public void topicListShowsTheThreadsOfItsType() {
        Phone phone = NewsTest.consented();
        // Type 12 lists its threads; type 13 ends on the retry view, which Steps.until waits for.
        show(phone, LiveListViewActivity.class, "ContentTypeID", "12");
        assertTrue(phone.texts().contains("庭审直播：一起合同纠纷案"));
        show(phone, LiveListViewActivity.class, "ContentTypeID", "13");
        Steps.until(phone, "加载失败，点击重试");
    }
}
