// Stand-in for the NIM demo's manager glue (not served): release drops the cached online states and listeners.
package com.nim;

public class NimManager {

    public static void release() {
        NimOnlineStatus.onlineAccounts.clear();
        OfferLifeCycle.clear();
    }
}
