package com.alrevo.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrevo.ms.host.Backend;
import com.alrevo.ms.host.Phone;
import com.alrevo.ms.shortvideo.PlaybackActivity;
import com.alrevo.ms.shortvideo.VideoCaptureActivity;
import com.alrevo.ms.ui.CommonWebActivity;
import com.alrevo.ms.ui.MainActivity;
import com.alrevo.ms.ui.TSZBActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/** Video lists, trial live streams, short-video recording. */
@RunWith(RobolectricTestRunner.class)
public class VideoLiveTest {
    /**
     * The application of the running test, used to build the explicit intents each test starts
     * with.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens the given screen directly rather than through the launcher, then lets three seconds of
     * looper time pass so that its first network loads have arrived before the test reads the
     * screen.
     */
    private Phone open(Intent intent) {
        MainHomeTest.agreed();
        Phone phone = new Phone().start(intent);
        phone.waitFor(3);
        return phone;
    }

    @Test
    public void latestVideosPlayLikeCollectShareAndTheCollectedOneShowsInMyCollection() {
        Phone phone = open(new Intent(app, MainActivity.class));
        phone.step("tap main_tab_zixun");
        phone.step("tap 视频");
        phone.waitFor(3);
        // The first child of the video RecyclerView is the first row on screen, so its title must
        // be the first video of the list.
        View row = ((RecyclerView) phone.find("rv_video")).getChildAt(0);
        JzvdStd video = row.findViewById(R.id.videocontroller);
        assertEquals("法官说法：婚姻家庭纠纷", video.titleTextView.getText().toString());
        video.startButton.performClick();
        // A view reading Resume must be on show once the start button is pressed; Phone.tap throws
        // if it is not, and playback is expected only after it.
        phone.step("tap Resume");
        phone.waitFor(2);
        assertEquals(Jzvd.CURRENT_STATE_PLAYING, video.currentState);
        row.findViewById(R.id.ll_zan).performClick();
        phone.waitFor(1);
        assertTrue(Backend.log().contains("give-the-thumbs-up-video?id=2001"));
        row.findViewById(R.id.iv_collect).performClick();
        row.findViewById(R.id.ll_share).performClick();
        assertTrue(phone.find("action_share_sms") != null);
        // Back closes the share menu before the user tab is tapped.
        phone.back();
        phone.step("tap main_tab_user");
        phone.step("tap tv_collect");
        phone.step("tap 视频");
        phone.waitFor(2);
        // The screen dump is the failure message, so a missing text shows what was on show
        // instead.
        assertTrue(phone.screen(), phone.texts().contains("人民法院报"));
        JzvdStd collected = phone.top().findViewById(R.id.lv_zbyg).findViewById(R.id.videocontroller);
        assertEquals("法官说法：婚姻家庭纠纷", collected.titleTextView.getText().toString());
    }

    @Test
    public void videoListsLoadMorePagesAndRefresh() {
        Phone phone = open(new Intent(app, MainActivity.class));
        phone.step("tap main_tab_zixun");
        phone.step("tap ll_more_columns");
        phone.step("tap 同视共感");
        phone.step("back");
        phone.step("tap 同视共感");
        phone.waitFor(2);
        // The list is found upward from one of its row texts, so no id is needed.
        ListView live = ancestor(phone.find("同视共感：走进基层法庭"), ListView.class);
        live.getAdapter().getView(live.getCount() - 1, null, live).performClick(); // its footer, 查看更多
        phone.waitFor(1);
        assertTrue(Backend.log().contains("DirectSeedingVideoList?pageindex=2"));
        // Splitting on the page-1 request gives one more piece than there are such requests in the
        // log; the trailing space keeps pageindex=10 and the like from counting.
        int firstPages = Backend.log().split("DirectSeedingVideoList\\?pageindex=1 ").length;
        // A 400-pixel pull downward from the top of the list, which should refresh it and ask for
        // page 1 once more.
        drag(live, 400);
        phone.waitFor(1);
        assertEquals(firstPages + 1, Backend.log().split("DirectSeedingVideoList\\?pageindex=1 ").length);
        phone.step("tap 视频");
        phone.waitFor(3);
        // Scrolling 5000 pixels takes the RecyclerView to its end, which should ask for page 2 of
        // channel 8.
        ancestor(phone.find("法官说法：婚姻家庭纠纷"), RecyclerView.class).scrollBy(0, 5000);
        phone.waitFor(2);
        assertTrue(Backend.log().contains("mobileappvideolist?channelID=8&pageIndex=2"));
    }

    /**
     * The view must have an ancestor of that type; otherwise the walk reaches the window root,
     * which is not a View, and the cast throws.
     */
    private static <T> T ancestor(View v, Class<T> type) {
        while (!type.isInstance(v)) v = (View) v.getParent();
        return type.cast(v);
    }

    @Test
    public void trialLiveTabsListStreamsAndAnUpcomingOneOpensItsPage() {
        // The trial-live screen is opened on its own, and its first tab must already list the
        // stream.
        Phone phone = open(new Intent(app, TSZBActivity.class));
        assertTrue(phone.texts().contains("庭审直播"));
        assertTrue(phone.texts().contains("同视共感：走进基层法庭"));
        phone.step("tap 直播预告");
        phone.waitFor(2);
        phone.step("tap 张三诉李四民间借贷纠纷案");
        assertEquals(CommonWebActivity.class, phone.top().getClass());
        // The upcoming stream opens a web screen whose url carries its preview id, 6001.
        assertEquals("http://web.example/Services/LivePreview?previewID=6001&isShow=0", phone.top().getIntent().getStringExtra("url"));
        phone.step("back");
        phone.step("tap 直播回顾");
        phone.waitFor(2);
        assertTrue(phone.texts().contains("法官说法：婚姻家庭纠纷"));
    }

    @Test
    public void theRecorderRecordsSectionsDeletesOneAndSavesForPlayback() throws Exception {
        // The test expects the first delete to remove only the latest section, so concat stays
        // enabled, and the delete after playback to empty the list, so both buttons end disabled.
        Phone phone = open(new Intent(app, VideoCaptureActivity.class));
        VideoCaptureActivity rec = (VideoCaptureActivity) phone.top();
        View record = phone.find("record");
        phone.step("tap screen_rotate_button");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, rec.getRequestedOrientation());
        press(record, MotionEvent.ACTION_DOWN);
        // Over three seconds of real time pass with the finger down, on top of the half second of
        // looper time after it.
        Thread.sleep(3100);
        phone.waitFor(0.5);
        press(record, MotionEvent.ACTION_UP);
        phone.waitFor(0.5);
        assertTrue(phone.find("concat").isEnabled());
        assertTrue(phone.find("delete").isEnabled());
        phone.step("tap screen_rotate_button");
        // Once a section exists the rotate button only shows this toast instead of turning the
        // screen.
        assertEquals("已经开始拍摄，无法旋转屏幕。", phone.toast());
        press(record, MotionEvent.ACTION_DOWN);
        press(record, MotionEvent.ACTION_UP);
        phone.step("tap delete");
        assertTrue(phone.find("concat").isEnabled());
        phone.step("tap concat");
        assertEquals(PlaybackActivity.class, phone.top().getClass());
        // Concat writes record.mp4 to external storage, which Phone.start marks as mounted.
        assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "record.mp4").length() > 0);
        phone.step("back");
        phone.step("tap delete");
        assertFalse(phone.find("delete").isEnabled());
        assertFalse(phone.find("concat").isEnabled());
    }

    /** A finger drawn down (dy > 0) or up over the view. */
    private static void drag(View v, int dy) {
        long t = SystemClock.uptimeMillis();
        // A downward drag starts 10 px below the top edge and an upward one 10 px above the
        // bottom, so the whole distance stays over the view; with dy = 400 the finger goes from y
        // = 10 to 110, 210, 310 and 410.
        float x = v.getWidth() / 2f, y = dy > 0 ? 10 : v.getHeight() - 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /**
     * Sends one touch event of the given action at the view's centre; the caller pairs a DOWN with
     * an UP.
     */
    private static void press(View v, int action) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, v.getWidth() / 2f, v.getHeight() / 2f, 0));
    }
}
