// Stand-in for the JPush SDK (push service, not served): the Xiaomi plugin receiver that MiPush callbacks are handed to; it forwards nothing (no push server).
package cn.jpush.android.service;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class PluginXiaomiPlatformsReceiver extends PushMessageReceiver {
}
