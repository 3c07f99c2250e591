package com.ixdarix.knowchat.activity;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.PermissionHelper;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * Result of the microphone request before a call from the H5 page: granted submits the call
 * order, denied only tells the user.
 */
class RecordAudioPermissionCallback extends PermissionHelper.BooleanSubscriber {
    final BaseBrowserH5Activity activity;
    final String inviteMemberId;
    final String payChannel;

    RecordAudioPermissionCallback(BaseBrowserH5Activity activity, String inviteMemberId, String payChannel) {
        this.activity = activity;
        this.inviteMemberId = inviteMemberId;
        this.payChannel = payChannel;
    }

    @Override
    public void onResult(boolean granted) {
        if (granted) {
            activity.submitCallOrder(inviteMemberId, payChannel);
        } else {
            ToastUtils.showToast(activity.context, R.string.kc_recordaudio_permission_denied);
        }
    }
}
