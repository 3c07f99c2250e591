/*
 * Handles the reply to a follow-member request made from NearbyDynamicFragment. handleResponse
 * parses the reply itself and does nothing unless returnText is non-empty. The over-limit flag
 * opens a VIP upgrade dialog, the super-VIP flag opens a super-VIP dialog, and any other failure
 * flag shows a toast. onSuccess is empty, so all handling happens in handleResponse.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.DialogFactory;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.topack.MemberAttentionIncreaseToPack;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class MemberAttentionRequest extends NetworkResponseListener<MemberAttentionIncreaseToPack> {

    final NearbyDynamicFragment fragment;
    final String dynamicId;

    MemberAttentionRequest(NearbyDynamicFragment dynamicReleaseFragment, Class<MemberAttentionIncreaseToPack> cls, String str, String str2) {
        super(cls, str);
        this.fragment = dynamicReleaseFragment;
        this.dynamicId = str2;
    }

    @Override
    public void handleResponse(String result) {
        super.handleResponse(result);
        MemberAttentionIncreaseToPack pack = MemberAttentionIncreaseToPack.parse(result);
        if (pack != null) {
            if (StringUtils.isNotEmpty(pack.returnText)) {
                String returnFlag = pack.returnFlag;
                String errorMessage = StringUtils.extractErrorMessage(pack.returnText);
                // Dialog text is the extracted error message, a blank line, then the remark from
                // the reply.
                String toastText = errorMessage + "\n\n" + pack.getAttentionRemark();
                if (returnFlag.equals("#FAILURE#$OverCount$")) {//关注超过上限时，提示开VIP
                    fragment.toastDialog = DialogFactory.createVipUpdateDialog(fragment.context, "关注失败", toastText);
                    fragment.toastDialog.show();
                } else if (returnFlag.equals("#FAILURE#$Goto_SVip$")) {
                    fragment.tipDialog = DialogFactory.createSuperVipUpdateDialog(fragment.context, "关注失败", toastText);
                    fragment.tipDialog.show();
                } else if (returnFlag.startsWith("#FAILURE#")) {
                    ToastUtils.showToastText(fragment.context, errorMessage);
                }
                // A success flag marks the dynamic as read. Any other flag, including ones
                // matching neither prefix, sends the error message to the follow tracker.
                if (returnFlag.startsWith("#SUCCESS#")) {//关注成功
                    fragment.markDynamicRead(dynamicId);
                } else {
                    AnalyticsTracker.trackFollow(errorMessage);
                }
            }
        }
    }

    @Override
    public void onSuccess(MemberAttentionIncreaseToPack pack) {
    }
}
