// Stand-in for the JPush client API (cn.jpush.android.api): state kept in prefs; deliver() hands a push to the app's receiver.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.alrevo.ms.utils.KLog;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static boolean debugMode;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush_client", Context.MODE_PRIVATE);
    }

    /**
     * Unlike the SDK, nothing contacts a server: the first call makes a local id and broadcasts it
     * to the app's registration receivers.
     */
    public static void init(Context context) {
        if (!prefs(context).contains("registration_id")) {
            Bundle extras = new Bundle();
            extras.putString(EXTRA_REGISTRATION_ID, getRegistrationID(context));
            deliver(context, ACTION_REGISTRATION_ID, extras);
        }
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setSmartPushEnable(Context context, boolean enable) {
        prefs(context).edit().putBoolean("smart_push", enable).apply();
    }

    public static String getRegistrationID(Context context) {
        String id = prefs(context).getString("registration_id", null);
        if (id == null) {
            // A random 19-character hex id cut from a UUID stands in for the SDK's server-assigned
            // one.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs(context).edit().putString("registration_id", id).apply();
        }
        return id;
    }

    /**
     * This only sets a flag that makes deliver drop pushes, while the SDK stops its push service.
     */
    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    /**
     * The number is only stored, and no launcher badge changes.
     */
    public static void setBadgeNumber(Context context, int number) {
        prefs(context).edit().putInt("badge", number).apply();
    }

    public static void clearNotificationById(Context context, int notificationId) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
    }

    /** Sends a push (action + extras) as an explicit broadcast to each app receiver declared for the action. */
    public static void deliver(Context context, String action, Bundle extras) {
        if (isPushStopped(context) && !ACTION_REGISTRATION_ID.equals(action)) {
            KLog.d("JPush stopped, dropped " + action);
            return;
        }
        Intent intent = new Intent(action).setPackage(context.getPackageName())
                .putExtras(extras == null ? new Bundle() : extras);
        // as the SDK does, a message or notification sent without extras carries "{}"
        if (!ACTION_REGISTRATION_ID.equals(action) && !ACTION_CONNECTION_CHANGE.equals(action) && !intent.hasExtra(EXTRA_EXTRA)) {
            intent.putExtra(EXTRA_EXTRA, "{}");
        }
        for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            if (debugMode) KLog.d("JPush " + action + " -> " + info.activityInfo.name);
            context.sendBroadcast(new Intent(intent).setClassName(context, info.activityInfo.name));
        }
    }
}
