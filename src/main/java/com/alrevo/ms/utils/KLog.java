/*
 * Sends messages to android.util.Log under one shared tag unless init(false) has turned logging
 * off. The flag is static, so the setting holds for every caller.
 */
package com.alrevo.ms.utils;

import android.util.Log;

/** Log wrapper over android.util.Log; init(false) silences it. */
public class KLog {
	private static final String TAG = "KLog";
	private static boolean showLog = true;

	public static void init(boolean isShowLog) {
		showLog = isShowLog;
	}

	public static void d(String msg) {
		// String.valueOf writes a null message as the text "null".
		if (showLog) Log.d(TAG, String.valueOf(msg));
	}

	public static void w(String msg) {
		if (showLog) Log.w(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		e(TAG, msg);
	}

	public static void e(String tag, String msg) {
		// A null tag falls back to the shared tag.
		if (showLog) Log.e(tag == null ? TAG : tag, String.valueOf(msg));
	}
}
