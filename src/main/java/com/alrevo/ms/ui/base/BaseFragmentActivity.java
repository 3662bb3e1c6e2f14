package com.alrevo.ms.ui.base;

import androidx.fragment.app.FragmentActivity;

/** Base of the activities that host fragments; each names its page through getPageTag. */
public abstract class BaseFragmentActivity extends FragmentActivity {

    protected abstract String getPageTag();
}
