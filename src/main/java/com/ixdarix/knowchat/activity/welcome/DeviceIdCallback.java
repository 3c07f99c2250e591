/*
 * Receives the device id from the cn.shuzilm SDK query started in WelcomeHelper.uploadDeviceInfo
 * and finishes that upload. A non-empty id is put into the pending request, posted, and cached
 * under sm_did_key so later uploads skip the query; an empty id sends nothing.
 */
package com.ixdarix.knowchat.activity.welcome;

import cn.shuzilm.core.Listener;

import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.entity.net.ChannelDeviceRequest;
import com.ixdarix.knowchat.utils.StringUtils;

class DeviceIdCallback extends Listener {

    final WelcomeHelper helper;
    final ChannelDeviceRequest deviceInfo;

    DeviceIdCallback(WelcomeHelper helper, ChannelDeviceRequest deviceInfo) {
        this.helper = helper;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void handler(String id) {
        if (StringUtils.isNotEmpty(id)) {
            deviceInfo.deviceId = id;
            helper.postDeviceInfo(deviceInfo);
            PreferenceHelper.putString("sm_did_key", id);
        }
    }

}
