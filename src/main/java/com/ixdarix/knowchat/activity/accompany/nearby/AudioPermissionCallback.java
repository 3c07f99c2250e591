/*
 * Receives the result of the microphone permission request made by
 * NearbyPeopleFragment.requestAudioPermission, and either starts a call dialer or explains why it
 * can't. When permission is granted, the call channel and call type select one of four dialer
 * activities. Each dialer gets the fragment's context and the callInfo that startCall stored
 * before the permission chain began. When permission is denied, a non-cancellable dialog appears
 * whose single button is handled by AudioPermissionSettingsClickListener.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import com.zalravan.offercall.audio.NimOfferAudioDialerActivity;
import com.zalravan.offercall.video.NimOfferVideoDialerActivity;
import com.zalravan.provide.audio.NimAudioDialerActivity;
import com.zalravan.provide.video.NimVideoDialerActivity;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

class AudioPermissionCallback extends BooleanSubscriber {
    final NearbyPeopleFragment fragment;
    final String callChannel;
    final String callType;

    AudioPermissionCallback(NearbyPeopleFragment fragment, String callChannel, String callType) {
        this.fragment = fragment;
        this.callChannel = callChannel;
        this.callType = callType;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            // Channel "NIM" goes to the offer dialers; any other channel, including null, goes to
            // the provide dialers.
            if ("NIM".equals(this.callChannel)) {
                // Within the "NIM" channel, type "PA" picks the audio dialer and every other type
                // the video dialer.
                if ("PA".equals(this.callType)) {
                    NimOfferAudioDialerActivity.launchActivity(this.fragment.context, this.fragment.callInfo);
                } else {
                    NimOfferVideoDialerActivity.launchActivity(this.fragment.context, this.fragment.callInfo);
                }
            } else if ("PA".equals(this.callType)) {
                NimAudioDialerActivity.startDialing(this.fragment.context, this.fragment.callInfo, "附近的人");
            } else {
                NimVideoDialerActivity.startDialer(this.fragment.context, this.fragment.callInfo, "附近的人");
            }
        } else {
            CommonDialogBuilder builder = new CommonDialogBuilder(this.fragment.context).create();
            builder.setTitleText(this.fragment.getString(R.string.kc_recordaudio_permission_denied));
            builder.setSingleButton(this.fragment.getString(R.string.kc_goto_set), new AudioPermissionSettingsClickListener(this));
            // Touching outside the dialog doesn't dismiss it, so the user has to use the button.
            builder.setCanceledOnTouchOutside(false);
            builder.show();
        }
    }
}
