/*
 * Extends JPush's JCommonService unchanged, so the library supplies all behaviour.
 */
package com.alrevo.ms.jpush;

import cn.jpush.android.service.JCommonService;

public class MyJpushService extends JCommonService {


}
