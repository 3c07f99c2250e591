/*
 * Handles the reply to the evaluation request, toasting the award or failure text and closing the
 * screen only on success.
 */
package com.ixdarix.knowchat.view.dialog;

import com.android.volley.Response;
import com.ixdarix.knowchat.network.newpack.topack.CallEvaluateIncreaseToPack;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class CallEvaluateResponseListener implements Response.Listener<String> {

    final CallEvaluateDialogActivity activity;

    CallEvaluateResponseListener(CallEvaluateDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The reply is parsed first. A null pack, or a missing returnFlag or returnText, means
        // nothing is shown and the screen stays open.
        CallEvaluateIncreaseToPack incrDiamondPack = CallEvaluateIncreaseToPack.parse(response);
        if (null != incrDiamondPack && incrDiamondPack.returnFlag != null && incrDiamondPack.returnText != null) {
            // The message is extracted from returnText before the branch, even on success, where
            // it goes unused.
            String failReason = StringUtils.extractErrorMessage(incrDiamondPack.returnText);
            // Only the exact flag "#SUCCESS#" counts as success. Any other flag shows the
            // extracted failure text and keeps the screen open.
            if ("#SUCCESS#".equals(incrDiamondPack.returnFlag)) {
                // The award toast is optional: an empty tips text skips it, and the screen still
                // closes.
                if (StringUtils.isNotEmpty(incrDiamondPack.getAwardTipsText())) {
                    ToastUtils.showToastText(activity.context, incrDiamondPack.getAwardTipsText());
                }
                activity.evaluated = false;
                activity.finish();
            } else {
                ToastUtils.showToastText(activity.context, failReason);
            }
        }
    }
}
