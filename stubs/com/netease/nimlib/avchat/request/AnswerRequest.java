// Stand-in for an internal class of the NetEase AVChat SDK (not served) that the in-tree AVChatService copy names: the request of a call answer (accept or reject); no call server receives it.
package com.netease.nimlib.avchat.request;

public class AnswerRequest {

    Object caller;

    public AnswerRequest(String account, byte type, long chatId, boolean accept, String info) {
    }

    /** Notes the service that sends the request. */
    public void setCaller(Object caller) {
        this.caller = caller;
    }
}
