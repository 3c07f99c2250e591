/*
 * Handles the id like DeviceIdCallback but with no callback to notify: it ends the analytics timer
 * by whether the id is blank and stores only a non-blank id under sm_did_key.
 */
package com.ixdarix.knowchat.utils;

import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;

final class PlainDeviceIdCallback extends cn.shuzilm.core.Listener {
    @Override
    public void handler(String id) {
        if(StringUtils.isBlank(id)){
            AnalyticsTracker.endGetDidTimer(false);
        }else{
            AnalyticsTracker.endGetDidTimer(true);
            PreferenceHelper.EncryptedPrefs.putString("sm_did_key", id);
        }
    }
}
