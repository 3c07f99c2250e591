// Stand-in for an internal class of the NetEase AVChat SDK (not served) that the in-tree AVChatService copy names: the SDK's log.
package com.netease.nimlib.log;

import android.util.Log;

public class SdkLog {

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
