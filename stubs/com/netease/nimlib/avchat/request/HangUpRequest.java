// Stand-in for an internal class of the NetEase AVChat SDK (not served) that the in-tree AVChatService copy names: the request of a hang-up; no call server receives it.
package com.netease.nimlib.avchat.request;

public class HangUpRequest {

    Object caller;

    public HangUpRequest(long chatId) {
    }

    /** Notes the service that sends the request. */
    public void setCaller(Object caller) {
        this.caller = caller;
    }
}
