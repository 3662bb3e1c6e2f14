/*
 * Broadcast receiver that, for every intent it receives, creates an IWXAPI client and registers
 * the app id from CommonUtil.getThirdKey.
 */
package com.alrevo.ms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alrevo.ms.utils.CommonUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(CommonUtil.getThirdKey(context).getWxappid());
    }
}
