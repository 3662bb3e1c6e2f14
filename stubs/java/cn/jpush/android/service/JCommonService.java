// Stand-in for JCore's JCommonService (cn.jpush.android.service): a plain service the app's push service extends.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
