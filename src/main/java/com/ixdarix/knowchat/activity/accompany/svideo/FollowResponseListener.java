/*
 * Handles the server reply to a follow request from the video play fragment. On the exact success
 * flag, the follow button is disabled and shows the success image, and HideViewRunnable hides it
 * two seconds later. Two specific failure flags open upgrade dialogs, and other failure flags show
 * the extracted message in a toast. A reply that does not parse or has empty returnText shows a
 * generic retry toast.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.DialogFactory;
import com.ixdarix.knowchat.entity.MemberAttentionChange;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class FollowResponseListener implements Response.Listener<String> {
    final SVideoPlayFragment panel;

    FollowResponseListener(SVideoPlayFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onResponse(String response) {
        handleFollowResponse(response);
    }

    public void handleFollowResponse(String response) {

        MemberAttentionChange memberAttentionChange = MemberAttentionChange.parseAttentionResult(response);
        // Empty returnText counts as failure, the same as a null parse, whatever the flag says.
        if (memberAttentionChange != null && StringUtils.isNotEmpty(memberAttentionChange.returnText)) {
            String returnFlag = memberAttentionChange.returnFlag;
            String errorMessage = StringUtils.extractErrorMessage(memberAttentionChange.returnText);
            String errorDialog = errorMessage + "\n\n" + memberAttentionChange.attentionRemark;
            // Tracks the extracted message for every flag that lacks the success prefix, including
            // flags that none of the branches below match.
            if (!returnFlag.startsWith("#SUCCESS#")) {
                AnalyticsTracker.trackFollow(errorMessage);
            }
            if ("#SUCCESS#".equals(memberAttentionChange.returnFlag)) {
                panel.attentionView.setEnabled(false);
                panel.attentionView.setImageResource(R.drawable.meet_video_success_attention_personal);
                panel.attentionProgress.setVisibility(View.GONE);
                // Returns early because progress is already hidden; the runnable hides the button
                // after 2000 ms.
                panel.attentionView.postDelayed(new HideViewRunnable(this), 2000L);
                return;
            } else if (returnFlag.equals("#FAILURE#$OverCount$")) {
                // The dialog is kept in the fragment's shareDialog field, replacing the earlier
                // value.
                panel.shareDialog = DialogFactory.createVipUpdateDialog(panel.context, "关注失败", errorDialog);
                panel.shareDialog.show();
            } else if (returnFlag.equals("#FAILURE#$Goto_SVip$")) {
                panel.loadingDialog = DialogFactory.createSuperVipUpdateDialog(panel.context, "关注失败", errorDialog);
                panel.loadingDialog.show();
            } else if (returnFlag.startsWith("#FAILURE#")) {
                ToastUtils.showToastText(panel.context, errorMessage);
            }
        } else {
            ToastUtils.showToastText(panel.context, "关注失败，请重新尝试");
        }
        // Reached on every path except exact success, so the progress indicator is hidden after
        // any dialog or toast.
        panel.attentionProgress.setVisibility(View.GONE);
    }
}
