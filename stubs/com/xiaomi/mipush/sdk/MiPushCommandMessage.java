// Stand-in for the Xiaomi MiPush SDK (push service, not served): the answer to a command such as registration.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushCommandMessage implements Serializable {
}
