/*
 * Success callback for the advertising activation upload: it parses the server's XML reply, logs
 * the raw text, and records in preferences that the upload succeeded, which makes
 * AdvertSendRequest.upload skip later sends.
 */
package com.ixdarix.knowchat.entity.net;

import com.android.volley.Response;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.utils.Logger;

class AdvertSendListener implements Response.Listener {

    final AdvertSendRequest owner;

    AdvertSendListener(AdvertSendRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String responseXml) {
        BaseResponse base = BaseResponse.parseResponse(responseXml);
        Logger.info(responseXml);
        // A null parse result or any other flag leaves the preference untouched, so the next
        // upload call sends the report again.
        if (base != null && "#SUCCESS#".equals(base.returnFlag)) {
            PreferenceHelper.putBoolean(ConfigKeys.ADVERT_SEND_INCREASE_ACTIVATE_APP, true);
        }
    }
}
