/*
 * Adds nothing to JPush's JCommonService; all of its behaviour is inherited.
 */
package com.ixdarix.knowchat.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
