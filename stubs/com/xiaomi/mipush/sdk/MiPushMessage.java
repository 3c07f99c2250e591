// Stand-in for the Xiaomi MiPush SDK (push service, not served): a pushed message.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
}
