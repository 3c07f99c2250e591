package com.igexin.push.net;

import com.igexin.base.util.log.Logger;

/** Opens the push connection; there is no push server, so attempts are only logged. */
public class NetworkManager {
    private int attempts;

    public synchronized void connect() {
        this.attempts++;
        Logger.log("NetworkManager|connect #" + this.attempts + ": no push server");
    }

    public void reconnect() {
        connect();
    }
}
