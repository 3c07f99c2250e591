/*
 * Handles the result of a camera permission request delivered as an Rx Consumer value. On grant,
 * it moves on to the fragment's audio permission request with the two stored strings. On denial,
 * it shows a dialog whose buttons either continue to the audio request anyway or open the app
 * settings.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

import io.reactivex.functions.Consumer;

class CameraPermissionConsumer implements Consumer {
    final SVideoPlayFragment fragment;

    final String firstArg;
    final String secondArg;

    CameraPermissionConsumer(SVideoPlayFragment fragment, String firstArg, String secondArg){
        this.fragment = fragment;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
    @Override
    public void accept(Object aBoolean) throws Exception {
        onPermissionResult((Boolean) aBoolean);
    }

    public void onPermissionResult(Boolean aBoolean) throws Exception {

        if (aBoolean) {

            fragment.requestAudioPermission(firstArg,secondArg);

        } else {
            final CommonDialogBuilder commonDialog = new CommonDialogBuilder(fragment.context).create();
            commonDialog.setTitleText(fragment.getString(R.string.kc_camera_permission_denied));
            commonDialog.setNegativeButton(fragment.getString(R.string.kc_continue_call), new ContinueClickListener(this));
            commonDialog.setPositiveButton(fragment.getString(R.string.kc_goto_set), new GoSettingsClickListener(this));
            commonDialog.setCanceledOnTouchOutside(false);
            commonDialog.show();
        }
    }
}
