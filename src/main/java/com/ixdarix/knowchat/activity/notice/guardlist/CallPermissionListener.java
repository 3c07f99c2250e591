/*
 * Receives the Boolean result of an RxJava permission request and either dials or explains the
 * denial. When permission is granted, the platform and the call type pick one of four dialer
 * screens. Each of them is given the fragment's pendingCallInfo, so that field must already be
 * filled when the result arrives. When permission is denied, a one-button dialog leads to app
 * settings, and tapping outside the dialog does not close it.
 */
package com.ixdarix.knowchat.activity.notice.guardlist;

import com.zalravan.offercall.audio.NimOfferAudioDialerActivity;
import com.zalravan.offercall.video.NimOfferVideoDialerActivity;
import com.zalravan.provide.audio.NimAudioDialerActivity;
import com.zalravan.provide.video.NimVideoDialerActivity;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

import io.reactivex.functions.Consumer;

class CallPermissionListener implements Consumer<Boolean> {

    final String platform, callType;
    final GuardListPageFragment fragment;

    CallPermissionListener(GuardListPageFragment fragment, String platform, String callType) {
        this.fragment = fragment;
        this.platform = platform;
        this.callType = callType;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        onPermissionResult(granted);
    }

    public void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            // Only "NIM" selects the offer-call dialers. Any other platform, including null, falls
            // to the provide-package dialers.
            if ("NIM".equals(platform)) {
                // Only "PA" starts an audio call. Any other call type, including null, starts a
                // video call.
                if ("PA".equals(callType)) {
                    NimOfferAudioDialerActivity.launchActivity(fragment.context, fragment.pendingCallInfo);
                } else {
                    NimOfferVideoDialerActivity.launchActivity(fragment.context, fragment.pendingCallInfo);
                }
            } else {
                if ("PA".equals(callType)) {
                    // "守护列表" is passed to the dialer as the source label.
                    NimAudioDialerActivity.startDialing(fragment.context, fragment.pendingCallInfo, "守护列表");
                } else {
                    NimVideoDialerActivity.startDialer(fragment.context, fragment.pendingCallInfo, "守护列表");
                }
            }
        } else {
            // The title uses the record-audio denial text, and its only button is handled by
            // CallGotoSettingsClickListener.
            CommonDialogBuilder dialogBuilder = new CommonDialogBuilder(fragment.context).create();
            dialogBuilder.setTitleText(fragment.getString(R.string.kc_recordaudio_permission_denied));
            dialogBuilder.setSingleButton(fragment.getString(R.string.kc_goto_set), new CallGotoSettingsClickListener(this));
            dialogBuilder.setCanceledOnTouchOutside(false);
            dialogBuilder.show();
        }
    }
}
