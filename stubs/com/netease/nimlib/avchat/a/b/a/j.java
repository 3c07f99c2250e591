// Stand-in for an internal class of the NetEase AVChat SDK (not served) that the in-tree AVChatService copy names: the request of a network test report; no call server receives it.
package com.netease.nimlib.avchat.a.b.a;

public class j {

    Object caller;

    public j(String netDetectResult) {
    }

    /** Notes the service that sends the request. */
    public void a(Object caller) {
        this.caller = caller;
    }
}
