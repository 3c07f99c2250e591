// Stand-in for the NetEase AVChat SDK (not served): how a call record ended.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatRecordState { Success, Missed, Rejected, Canceled }
