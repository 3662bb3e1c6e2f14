/*
 * Shows a text toast for the platform's short or long duration. Call it on a thread with a Looper,
 * usually the main one.
 */
package com.alrevo.ms.utils;

import android.content.Context;
import android.widget.Toast;

/** Short and long toasts. */
public class ToastUtil {

	public static void shortToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void longToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}
}
