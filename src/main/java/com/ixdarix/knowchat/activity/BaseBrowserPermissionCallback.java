/*
 * Receives the result of a permission request for the browser activity and keeps the title and
 * content to pass on. A grant goes straight to requestRecordAudio. A denial shows a dialog whose
 * continue button repeats that call through PermissionContinueClickListener and whose other button
 * uses SettingsClickListener; both read the fields stored here.
 */
package com.ixdarix.knowchat.activity;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.PermissionHelper;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

class BaseBrowserPermissionCallback extends PermissionHelper.BooleanSubscriber {

    final BaseBrowserH5Activity activity;
    final String title;
    final String content;

    BaseBrowserPermissionCallback(BaseBrowserH5Activity activity, String title, String content) {
        this.activity = activity;
        this.title = title;
        this.content = content;
    }

    @Override
    public void onResult(boolean granted) {
        if (granted) {
            activity.requestRecordAudio(title, content);
        } else {
            CommonDialogBuilder builder = new CommonDialogBuilder(activity.context).create();
            builder.setTitleText(activity.getString(R.string.kc_camera_permission_denied));
            builder.setNegativeButton(
                    activity.getString(R.string.kc_continue_call), new PermissionContinueClickListener(this));
            builder.setPositiveButton(
                    activity.getString(R.string.kc_goto_set), new SettingsClickListener(this));
            // Outside touches do not dismiss the dialog, so the user is steered to one of the two
            // buttons.
            builder.setCanceledOnTouchOutside(false);
            builder.show();
        }
    }
}
