package com.alrevo.ms.ui.base;

import android.app.Activity;
import android.os.Bundle;

import com.alrevo.ms.commontools.AppManager;

/** Base of the app's plain activities; each names its page through getPageTag and is kept in AppManager while it lives. */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.activityStack.remove(this);
        super.onDestroy();
    }

    protected abstract String getPageTag();
}
