/*
 * Handles the result of a permission request made before calling from the moments list. On grant
 * it opens one of four dialer screens, chosen by platform and callMode, and passes each one the
 * activity's context and callInfo. On denial it shows a one-button dialog whose button opens app
 * settings through GotoSettingsClickListener.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import com.zalravan.offercall.audio.NimOfferAudioDialerActivity;
import com.zalravan.offercall.video.NimOfferVideoDialerActivity;
import com.zalravan.provide.audio.NimAudioDialerActivity;
import com.zalravan.provide.video.NimVideoDialerActivity;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

/**
 * Starts the dialer for activity.callInfo once permission is granted, so callInfo
 * must be set before the request.
 */
class CallPermissionCallback extends BooleanSubscriber {

    final DynamicListActivity activity;
    /**
     * Both values are compared only against the exact strings "NIM" and "PA", so any other value,
     * including null, takes the else branch.
     */
    final String platform, callMode;

    CallPermissionCallback(DynamicListActivity activity, String platform, String callMode) {
        this.activity = activity;
        this.platform = platform;
        this.callMode = callMode;
    }

    @Override
    public void onResult(boolean granted) {
        if (granted) {
            // For example, platform "NIM" with callMode "PA" opens NimOfferAudioDialerActivity,
            // while any other platform with a callMode other than "PA" reaches
            // NimVideoDialerActivity.startDialer.
            if ("NIM".equals(platform)) {
                if ("PA".equals(callMode)) {  //语音
                    NimOfferAudioDialerActivity.launchActivity(activity.context, activity.callInfo);
                } else {  //视频
                    NimOfferVideoDialerActivity.launchActivity(activity.context, activity.callInfo);
                }
            } else {
                if ("PA".equals(callMode)) {  //语音
                    // The non-NIM dialers take an extra fixed argument "动态", the same for audio
                    // and video.
                    NimAudioDialerActivity.startDialing(activity.context, activity.callInfo,"动态");
                } else {  //视频
                    NimVideoDialerActivity.startDialer(activity.context, activity.callInfo,"动态");
                }
            }
        } else {
            CommonDialogBuilder builder = new CommonDialogBuilder(activity.context).create();
            builder.setTitleText(activity.getString(R.string.kc_recordaudio_permission_denied));
            builder.setSingleButton(activity.getString(R.string.kc_goto_set), new GotoSettingsClickListener(this));
            // With this set, a tap outside the dialog does not close it.
            builder.setCanceledOnTouchOutside(false);
            builder.show();
        }
    }
}
