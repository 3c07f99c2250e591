// Stand-in for the NIM demo's online-status glue (not served): subscribes to accounts' online state
// (see NimOnlineStatus) and tells the listeners, one call per account whose state was asked.
package com.nim;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class OfferLifeCycle {

    public interface OnlineStateListener {
        void onDataChanged(String key, int flag);
    }

    public static final Set<String> onlineIds = NimOnlineStatus.onlineAccounts;

    private static final List<OnlineStateListener> listeners = new CopyOnWriteArrayList<>();

    public static void addOnlineStateListener(OnlineStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeOnlineStateListener(OnlineStateListener listener) {
        listeners.remove(listener);
    }

    public static void subscribeOnlineState(List<String> accounts) {
        NimOnlineStatus.requestOnlineStatus(accounts);
        if (accounts == null) {
            return;
        }
        for (String account : accounts) {
            int flag = onlineIds.contains(account) ? 1 : 0;
            for (OnlineStateListener listener : listeners) {
                listener.onDataChanged(account, flag);
            }
        }
    }

    static void clear() {
        listeners.clear();
    }
}
