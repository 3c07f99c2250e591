/*
 * Handles the answer to a camera permission request for one coupon. A grant goes straight on to
 * the audio permission request. A denial shows a dialog with two buttons: one still goes on to the
 * audio request, and the other is handled by SettingsClickListener.
 */
package com.ixdarix.knowchat.group.coupons;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.PermissionHelper;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

class CameraPermissionCallback extends PermissionHelper.BooleanSubscriber {

    final CouponsFragment fragment;
    final CouponsBean bean;

    CameraPermissionCallback(CouponsFragment fragment, CouponsBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            // A grant skips the dialog and makes the same requestAudioPermission call as the
            // negative button, so both paths lead to the audio request.
            fragment.requestAudioPermission(bean);
        } else {
            CommonDialogBuilder builder = new CommonDialogBuilder(fragment.context).create();
            builder.setTitleText(fragment.getString(R.string.kc_camera_permission_denied));
            builder.setNegativeButton(fragment.getString(R.string.kc_continue_call), new ContinueCallClickListener(this));
            builder.setPositiveButton(fragment.getString(R.string.kc_goto_set),
                    new SettingsClickListener(this));
            // Turns off closing the dialog by a touch outside it, so the buttons decide what
            // happens next.
            builder.setCanceledOnTouchOutside(false);
            builder.show();
        }
    }
}
