/*
 * Handles a reply parsed into a CallEvaluateConfig. On success it sorts evaluation types into five
 * lists on the target by code, stores the audio and video reminders, and copies three limits onto
 * the target. Any reply that is not a success leaves the target untouched.
 */
package com.ixdarix.knowchat.entity;

import com.android.volley.Response;
import com.zalravan.common.EvaluateType;
import com.ixdarix.knowchat.common.manager.RemindStorage;

import java.util.ArrayList;

class DynamicListListener implements Response.Listener<String> {

    final CallEvaluateConfig target;

    DynamicListListener(CallEvaluateConfig target) {
        this.target = target;
    }

    @Override
    public void onResponse(String response) {
        this.handleResponse(response);
    }

    public void handleResponse(String response) {
        CallEvaluateConfig responseBody = target.parse(response);
        if (responseBody != null && "#SUCCESS#".equals(responseBody.returnFlag)) {
            ArrayList<EvaluateType> evaluateTypes = responseBody.evaluateTypes;
            if (evaluateTypes != null) {
                for (int i = 0; i < evaluateTypes.size(); i++) {
                    EvaluateType evaluateType = evaluateTypes.get(i);
                    // Codes 1001 to 1005 each map to one list, and a type with any other value is
                    // skipped. Items are appended; nothing here clears the lists first.
                    if ("1001".equals(evaluateType.value)) {
                        target.severeTypes.add(evaluateType);
                    } else if ("1002".equals(evaluateType.value)) {
                        target.reasonItems.add(evaluateType);
                    } else if ("1003".equals(evaluateType.value)) {
                        target.defaultItems.add(evaluateType);
                    } else if ("1004".equals(evaluateType.value)) {
                        target.dislikeItems.add(evaluateType);
                    } else if ("1005".equals(evaluateType.value)) {
                        target.praiseItems.add(evaluateType);
                    }
                }
            }
            RemindStorage.saveReminds(responseBody.audioReminds, responseBody.videoReminds);
            // These values are copied whenever the reply succeeds, even when evaluateTypes is
            // null.
            target.intervalTime = responseBody.intervalTime;
            target.maxImgNum = responseBody.maxImgNum;
            target.maxTime = responseBody.maxTime;
        }
    }

}
