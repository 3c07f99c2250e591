/*
 * Parses an image-identification response into a CallImageIdentifyToPack and acts on its operation
 * code. "1" may show a warning dialog and send a GreenWarming notice through the activity's
 * dialerNotice, and "2" ends the call. A null parse result, an empty operation or any other
 * operation value leaves the call untouched.
 */
package com.zalravan.provide.video;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.notice.GreenWarming.GreenWarming;
import com.ixdarix.knowchat.group.app.Identify.CallImageIdentifyToPack;
import com.ixdarix.knowchat.utils.StringUtils;

class IdentifyResponseListener implements Response.Listener<String>{
    final NimVideoDialerActivity activity;

    IdentifyResponseListener(NimVideoDialerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleIdentifyResult(response);
    }
    /** 处理图像识别结果 */
    public void handleIdentifyResult(String response){
        CallImageIdentifyToPack callImageIdentifyToPack = CallImageIdentifyToPack.parse(response);
        if(null != callImageIdentifyToPack && StringUtils.isNotEmpty(callImageIdentifyToPack.getOperation())){
            if("1".equals(callImageIdentifyToPack.getOperation())){
                // The blur-tip check and the title/message check are independent, so a "1" result
                // can trigger either action, both or neither.
                if(StringUtils.isNotEmpty(callImageIdentifyToPack.getBlurTips())){
                    activity.warningText = callImageIdentifyToPack.getBlurTips();
                    activity.showWarningDialog();
                }
                if(StringUtils.isNotEmpty(callImageIdentifyToPack.getTitle()) && StringUtils.isNotEmpty(callImageIdentifyToPack.getMessage())){
                    // The notice pairs the current call's dialer and picker from activity.callInfo
                    // with the response's title and message.
                    GreenWarming greenWarming = new GreenWarming(activity.callInfo.dialer,activity.callInfo.picker,callImageIdentifyToPack.getTitle(),callImageIdentifyToPack.getMessage());
                    activity.dialerNotice.sendGreenWarming(greenWarming);
                }
            }else if ("2".equals(callImageIdentifyToPack.getOperation())){
                activity.endCall();
            }
        }
    }
}
