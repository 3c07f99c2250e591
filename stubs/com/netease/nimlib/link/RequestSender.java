// Stand-in for an internal class of the NetEase AVChat SDK (not served) that the in-tree AVChatService copy names: the link that sends requests to the call server; there is none, so nothing is sent.
package com.netease.nimlib.link;

public class RequestSender {

    private static final RequestSender INSTANCE = new RequestSender();

    public static RequestSender getInstance() {
        return INSTANCE;
    }

    public void send(Object request) {
    }
}
