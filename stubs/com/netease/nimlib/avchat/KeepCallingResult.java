// Stand-in for an internal class of the NetEase AVChat SDK (not served) that the in-tree AVChatService copy names: the answer to a keep-calling notice.
package com.netease.nimlib.avchat;

public class KeepCallingResult {
}
