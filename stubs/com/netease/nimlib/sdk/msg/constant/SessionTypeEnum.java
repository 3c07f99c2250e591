// Stand-in for the NetEase NIM SDK (not served): one-to-one or group sessions.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum { P2P, Team, ChatRoom, System }
