package com.alrevo.ms;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.host.Phone;
import com.alrevo.ms.model.userEntity.User;
import com.alrevo.ms.utils.JsonPaser;

import org.robolectric.RuntimeEnvironment;

/** What the legal, tools and push tests share: consent given, the demo user stored as the login stores it, a screen opened as its caller opens it. */
final class Steps {
    /** This test's application (each test has its own). */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the app and taps 同意, which starts the SDKs; the guide is then on show. */
    static Phone agreed() {
        Phone phone = new Phone().start();
        phone.step("tap 同意");
        return phone;
    }

    /** The demo account of stubs/server/data.json, stored as UserPwdLoginActivity.loginDone stores it. */
    static void signIn() {
        User u = JsonPaser.getObjectDatas(User.class, "{\"userID\":\"1\",\"userName\":\"测试用户\",\"Telephone\":\"13800000000\","
                + "\"usertoken\":\"demotoken0001\",\"UserType\":\"0\",\"LoginType\":\"1\"}");
        UserManager um = UserManager.getUserManager(app());
        um.storeUser(app(), u);
        um.storeRzInfo(u);
        um.setIslogout(false);
    }

    /** Opens the screen from the one on show, as its caller does. */
    static Phone open(Phone phone, Intent intent) {
        phone.top().startActivity(intent);
        phone.settle();
        return phone;
    }

    /** Waits (at most 20 s of app time) until the screen shows the text. */
    static void until(Phone phone, String text) {
        for (int i = 0; i < 40 && !phone.texts().contains(text); i++) phone.waitFor(0.5);
        assertTrue(text + " not in " + phone.texts(), phone.texts().contains(text));
    }

    /** A finger drawn down (dy > 0) or up over the view. */
    static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
