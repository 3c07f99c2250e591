package com.igexin.push.net;

/** Access to the one NetworkManager. */
public class NetManager {
    public static NetworkManager getInstance() {
        return SingletonHolder.instance;
    }
}
