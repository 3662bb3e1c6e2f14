/*
 * Keeps the running Application in a static field for getApp and creates the SQLHelper lazily on
 * first request.
 */
package com.alrevo.ms.titlebar;

import android.app.Application;

/** Application base: the static app instance and the channel database helper. */
public class AppApplication extends Application {

    private static AppApplication mAppApplication;
    private SQLHelper sqlHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        // getApp returns null until this line has run.
        mAppApplication = this;
    }

    public static AppApplication getApp() {
        return mAppApplication;
    }

    /**
     * synchronized, so two threads asking at once share one helper instead of each making their
     * own.
     */
    public synchronized SQLHelper getSQLHelper() {
        if (sqlHelper == null) {
            sqlHelper = new SQLHelper(this);
        }
        return sqlHelper;
    }

    @Override
    public void onTerminate() {
        if (sqlHelper != null) sqlHelper.close();
        super.onTerminate();
    }
}
