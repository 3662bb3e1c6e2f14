package com.alrevo.ms.ui.base;

import android.app.Activity;

/** Base of the app's plain activities; each names its page through getPageTag. */
public abstract class BaseActivity extends Activity {

    protected abstract String getPageTag();
}
