// Stand-in for the NetEase NIM SDK's Xiaomi push receiver (not served): the Xiaomi receiver as NIM extends it.
package com.netease.nimlib.sdk.mixpush;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiPushMessageReceiver extends PushMessageReceiver {
}
