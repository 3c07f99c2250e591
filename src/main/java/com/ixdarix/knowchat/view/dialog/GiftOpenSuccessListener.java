/*
 * Volley success callback for the gift box open request. The raw response is cast to String and
 * parsed into a GiftGenerateToPack. A result counts as a success only when it parses, has both
 * returnFlag and returnText, and the flag starts with #SUCCESS#.
 */
package com.ixdarix.knowchat.view.dialog;

import com.android.volley.Response;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.network.newpack.topack.GiftGenerateToPack;
import com.ixdarix.knowchat.utils.ToastUtils;

class GiftOpenSuccessListener implements Response.Listener {
    final GiftBoxDialogActivity activity;

    GiftOpenSuccessListener(GiftBoxDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleOpenResult((String) response);
    }

    public void handleOpenResult(String response) {
        GiftGenerateToPack backPack = GiftGenerateToPack.parse(response);
        if (backPack != null && backPack.returnFlag != null && backPack.returnText != null) {
            if (backPack.returnFlag.startsWith("#SUCCESS#")) {
                AnalyticsTracker.trackClickGiftBox();
                // On success the gift layout stops taking clicks, and the activity flags record
                // that the open went through and its animation has begun.
                activity.allGiftLayout.setClickable(false);
                activity.animationStarted = true;
                activity.generating = false;
                activity.clickHandled = true;
            } else {
                // Both failure branches set the same state as GiftOpenErrorListener, generating
                // true plus the retry toast. This holds whether the server refused the open or the
                // reply could not be read.
                activity.generating = true;
                ToastUtils.showToastText(activity.context, "礼盒开启失败，请重新点击");
            }
        } else {
            //打开失败 没有返回数据
            activity.generating = true;
            ToastUtils.showToastText(activity.context, "礼盒开启失败，请重新点击");
        }
    }

}
