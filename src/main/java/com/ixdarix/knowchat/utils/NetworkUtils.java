package com.ixdarix.knowchat.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks, and the connectivity receiver (NetWorkUtils$1) that resets or stops the
 * long connection when the network comes or goes.
 */
public final class NetworkUtils {

    public static final int TYPE_NONE = -1;
    public static final int TYPE_MOBILE = 0;
    public static final int TYPE_WIFI = 1;

    private static BroadcastReceiver networkReceiver;

    private NetworkUtils() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** TYPE_WIFI on Wi-Fi, TYPE_MOBILE on any other connected network, TYPE_NONE offline. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
    }

    /** Registers (or unregisters) the connectivity receiver on the given context. */
    public static synchronized void setNetworkListening(Context context, boolean listen) {
        if (listen) {
            if (networkReceiver == null) {
                networkReceiver = new NetWorkUtils$1();
                context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            }
        } else if (networkReceiver != null) {
            try {
                context.unregisterReceiver(networkReceiver);
            } catch (IllegalArgumentException e) {
                Logger.info("network receiver was not registered: " + e.getMessage());
            }
            networkReceiver = null;
        }
    }
}
