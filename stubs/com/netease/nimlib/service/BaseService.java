// Stand-in for an internal class of the NetEase AVChat SDK (not served) that the in-tree AVChatService copy names: the base of SDK services; getCaller() names the service to the requests it makes.
package com.netease.nimlib.service;

public class BaseService {

    protected Object getCaller() {
        return this;
    }
}
