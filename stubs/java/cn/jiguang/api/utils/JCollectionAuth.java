// Stand-in for JCore's JCollectionAuth (cn.jiguang.api.utils): stores the data-collection consent flag.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean auth) {
        context.getSharedPreferences("jpush_client", Context.MODE_PRIVATE).edit().putBoolean("collection_auth", auth).apply();
    }
}
