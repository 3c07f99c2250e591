// Stand-in for the NetEase AVChat SDK (not served): what the callee is told about a call.
package com.netease.nimlib.sdk.avchat.model;

import java.io.Serializable;

public class AVChatNotifyOption implements Serializable {

    public String extendMessage;
    public String apnsContent;
    public String pushSound;
    public boolean forceKeepCalling = true;
}
