/*
 * Handles the server's reply to a feedback submission. It hides the progress ring, parses the XML
 * reply into a FeedBackIncrease, and uses the return flag to choose the toast and whether to close
 * the feedback screen.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.FeedBackIncrease;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class FeedbackResponseListener implements Response.Listener<String> {
    final FeedbackActivity activity;

    FeedbackResponseListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        activity.progressRing.setVisibility(View.GONE);
        // A null result from fromXml skips all flag handling and shows the generic submit-fail
        // toast.
        FeedBackIncrease feedBack = FeedBackIncrease.fromXml(response);
        if (feedBack != null) {
            String flag = feedBack.returnFlag;
            String message = feedBack.returnText;
            // The error text is extracted before the flag is checked because both the non-exact
            // success branch and the failure branch show it.
            String failMsg = StringUtils.extractErrorMessage(message);
            // This is a prefix match, so a flag such as "#SUCCESS#" followed by any suffix takes
            // this path. Every other flag counts as failure.
            if (flag.startsWith("#SUCCESS#")) {
                // Only the exact "#SUCCESS#" flag thanks the user; other success flags show the
                // server's text, and both close the screen. A failure keeps the screen open.
                if ("#SUCCESS#".equals(flag)) {
                    ToastUtils.showToastText(activity, "感谢您的反馈！");
                    activity.finish();
                } else {
                    ToastUtils.showToastText(activity, failMsg);
                    activity.finish();
                }
            } else {
                ToastUtils.showToastText(activity, failMsg);
            }
        } else {
            ToastUtils.showToast(activity, R.string.kc_submit_fail);
        }
    }
}
