package com.alrevo.ms.commontools;

import android.app.Activity;
import android.content.Context;

import com.alrevo.ms.ui.UserPwdLoginActivity;

import java.util.ArrayList;
import java.util.Stack;

/** Stack of the activities that registered themselves; finishes them together. */
public class AppManager {

    public static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.remove(activity);
        activityStack.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity == null) return;
        activityStack.remove(activity);
        if (!activity.isFinishing()) activity.finish();
    }

    private void finishAll(boolean keepLogin) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (keepLogin && activity instanceof UserPwdLoginActivity) continue;
            finishActivity(activity);
        }
    }

    /** After a forced logout: close every screen but the login screen. */
    public void logoutFinishActivity() {
        finishAll(true);
    }

    /** Leaves the app: every registered screen and the caller finish. */
    public void AppExit(Context context) {
        finishAll(false);
        if (context instanceof Activity) finishActivity((Activity) context);
    }
}
