// Stand-in for an internal class of the NetEase AVChat SDK (not served) that the in-tree AVChatService copy names: the SDK's clock.
package com.netease.nimlib.util;

public class SdkClock {

    /** Current time in milliseconds. */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
