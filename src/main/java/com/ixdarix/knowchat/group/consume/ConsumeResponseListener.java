/*
 * Handles the string response of the request sent when the user taps to call now. It hides the
 * progress view and parses the result into a pack. On a #SUCCESS# flag it stores non-empty
 * scrollbar and cover image lists on the activity, then builds the banner; any other flag shows
 * the extracted error text as a toast.
 */
package com.ixdarix.knowchat.group.consume;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.group.consume.topack.CallWaitForImagesBrowseToPack;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 分区语音-点击立即通话后响应内容
 *
 */
class ConsumeResponseListener implements Response.Listener<String> {


    final NewConsumeWaitActivity waitActivity;

    ConsumeResponseListener(NewConsumeWaitActivity waitActivity) {
        this.waitActivity = waitActivity;
    }

    @Override
    public void onResponse(String result) {

        waitActivity.progressView.setVisibility(View.GONE);
        CallWaitForImagesBrowseToPack pack = CallWaitForImagesBrowseToPack.parse(result);

        // A pack that fails to parse or lacks a flag or text is ignored with no message, after the
        // spinner is already hidden.
        if (pack != null && pack.getReturnFlag() != null && pack.getReturnText() != null) {

            String returnFlag = pack.returnFlag;

            String errorMessage = StringUtils.extractErrorMessage(pack.returnText);

            if (returnFlag.startsWith("#SUCCESS#")) {
                //待机展示Banner
                if (pack.getScrollbars() != null && pack.getScrollbars().size() > 0) {
                    waitActivity.scrollbars = pack.getScrollbars();
                }
                if (pack.getCallCoverImages() != null && pack.getCallCoverImages().size() > 0) {
                    waitActivity.coverImages = pack.getCallCoverImages();
                }
                waitActivity.setupBanner();
            } else {
                ToastUtils.showToastText(waitActivity.context, errorMessage);
            }
        }
    }
}
