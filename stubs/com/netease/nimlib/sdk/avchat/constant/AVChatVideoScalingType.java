// Stand-in for the NetEase AVChat SDK (not served): how video fills a render view.
package com.netease.nimlib.sdk.avchat.constant;

public final class AVChatVideoScalingType {

    public static final int SCALE_ASPECT_FIT = 0;
    public static final int SCALE_ASPECT_FILL = 1;
    public static final int SCALE_ASPECT_BALANCED = 2;

    private AVChatVideoScalingType() {
    }
}
