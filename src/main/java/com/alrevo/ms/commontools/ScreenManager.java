/*
 * Static helpers that save and read display and startup settings in SharedPreferences. Most keys
 * share the "screen_night_set" file, while the screen value has a file of its own. Every setter
 * writes synchronously with commit. Getters fall back to defaults when a key is unset: "0" for the
 * ad version, false for the flags and 1 for the screen value.
 */
package com.alrevo.ms.commontools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.DisplayMetrics;
import android.view.Display;

public class ScreenManager {
	
	public static String fileName= "screen_night_set";
	public static String screenName="screen_setvalue";
	private static final String First_ShowUpdate="FirstShowUpdate";
	private static final String First_ShowUpdateTime="FirstShowUpdateTime";
	private static final String First_SCREEN="FirstScreen";
	private static final String FULL_SCREEN="FullScreen";
	
	/**保存广告VERSION号**/
	public static void setFirstAdvVERSION(Context context, String Adv_VERSION) {
		Editor settings=context.getSharedPreferences(fileName, Activity.MODE_PRIVATE).edit();
		settings.putString("FirstAdvVERSION", Adv_VERSION);
		settings.commit();
	}
	public static String getFirstAdvVERSION(Context context) {
		SharedPreferences set=context.getSharedPreferences(fileName, Activity.MODE_PRIVATE);
		// The default is the string "0", not a number.
		return set.getString("FirstAdvVERSION", String.valueOf(0));
	}
	
	public static void setScreenNight(Context context) {
		Editor settings=context.getSharedPreferences(fileName, Activity.MODE_PRIVATE).edit();
		settings.putString("screen_set", "night");
		settings.commit();
	}
	
	public static void setScreenDefault(Context context) {
		Editor settings=context.getSharedPreferences(fileName, Activity.MODE_PRIVATE).edit();
		settings.putString("screen_set", "default");
		settings.commit();
	}
	
	public static boolean isScreenNight(Context context) {
		SharedPreferences set=context.getSharedPreferences(fileName, Activity.MODE_PRIVATE);
		String screen_set =set.getString("screen_set", null);
		// Only the exact value "night" counts; a missing key or "default" gives false.
		if(screen_set!=null && screen_set.equals("night")){
			return true;
		} else {
			return false;
		}
	}
	
	/**保存屏幕设置值，默认为1*/
	public static void setScreenDefaultValue(Context context, int ScreenValue) {
		Editor settings=context.getSharedPreferences(screenName, Activity.MODE_PRIVATE).edit();
		settings.putInt("screen_setvalue", ScreenValue);
		settings.commit();
	}
	public static int getScreenValue(Context context){
		SharedPreferences set=context.getSharedPreferences(screenName, Activity.MODE_PRIVATE);
		return set.getInt("screen_setvalue", 1);
	}
	
	public static DisplayMetrics GetScreenMetrics(Context context) {	
        //get screen resolution
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
        
	}
	
	public static boolean GetFullScreen(Context context) {
		SharedPreferences settings = context.getSharedPreferences(fileName, Activity.MODE_PRIVATE);
		return settings.getBoolean(FULL_SCREEN, false);
	}
	
	public static void SetFullScreen(Context context, boolean bIsFullScreen) {
		Editor settings = context.getSharedPreferences(fileName, Activity.MODE_PRIVATE).edit();
		settings.putBoolean(FULL_SCREEN, bIsFullScreen);
		settings.commit();
	}
	
	public static boolean GetFirstScreen(Context context) {
		SharedPreferences settings = context.getSharedPreferences(fileName, Activity.MODE_PRIVATE);
		return settings.getBoolean(First_SCREEN, false);
	}
	
	public static void SetFirstScreen(Context context, boolean bIsFirstScreen) {
		Editor settings = context.getSharedPreferences(fileName, Activity.MODE_PRIVATE).edit();
		settings.putBoolean(First_SCREEN, bIsFirstScreen);
		settings.commit();
	}
	
	public static void SetIsUpdate(Context context) {
		Editor settings = context.getSharedPreferences(fileName, Activity.MODE_PRIVATE).edit();
		settings.putBoolean(First_ShowUpdate, true);
		// The time is stored as whole seconds in string form, and GetIsUpdate measures from it.
		settings.putString(First_ShowUpdateTime, String.valueOf(System.currentTimeMillis()/1000));
		settings.commit();
	}
	
	public static boolean GetIsUpdate(Context context) {
		SharedPreferences settings=context.getSharedPreferences(fileName, Activity.MODE_PRIVATE);
		// When the flag was never set, the stored time is not read and the result is false.
		boolean islogin=settings.getBoolean(First_ShowUpdate, false);
		if(islogin) {
			// A missing time defaults to now, which makes the gap 0 days and the result false.
			String TimeTap=settings.getString(First_ShowUpdateTime, String.valueOf(System.currentTimeMillis()/1000));
			// Integer division floors to whole days: stored 1000000 and now 1086400 give 86400 s,
			// which is 1 day and true, while a gap of 86399 s gives 0 and false.
			long TimeTapDay=((System.currentTimeMillis()/1000-Long.valueOf(TimeTap))/60/60/24);
			if(TimeTapDay>=1){
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
}
