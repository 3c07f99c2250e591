/*
 * Registers one local-broadcast receiver per action name and forwards each received intent to the
 * owning AppNavigator through launchIntent. A map keyed by action lets register skip actions
 * already present and lets unregister find the receiver to drop; the map is created on the first
 * register. Registration and removal both go through LocalBroadcastManager bound to the owner's
 * activity context, so only broadcasts sent inside this process arrive.
 */
package com.ixdarix.knowchat.common.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixdarix.knowchat.common.navigation.AppNavigator;
import com.ixdarix.knowchat.utils.CollectionChecks;

import java.util.HashMap;

import io.reactivex.annotations.NonNull;

public class BroadcastReceiverManager {

    public static final String TAG = "BroadcastReceiverManager";

    /**
     * Non-static inner class, so onReceive can reach the enclosing manager's owner.
     */
    public class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            owner.launchIntent(context, intent);
        }
    }

    public HashMap<String, Receiver> receivers;

    private AppNavigator owner;

    public BroadcastReceiverManager(@NonNull AppNavigator owner) {
        CollectionChecks.requireNonNull(owner);
        this.owner = owner;
    }

    public void register(@NonNull String action) {
        CollectionChecks.requireNonNull(action);
        if (receivers == null) {
            receivers = new HashMap<>();
        }
        // Registering an action twice is a no-op, so one action never gets two receivers that
        // would each deliver the same intent.
        if (!receivers.containsKey(action)) {
            Receiver receiver = new Receiver();
            registerReceiver(action, receiver);
            receivers.put(action, receiver);
        }
    }

    public void unregister(@NonNull String action) {
        CollectionChecks.requireNonNull(action);
        // Does nothing when register was never called (map still null) or the map is empty; an
        // unknown action removes nothing and unregisters nothing.
        if (CollectionChecks.isMapNotEmpty(receivers)) {
            BroadcastReceiverManager.Receiver oldReceiver = receivers.remove(action);
            if (oldReceiver != null) {
                unregisterReceiver(oldReceiver);
            }
        }
    }

    public void unregisterAll() {
        if (CollectionChecks.isMapNotEmpty(receivers)) {
            // Each receiver is unregistered directly, so the map is not changed while looping. The
            // map is cleared only afterwards.
            for (Receiver receiver : receivers.values()) {
                unregisterReceiver(receiver);
            }
            receivers.clear();
        }
    }

    private void registerReceiver(String action, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        // Receivers for one manager all hang off the owner's context, so unregisterReceiver must
        // use the same owner to find them.
        LocalBroadcastManager.getInstance(owner.getActivityContext()).registerReceiver(receiver, filter);
    }

    private void unregisterReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(owner.getActivityContext()).unregisterReceiver(receiver);
    }
}
