// Stand-in for the NIM demo's online-status glue (not served): NIM event subscription has no server
// here, so of the accounts asked about, the one logged in to NIM in this process is online.
package com.nim;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class NimOnlineStatus {

    public static final Set<String> onlineAccounts = new CopyOnWriteArraySet<>();

    public static void requestOnlineStatus(List<String> accounts) {
        if (accounts == null) {
            return;
        }
        String self = NIMClient.getStatus() == StatusCode.LOGINED ? NIMClient.getCurrentAccount() : null;
        for (String account : accounts) {
            if (account != null && account.equals(self)) {
                onlineAccounts.add(account);
            } else {
                onlineAccounts.remove(account);
            }
        }
    }
}
