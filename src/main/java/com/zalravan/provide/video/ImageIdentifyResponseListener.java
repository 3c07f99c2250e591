/*
 * Handles the image identification reply for the picker. It parses the JSON and branches on the
 * operation code: "1" can show a blur tip dialog and send a green warming notice, and "2" hangs up
 * the call. A failed parse, an empty operation or any other code does nothing.
 */
package com.zalravan.provide.video;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.notice.GreenWarming.GreenWarming;
import com.ixdarix.knowchat.group.app.Identify.CallImageIdentifyToPack;
import com.ixdarix.knowchat.utils.StringUtils;

class ImageIdentifyResponseListener implements Response.Listener<String> {

    final NimVideoPickerActivity picker;

    ImageIdentifyResponseListener(NimVideoPickerActivity picker) {
        this.picker = picker;
    }

    @Override
    public void onResponse(String jsonString) {
        handleIdentifyResult(jsonString);
    }

    public void handleIdentifyResult(String jsonString) {
        CallImageIdentifyToPack identifyPack = CallImageIdentifyToPack.parse(jsonString);
        if (identifyPack == null || !StringUtils.isNotEmpty(identifyPack.getOperation())) {
            return;
        }
        if ("1".equals(identifyPack.getOperation())) {
            if (StringUtils.isNotEmpty(identifyPack.getBlurTips())) {
                picker.pendingMessage = identifyPack.getBlurTips();
                picker.showTipDialog();
            }
            // The tip and the warning are independent, so either, both or neither may happen,
            // depending on which fields are non-empty.
            if (StringUtils.isNotEmpty(identifyPack.getTitle()) && StringUtils.isNotEmpty(identifyPack.getMessage())) {
                // The warning carries the call pack's picker and dialer values plus the server's
                // title and message, and is sent through the picker's callNoticeHelper.
                GreenWarming greenWarming = new GreenWarming(picker.callPack.picker, picker.callPack.dialer, identifyPack.getTitle(), identifyPack.getMessage());
                picker.callNoticeHelper.sendGreenWarming(greenWarming);
            }
        } else if ("2".equals(identifyPack.getOperation())) {
            picker.hangUp();
        }
    }

}
