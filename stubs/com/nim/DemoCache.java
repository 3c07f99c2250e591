// Stand-in for the NIM demo's cache glue (not served): the online-status query under the demo's name.
package com.nim;

import java.util.List;
import java.util.Set;

public class DemoCache {

    public static final Set<String> onlineMemberIds = NimOnlineStatus.onlineAccounts;

    public static void queryOnlineStatus(List<String> accounts) {
        NimOnlineStatus.requestOnlineStatus(accounts);
    }
}
