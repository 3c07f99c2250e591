// Stand-in for the NetEase AVChat SDK (not served): one captured video frame (none arrive without media).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatVideoFrame {

    public byte[] data;
    public int width;
    public int height;
    public int rotation;
}
