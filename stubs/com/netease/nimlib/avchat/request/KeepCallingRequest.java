// Stand-in for an internal class of the NetEase AVChat SDK (not served) that the in-tree AVChatService copy names: the request of a keep-calling notice; no call server receives it.
package com.netease.nimlib.avchat.request;

public class KeepCallingRequest {

    Object caller;

    public KeepCallingRequest(String account, byte type, long chatId) {
    }

    /** Notes the service that sends the request. */
    public void setCaller(Object caller) {
        this.caller = caller;
    }
}
