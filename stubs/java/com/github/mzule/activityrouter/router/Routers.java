// Stand-in for ActivityRouter's Routers (com.github.mzule.activityrouter): opens the manifest activity whose @Router matches the URL.
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.alrevo.ms.utils.KLog;
import com.github.mzule.activityrouter.annotation.Router;

import java.util.Arrays;

public class Routers {
    public static boolean open(Context context, String url) {
        // "router://newsDetail?url=..." routes by "newsDetail"; a path after the host joins it: "host/path".
        Uri uri = Uri.parse(url);
        String route = ((uri.getHost() == null ? "" : uri.getHost()) + (uri.getPath() == null ? "" : uri.getPath()))
                .replaceAll("^/+|/+$", "");
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            for (ActivityInfo activity : info.activities == null ? new ActivityInfo[0] : info.activities) {
                Class<?> cls;
                try {
                    cls = Class.forName(activity.name, false, context.getClassLoader());
                } catch (ClassNotFoundException e) {
                    continue;
                }
                Router router = cls.getAnnotation(Router.class);
                // Only exact route matches count: a route with a placeholder segment such as
                // ":id", which the library fills from the URL, never matches here.
                if (router == null || !Arrays.asList(router.value()).contains(route)) continue;
                Intent intent = new Intent(context, cls);
                if (uri.isHierarchical()) {
                    for (String key : uri.getQueryParameterNames()) {
                        intent.putExtra(key, uri.getQueryParameter(key));
                    }
                }
                if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            KLog.e("Routers: " + e.getMessage());
        }
        KLog.e("Routers: no activity for " + url);
        return false;
    }
}
