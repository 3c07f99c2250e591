/*
 * Receives the result of the record-audio permission request started by
 * CouponsFragment.requestAudioPermission. When the permission is granted it sends the coupon's
 * call-verify request; when it is denied it shows a dialog whose single button opens the app
 * settings.
 */
package com.ixdarix.knowchat.group.coupons;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

class AudioPermissionCallback extends BooleanSubscriber {
    final CouponsFragment fragment;
    final CouponsBean bean;

    AudioPermissionCallback(CouponsFragment fragment, CouponsBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onResult(boolean granted) {
        if (granted) {
            fragment.sendCouponRequest(bean);
        } else {
            // The dialog uses the fragment's context field, set in onCreate, and cannot be
            // dismissed by touching outside it.
            CommonDialogBuilder builder = new CommonDialogBuilder(fragment.context).create();
            builder.setTitleText(fragment.getString(R.string.kc_recordaudio_permission_denied));
            builder.setSingleButton(fragment.getString(R.string.kc_goto_set), new GoToSettingsClickListener(this));
            builder.setCanceledOnTouchOutside(false);
            builder.show();
        }
    }
}
