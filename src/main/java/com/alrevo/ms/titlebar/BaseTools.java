/*
 * Reads the screen width in pixels from the activity's default display metrics.
 */
package com.alrevo.ms.titlebar;

import android.app.Activity;
import android.util.DisplayMetrics;

/** 屏幕尺寸工具 */
public class BaseTools {

    public static int getWindowsWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
