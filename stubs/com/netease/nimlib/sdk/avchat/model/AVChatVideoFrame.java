// Stand-in for the NetEase AVChat SDK (not served): one captured video frame (without media, only the blank one that
// AVChatManager hands the frame filter when a video call connects).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatVideoFrame {

    public byte[] data;
    public int width;
    public int height;
    public int rotation;
}
