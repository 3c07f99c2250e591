// Stand-in for the NetEase AVChat SDK (not served): a live-stream relay setting of a channel.
package com.netease.nimlib.sdk.avchat.model;

import java.io.Serializable;

public class AVChatLiveTaskConfig implements Serializable {
}
