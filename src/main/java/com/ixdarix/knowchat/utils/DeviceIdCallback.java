/*
 * Receives a device id from the cn.shuzilm.core Listener and forwards it to an optional message
 * callback. It then ends the analytics timer as a success or failure and stores a non-blank id in
 * encrypted preferences under sm_did_key.
 */
package com.ixdarix.knowchat.utils;

import com.ixdarix.knowchat.common.CallbackHolder;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;

final class DeviceIdCallback extends cn.shuzilm.core.Listener{
    final CallbackHolder.MessageCallback listener;

    DeviceIdCallback(CallbackHolder.MessageCallback callback) {
        listener = callback;
    }

    @Override
    public void handler(String id) {
        // The callback gets the id before the blank check, so it may also receive a blank value.
        if (listener != null) {
            listener.onResult(id);
        }

        // A blank id ends the timer as failed and leaves the stored id untouched.
        if(StringUtils.isBlank(id)){
            AnalyticsTracker.endGetDidTimer(false);
        }else{
            AnalyticsTracker.endGetDidTimer(true);
            PreferenceHelper.EncryptedPrefs.putString("sm_did_key", id);
        }
    }
}
