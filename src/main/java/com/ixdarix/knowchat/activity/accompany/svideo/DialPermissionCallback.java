/*
 * Handles the result of a permission request made from SVideoPlayFragment before a call is placed.
 * A granted result launches one of four dialer activities with the fragment's context and
 * callInfo, chosen by the provider and mode strings given at construction. A denied result shows a
 * dialog that does not close on an outside touch; its single button leads to app settings through
 * OpenSettingsClickListener.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.zalravan.offercall.audio.NimOfferAudioDialerActivity;
import com.zalravan.offercall.video.NimOfferVideoDialerActivity;
import com.zalravan.provide.audio.NimAudioDialerActivity;
import com.zalravan.provide.video.NimVideoDialerActivity;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

import io.reactivex.functions.Consumer;

class DialPermissionCallback implements Consumer {
    final SVideoPlayFragment owner;
    final String provider;
    final String mode;

    DialPermissionCallback(SVideoPlayFragment svideoPlayFragment, String provider, String mode) {
        this.owner   = svideoPlayFragment;
        this.provider = provider;
        this.mode    = mode;
    }

    @Override
    public void accept(Object o) throws Exception {
        // The permission stream is expected to emit a Boolean: any other type fails this cast, and
        // a null fails when it is unboxed in onPermissionResult.
        onPermissionResult((Boolean) o);
    }


    public void onPermissionResult(Boolean permission) throws Exception {
        if(permission) {

            // Only the exact provider "NIM" takes the offer dialers. Any other value, including
            // null, falls through to the second pair, where mode "PA" again picks audio over
            // video.
            if("NIM".equals(provider)) {

                if("PA".equals(mode)) {
                    NimOfferAudioDialerActivity.launchActivity(owner.context, owner.callInfo);
                } else {
                    NimOfferVideoDialerActivity.launchActivity(owner.context, owner.callInfo);
                }

            } else {

                if ("PA".equals(mode)) {
                    // 网易语音去电
                    NimAudioDialerActivity.startDialing(owner.context, owner.callInfo, "小视频");
                } else {
                    // 网易视频去电
                    NimVideoDialerActivity.startDialer(owner.context, owner.callInfo, "小视频");
                }
            }

        } else {
            CommonDialogBuilder dialog = new CommonDialogBuilder(owner.context).create();
            dialog.setTitleText(owner.getString(R.string.kc_recordaudio_permission_denied));
            dialog.setSingleButton(owner.getString(R.string.kc_goto_set), new OpenSettingsClickListener(this));
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }
}
