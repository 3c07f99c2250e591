// Stand-in for an internal class of the NetEase AVChat SDK (not served) that the in-tree AVChatService copy names: the link that sends requests to the call server; there is none, so nothing is sent.
package com.netease.nimlib.c;

public class f_2 {

    private static final f_2 INSTANCE = new f_2();

    public static f_2 a() {
        return INSTANCE;
    }

    public void a(Object request) {
    }
}
