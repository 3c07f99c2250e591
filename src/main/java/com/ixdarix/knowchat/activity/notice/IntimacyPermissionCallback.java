/*
 * Receives the camera permission result for one member. A grant moves on to the fragment's audio
 * permission request. A denial shows a dialog that offers to continue the call or to open
 * settings.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.IntimacyMembersBean;
import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

class IntimacyPermissionCallback extends BooleanSubscriber {
    final NoticeIntimacyFragment fragment;
    final IntimacyMembersBean bean;

    IntimacyPermissionCallback(NoticeIntimacyFragment fragment, IntimacyMembersBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            fragment.requestAudioPermission(bean);
        } else {
            // Both button listeners receive this callback, which gives them the fragment and the
            // member for their own work.
            CommonDialogBuilder builder = new CommonDialogBuilder(fragment.context).create();
            builder.setTitleText(fragment.getString(R.string.kc_camera_permission_denied));
            builder.setNegativeButton(fragment.getString(R.string.kc_continue_call), new IntimacyTopClickListener(this));
            builder.setPositiveButton(fragment.getString(R.string.kc_goto_set), new IntimacyDoneClickListener(this));
            // Touches outside the dialog don't close it, so the user has to answer through one of
            // its buttons.
            builder.setCanceledOnTouchOutside(false);
            builder.show();
        }
    }
}
