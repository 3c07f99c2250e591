// Stand-in for the NetEase NIM SDK (not served): sent or received.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum { Out, In }
