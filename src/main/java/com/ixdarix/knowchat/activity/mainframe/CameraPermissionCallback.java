/*
 * Receives the camera-permission result that ProvideFragment requests for a coupon pack. If the
 * permission is granted, the same pack moves straight on to the audio-permission request. If it is
 * denied, a dialog offers two buttons: ContinueClickListener takes the same audio step, and
 * HolderClickListener is bound to the button labelled with kc_goto_set.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.network.topack.GenerateCouponToPack;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

class CameraPermissionCallback extends BooleanSubscriber {
    final ProvideFragment owner;
    final GenerateCouponToPack pack;

    CameraPermissionCallback(ProvideFragment provideFragment, GenerateCouponToPack generateCouponToPack) {
        this.owner = provideFragment;
        this.pack = generateCouponToPack;
    }

    public void onResult(boolean granted) {
        if (granted) {
            this.owner.requestAudioPermission(this.pack);
            return;
        }
        // Touching outside is turned off below, so the dialog closes through one of its two
        // buttons rather than by a stray tap.
        CommonDialogBuilder commonDialogBuilder = new CommonDialogBuilder(this.owner.context).create();
        commonDialogBuilder.setTitleText(this.owner.getString(R.string.kc_camera_permission_denied));
        commonDialogBuilder.setNegativeButton(this.owner.getString(R.string.kc_continue_call), new ContinueClickListener(this));
        commonDialogBuilder.setPositiveButton(this.owner.getString(R.string.kc_goto_set), new HolderClickListener(this));
        commonDialogBuilder.setCanceledOnTouchOutside(false);
        commonDialogBuilder.show();
    }
}
