/*
 * Acts on the outcome of a permission request by starting a call for the fragment's
 * pendingCallInfo. When permission is granted, the provider and the call type pick one of four
 * dialer activities. If it is denied, a dialog that cannot be closed by touching outside offers a
 * button leading to the app settings.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import com.zalravan.offercall.audio.NimOfferAudioDialerActivity;
import com.zalravan.offercall.video.NimOfferVideoDialerActivity;
import com.zalravan.provide.audio.NimAudioDialerActivity;
import com.zalravan.provide.video.NimVideoDialerActivity;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

class DialerPermissionCallback extends BooleanSubscriber {

    final NearbyDynamicFragment fragment;
    final String provider;
    final String callType;

    DialerPermissionCallback(NearbyDynamicFragment dynamicReleaseFragment, String str, String str2) {
        this.fragment = dynamicReleaseFragment;
        this.provider = str;
        this.callType = str2;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            // Provider "NIM" uses the offer dialers, and any other provider uses the plain dialers
            // with the "动态" source label. In both cases "PA" selects audio and any other type
            // selects video. For example, "NIM" with "PA" opens NimOfferAudioDialerActivity.
            if ("NIM".equals(provider)) {
                if ("PA".equals(callType)) {
                    NimOfferAudioDialerActivity.launchActivity(fragment.context, fragment.pendingCallInfo);
                } else {
                    NimOfferVideoDialerActivity.launchActivity(fragment.context, fragment.pendingCallInfo);
                }
            } else if ("PA".equals(callType)) {
                NimAudioDialerActivity.startDialing(fragment.context, fragment.pendingCallInfo, "动态");
            } else {
                NimVideoDialerActivity.startDialer(fragment.context, fragment.pendingCallInfo, "动态");
            }
        } else {
            CommonDialogBuilder dialogBuilder = new CommonDialogBuilder(fragment.context).create();
            dialogBuilder.setTitleText(fragment.getString(R.string.kc_recordaudio_permission_denied));
            dialogBuilder.setSingleButton(fragment.getString(R.string.kc_goto_set), new PermissionSettingsClickListener(this));
            dialogBuilder.setCanceledOnTouchOutside(false);
            dialogBuilder.show();
        }
    }
}
