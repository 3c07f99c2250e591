// Stand-in for the Huawei HMS push SDK (push service, not served): a received push message.
package com.huawei.hms.push;

public class RemoteMessage {
}
